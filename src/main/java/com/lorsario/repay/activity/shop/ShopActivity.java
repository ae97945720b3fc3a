/*
 * Product list screen that opens the shop flow. Products are parsed from a bundled raw JSON
 * resource into a RecyclerView, and tapping one opens ProductInfoActivity with that Product. The
 * adapter and its click listener are set up before loadProducts fills the adapter, and all of this
 * runs synchronously in onCreate.
 */
package com.lorsario.repay.activity.shop;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsario.repay.R;
import com.lorsario.repay.adapter.ProductAdapter;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ShopActivityBinding;
import com.lorsario.repay.entity.Product;
import com.lorsario.repay.utils.CommUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;

public class ShopActivity extends BaseActivity {
    private ShopActivityBinding binding;

    private ProductAdapter productAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_shop);
        initView();
    }

    private void initView(){
        topBarHelper=new TitleBar2(this);
        topBarHelper.setTitle("商城");

        binding.productList.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        binding.productList.setLayoutManager(new LinearLayoutManager(this));
        productAdapter=new ProductAdapter();
        productAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickCallback<Product>() {
            @Override
            public void accept(Product product) {
                Intent intent=new Intent();
                // The Parcelable cast makes putExtra store the item as a Parcelable, and
                // ProductInfoActivity reads it back with getParcelableExtra.
                intent.putExtra("product", (Parcelable) product);
                intent.setClass(ShopActivity.this,ProductInfoActivity.class);
                startActivity(intent);
            }
        });
        binding.productList.setAdapter(productAdapter);
        loadProducts();
    }

    private void loadProducts(){
        // The resource is read and parsed on the main thread. The TypeToken keeps the element type
        // ArrayList<Product>, which a plain class literal would lose. An empty resource makes
        // fromJson return null, and that null is passed to setItems.
        String data=CommUtil.readFromRaw(this,R.raw.products);
        Gson gson=new Gson();
        ArrayList<Product> products=gson.fromJson(data,new TypeToken<ArrayList<Product>>(){}.getType());
        productAdapter.setItems(products);
    }
}
