/*
 * Binds the individual repayment steps of a plan into rows showing time, formatted amount, a type
 * label and a status label. The status code sets the label, its colour, and the visibility of the
 * trade-state view and of the handDeal control. handDeal forwards clicks to the registered
 * OnPlanItemClickListener.
 */
package com.lorsario.repay.adapter;

import android.graphics.Color;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.RepayPlanItemBinding;
import com.lorsario.repay.entity.RepayPlanItemEntity;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class RepayPlanItemAdapter extends BaseAdapter<RepayPlanItemEntity> {
    private OnPlanItemClickListener listener;
    private static int TYPE_PLAIN = 0;
    private static int TYPE_ACTIVE = 1;
    private static int TYPE_DONE = 2;
    private static int TYPE_OTHER = 3;


    @Override
    public void bindItem(BindingHolder holder, int position) {
        RepayPlanItemEntity data = getItem(position);
        RepayPlanItemBinding binding = (RepayPlanItemBinding) holder.getBinding();
        // The repayment time is shown as the raw string, without DateUtil formatting.
        binding.time.setText(data.getRepaymentsTime());
        binding.amount.setText(MoneyFormatUtil.centToYuan(data.getRepayMoney()));
        // Only "03" makes handDeal visible, so its click handler can be reached only on those
        // rows. "00" and any unknown status also hide tradeState. Status must be non-null.
        if (data.getStatus().equals("00")) {
            binding.status.setText("未执行");
            binding.status.setTextColor(Color.parseColor("#F5A623"));
            binding.handDeal.setVisibility(View.GONE);
            binding.tradeState.setVisibility(View.GONE);
        } else if (data.getStatus().equals("01")) {
            binding.status.setText("执行中");
            binding.status.setTextColor(Color.parseColor("#F5A623"));
            binding.handDeal.setVisibility(View.GONE);
            binding.tradeState.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("02")) {
            binding.status.setText("还款成功");
            binding.status.setTextColor(Color.parseColor("#509500"));
            binding.handDeal.setVisibility(View.GONE);
            binding.tradeState.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("03")) {
            binding.status.setText("还款失败");
            binding.status.setTextColor(Color.parseColor("#E1472F"));
            binding.handDeal.setVisibility(View.VISIBLE);
            binding.tradeState.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("04")) {
            binding.status.setText("待执行");
            binding.status.setTextColor(Color.parseColor("#F5A623"));
            binding.handDeal.setVisibility(View.GONE);
            binding.tradeState.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("99")) {
            binding.status.setText("已取消");
            binding.status.setTextColor(Color.parseColor("#E1472F"));
            binding.handDeal.setVisibility(View.GONE);
            binding.tradeState.setVisibility(View.VISIBLE);
        } else {
            // For an unknown status the text is cleared, but no colour is set here.
            binding.status.setText("");
            binding.handDeal.setVisibility(View.GONE);
            binding.tradeState.setVisibility(View.GONE);
        }
        // This default label is used for type "0" and for any type other than "1".
        String type = "还款";
        if (data.getType().equals("0")) {
            type = "还款";
        } else if (data.getType().equals("1")) {
            type = "消费";
        }
        // The handler is replaced on each bind and captures this row's data. The listener is read
        // at click time, and a null listener makes the click a no-op.
        binding.handDeal.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(data);
            }
        });
        binding.type.setText(type);
    }

    /**
     * Can be called before or after rows are bound, because click handlers read the field only
     * when clicked.
     */
    public void setOnItemClickListener(OnPlanItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_repay_plan_item;
    }

    public interface OnPlanItemClickListener {
        void onItemClick(RepayPlanItemEntity data);
    }
}
