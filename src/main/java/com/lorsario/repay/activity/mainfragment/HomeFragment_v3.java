/*
 * Shows the home tab: a list of repayment plans, an image ad carousel, a scrolling notice line and
 * pop-up notices. Data comes in through loadAds, which reuses the "cache_ads" object unless the
 * session is flagged enabled, or through fetchHomeData on refresh, on resume when notified, or
 * after a plan is cancelled. Both paths go through takeHomeData, which fills the shared planList,
 * adList, notices and noticeTitles fields, and then through refreshUi, which reads them. initView
 * must run before refreshUi, because it creates the helpers, the adapter and the lists that
 * refreshUi uses.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.FragmentMainviewV3Binding;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.repay.RepayCreditcardListActivity;
import com.lorsario.repay.activity.repay.RepayPlanDetailActivity;
import com.lorsario.repay.adapter.PlanAdapter;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.app.PathConfig;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.repay.entity.ADEntity;
import com.lorsario.repay.entity.HomeDateRespNew;
import com.lorsario.repay.entity.Notice;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.fragment.NoticeFragment;
import com.lorsario.repay.utils.ACache;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.lorsario.repay.widgets.AdvertiesmentHelper;
import com.lorsario.repay.widgets.TextAdvertiesmentHelper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment_v3 extends BaseFragment {

    private FragmentMainviewV3Binding binding;
    private View rootView;
    private MainActivity mainActivity;
    private List<RepayPlanEntity> planList;
    private List<ADEntity> adList;
    private List<String> noticeTitles;
    private ArrayList<Notice> notices;
    private AdvertiesmentHelper adHelper;
    private TextAdvertiesmentHelper textAdHelper;
    private boolean canRefresh = true;


    /**
     * Gives every row one right-side menu item, 70dp wide. Its index is 0, and
     * swipeItemClickListener checks for that index before cancelling a plan.
     */
    SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, direction) -> {

        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
        deleteItem.setText("取消\n\n计划");
        deleteItem.setHeight(Color.WHITE);
        deleteItem.setWidth(width);
        deleteItem.setTextColor(Color.WHITE);
        deleteItem.setBackground(R.drawable.shape_yellow_conner5dp);
        rightMenu.addMenuItem(deleteItem);
    };


    /**
     * 取消repay plan
     */
    SwipeMenuItemClickListener swipeItemClickListener = menuItemBridge -> {
        // The menu is closed before anything else, so the row snaps back whether or not a cancel
        // follows. The adapter position picks the row, and menuPosition picks the item inside the
        // swipe menu.
        menuItemBridge.closeMenu();
        int direction = menuItemBridge.getDirection();
        int position = menuItemBridge.getAdapterPosition();
        int menuPosition = menuItemBridge.getPosition();
        // 右侧菜单
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition == 0) {
                cancelPlan(position);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeps one root view for the fragment's whole life. A reused view is first taken off its
        // old parent, because Android throws when a view that still has a parent is added to
        // another one.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mainview_v3, container, false);
            rootView = binding.getRoot();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logDebug("HomeFragment", "onActivityCreated");
        // The kept rootView is set up only once, when the helpers do not exist yet.
        if (adHelper == null) {
            initView();
        }

    }

    @Override
    protected void onAttachContext(Context context) {
        // The cast makes this fragment usable only inside MainActivity; any other host fails here
        // with a ClassCastException.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected void onLazyLoad() {
        loadAds();
    }

    /**
     * Fetches when the session is flagged enabled. Otherwise it tries the "cache_ads" object
     * first, taking its ads, plans and notices. Any cache failure, or planList or adList still
     * null, falls back to a network fetch.
     */
    public void loadAds() {
        // Before attach, mainActivity is null and the call does nothing. The cached path updates
        // the UI through runOnUiThread, so it can be called from any thread.
        if (mainActivity != null) {
            if (UserSession.getInstance().isEnabled()) {
                fetchHomeData();
            } else {
                HomeDateRespNew homeDateRespNew;
                try {
                    homeDateRespNew = (HomeDateRespNew) ACache.get(mainActivity, PathConfig.cacheDirName).getAsObject("cache_ads");
                    if (homeDateRespNew == null) {
                        fetchHomeData();
                        return;
                    } else {
                        takeHomeData(homeDateRespNew);
                    }
                    if (planList != null && adList != null) {
                        mainActivity.runOnUiThread(()-> refreshUi());
                    }else {
                        fetchHomeData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    fetchHomeData();
                }
            }
        }
    }

    /**
     * X position of the latest ACTION_DOWN, which the next ACTION_MOVE compares against.
     */
    int touchDownX;
    /**
     * 初始化View
     */
    private void initView() {
        // Both helpers look up their views through the activity, so R.id.layout_ad and
        // R.id.textVerpager must already be in the activity's view tree when this runs.
        adHelper = new AdvertiesmentHelper(mainActivity, mainActivity.findViewById(R.id.layout_ad), false, 3);
        textAdHelper = new TextAdvertiesmentHelper(mainActivity, mainActivity.findViewById(R.id.textVerpager), 3);
        // The lists start empty, so the adapter and refreshUi have lists to read before any data
        // arrives. bottomContainer stays visible until the first refreshUi hides it.
        planList = new ArrayList<>();
        adList = new ArrayList<>();
        noticeTitles = new ArrayList<>();
        binding.bottomContainer.setVisibility(View.VISIBLE);
        binding.topContainer.setVisibility(View.GONE);
        binding.myRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.myRecyclerView.setSwipeMenuItemClickListener(swipeItemClickListener);
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));  // 布局管理器。
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.app_bg), 0, 10, 1, 2, 3));
        binding.storeHousePtrFrame.setLastUpdateTimeRelateObject(this);
        binding.storeHousePtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The fetch is delayed 1500 ms. The pull indicator stays up until a fetchHomeData
                // callback calls refreshComplete.
                frame.postDelayed(() -> fetchHomeData(), 1500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only while canRefresh is true, as the scroll listener
                // below sets it.
                return canRefresh;
            }
        });

        binding.myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The flag is updated only when the scroll state changes. For example, after
                // scrolling so that item 3 is the first fully visible row, pulling is refused
                // until row 0 is fully visible again.
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItem == 0) {
                        canRefresh = true;
                    } else {
                        canRefresh = false;
                    }
                }
            }
        });
        // 记录按下位置，手指向右移动时通知下拉刷新布局
        binding.myRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = (int) e.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) e.getX();
                        // A finger that moves right of its down point tells the pull layout to
                        // ignore horizontal moves, so a swipe-menu drag is not taken as a pull.
                        if (touchDownX < moveX) {
                            binding.storeHousePtrFrame.disableWhenHorizontalMove(true);
                        }
                        break;

                }
                // Returning false never steals the gesture, so the RecyclerView and its swipe
                // menus still get every event.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // The adapter gets the same planList that cancelPlan indexes. This keeps swipe positions
        // and list positions in step until takeHomeData replaces the list and refreshPlanList
        // passes the new one in.
        planAdapter = new PlanAdapter();
        binding.myRecyclerView.setAdapter(planAdapter);
        planAdapter.setItems(planList);
        planAdapter.setOnItemClickListener(repayPlanEntity -> {
            Intent intent = new Intent();
            // The detail screen gets the plan's repaymentsId under the "planID" key.
            intent.putExtra("planID", repayPlanEntity.getRepaymentsId());
            intent.setClass(mainActivity, RepayPlanDetailActivity.class);
            startActivity(intent);
        });
        binding.addPlanLayout.addPlanButton.setOnClickListener(view -> {
            openCreditCardList();
        });

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.memberCenterScrollAd.adView.getLayoutParams();
        // The ad view is a third of ScreenSize.height tall. For example, 1920 gives 640.
        layoutParams.height = ScreenSize.height / 3;
        binding.memberCenterScrollAd.adView.setLayoutParams(layoutParams);
    }

    private PlanAdapter planAdapter;

    /**
     * 取消计划
     */
    private void cancelPlan(int position) {
        // The position comes from the swipe menu's adapter position, so it indexes the planList
        // the adapter currently shows. The progress dialog is hidden on both success and error.
        showProgressDialog("正在取消计划");
        ApiClient.getInstance().getRetrofit()
                .create(RepayServices.class)
                .payMentStop(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        planList.get(position).getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(mainActivity))
                .subscribe(new BaseObserver<String>(mainActivity, true) {

                    @Override
                    protected void onHandleSuccess(String t, String message) {
                        handleSuccessMessage(t, message);
                    }

                    protected void handleSuccessMessage(String t, String message) {
                        hideProgressDialog();
                        ToastDialogUtils.showToast(mainActivity, message);
                        // A successful cancel reloads the home data, which rebuilds the plan list
                        // without the cancelled plan.
                        fetchHomeData();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        hideProgressDialog();
                        super.onHandleError(e);
                    }
                });
    }

    private void openCreditCardList() {
        // The card list opens only when checkCardBindable passes; when it fails, the user has
        // already been told why.
        if (!checkCardBindable()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mainActivity, RepayCreditcardListActivity.class);
        startActivity(intent);
    }

    private boolean checkCardBindable() {

        // The checks run in order: no account returns false without a message; an attestation
        // other than exactly "02" asks for real-name verification; an empty scanCsn asks for an
        // activation code to be bound. Only an account that passes all three returns true.
        if (UserSession.getInstance().getAccount() == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(UserSession.getInstance().getAccount().getAttestation()) || !UserSession.getInstance().getAccount().getAttestation().equals("02")) {
                ToastDialogUtils.showToast(mainActivity, "请先完成实名认证");
                return false;
            } else {
                if (TextUtils.isEmpty(UserSession.getInstance().getAccount().getScanCsn())) {
                    ToastDialogUtils.showToast(mainActivity, "请先绑定激活码");
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both carousels start only while the session is not flagged enabled. A notified flag set
        // elsewhere forces a reload here; fetchHomeData clears it once data arrives.
        if (adHelper != null && !UserSession.getInstance().isEnabled()) {
            adHelper.start();
        }
        if (textAdHelper != null && !UserSession.getInstance().isEnabled()) {
            textAdHelper.start();
        }

        if (UserSession.getInstance().isNotified()) {
            fetchHomeData();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logDebug("HomeFragment", "onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("HomeFragment", "onPause");
        // Stopping the helpers and disposing the "getHomeData" subscription means a home request
        // still running when the fragment pauses delivers no callbacks afterwards.
        adHelper.stop();
        textAdHelper.stop();
        DisposableManager.getInstance().dispose("userRanking");
        DisposableManager.getInstance().dispose("getHomeData");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logDebug("HomeFragment", "onStop");
    }

    public void fetchHomeData() {
        // Each call makes a new request, and its Disposable is registered under "getHomeData" so
        // onPause can cancel it.
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .getHomeDataNew(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(mainActivity))
                .subscribe(new Observer<HomeDateRespNew>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DisposableManager.getInstance().add("getHomeData", d);
                    }

                    @Override
                    public void onNext(HomeDateRespNew homeData) {
                        // A response that is not marked successful changes nothing. The pull
                        // indicator is then released by onComplete.
                        if (homeData.isSuccess()) {
                            binding.storeHousePtrFrame.refreshComplete();
                            takeHomeData(homeData);
                            // Only a successful answer is cached, under "cache_ads" with a save
                            // time of 600. Both session flags are cleared so that loadAds and
                            // onResume do not fetch again.
                            ACache.get(mainActivity, PathConfig.cacheDirName).put("cache_ads", homeData, 600);
                            UserSession.getInstance().setEnabled(false);
                            UserSession.getInstance().setNotified(false);
                            refreshUi();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, the UI is redrawn from whatever lists the fragment already
                        // holds.
                        binding.storeHousePtrFrame.refreshComplete();
                        refreshUi();
                    }

                    @Override
                    public void onComplete() {
                        binding.storeHousePtrFrame.refreshComplete();
                    }
                });


    }

    /** Takes the plans, ads and notices of a home answer, fresh or cached. */
    private void takeHomeData(HomeDateRespNew homeData) {
        // The plan and ad lists are replaced by reference, not copied. noticeTitles is cleared and
        // refilled in place, so it stays the same list object.
        planList = homeData.getRepayPlanEntities();
        adList = homeData.getAdEntities();
        if (notices != null) {
            notices.clear();
        }
        // The cast requires the response to hand back an ArrayList; any other List type throws a
        // ClassCastException here.
        notices = (ArrayList<Notice>) homeData.getNotices();
        if (noticeTitles != null) {
            noticeTitles.clear();
        }
        for (Notice notice : notices) {
            noticeTitles.add(notice.getTitle());
        }
    }

    private void refreshUi() {
        // The first redraw hides bottomContainer, which initView made visible. An empty plan list
        // shows topContainer in place of the RecyclerView.
        binding.bottomContainer.setVisibility(View.GONE);

        if (adList != null && adList.size() > 0) {
            showAds();
        }

        if (planList.size() > 0) {
            binding.topContainer.setVisibility(View.GONE);
            binding.myRecyclerView.setVisibility(View.VISIBLE);
            refreshPlanList();
        } else {
            binding.topContainer.setVisibility(View.VISIBLE);
            binding.myRecyclerView.setVisibility(View.GONE);
        }
        if (noticeTitles.size() > 0) {
            showNotices(noticeTitles);
        }
        // A notice pops up as a dialog only if it has a non-empty id, a content type of exactly
        // "3", and no true value stored in SPUtils under that id, where a missing value counts as
        // false. This method never writes that value.
        if (notices != null && notices.size() > 0) {
            for (Notice notice : notices) {
                String newsId = notice.getId();
                if (!TextUtils.isEmpty(newsId)) {
                    if (notice.getContentType().equals("3")) {
                        if (!(Boolean) SPUtils.get(getActivity(), newsId, false)) {
                            NoticeFragment.newInstance(notice).show(getFragmentManager(), "");
                        }
                    }
                }

            }
        }
    }

    private void refreshPlanList() {
        planAdapter.setItems(planList);
    }


    private void showNotices(List<String> noticeTitles) {
        binding.textVerpager.setVisibility(View.VISIBLE);
        // The helper receives the full notices list, not the titles passed in.
        textAdHelper.updateNotices(notices);
        binding.noticeLayout.setVisibility(View.VISIBLE);
    }

    private void showAds() {
        adHelper.setData(adList);
    }
}
