/*
 * Shows one type of money record as a paged, pull-to-refresh list inside
 * AllWithdrawRecordActivity. A pull, a retry tap, a lazy load or a successful return from the
 * detail screen calls loadData with REFRESH_TYPE, while reaching the list's bottom calls it with
 * LOAD_MORE_TYPE. loadData sets page, and requestList fetches that page for the type from
 * getRecordType. The reply goes to handleResponse, which fills records and tells the list whether
 * more pages remain, or to handleError, which shows the empty state or a footer error. Subclasses
 * only change the record type.
 */
package com.lorsario.repay.activity.withdraw.fragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.withdraw.AllWithdrawRecordActivity;
import com.lorsario.repay.activity.withdraw.WithdrawRecordDetailActivity;
import com.lorsario.repay.adapter.AllWithdrawListAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.WithdrawRecordLayoutBinding;
import com.lorsario.repay.entity.AllWithdrawEntity;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.WithdrawRecordEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.braveno.credittest.util.LogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordFragment extends BaseFragment {
    private View rootView;
    private AllWithdrawListAdapter adapter;
    private WithdrawRecordLayoutBinding binding;
    /**
     * Load-type codes carried from loadData through requestList into handleResponse and
     * handleError, which branch on them.
     */
    public static int REFRESH_TYPE = 1;
    public static int LOAD_MORE_TYPE = 2;
    private AllWithdrawRecordActivity activity;
    /**
     * One-based page of the latest request; reset to 1 on refresh and raised by one before each
     * load-more request.
     */
    public int page = 1;//分页

    /**
     * Page count from the latest successful reply's pager, compared with page to decide whether
     * more can load.
     */
    public int totalPage = 1;//分页

    public String recordType = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept, so the binding and list survive the fragment's view
        // being recreated.
        if (rootView == null) {
            binding =
                    DataBindingUtil.inflate(inflater, R.layout.withdraw_record_layout, container, false);
            rootView = binding.getRoot();
        } else {
            // A kept view may still be attached to its old parent, and Android throws if a view
            // with a parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    protected void onAttachContext(Context context) {
        // The host must be an AllWithdrawRecordActivity, or this cast throws ClassCastException.
        activity = (AllWithdrawRecordActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logDebug("WithdrawRecordFragment", "onActivityCreated");
        initView();
    }

    private void initView() {
        // The reused view keeps its listeners, decoration and adapter from the first setup.
        if (adapter != null) {
            return;
        }
        binding.swipeRefresh.setOnRefreshListener(() -> loadData(REFRESH_TYPE));
        // 刷新指示器颜色。
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Uses the library's default footer; loadMoreListener fires when the list reaches the
        // bottom.
        binding.myRecyclerView.useDefaultLoadMore();
        binding.myRecyclerView.setLoadMoreListener(loadMoreListener);
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AllWithdrawListAdapter();
        binding.myRecyclerView.setAdapter(adapter);
        // A tap copies the row into a WithdrawRecordEntity, converting the three cent amounts to
        // yuan strings, and opens the detail screen with request code 100, which onActivityResult
        // checks.
        adapter.setOnItemClickListener(item -> {
            WithdrawRecordEntity record = new WithdrawRecordEntity();
            record.setWithdrawWaterId(item.getWithdrawWaterId());
            record.setAccount(item.getAccountCode());
            record.setAmount(MoneyFormatUtil.centToYuan(item.getAmount()));
            record.setRealFee(MoneyFormatUtil.centToYuan(item.getRealFee()));
            record.setRealAmount(MoneyFormatUtil.centToYuan(item.getRealAmount()));
            record.setCreateTime(item.getCreateDate());
            record.setStatus(item.getStatus());
            record.setErrorMsg(item.getErrorMsg());
            Intent intent = new Intent(activity, WithdrawRecordDetailActivity.class);
            intent.putExtra("withdrawRecord", record);
            startActivityForResult(intent, 100);
        });
        binding.emptyLayout.retryButton.setOnClickListener(v -> loadData(REFRESH_TYPE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when a row tap opens the detail screen.
        if (requestCode == 100 && resultCode == activity.RESULT_OK) {//返回成功时刷新列表

            loadData(REFRESH_TYPE);
        }
    }


    //加载网络数据更新界面
    public void loadData(int loadType) {
        //这里处理根据页码异步得到数据，然后刷新数据
        if (loadType == REFRESH_TYPE) {
            // Refresh starts over at page 1, and load-more moves on, e.g. from page 2 to 3, before
            // the request, so requestList sends the new value.
            page = 1;
        } else if (loadType == LOAD_MORE_TYPE) {
            page++;
        }
        requestList(loadType);
    }

    private void requestList(final int loadType) {
        // Read on every call so the subclass's type is sent rather than the initial "1".
        recordType = getRecordType();
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .queryWithdrawListV3(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken()
                        , page + "", recordType)
                .compose(ConnectionTransformer.checkNetwork(activity))
                .map(response -> {
                    // A reply with success false becomes an error whose message is the server's
                    // msg, so handleError receives it through e.getMessage().
                    if (!response.success) {
                        throw new RuntimeException(response.msg);
                    }
                    return response;
                })
                .subscribe(new Observer<Response<List<AllWithdrawEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered under "get_withdraw_list" plus the type, e.g.
                        // "get_withdraw_list3", so each record type has its own key.
                        DisposableManager.getInstance().
                                add("get_withdraw_list" + recordType, disposable);
                    }

                    @Override
                    public void onNext(Response<List<AllWithdrawEntity>> response) {
                        handleResponse(response, loadType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e, loadType);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //子类复写此方法返回记录类型
    public String getRecordType() {
        // Default used when this class itself is shown; each subclass returns its own value.
        return "1";
    }

    @Override
    protected void onLazyLoad() {
        loadData(REFRESH_TYPE);
    }

    /**
     * The single list handed to the adapter; refresh clears and refills it, and load-more appends
     * to it.
     */
    private List<AllWithdrawEntity> records = new ArrayList<>();

    //处理正确响应
    public void handleResponse(Response<List<AllWithdrawEntity>> response, int loadType) {
        totalPage = response.getPager().getTotalPage();
        if (loadType == REFRESH_TYPE) {
            records.clear();
            records.addAll(response.data);
            // Only a refresh stops the pull-to-refresh spinner here; load-more uses the footer
            // instead.
            binding.swipeRefresh.setRefreshing(false);
        } else if (loadType == LOAD_MORE_TYPE) {
            records.addAll(response.data);
        }
        // Any successful reply hides the empty view an earlier failure may have left.
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        adapter.setItems(records);
        // The second argument says whether another page exists: with totalPage 3, page 2 gives 3 >
        // 3, false, so more can load, while page 3 gives 4 > 3 and ends loading.
        if (page + 1 > totalPage) {
            binding.myRecyclerView.loadMoreFinish(false, false);
        } else {
            binding.myRecyclerView.loadMoreFinish(false, true);
        }
    }

    //处理异常情况
    public void handleError(Throwable e, int loadType) {
        // May be null for errors without a message; the checks below call equals on the literals,
        // so null matches none.
        String errorMsg = e.getMessage();

        if (loadType == REFRESH_TYPE) {
            showErrorState(errorMsg);
            binding.swipeRefresh.setRefreshing(false);
        } else if (loadType == LOAD_MORE_TYPE) {
            // A failed later page keeps the loaded rows and shows the message in the load-more
            // footer.
            binding.myRecyclerView.loadMoreError(0, errorMsg);
        }

        //针对重登录的异常做处理：
        if ("请重新登录".equals(errorMsg) || "请重新登陆".equals(errorMsg) || "操作超时，请重新登录！".equals(errorMsg)) {
            // These server messages ask the user to log in again, so the host activity also shows
            // them in a dialog.
            activity.showDialog(errorMsg);

        }
    }


    //显示异常状态的界面
    private void showErrorState(String errorMsg) {
        // Runs on the UI thread through runOnUiThread, swapping the list for the empty view with
        // the message and a retry button.
        activity.runOnUiThread(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
            binding.emptyLayout.messageText.setVisibility(View.VISIBLE);
            binding.emptyLayout.messageText.setText(errorMsg);
            binding.emptyLayout.loadingView.setVisibility(View.GONE);
            binding.emptyLayout.retryButton.setVisibility(View.VISIBLE);
        });
    }


    //滑动到底部监听
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Waits one second, then asks for the next page only while page has not passed
            // totalPage.
            binding.myRecyclerView.postDelayed(() -> {
                if (page <= totalPage) {
                    loadData(LOAD_MORE_TYPE);
                }
            }, 1000);
        }
    };
}
