/*
 * Shows the payment-success screen for a PaymentOrder passed in the "pay_order" extra, filling a
 * time line and the amount once during onCreate.
 */
package com.lorsario.repay.activity.shop;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.payment.PaymentOrder;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityPayResultBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayResultActivity extends BaseActivity{
    private ActivityPayResultBinding binding;

    private PaymentOrder payOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_pay_result);
        // The order is read as a Serializable, and initView calls getAmount on it, so the starting
        // intent must carry this extra.
        payOrder= (PaymentOrder) getIntent().getSerializableExtra("pay_order");
        initView();
    }
    private void initView(){
        topBarHelper=new TitleBar2(this);
        topBarHelper.setTitle("订单支付成功");
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time shown is when this screen is built, e.g. 2020-01-31 14:05:09, not a time taken
        // from the order.
        binding.orderTimeText.setText("支付时间:"+format.format(new Date()));
        binding.amountText.setText(payOrder.getAmount());
    }

    public void onBackToMainClick(View view){
        // Leaves by handing this action name to BaseActivity's closeActivity.
        closeActivity("action.exit.otherActivity01");
    }
}
