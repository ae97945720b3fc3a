/*
 * Order-confirmation screen: it shows the Product passed in "product", and on commit wraps it in a
 * PaymentOrder and hands that to a PayFragment. The fragment's callback then drives progress
 * dialogs, message dialogs and the move to CreditCardPayActivity. PayFragment is fetched in
 * onCreate before initView, and pay needs both that fragment and a non-null product.
 */
package com.lorsario.repay.activity.shop;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.payment.CreditCardPayActivity;
import com.lorsario.repay.activity.payment.PayFragment;
import com.lorsario.repay.activity.payment.PaymentOrder;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.SettleActivityBinding;
import com.lorsario.repay.entity.Product;

public class SettleActivity extends BaseActivity {

    private SettleActivityBinding binding;

    private PayFragment payFragment;

    private Product product;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_settle);
        try {
            product= getIntent().getParcelableExtra("product");
        } catch (Exception e) {
            e.printStackTrace();
        }
        payFragment=PayFragment.getInstance(this);
        initView();
    }

    private void initView(){
        topBarHelper=new TitleBar2(this);
        topBarHelper.setTitle("订单详情");

        // The cast requires the image's parent to be a LinearLayout, as in ProductInfoActivity.
        LinearLayout.LayoutParams lps= (LinearLayout.LayoutParams) binding.productImage.getLayoutParams();
        // Square image a quarter of ScreenSize.width per side, e.g. 1080 gives 270×270.
        lps.width=ScreenSize.width/4;
        lps.height=ScreenSize.width/4;
        binding.productImage.setLayoutParams(lps);

        if (product!=null){
            int resId=0;
            // The image choice matches the detail screen: productPic, or productSmallPic when
            // productPic is empty.
            if (TextUtils.isEmpty(product.getProductPic())){
                resId=getResources().getIdentifier(product.getProductSmallPic(),"mipmap",getPackageName());
            }else {
                resId = getResources().getIdentifier(product.getProductPic(), "mipmap", getPackageName());
            }
            Glide.with(this).load(resId).error(R.mipmap.ic_imageload_default).into(binding.productImage);
            binding.priceText.setText(product.getProductPrice());
            binding.productNameText.setText(product.getProductName());
            binding.totalAmountText.setText(product.getProductPrice());

            // The weight and gift lines are made visible only here, and only when their text is
            // non-empty. Each gets "X1" appended, so a weight of "500g" displays as "500gX1".
            if (!TextUtils.isEmpty(product.getProductWeight())){
                binding.weightText.setVisibility(View.VISIBLE);
                binding.weightText.setText(product.getProductWeight()+"X1");
            }
            if (!TextUtils.isEmpty(product.getProductGift())){
                binding.giftText.setVisibility(View.VISIBLE);
                binding.giftText.setText(product.getProductGift()+"X1");
            }
        }
    }

    public void onCommitClick(View view){
        pay("123","123");
    }
    private void pay(String lat,String lng){
        // The order takes the product's name and price plus the Product itself. product must be
        // non-null here, or getProductName throws. The lat and lng strings from onCommitClick are
        // attached afterwards through setLat and setLng.
        PaymentOrder paymentOrder=new PaymentOrder(PaymentOrder.TYPE_NEW_CARD,product.getProductName(),product.getProductPrice(),product);
        paymentOrder.setLat(lat);
        paymentOrder.setLng(lng);
        // The callback routes success and error messages to a plain dialog and loading state to
        // the progress dialog. onCancel does nothing.
        payFragment.show(paymentOrder, null, new PayFragment.PayCallback() {
            @Override
            public void onPaySuccess(String info) {
                showDialog(info);
            }

            @Override
            public void onCancel(String info) {

            }

            @Override
            public void showLoading(String msg) {
                showProgressDialog(msg);
            }

            @Override
            public void hideLoading() {
                hideProgressDialog();
            }

            @Override
            public void showErrorDialog(String msg) {
                showDialog(msg);
            }

            @Override
            public void showActionDialog(String title, String msg, String cancel, String confirm) {
                showDialog(title,msg,cancel);
            }

            @Override
            public void confirmPay(PaymentOrder paymentOrder) {
                // When PayFragment confirms, the order goes on to CreditCardPayActivity through
                // its createIntent factory. This screen is not finished here.
                startActivity(CreditCardPayActivity.createIntent(SettleActivity.this,paymentOrder));
            }
        });
    }
}
