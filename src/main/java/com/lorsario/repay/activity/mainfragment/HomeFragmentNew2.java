/*
 * Drives a home screen with a collapsing app bar. The data-bound layout is inflated once and
 * reused, views are wired once per fragment instance, and home data comes either from the
 * cache_ads entry or from the network. While the session's enabled flag is set, every load goes to
 * the network. A successful fetch caches the response, clears that flag and redraws, so later
 * loads read the cache until it yields nothing usable. The repay buttons check session flags to
 * choose between refetching the account and using the cached one.
 */
package com.lorsario.repay.activity.mainfragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.bankingservers.BankingServersActivity;
import com.lorsario.repay.activity.repay.RepayCreditcardListActivity;
import com.lorsario.repay.activity.repay.RepayPlanDetailActivity;
import com.lorsario.repay.adapter.PlanAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.app.PathConfig;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.FragmentMainviewNew2Binding;
import com.lorsario.repay.entity.ADEntity;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.HomeDateRespNew;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.repay.utils.ACache;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.lorsario.repay.widgets.AdvertiesmentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Main Fragment
 */
public class HomeFragmentNew2 extends BaseFragment {
    private static final String TAG = "HomeFragment";

    private MainActivity activity;
    private AdvertiesmentHelper adHelper;
    private View rootView;
    private FragmentMainviewNew2Binding binding;
    /**
     * Replaced wholesale by a fetch or a cache hit; the adapter receives it through
     * refreshPlanList.
     */
    private List<RepayPlanEntity> planList;
    private List<ADEntity> adList;
    /**
     * Lives for the whole fragment instance and is rebuilt only by a successful fetch, never by a
     * cache hit.
     */
    private List<String> noticeTitles;
    private PlanAdapter planAdapter;
    /**
     * Last app-bar state seen by the offset listener. It starts null, so the first callback always
     * records a state.
     */
    private AppBarState currentState;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives the fragment's view, so the same hierarchy is reused. A later call
        // detaches it from its old parent, because a view can have only one parent.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mainview_new2, container, false);
            rootView = binding.getRoot();
        } else {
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
        LogUtil.logDebug(TAG, "onActivityCreated");
        // adHelper is assigned only inside setupViews, so this check makes view setup run once per
        // fragment instance even when the reused rootView is attached again.
        if (adHelper == null)
            setupViews();
    }

    @Override
    protected void onAttachContext(Context context) {
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // when the fragment attaches.
        activity = (MainActivity) context;
    }

    @Override
    protected void onLazyLoad() {
        loadHomeData();
    }

    /**
     * Order: with no activity, nothing happens; with the session enabled, the network is used;
     * otherwise the cache is tried. Example: with enabled=false and a cached response whose plans
     * and ads are both non-null, the views update with no request. A null cache result, a null
     * list or any exception leads to fetchHomeData.
     */
    public void loadHomeData() {
        if (activity != null) {
            if (UserSession.getInstance().isEnabled()) {
                fetchHomeData();
            } else {
                try {
                    // A failure reading or casting the cached object lands in the catch below and
                    // falls back to the network.
                    HomeDateRespNew homeData = (HomeDateRespNew) ACache.get(activity, PathConfig.cacheDirName).getAsObject("cache_ads");
                    if (homeData == null) {
                        fetchHomeData();
                        return;
                    } else {
                        // A cache hit restores both the plans and the ads.
                        planList = homeData.getRepayPlanEntities();
                        adList = homeData.getAdEntities();
                    }
                    // This check runs only after a cache hit; it fetches if either cached list
                    // is null.
                    if (planList == null || adList == null) {
                        fetchHomeData();
                    } else {
                        // updateViews changes views, so it is posted to the UI thread.
                        activity.runOnUiThread(() -> {
                            updateViews();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchHomeData();
                }
            }
        }
    }

    private void setupViews() {
        // Records transitions only. An offset of 0 is EXPANDED, an offset whose absolute value
        // reaches getTotalScrollRange is COLLAPSED, and anything between is INTERNEDIATE. Example:
        // with a range of 300, an offset of 0 is EXPANDED, -150 is INTERNEDIATE and -300 is
        // COLLAPSED.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (currentState != AppBarState.EXPANDED) {
                        currentState = AppBarState.EXPANDED;
                        // expand
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (currentState != AppBarState.COLLAPSED) {
                        // Collapsed
                        currentState = AppBarState.COLLAPSED;
                    }
                } else {
                    if (currentState != AppBarState.INTERNEDIATE) {
                        if (currentState == AppBarState.COLLAPSED) {

                        }
                        currentState = AppBarState.INTERNEDIATE;
                    }
                }
            }
        });
        // The ad view is found through activity.findViewById, so R.id.layout_ad must exist in the
        // host activity's layout.
        adHelper = new AdvertiesmentHelper(activity, activity.findViewById(R.id.layout_ad), false, 3);
        planList = new ArrayList<>();
        adList = new ArrayList<>();
        noticeTitles = new ArrayList<>();
        // The footer stays visible until the first updateViews; mainContainer stays hidden until
        // updateViews finds no plans.
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.mainContainer.setVisibility(View.GONE);
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        planAdapter = new PlanAdapter();
        binding.myRecyclerView.setAdapter(planAdapter);
        planAdapter.setItems(planList);
        planAdapter.setOnItemClickListener(entity -> {
            Intent planDetailIntent = new Intent();
            // RepayPlanDetailActivity receives only the plan's repayments id, under the planID
            // key.
            planDetailIntent.putExtra("planID", entity.getRepaymentsId());
            planDetailIntent.setClass(activity, RepayPlanDetailActivity.class);
            startActivity(planDetailIntent);
        });
        binding.homeHeader.btnRepay.setOnClickListener(v -> onRepayButtonClick());
        binding.homeHeader.btnBankingServers.setOnClickListener(v -> startActivity(new Intent(activity, BankingServersActivity.class)));
        binding.addPlanLayout.btnAddPlan.setOnClickListener(v -> onRepayButtonClick());
    }

    /**
     * When the session is not locked, or is locked and verified, the account is refetched.
     * Otherwise the cached account is checked and the card list opens only if isCardBound passes.
     * saveAccount leaves the session locked and unverified, so later clicks use the cache.
     */
    private void onRepayButtonClick() {
        if (!UserSession.getInstance().isLocked()) {
            fetchAccount();
        } else if (UserSession.getInstance().isVerified()) {
            fetchAccount();
        } else {
            if (isCardBound()) {
                Intent intent = new Intent();
                intent.setClass(activity, RepayCreditcardListActivity.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Returns true only for a session account whose attestation is "02" and whose scan CSN is
     * non-empty. With no account it returns false silently; in the other failing cases it shows a
     * toast.
     */
    private boolean isCardBound() {
        boolean enable = false;
        if (UserSession.getInstance().getAccount() != null) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getAccount().getAttestation()) && UserSession.getInstance().getAccount().getAttestation().equals("02")) {
                if (TextUtils.isEmpty(UserSession.getInstance().getAccount().getScanCsn())) {
                    ToastDialogUtils.showToast(activity, "请先绑定激活码");
                } else {
                    enable = true;
                }
            } else {
                ToastDialogUtils.showToast(activity, "请先完成实名认证");
            }
        }
        return enable;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads rotate only while the session's enabled flag is false, which a successful fetch
        // sets.
        if (adHelper != null && !UserSession.getInstance().isEnabled()) {
            adHelper.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        adHelper.stop();
        // Disposes the subscriptions under these keys; getHomeData is the key fetchHomeData
        // registers.
        DisposableManager.getInstance().dispose("userRanking");
        DisposableManager.getInstance().dispose("getHomeData");
    }


    public void fetchHomeData() {
        // This is the only path that writes cache_ads. Its disposable is registered under
        // getHomeData so onPause can dispose it.
        ApiClient.getInstance().getRetrofit().create(UserServices.class).getHomeDataNew(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken()).compose(ConnectionTransformer.checkNetwork(activity)).subscribe(new Observer<HomeDateRespNew>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("getHomeData", d);
            }

            @Override
            public void onNext(HomeDateRespNew homeDateRespNew) {
                handleHomeData(homeDateRespNew);
            }

            public void handleHomeData(HomeDateRespNew homeDateResp) {
                if (homeDateResp.isSuccess()) {
                    planList = homeDateResp.getRepayPlanEntities();
                    adList = homeDateResp.getAdEntities();

                    // noticeTitles is rebuilt on each successful fetch from the remark, if any.
                    noticeTitles.clear();
                    // Only the remark feeds the marquee, so there is at most one title.
                    if (homeDateResp.getRemark() != null) {
                        noticeTitles.add(homeDateResp.getRemark());
                    }
                    /* Cache对应Key的数据 */
                    ACache.get(activity, PathConfig.cacheDirName).put("cache_ads", homeDateResp, 10 * 60);
                    // Clearing enabled makes the next loadHomeData read the cache instead of the
                    // network, and lets onResume start the ads.
                    UserSession.getInstance().setEnabled(false);
                    updateViews();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the views are redrawn from the lists already held, which are the
                // empty lists from setupViews or lists from an earlier load.
                updateViews();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void updateViews() {
        // The footer is hidden on every redraw, whatever the outcome of the load.
        binding.footerLayout.setVisibility(View.GONE);
        if (adList != null && adList.size() > 0) {
            showAds();
        }

        // Example: with 3 plans the list shows and mainContainer hides; with 0 plans mainContainer
        // shows and the list hides.
        if (planList.size() > 0) {
            binding.mainContainer.setVisibility(View.GONE);
            binding.myRecyclerView.setVisibility(View.VISIBLE);
            refreshPlanList();
        } else {
            binding.mainContainer.setVisibility(View.VISIBLE);
            binding.myRecyclerView.setVisibility(View.GONE);
        }

        // After a cache hit noticeTitles still holds only a remark fetched earlier by this
        // fragment instance, if any.
        if (noticeTitles.size() > 0) {
            startNoticeFlipping(noticeTitles);
        }


    }

    private void refreshPlanList() {
        planAdapter.setItems(planList);
    }

    private void startNoticeFlipping(List<String> notices) {
        // Exceptions while filling the marquee are printed and do not stop updateViews.
        try {
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.marqueeView.setData(notices);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAds() {
        adHelper.setData(adList);
    }


    private void fetchAccount() {

        // BaseObserver receives a tag string and a true flag; only the success and error hooks are
        // overridden.
        ApiClient.getInstance().getRetrofit().create(UserServices.class).myAccount(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken()).compose(ConnectionTransformer.checkNetwork(activity)).subscribe(new BaseObserver<Account>(activity, "MyAccountFragment_myAccount", true) {
            @Override
            protected void onHandleSuccess(Account bean, String method) {
                handleAccount(bean, method);
            }

            protected void handleAccount(Account result, String method) {
                // saveAccount must run first, because isCardBound reads the account from
                // UserSession and not from result.
                saveAccount(result);
                if (isCardBound()) {
                    Intent intent = new Intent();
                    intent.setClass(activity, RepayCreditcardListActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // Errors go to BaseObserver's handling, and no screen is opened.
                super.onHandleError(e);
            }
        });
    }


    private void saveAccount(Account info) {
        // Stores the avatar path, puts the account in the session and sets locked=true,
        // verified=false, which sends later repay clicks to the cached-account branch.
        SPUtils.put(activity, "avator_url", info.getImagePath());
        UserSession.getInstance().setAccount(info);
        UserSession.getInstance().setLocked(true);
        UserSession.getInstance().setVerified(false);
    }

    /**
     * The three states the offset listener distinguishes; only currentState holds them.
     */
    private enum AppBarState {
        EXPANDED(),
        COLLAPSED(),
        INTERNEDIATE()
    }
}
