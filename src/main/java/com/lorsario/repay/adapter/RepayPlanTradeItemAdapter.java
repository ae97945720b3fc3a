/*
 * Binds a flat list of AccWaitDetail entries to the plan-item row layout, one row per entry with
 * no summary or header row. bindItem maps each entry's status code to a label, a text color and
 * handDeal visibility, and maps its type code to a label. Clicks on handDeal forward the entry to
 * the listener set through setOnItemClickListener.
 */
package com.lorsario.repay.adapter;

import android.graphics.Color;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.RepayPlanItemBinding;
import com.lorsario.repay.entity.AccWaitDetail;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class RepayPlanTradeItemAdapter extends BaseAdapter<AccWaitDetail> {

    /**
     * May be null, in which case handDeal clicks do nothing.
     */
    private OnTradeItemClickListener listener;

    public RepayPlanTradeItemAdapter() {

    }

    public void setOnItemClickListener(OnTradeItemClickListener listener) {
        this.listener = listener;
    }

    @Override public void bindItem(BindingHolder holder, int position) {
        final AccWaitDetail waitDetail = getItem(position);
        RepayPlanItemBinding itemBinding = (RepayPlanItemBinding) holder.getBinding();
        itemBinding.time.setText(waitDetail.getRepaymentsTime());
        itemBinding.amount.setText(MoneyFormatUtil.centToYuan(waitDetail.getRepayMoney()));
        // Only status "03" makes handDeal visible; every other branch hides it. Success and
        // failure labels use a fixed spending prefix here, not the type label.
        if (waitDetail.getStatus().equals("00")) {
            itemBinding.status.setText("未执行");
            itemBinding.status.setTextColor(Color.parseColor("#F5A623"));
            itemBinding.handDeal.setVisibility(View.GONE);
        } else if (waitDetail.getStatus().equals("01")) {
            itemBinding.status.setText("执行中");
            itemBinding.status.setTextColor(Color.parseColor("#F5A623"));
            itemBinding.handDeal.setVisibility(View.GONE);
        } else if (waitDetail.getStatus().equals("02")) {
            itemBinding.status.setText("消费成功");
            itemBinding.status.setTextColor(Color.parseColor("#509500"));
            itemBinding.handDeal.setVisibility(View.GONE);
        } else if (waitDetail.getStatus().equals("03")) {
            itemBinding.status.setText("消费失败");
            itemBinding.status.setTextColor(Color.parseColor("#E1472F"));
            itemBinding.handDeal.setVisibility(View.VISIBLE);
        } else if (waitDetail.getStatus().equals("04")) {
            itemBinding.status.setText("待执行");
            itemBinding.status.setTextColor(Color.parseColor("#F5A623"));
            itemBinding.handDeal.setVisibility(View.GONE);
        } else if (waitDetail.getStatus().equals("99")) {
            itemBinding.status.setText("已取消");
            itemBinding.status.setTextColor(Color.parseColor("#E1472F"));
            itemBinding.handDeal.setVisibility(View.GONE);
        } else {
            itemBinding.handDeal.setVisibility(View.GONE);
        }
        // Set on every bind, even while handDeal is hidden, with the entry captured for this
        // position.
        itemBinding.handDeal.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(waitDetail);
                }
            }
        });
        String type_text = "";
        // Type "1" shows the spending label; "0" and every other value show the repayment label.
        if (waitDetail.getType().equals("0")) {
            type_text = "还款";
        } else if (waitDetail.getType().equals("1")) {
            type_text = "消费";
        } else {
            type_text = "还款";
        }
        itemBinding.type.setText(type_text);
    }

    @Override public int getLayoutId(int viewType) {
        // One layout serves every view type.
        return R.layout.item_repay_plan_item;
    }

    public interface OnTradeItemClickListener {
        void onItemClick(AccWaitDetail accWaitDetail);
    }
}
