/*
 * Fragment that only inflates the card-payment layout through data binding.
 */
package com.lorsario.repay.activity.payment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.FragmentPaymentCardpayBinding;

/**
 * 使用信用卡支付
 */
public class PaymentCardPayFragment extends Fragment {

    private FragmentPaymentCardpayBinding binding;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_cardpay, container, false);
        return binding.getRoot();
    }
}
