/*
 * Binds each record row with its bank name, signed amount, creation time, bank logo and status
 * text.
 */
package com.lorsario.repay.adapter;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.WithdrawAllItemBinding;
import com.lorsario.repay.entity.AllWithdrawEntity;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class AllWithdrawListAdapter extends BaseAdapter<AllWithdrawEntity> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_all_withdraw;
    }

    @Override
    public void bindItem(BindingHolder holder, int position) {
        WithdrawAllItemBinding binding = (WithdrawAllItemBinding) holder.getBinding();
        binding.bankNameTv.setText(getItem(position).getFormBank());
        // The amount arrives in cents and is shown in yuan with a leading "+", whatever the
        // record.
        binding.amountTv.setText("+" + MoneyFormatUtil.centToYuan(getItem(position).getAmount()));
        binding.timeTv.setText(getItem(position).getCreateDate());
        // Falls back to the default bank icon if the image cannot load.
        Glide.with(binding.getRoot().getContext())
                .load(getItem(position).getIImage())
                .error(R.mipmap.icon_default_bank)
                .into(binding.bankImg);
        // Status is shown as the entity's raw text.
        binding.statusTv.setText(getItem(position).getStatus());

    }
}
