/*
 * Shows a paged list of repayment plans, loaded from RepayServices.payMentListShow for the session
 * user and the optional credit card id passed through newInstance. Pull-to-refresh, the retry
 * button, onResume while the session's notified flag is set, and a successful cancel or delete all
 * go through refreshPlans, which resets to page 1. Scrolling to the end goes through
 * loadMoreListener, which advances pageNo. Both paths meet in loadPlans, whose observer either
 * replaces or appends to planList according to loadMode and then hands the whole list to the
 * adapter. A right-side swipe menu on each row offers cancel and delete for the plan at that row's
 * index in planList.
 */
package com.lorsario.repay.activity.mainfragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.repay.CardPlanListActivity;
import com.lorsario.repay.activity.repay.RepayPlanDetailActivity;
import com.lorsario.repay.adapter.PlanAdapter;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.FragmentPlanBinding;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.Response;
import com.braveno.credittest.util.LogUtil;
import com.braveno.credittest.util.ToastDialogUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlanFragment extends BaseFragment {

    /**
     * Set only on the first onCreateView. Later calls reuse the same binding and root view, so the
     * list and adapter already set up stay in place.
     */
    private FragmentPlanBinding binding;
    private View rootView;
    /**
     * Owned by this fragment and passed whole to adapter.setItems after each response. The
     * swipe-menu actions index into it by adapter position, so it has to match the rows the
     * adapter shows.
     */
    private List<RepayPlanEntity> planList;
    private PlanAdapter adapter;
    private BaseActivity activity;

    /**
     * MODE_REFRESH makes a response replace planList and drive the swipe spinner and empty layout.
     * MODE_LOAD_MORE makes it append and report through the list's load-more footer.
     */
    private static int MODE_REFRESH = 1;
    private static int MODE_LOAD_MORE = 2;

    private int loadMode = MODE_REFRESH;

    /**
     * pageNo is the 1-based page last requested and is sent to the server as a string. totalPage
     * comes from the latest response's pager and bounds loadMoreListener.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * Re-read from the arguments on every load and sent with the request as is, null included.
     */
    private String creditCardId = null;

    /**
     * Stores the card id under the same key that loadPlans reads back. A null id is stored too and
     * is then sent as null.
     */
    public static PlanFragment newInstance(String cardId) {

        PlanFragment fragment = new PlanFragment();
        Bundle args = new Bundle();
        args.putString("creditCardId", cardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // binding and rootView are created together here, so later code can rely on binding
        // whenever rootView exists.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plan,
                    container, false);
            rootView = binding.getRoot();
        } else {
            // rootView非空，说明之前根rootView已经被初始化过，则复用即可。
            // rootView只能作为一个子view被add到父容器，因此需要获取根rootView的父容器，然后将根rootView从父控件中移除，
            // 否则会抛出rootView has a parent错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logDebug("PlanFragment", "onActivityCreated");
        // The adapter is created inside initViews, so this guard keeps listeners and the adapter
        // from being set up twice when a reused view comes back.
        if (adapter == null)
            initViews();
    }

    @Override
    protected void onAttachContext(Context context) {
        // Only these two hosts set activity; for any other host it stays null.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        } else if (context instanceof CardPlanListActivity) {
            this.activity = (CardPlanListActivity) context;
        }

    }

    @Override
    protected void onLazyLoad() {
        loadPlans();
    }

    private void initViews() {
        // The title bar is shown only when MainActivity hosts the fragment.
        if (activity instanceof MainActivity) {
            binding.titleLayout.setVisibility(View.VISIBLE);
        } else {
            binding.titleLayout.setVisibility(View.GONE);
        }

        planList = new ArrayList<>();

        binding.swipeRefresh.setOnRefreshListener(() -> refreshPlans());
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        binding.list.setSwipeMenuCreator(menuCreator);
        binding.list.setSwipeMenuItemClickListener(itemClickListener);

        // The footer is driven by the loadMoreFinish and loadMoreError calls in loadPlans'
        // observer.
        binding.list.useDefaultLoadMore();
        binding.list.setLoadMoreListener(loadMoreListener);

        binding.list.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.app_bg), 0, 10, 1, 2, 3));
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PlanAdapter();
        binding.list.setAdapter(adapter);

        // Opens the detail screen for the tapped plan, passing its repayments id as the planID
        // extra.
        adapter.setOnItemClickListener(entity -> {
            Intent intent = new Intent();
            intent.putExtra("planID", entity.getRepaymentsId());

            intent.setClass(activity, RepayPlanDetailActivity.class);
            startActivity(intent);
        });

        binding.emptyLayout.retryButton.setOnClickListener(v -> refreshPlans());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is set after a successful cancel or delete. A successful load or an error with
        // a message clears it, so coming back here reloads page 1 only while such a change is
        // pending.
        if (UserSession.getInstance().isNotified()) {
            refreshPlans();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposes the in-flight list request under the key registered in onSubscribe, which stops
        // its callbacks while the fragment is paused.
        DisposableManager.getInstance().dispose("plan_fragment_Get_plan");
    }

    private void refreshPlans() {
        // Resetting both values before loading makes the response replace planList instead of
        // appending to it.
        pageNo = 1;
        loadMode = MODE_REFRESH;
        loadPlans();
    }

    /**
     * Uses the current pageNo and loadMode as they stand. onLazyLoad calls this without resetting
     * them. For example, after page 2 was loaded by
     * scrolling, a reload here asks for page 2 again and appends it.
     */
    private void loadPlans() {

        LogUtil.logDebug("PlanFragment", "getReplanRecord");

        try {
            // getArguments() returns null when the fragment was built without newInstance. The
            // resulting exception is caught, and creditCardId keeps its previous value.
            creditCardId = getArguments().getString("creditCardId");
        } catch (Exception e) {
            e.printStackTrace();
        }


        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .payMentListShow(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), creditCardId, "" + pageNo)
                .compose(ConnectionTransformer.checkNetwork(activity))
                .map(response -> {
                    // Turns a failure reported by the server into a stream error, so it reaches
                    // onError with the server's msg as the message.
                    if (!response.success) {
                        throw new RuntimeException(response.msg);
                    }
                    return response;
                })
                .subscribe(new Observer<Response<List<RepayPlanEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        DisposableManager.getInstance().add("plan_fragment_Get_plan", disposable);
                    }

                    @Override
                    public void onNext(Response<List<RepayPlanEntity>> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        // A refresh failure replaces the list with the empty layout, showing the
                        // message and the retry button. A load-more failure only marks the footer
                        // and keeps the rows already shown.
                        if (loadMode == MODE_REFRESH) {
                            showError(msg);
                            binding.swipeRefresh.setRefreshing(false);
                        } else if (loadMode == MODE_LOAD_MORE)
                            binding.list.loadMoreError(0, msg);

                        // When the error has no message, the notified flag stays set.
                        if (!TextUtils.isEmpty(msg)) {
                            // These three session-expiry messages also open the host's dialog. Any
                            // other non-empty message only clears the flag.
                            if (msg.equals("请重新登录") || msg.equals("请重新登陆") || msg.equals("操作超时，请重新登录！"))
                                activity.showDialog(msg);

                            UserSession.getInstance().setNotified(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(Response<List<RepayPlanEntity>> response) {

                        // totalPage is taken from every response, so the end-of-list check below
                        // uses the latest count.
                        totalPage = response.getPager().getTotalPage();

                        // A refresh swaps in the first page and stops the spinner. A load-more
                        // response is added after the rows already held.
                        if (loadMode == MODE_REFRESH) {
                            planList.clear();
                            planList.addAll(response.data);

                            binding.swipeRefresh.setRefreshing(false);

                        } else if (loadMode == MODE_LOAD_MORE) {
                            planList.addAll(response.data);
                        }

                        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
                        binding.swipeRefresh.setVisibility(View.VISIBLE);

                        adapter.setItems(planList);

                        // For example, pageNo 2 and totalPage 3 give 3 > 3, which is false, so the
                        // footer still offers more. On page 3, 4 > 3 holds, and the footer reports
                        // the end.
                        if (pageNo + 1 > totalPage)
                            binding.list.loadMoreFinish(false, false);
                        else
                            binding.list.loadMoreFinish(false, true);

                        UserSession.getInstance().setNotified(false);
                    }
                });
    }

    private void showError(String msg) {
        // Posted to the UI thread. It hides the list and the loading indicator and shows the empty
        // layout with the message and the retry button.
        activity.runOnUiThread(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);

            binding.emptyLayout.messageText.setVisibility(View.VISIBLE);
            binding.emptyLayout.messageText.setText(msg);
            binding.emptyLayout.loadingView.setVisibility(View.GONE);
            binding.emptyLayout.retryButton.setVisibility(View.VISIBLE);
        });
    }

    SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // After a 1000 ms delay, advances pageNo and requests it only while it is within
            // totalPage. For example, with totalPage 3, pageNo 2 becomes 3 and loads in
            // MODE_LOAD_MORE, while pageNo 3 becomes 4 and nothing is requested.
            binding.list.postDelayed(() -> {
                pageNo++;

                if (pageNo <= totalPage) {
                    loadMode = MODE_LOAD_MORE;
                    loadPlans();
                }
            }, 1000);
        }
    };

    /**
     * The order of rightMenu.addMenuItem calls sets menuPosition: cancel is 0 and delete is 1, as matched in
     * itemClickListener.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem cancelItem = new SwipeMenuItem(getActivity());
            cancelItem.setText("取消\n\n计划");
            cancelItem.setHeight(Color.WHITE);
            cancelItem.setWidth(width);
            cancelItem.setTextColor(height);
            cancelItem.setBackground(R.drawable.shape_yellow_conner5dp);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
            deleteItem.setText("删除\n\n计划");
            deleteItem.setHeight(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setTextColor(height);
            deleteItem.setBackground(R.drawable.shape_red_conner5dp);

            rightMenu.addMenuItem(cancelItem);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    SwipeMenuItemClickListener itemClickListener = menuBridge -> {

        menuBridge.closeMenu(); // 关闭Item。

        int direction = menuBridge.getDirection();
        // stopPlan and deletePlan use the adapter position directly as the index into planList.
        int position = menuBridge.getAdapterPosition();

        int menuPosition = menuBridge.getPosition();

        // -1 表示右侧菜单
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition == 0)
                stopPlan(position);
            else if (menuPosition == 1)
                deletePlan(position);
        }

    };

    /**
     * Cancels the plan at position in planList on the server. On success it reloads page 1, raises
     * the notified flag and toasts the server's message. The progress dialog is closed on success
     * and on error alike.
     */
    private void stopPlan(int position) {

        showProgressDialog("正在取消计划");

        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .payMentStop(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), planList.get(position).getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    protected void onHandleSuccess(String data, String message) {
                        // BaseObserver<String> casts the success data to String. A non-null value
                        // of another type throws ClassCastException.
                        handleActionSuccess(data, message);
                    }


                    protected void handleActionSuccess(String repayPlanId, String successMsg) {
                        hideProgressDialog();
                        refreshPlans();

                        // Set after refreshPlans has only started its request. That reload's response
                        // runs later and clears the flag in handleResponse.
                        UserSession.getInstance().setNotified(true);
                        ToastDialogUtils.showToast(activity, successMsg);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Closes the dialog first, then lets the base handler report the error.
                        hideProgressDialog();
                        super.onHandleError(e);
                    }
                });
    }

    /**
     * Same flow as stopPlan. After success the list reloads from page 1.
     */
    private void deletePlan(int position) {

        showProgressDialog("正在删除计划");

        // Sends the plan's repayments id to payMentDelete; the rest of the handling matches
        // stopPlan.
        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .payMentDelete(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), planList.get(position).getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    protected void onHandleSuccess(String data, String message) {
                        handleActionSuccess(data, message);
                    }

                    protected void handleActionSuccess(String repayPlanId, String successMsg) {
                        hideProgressDialog();
                        refreshPlans();

                        UserSession.getInstance().setNotified(true);
                        ToastDialogUtils.showToast(activity, successMsg);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        hideProgressDialog();
                        super.onHandleError(e);
                    }
                });
    }
}
