/*
 * Binds icon entities to menu rows showing a name and an icon. If the icon string contains "http",
 * Glide loads it with a default placeholder and error image. Any other string is looked up as a
 * local mipmap name. Unlike the grid adapter, there is no null-entity branch and no size is set.
 */
package com.lorsario.repay.adapter;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.HomeMenuItemBinding;
import com.lorsario.repay.entity.IconEntity;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class HomeMenuAdapter extends BaseAdapter<IconEntity> {

    @Override
    public void bindItem(BindingHolder holder, final int position) {
        HomeMenuItemBinding binding = (HomeMenuItemBinding) holder.getBinding();
        IconEntity entity = getItem(position);
        binding.menuNameTv.setText(entity.getName());
        // Any icon string containing "http" anywhere is loaded as a URL.
        if (entity.getIconUrl().contains("http")) {
            Glide.with(binding.getRoot().getContext()).load(entity.getIconUrl()).placeholder(R.mipmap.ic_imageload_default).error(R.mipmap.ic_imageload_default).into(binding.menuIconImg);

        } else {
            // getIdentifier returns 0 when no mipmap has that name.
            int resID = binding.getRoot().getContext().getResources().getIdentifier(entity.getIconUrl(), "mipmap", binding.getRoot().getContext().getPackageName());
            binding.menuIconImg.setImageResource(resID);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_home_menu;
    }
}
