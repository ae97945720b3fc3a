/*
 * Binds a list of banks, each row showing the bank's name and its logo loaded by Glide.
 */
package com.lorsario.repay.adapter;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.BankListItemBinding;
import com.lorsario.repay.entity.BankEntity;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class BankListViewAdapter extends BaseAdapter<BankEntity> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_bank;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public void bindItem(BindingHolder holder, int position) {
        BankListItemBinding binding = (BankListItemBinding) holder.getBinding();
        BankEntity bankEntity = getItem(position);
        binding.txtName.setText(bankEntity.getName());
        // The default bank icon shows both while loading and when the image fails.
        Glide.with(binding.getRoot().getContext()).load(bankEntity.getImagePath())
                .placeholder(R.mipmap.icon_default_bank)
                .error(R.mipmap.icon_default_bank)
                .into(binding.imgBank);

    }
}
