/*
 * Binds withdrawable plans to one row layout showing the card number, the balance and the credit
 * time. Only the balance is converted, from cents to yuan by MoneyFormatUtil.centToYuan.
 */
package com.lorsario.repay.adapter;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.WithdrawablePlanItemBinding;
import com.lorsario.repay.entity.WithDrawablePlan;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class WithdrawablePlanAdapter extends BaseAdapter<WithDrawablePlan> {


    @Override
    public void bindItem(BindingHolder holder, int position) {
        WithdrawablePlanItemBinding binding = (WithdrawablePlanItemBinding) holder.getBinding();
        binding.cardNoTv.setText(getItem(position).getCardNO());
        // getItem is called once per field, and each call returns the bean at the same position.
        binding.amountTv.setText(MoneyFormatUtil.centToYuan(getItem(position).getBalanceMoney()));
        binding.timeTv.setText(getItem(position).getCreditTime());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_withdrawable_plan;
    }
}
