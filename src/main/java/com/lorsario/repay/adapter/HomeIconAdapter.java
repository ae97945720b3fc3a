/*
 * Binds icon entities to fixed-size grid cells whose size is computed from ScreenSize.width. A
 * cell shows the entity's name and an icon. If the icon string contains "http", Glide loads it
 * with a default placeholder and error image. Otherwise the string is treated as the name of a
 * local mipmap. A null entity produces a blank cell.
 */
package com.lorsario.repay.adapter;

import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.databinding.GridviewItemMainBinding;
import com.lorsario.repay.entity.IconEntity;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class HomeIconAdapter extends BaseAdapter<IconEntity> {

    @Override
    public void bindItem(BindingHolder holder, final int position) {
        GridviewItemMainBinding binding = (GridviewItemMainBinding) holder.getBinding();

        // Cells are a third of ScreenSize.width wide, with height taken from a quarter of it. For
        // example, 1080 gives 359 x 299: 1080/4 = 270, then 270*10/9 = 300, minus 1. Dividing by 4
        // before multiplying truncates first.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ScreenSize.width / 3 - 1, ScreenSize.width / 4 * 10 / 9 - 1);
        binding.root.setLayoutParams(params);


        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) binding.homeMenuItemIV.getLayoutParams();
        // The icon is a seventh of the width, and its height is 10/27 of a quarter of the width.
        // For 1080 this gives 153 x 99: 1080/7 = 154, minus 1; then 1080/4 = 270, 270*10/27 = 100,
        // minus 1.
        iconParams.width = ScreenSize.width / 7 - 1;
        iconParams.height = ScreenSize.width / 4 * 10 / 27 - 1;
        binding.homeMenuItemIV.setLayoutParams(iconParams);

        IconEntity entity = getItem(position);
        // For a null entity, the text is cleared and a colour resource is set as the image, so a
        // reused cell keeps nothing from the item it showed before.
        if (entity != null) {
            binding.homeMenuItemTV.setText(entity.getName());
            // The check is a plain substring test: any string with "http" anywhere in it goes to
            // Glide.
            if (entity.getIconUrl().contains("http")) {
                Glide.with(binding.getRoot().getContext()).load(entity.getIconUrl()).placeholder(R.mipmap.ic_imageload_default).error(R.mipmap.ic_imageload_default).into(binding.homeMenuItemIV);
            } else {
                // A non-URL icon is the name of a local mipmap resource
                int resID = binding.getRoot().getContext().getResources().getIdentifier(entity.getIconUrl(), "mipmap", binding.getRoot().getContext().getPackageName());
                // getIdentifier returns 0 when no mipmap has that name.
                binding.homeMenuItemIV.setImageResource(resID);
            }
        } else {
            binding.homeMenuItemTV.setText("");
            binding.homeMenuItemIV.setImageResource(R.color.colorWrite);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.gridview_item_main;
    }
}
