/*
 * Binds withdrawal records to rows. Each row shows a fixed "提现" type label, the source bank, the
 * amount with a "+" prefix, the creation date, and a bank icon loaded by Glide.
 */
package com.lorsario.repay.adapter;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.IncomeWithdrawItemBinding;
import com.lorsario.repay.entity.IncomeWithdrawEntity;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class IncomeWithdrawListAdapter extends BaseAdapter<IncomeWithdrawEntity> {

    @Override
    public void bindItem(BindingHolder holder, final int position) {
        IncomeWithdrawItemBinding binding = (IncomeWithdrawItemBinding) holder.getBinding();
        // Every row gets the same type label, whatever the entity holds.
        binding.typeTv.setText("提现");
        binding.tipTv.setText(getItem(position).getFormBank());
        binding.amountTv.setText("+" + MoneyFormatUtil.centToYuan(getItem(position).getAmount()));
        binding.timeTv.setText(getItem(position).getCreateDate());
        // No placeholder is set. The default bank image appears only when loading the icon fails.
        Glide.with(binding.getRoot().getContext())
                .load(getItem(position).getBankIcon())
                .error(R.mipmap.icon_default_bank)
                .into(binding.bankImg);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_income_withdraw;
    }


}
