/*
 * Binds service entries into a list, each showing a name and an icon loaded from its URL.
 */
package com.lorsario.repay.adapter;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.BankingServerItemBinding;
import com.lorsario.repay.entity.IconEntity;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

/**
 * 服务内容
 */
public class BankingServerAdapter extends BaseAdapter<IconEntity> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banking_server;
    }

    @Override
    public void bindItem(BindingHolder holder, int position) {
        BankingServerItemBinding binding = (BankingServerItemBinding) holder.getBinding();
        binding.nameTv.setText(getItem(position).getName());
        // No placeholder is set, and a failed load shows the generic error image.
        Glide.with(binding.getRoot().getContext())
                .load(getItem(position).getIconUrl())
                .error(R.mipmap.ic_error)
                .into(binding.icon);
    }
}
