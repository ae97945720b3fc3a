/*
 * Lists notices handed in by the caller and opens each one according to its content type. onCreate
 * reads the notices parcelable list from the launching intent before initViews hands it to the
 * adapter. Types 1 and 3 open a NoticeFragment dialog, type 2 opens the notice content with its
 * title in BaseWebActivity, and other types do nothing.
 */
package com.lorsario.repay.activity.myaccount;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.adapter.NoticeAdapter;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.NoticeActivityBinding;
import com.lorsario.repay.entity.Notice;
import com.lorsario.repay.fragment.NoticeFragment;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */
public class NoticeActivity extends BaseActivity {

    private NoticeActivityBinding binding;
    /**
     * Replaced in onCreate by the intent's notices extra, which has to happen before initViews
     * passes the list to the adapter.
     */
    private List<Notice> notices = new ArrayList<>();
    private NoticeAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice);

        // 获取数据源
        notices = getIntent().getParcelableArrayListExtra("notices");
        initViews();
    }


    private void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("通知");

        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        // 添加分割线。
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        // 设置适配器。
        adapter = new NoticeAdapter();
        binding.myRecyclerView.setAdapter(adapter);
        adapter.setItems(notices);

        adapter.setOnItemClickListener(item -> {

            if (item.getContentType().equals("1") || item.getContentType().equals("3")) {
                NoticeFragment.newInstance(item).show(getSupportFragmentManager(), "");

            } else if (item.getContentType().equals("2")) {

                startActivity(BaseWebActivity.makeIntent(this, item.getContent(), item.getTitle()));
            }

        });
    }

}
