/*
 * Binds products to rows showing the name, price and parameters, plus a square image sized from
 * ScreenSize.width. The image is loaded by Glide from a local mipmap named by the product's
 * small-picture string. Tapping buy now starts SettleActivity with the product passed as a
 * Parcelable extra.
 */
package com.lorsario.repay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.shop.SettleActivity;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.base.ThrottledClickListener;
import com.lorsario.repay.databinding.ProductLayoutBinding;
import com.lorsario.repay.entity.Product;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class ProductAdapter extends BaseAdapter<Product> {
    @Override
    public void bindItem(BindingHolder holder, final int position) {
        ProductLayoutBinding binding = (ProductLayoutBinding) holder.getBinding();
        binding.productName.setText(getItem(position).getProductName());
        binding.price.setText(getItem(position).getProductPrice());
        binding.productPams.setText(getItem(position).getProductParams());
        // Changes the image's existing layout params in place, without calling setLayoutParams
        // again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.productImg.getLayoutParams();
        // The image is a square a quarter of ScreenSize.width wide; for example, 1080 gives 270.
        params.width = ScreenSize.width / 4;
        params.height = ScreenSize.width / 4;
        Context context = binding.getRoot().getContext();
        // getIdentifier returns 0 when no mipmap has that name.
        int resId = context.getResources().getIdentifier(getItem(position).getProductSmallPic(), "mipmap", context.getPackageName());
        Glide.with(context).load(resId).error(R.mipmap.ic_imageload_default).into(binding.productImg);
        binding.buyNow.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent();
                // The product must implement Parcelable for this cast to work when the button is
                // tapped.
                intent.putExtra("product", (Parcelable) getItem(position));
                // The context comes from the row view and is cast to Activity to start
                // SettleActivity, so the list must be inflated with an Activity context.
                intent.setClass(context, SettleActivity.class);
                ((Activity) context).startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_product_layout;
    }
}
