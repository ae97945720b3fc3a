/*
 * Binds repayment plans into list rows showing the plan kind with its formatted amount, the credit
 * time, and a status label that also acts as a pay button. The status code decides the label, its
 * colour, whether a click reaches the registered OnRepayClickListener, and which view type the row
 * gets.
 */
package com.lorsario.repay.adapter;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.RepayPlanBinding2;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class RepayPlanAdapter extends BaseAdapter<RepayPlanEntity> {
    private OnRepayClickListener listener;

    @Override
    public void bindItem(BindingHolder holder, int position) {
        RepayPlanEntity data = getItem(position);
        RepayPlanBinding2 binding = (RepayPlanBinding2) holder.getBinding();

        String repayType = "普还";
        // Only "0" gives the first label; every other repay type gives the second. Repay type and
        // status must be non-null.
        if (data.getRepayType().equals("0")) {
            repayType = "智还";
        } else {
            repayType = "普还";
        }
        binding.amount.setText(repayType + "(" + MoneyFormatUtil.centToYuan(data.getRepayMoney()) + ")");
        binding.time.setText(data.getCreditTime());

        String status = data.getStatus();
        String statusString = "";
        if (status.equals("00")) {
            statusString = "待支付";
        } else if (status.equals("01")) {
            statusString = "执行中";
        } else if (status.equals("02")) {
            statusString = "已完成";
        } else if (status.equals("03")) {
            statusString = "无效";
        } else if (status.equals("04")) {
            statusString = "待执行";
        } else if (status.equals("05")) {
            statusString = "未执行";
        } else if (status.equals("99")) {
            statusString = "已取消";
        }


        if (status.equals("00")) {
            binding.repayNum.setTextColor(holder.getBinding().getRoot().getContext().getResources().getColor(R.color.app_main_color));
        } else {
            binding.repayNum.setTextColor(holder.getBinding().getRoot().getContext().getResources().getColor(R.color.colorGray88888888));
        }
        // The handler is rebuilt on each bind and captures this row's data and status. The
        // listener field is read at click time, so a listener set after binding still receives
        // clicks, but only for status "00".
        binding.repayNum.setOnClickListener(view -> {
            if (listener != null && status.equals("00")) {
                listener.onRepayClick(data);
            }
        });
        binding.repayNum.setText(statusString);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_repay_plan;
    }

    public void setOnItemClickListener(OnRepayClickListener listener) {
        this.listener = listener;
    }

    public interface OnRepayClickListener {
        void onRepayClick(RepayPlanEntity data);
    }

    @Override
    public int getItemViewType(int position) {
        RepayPlanEntity item = getItem(position);
        String status = item.getStatus();
        // Status "00" gets type 1, and "99", "03" or "02" get type 2. getLayoutId ignores the
        // type, so every row inflates the same layout.
        if (status.equals("00")) {
            return 1;
        }
        if (status.equals("99") || status.equals("03") || status.equals("02")) {
            return 2;
        }
        return super.getItemViewType(position);
    }
}
