/*
 * Binds AccWaitDetail entries to the preview row layout. Each row shows the entry's time as
 * received, its amount through MoneyFormatUtil.centToYuan, and a type label, with no status
 * handling or click handlers, and one layout serves every row.
 */
package com.lorsario.repay.adapter;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.RepayPlanPreviewItemBinding;
import com.lorsario.repay.entity.AccWaitDetail;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class RepayPlanTradePreviewItemAdapter extends BaseAdapter<AccWaitDetail> {

    public RepayPlanTradePreviewItemAdapter() {
    }

    @Override public void bindItem(BindingHolder holder, int position) {
        final AccWaitDetail waitDetail = getItem(position);
        RepayPlanPreviewItemBinding binding = (RepayPlanPreviewItemBinding) holder.getBinding();
        binding.time.setText(waitDetail.getRepaymentsTime());
        binding.amount.setText(MoneyFormatUtil.centToYuan(waitDetail.getRepayMoney()));
        String type_text = "";
        // Type "1" gives the spending label; "0" or any other value gives the repayment label.
        if (waitDetail.getType().equals("0")) {
            type_text = "还款";
        } else if (waitDetail.getType().equals("1")) {
            type_text = "消费";
        } else {
            type_text = "还款";
        }
        binding.type.setText(type_text);
    }

    @Override public int getLayoutId(int viewType) {
        return R.layout.item_repay_plan_preview_item;
    }
}
