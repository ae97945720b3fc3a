/*
 * Test screen that inflates activity_tree_list_view_test through data binding, then calls initData
 * before initViews, both with empty bodies.
 */
package com.lorsario.repay.test;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.TreeListViewTestActivityBinding;

public class TreeListViewTestActivity extends AppCompatActivity {

    private TreeListViewTestActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView both inflates the layout and installs it, returning the generated binding
        // that holds the view references.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tree_list_view_test);

        initData();

        initViews();
    }

    private void initViews() {

    }

    private void initData() {

    }
}
