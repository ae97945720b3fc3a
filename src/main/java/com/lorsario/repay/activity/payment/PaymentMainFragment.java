/*
 * Main payment page that fills the base frame with its own bound layout.
 */
package com.lorsario.repay.activity.payment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.FragmentPaymentMainBinding;

/**
 * 支付主界面
 */
public class PaymentMainFragment extends PaymentBaseFragment {
    private FragmentPaymentMainBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the inflater and container that setContent needs are already
        // set by the base class.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_main, null,false);
        setContent(binding.getRoot());
    }

}
