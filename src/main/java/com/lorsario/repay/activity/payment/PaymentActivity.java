/*
 * Payment screen that builds its two fragments in onCreate and, in onResume, puts the first into
 * R.id.content whenever that container holds no fragment, so a resume or a restored
 * FragmentManager does not add a second copy.
 */
package com.lorsario.repay.activity.payment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.ActivityPaymentBinding;
import com.lorsario.repay.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity {

    private ActivityPaymentBinding binding;
    private List<Fragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        initFragments();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content,fragments.get(0)).commit();
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        // Order matters: index 0 is the fragment onResume attaches.
        fragments.add(new PaymentMainFragment());
        fragments.add(new PaymentCardPayFragment());
    }
}
