/*
 * Shows one Product received from ShopActivity: a square image sized from the screen width, its
 * name and price, and a buy button. The button forwards the same Product to SettleActivity under
 * the same "product" key that this screen reads.
 */
package com.lorsario.repay.activity.shop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityProductInfoBinding;
import com.lorsario.repay.entity.Product;

public class ProductInfoActivity extends BaseActivity{

    private ActivityProductInfoBinding binding;

    private Product product;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_product_info);
        // A failed unparcel is only logged, and product stays null. initView then leaves the image
        // and text fields as the layout set them.
        try {
            product=getIntent().getParcelableExtra("product");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }
    private void initView(){
        topBarHelper=new TitleBar2(this);
        topBarHelper.setTitle("商品详情");

        // The cast requires the image's parent to be a LinearLayout. Both sides are
        // ScreenSize.width minus 100 px, e.g. 1080 gives a 980×980 square.
        LinearLayout.LayoutParams lps= (LinearLayout.LayoutParams) binding.productImage.getLayoutParams();
        lps.width=ScreenSize.width-100;
        lps.height=ScreenSize.width-100;
        binding.productImage.setLayoutParams(lps);

        if (product!=null){
            // The mipmap name comes from productPic, or from productSmallPic when productPic is
            // null or empty. getIdentifier returns 0 when no mipmap has that name, and error()
            // names the drawable Glide shows if the load fails.
            int resId=0;
            if (TextUtils.isEmpty(product.getProductPic())){
                resId=getResources().getIdentifier(product.getProductSmallPic(),"mipmap",getPackageName());
            }else {
                resId = getResources().getIdentifier(product.getProductPic(), "mipmap", getPackageName());
            }
            Glide.with(this).load(resId).error(R.mipmap.ic_imageload_default).into(binding.productImage);
            binding.priceText.setText(product.getProductPrice());
            binding.productNameText.setText(product.getProductName());
            // The total is set to the unit price, with no quantity applied.
            binding.totalAmountText.setText(product.getProductPrice());
        }
    }

    public void onBuyNowClick(View view){
        Intent intent=new Intent();
        // The cast selects putExtra's Parcelable overload, which matches the getParcelableExtra
        // call in SettleActivity.
        intent.putExtra("product",(Parcelable) product);
        intent.setClass(ProductInfoActivity.this,SettleActivity.class);
        startActivity(intent);
    }
}
