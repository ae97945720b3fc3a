/*
 * Shows the full preview of a plan from the replanRecordResp extra: the card from
 * creditCardEntity, the date range, the amounts and a list of payment items. Tapping an item opens
 * RepayPlanTradeDetailPreviewDialogFragment with that item's list of pending details.
 */
package com.lorsario.repay.activity.repay;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lorsario.repay.R;
import com.lorsario.repay.adapter.RepayPlanPreviewItemAdapter;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityRepayPlanPreviewDetailBinding;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.ReplanRecordResp;
import com.lorsario.repay.fragment.RepayPlanTradeDetailPreviewDialogFragment;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;

public class RepayPlanPreviewDetailActivity extends BaseActivity {

    private ActivityRepayPlanPreviewDetailBinding binding;
    private ReplanRecordResp planResp;
    private RepayCreditCard creditCard;
    private RepayPlanPreviewItemAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_plan_preview_detail);
        planResp = getIntent().getParcelableExtra("replanRecordResp");
        creditCard = getIntent().getParcelableExtra("creditCardEntity");
        initViews();
    }
    /**
     * All content, including the list and its adapter, is set up only when the response extra is
     * present; without it the screen shows just the title.
     */
    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("计划详情预览");
        if(planResp!=null){
            // The card is used inside the planResp check. creditCardEntity may be absent
            // even when replanRecordResp is present, so card fields are guarded.
            binding.setCard(creditCard);
            if (creditCard != null) {
                // The card number is shown in the masked form returned by
                // CardNoFormatUtils.hideCardNo.
                binding.cardNumTv.setText(CardNoFormatUtils.hideCardNo(creditCard.getCardNo()));
            }
            binding.paymentDataAreaTv.setText(planResp.getRepayPlanEntity().getStartDay()+"-"
            +planResp.getRepayPlanEntity().getEndDay());
            binding.splitNumTv1.setText(planResp.getRepayPlanEntity().getRepayNum());
            binding.paymentAmountTv1.setText(MoneyFormatUtil.centToYuan(planResp.getRepayPlanEntity().getRepayMoney()));
            binding.despotionTv1.setText(MoneyFormatUtil.centToYuan(planResp.getRepayPlanEntity().getAssureMoney()));
            binding.repayFeeTv1.setText(MoneyFormatUtil.centToYuan(planResp.getRepayPlanEntity().getFeeMoney()));
            // A missing card or an empty limit shows "--" instead of passing an empty value to
            // centToYuan.
            if (creditCard == null || TextUtils.isEmpty(creditCard.getCardLimit())) {
                binding.cardLimit.setText("--");
            } else {
                binding.cardLimit.setText(MoneyFormatUtil.centToYuan(creditCard.getCardLimit()));

            }
            binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));

            itemAdapter = new RepayPlanPreviewItemAdapter();
            binding.myRecyclerView.setAdapter(itemAdapter);
            // Rows come straight from the response's payment items, in the order the response
            // gives them.
            itemAdapter.setItems(planResp.getPayMentItems());
            itemAdapter.setOnItemClickListener(
                    (item)->{
                        // The detail list is cast to a raw ArrayList for newInstance, so it must
                        // be an ArrayList at runtime. The fragment is shown with an empty tag.
                        RepayPlanTradeDetailPreviewDialogFragment.newInstance((ArrayList) item.getAccWaitDetails()).show(getSupportFragmentManager(),"");
                    }
            );

        }

    }
}
