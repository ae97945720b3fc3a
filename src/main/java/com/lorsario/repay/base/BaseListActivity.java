/*
 * List screen base: onCreate inflates the shared list layout, asks subclasses for the adapter,
 * initial list and title, and immediately loads page 1. loadData sets currentPage and calls the
 * subclass's fetchData. The subclass reports back through onDataLoaded, which replaces or appends
 * rows and tells the list whether more pages remain, or through onLoadError, which shows the error
 * page or a load-more error. Pull-to-refresh and retry reload page 1, and scrolling to the end
 * loads the next page after a one-second delay.
 */
package com.lorsario.repay.base;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityBaseListBinding;
import com.lorsario.repay.entity.Response;
import com.lorsario.treelistadapter.BaseAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表基类
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    /**
     * The refresh type travels through loadData, fetchData, onDataLoaded and onLoadError, so all
     * four must agree on these values.
     */
    public static int REFRESH = 1;
    public static int LOAD_MORE = 2;

    /**
     * Already holds the requested page when fetchData runs: REFRESH sets it to 1, and LOAD_MORE
     * adds one first.
     */
    public int currentPage = 1;
    public int totalPages = 1;

    private ActivityBaseListBinding binding;

    private BaseAdapter<T> adapter;
    private List<T> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        //实现步骤：创建View视图并且将它绑定在一起，同时加载数据
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_list);
        setupViews();
        //下拉刷新数据
        loadData(REFRESH);
    }

    protected void setupViews() {
        // 标题栏设置
        topBarHelper = new TitleBar2(this);
        // Falls back to the activity label when getTitleText returns null or empty.
        topBarHelper.setTitle(TextUtils.isEmpty(getTitleText()) ? (String) getTitle() : getTitleText());
        dataList = initDataList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        adapter = createAdapter();
        if (adapter == null) {
            // A list screen cannot work without an adapter, so a null adapter fails at creation.
            throw new NullPointerException("数据适配器不能为空");
        }
        binding.swipeRefresh.setOnRefreshListener(() -> loadData(REFRESH));
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // 列表
        binding.myRecyclerView.useDefaultLoadMore();
        binding.myRecyclerView.setLoadMoreListener(loadMoreListener);
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickCallback<T>() {
            @Override
            public void accept(T item) {
                onItemClick(item);
            }
        });
        binding.emptyLayout.retryButton.setOnClickListener(view -> loadData(REFRESH));
    }

    public void loadData(int refreshType) {
        if (refreshType == REFRESH) {
            currentPage = 1;
        } else if (refreshType == LOAD_MORE) {
            currentPage = currentPage + 1;
        }
        fetchData(refreshType);
    }

    public void onDataLoaded(Response<List<T>> response, int refreshType) {
        totalPages = response.getPager().getTotalPage();
        if (refreshType == REFRESH) {
            dataList.clear();
            // REFRESH replaces all rows with the response, while LOAD_MORE appends to the existing
            // ones.
            dataList.addAll(response.data);
            binding.swipeRefresh.setRefreshing(false);
        } else if (refreshType == LOAD_MORE) {
            dataList.addAll(response.data);
        }
        binding.emptyLayout.errorLayout.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        adapter.setItems(dataList);
        // Example: on page 2 of 3, 3 > 3 is false, so more pages remain; on page 3, 4 > 3, so
        // load-more is closed.
        if ((currentPage + 1) > totalPages) {
            binding.myRecyclerView.loadMoreFinish(false, false);
        } else {
            binding.myRecyclerView.loadMoreFinish(false, true);
        }
    }

    /**
     * 加载异常
     * @param throwable 异常
     * @param refreshType 刷新类型
     */
    public void onLoadError(Throwable throwable, int refreshType) {
        String message = throwable.getMessage();
        // Posted to the UI thread, so subclasses may report errors from a background thread.
        this.runOnUiThread(() -> {
            if (refreshType == REFRESH) {
                //显示错误页面
                showErrorView(message);
                binding.swipeRefresh.setRefreshing(false);
            } else if (refreshType == LOAD_MORE) {
                binding.myRecyclerView.loadMoreError(0, message);
            }
        });

        // Relogin texts also raise the dialog whose confirmation leads back to login through
        // onConformClick.
        if (("请重新登录".equals(message) || "请重新登陆".equals(message) || "操作超时，请重新登录！".equals(message))) {
            showDialog(message);
        }
    }

    private void showErrorView(String message) {
        this.runOnUiThread(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.emptyLayout.errorLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.messageText.setVisibility(View.VISIBLE);
            binding.emptyLayout.messageText.setText(message);
            binding.emptyLayout.loadingView.setVisibility(View.GONE);
            binding.emptyLayout.retryButton.setVisibility(View.VISIBLE);
        });
    }

    public abstract BaseAdapter<T> createAdapter();

    protected abstract List<T> initDataList();

    protected abstract void fetchData(int refreshType);

    protected abstract void onItemClick(T item);

    protected abstract String getTitleText();

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            binding.myRecyclerView.postDelayed(() -> {
                // After the one-second delay, currentPage is checked against the last totalPages
                // before the next page is requested.
                if (currentPage <= totalPages) {
                    loadData(LOAD_MORE);
                }
            }, 1000);
        }
    };
}
