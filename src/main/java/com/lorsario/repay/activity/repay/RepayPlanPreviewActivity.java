/*
 * Shows a summary of a repayment plan passed in as the replanRecordResp intent extra, with money
 * fields formatted through MoneyFormatUtil.centToYuan. The commit button passes this screen's own
 * intent, plus a RepayCashDeposit built from the plan, to the deposit screen. The detail button
 * passes the same intent unchanged to RepayPlanPreviewDetailActivity, so both screens receive the
 * original extras.
 */
package com.lorsario.repay.activity.repay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityRepayPlanPreviewBinding;
import com.lorsario.repay.entity.RepayCashDeposit;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.ReplanRecordResp;
import com.lorsario.repay.utils.MoneyFormatUtil;

public class RepayPlanPreviewActivity extends BaseActivity {

    private ActivityRepayPlanPreviewBinding binding;
    private ReplanRecordResp planResp;
    private RepayCreditCard creditCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_plan_preview);
        planResp = getIntent().getParcelableExtra("replanRecordResp");
        creditCard = getIntent().getParcelableExtra("creditCardEntity");
        initViews();
    }
    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("计划预览");
        // Without the response extra, the fields keep their layout defaults. With it,
        // getRepayPlanEntity() must be non-null, since it is read with no check.
        if(planResp!=null){
            binding.paymentDataTv1.setText(planResp.getRepayPlanEntity().getCreditTime());
            binding.paymentDataAreaTv.setText(planResp.getRepayPlanEntity().getStartDay()+"-"
                    +planResp.getRepayPlanEntity().getEndDay());
            binding.paymentAmountTv1.setText(MoneyFormatUtil.centToYuan(planResp.getRepayPlanEntity().getRepayMoney()));
            binding.splitNumTv1.setText(planResp.getRepayPlanEntity().getRepayNum());
            binding.despotionTv1.setText(MoneyFormatUtil.centToYuan(planResp.getRepayPlanEntity().getAssureMoney()));
            binding.repayFeeTv1.setText(MoneyFormatUtil.centToYuan(planResp.getRepayPlanEntity().getFeeMoney()));
        }
    }
    public void onCommitPlanClick(View v) {
        // Does nothing when no plan was passed in. Otherwise it copies the fee, assurance, repay
        // amount, plan id and single-maximum amount from the plan into the deposit object.
        if(planResp==null){
            return;
        }
        // Reusing getIntent() keeps replanRecordResp and creditCardEntity in the extras for the
        // deposit screen.
        Intent intent = getIntent();
        RepayCashDeposit repayCashDeposit = new RepayCashDeposit();
        repayCashDeposit.setFeeMoney(planResp.getRepayPlanEntity().getFeeMoney());
        repayCashDeposit.setAssureMoney(planResp.getRepayPlanEntity().getAssureMoney());
        repayCashDeposit.setRepayMoney(planResp.getRepayPlanEntity().getRepayMoney());
        repayCashDeposit.setRepaymentsId(planResp.getRepayPlanEntity().getRepaymentsId());
        repayCashDeposit.setSingelMaxMoney(planResp.getRepayPlanEntity().getSingelMaxMoney());
        intent.putExtra("cashDeposit", repayCashDeposit);
        intent.setClass(this, RepayPayCashDepositActivity.class);
        startActivity(intent);
    }

    public void onPreviewDetailClick(View v) {
        Intent intent = getIntent();
        intent.setClass(this, RepayPlanPreviewDetailActivity.class);
        startActivity(intent);

    }
}
