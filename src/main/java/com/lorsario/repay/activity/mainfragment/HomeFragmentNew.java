/*
 * Drives the home screen. It inflates a data-bound layout once and reuses it, wires a
 * repayment-plan list, banner ads, a notice marquee and repay buttons, and fills them from a
 * home-data request. The request runs from onLazyLoad, and again from onResume while the session's
 * notified flag is set. A successful response replaces planList, adList and notices, caches the
 * whole response and clears the session's enabled and notified flags before updateViews redraws
 * the screen. The repay buttons check session flags to decide whether to refetch the account or
 * use the cached one before opening the card list.
 */
package com.lorsario.repay.activity.mainfragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.bankingservers.BankingServersActivity;
import com.lorsario.repay.activity.myaccount.NoticeActivity;
import com.lorsario.repay.activity.repay.RepayCreditcardListActivity;
import com.lorsario.repay.activity.repay.RepayPlanDetailActivity;
import com.lorsario.repay.adapter.PlanAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.app.PathConfig;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.FragmentMainviewNewBinding;
import com.lorsario.repay.entity.ADEntity;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.HomeDateRespNew;
import com.lorsario.repay.entity.Notice;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.fragment.NoticeFragment;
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

public class HomeFragmentNew extends BaseFragment {
    private MainActivity activity;
    private AdvertiesmentHelper adHelper;
    private View rootView;
    private FragmentMainviewNewBinding binding;
    /**
     * Starts as an empty list in setupViews and is replaced, not merged, by each successful
     * response.
     */
    private List<RepayPlanEntity> planList;
    private List<ADEntity> adList;
    /**
     * Held as an ArrayList so the marquee click can pass the whole list to NoticeActivity as one
     * intent extra.
     */
    private ArrayList<Notice> notices;
    /**
     * Derived from notices: one title per notice, in the same order, rebuilt on every successful
     * response.
     */
    private List<String> noticeTitles;
    private PlanAdapter planAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives the fragment's view, so the same inflated hierarchy and binding are
        // reused. On a later call the view is first detached from its old parent, because Android
        // throws if a view that already has a parent is added again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mainview_new, container, false);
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
        LogUtil.logDebug("HomeFragment", "onActivityCreated");
        // setupViews runs on every onActivityCreated, so each call installs a new adapter and
        // fresh empty lists over the reused views.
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

    private void setupViews() {
        // The ad view is looked up through activity.findViewById, not through this fragment's
        // binding, so R.id.layout_ad must exist in the host activity's layout.
        adHelper = new AdvertiesmentHelper(activity, activity.findViewById(R.id.layout_ad), false, 3);
        planList = new ArrayList<>();
        adList = new ArrayList<>();
        noticeTitles = new ArrayList<>();
        // The footer stays visible until the first updateViews, which hides it whether the request
        // succeeded or failed. The header container stays hidden until updateViews finds no plans.
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.headerContainer.setVisibility(View.GONE);
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        planAdapter = new PlanAdapter();
        binding.myRecyclerView.setAdapter(planAdapter);
        // The adapter gets the initial empty list here; refreshPlanList later hands it the list
        // from the response.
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
     * Decision table: when the session is not locked, the account is fetched. When it is locked
     * and verified, the account is fetched again. When it is locked and not verified, the cached
     * account is used and the card list opens only if isCardBound passes. Because saveAccount sets
     * locked=true and verified=false, later clicks after one successful fetch take the cached
     * branch until other code changes those flags.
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
     * Returns true only when the session holds an account whose attestation equals "02" and whose
     * scan CSN is non-empty. A missing account returns false with no toast. A different
     * attestation or an empty scan CSN each shows its own toast and returns false.
     */
    private boolean isCardBound() {
        boolean enable = false;
        if (UserSession.getInstance().getAccount() != null) {
            // isEmpty is checked first, so equals is never called on a null attestation.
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
        // Ads rotate only while the session's enabled flag is false. A successful load clears that
        // flag, so ads start on the next resume after data arrives.
        if (adHelper != null && !UserSession.getInstance().isEnabled()) {
            adHelper.start();
        }
        // notified works as a one-shot reload request: the success handler clears it, so each time
        // it is set causes one reload on resume.
        if (UserSession.getInstance().isNotified()) {
            loadHomeData();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.logDebug("HomeFragment", "onStart");
        // Pairs with stopFlipping in onPause, so the marquee animates only while the fragment is
        // started.
        binding.marqueeView.startFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("HomeFragment", "onPause");
        adHelper.stop();
        binding.marqueeView.stopFlipping();
        // Disposes the subscriptions stored under these keys; getHomeData is the key loadHomeData
        // registers in onSubscribe.
        DisposableManager.getInstance().dispose("userRanking");
        DisposableManager.getInstance().dispose("getHomeData");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logDebug("HomeFragment", "onStop");
    }


    public void loadHomeData() {
        ApiClient.getInstance().getRetrofit().create(UserServices.class).getHomeDataNew(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken()).compose(ConnectionTransformer.checkNetwork(activity)).subscribe(new Observer<HomeDateRespNew>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering under getHomeData lets onPause dispose this request.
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
                    // The previous notices list is cleared before the reference is replaced. The
                    // response's list must be an ArrayList, or the cast throws ClassCastException.
                    if (notices != null) {
                        notices.clear();
                    }
                    notices = (ArrayList<Notice>) homeDateResp.getNotices();

                    if (noticeTitles != null) {
                        noticeTitles.clear();
                    }
                    // noticeTitles was emptied just above and is refilled here, so the titles
                    // match notices one to one.
                    for (Notice notice : notices) {
                        noticeTitles.add(notice.getTitle());
                    }
                    /* Cache对应Key的数据 */
                    ACache.get(activity, PathConfig.cacheDirName).put("cache_ads", homeDateResp, 10 * 60);
                    // Clearing enabled lets onResume start the ads; clearing notified stops
                    // onResume from reloading again.
                    UserSession.getInstance().setEnabled(false);
                    UserSession.getInstance().setNotified(false);
                    updateViews();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the views are redrawn from the lists already held. On a first load
                // these are the empty lists from setupViews, so the footer hides and the header
                // container appears.
                updateViews();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void updateViews() {
        binding.footerLayout.setVisibility(View.GONE);
        if (adList != null && adList.size() > 0) {
            showAds();
        }

        // Example: with 2 plans the list shows and the header hides; with 0 plans the header shows
        // and the list hides.
        if (planList.size() > 0) {
            binding.headerContainer.setVisibility(View.GONE);
            binding.myRecyclerView.setVisibility(View.VISIBLE);
            refreshPlanList();
        } else {
            binding.headerContainer.setVisibility(View.VISIBLE);
            binding.myRecyclerView.setVisibility(View.GONE);
        }

        // The marquee is filled only when there are titles; otherwise noticeLayout keeps its
        // current visibility.
        if (noticeTitles.size() > 0) {
            startNoticeFlipping(noticeTitles);
        }

        // Show a dialog for each notice of content type "3" whose id is not flagged in preferences
        if (notices != null && notices.size() > 0) {
            for (Notice notice : notices) {
                String id = notice.getId();
                if (!TextUtils.isEmpty(id)) {
                    if (notice.getContentType().equals("3")) {
                        // The preference key is the notice id itself. An absent key reads as
                        // false, so a notice whose id was never stored opens a dialog every time
                        // updateViews runs.
                        if ((boolean) SPUtils.get(getActivity(), id, false) == false) {
                            NoticeFragment noticeFragment = NoticeFragment.newInstance(notice);
                            // Each qualifying notice gets its own NoticeFragment dialog, and all
                            // of them are shown with an empty tag.
                            noticeFragment.show(getFragmentManager(), "");
                        }
                    }
                }
            }
        }
    }

    private void refreshPlanList() {
        planAdapter.setItems(planList);
    }

    private void startNoticeFlipping(List<String> noticeTitles) {
        try {
            binding.noticeLayout.setVisibility(View.VISIBLE);
            binding.marqueeView.setData(noticeTitles);
            // The click ignores pos: any item opens NoticeActivity with the full notices list. The
            // field is read at click time, so the list reflects the latest response.
            binding.marqueeView.setOnItemClickListener((pos, view) -> {
                Intent noticeIntent = new Intent();
                noticeIntent.putExtra("notices", notices);
                noticeIntent.setClass(activity, NoticeActivity.class);
                startActivity(noticeIntent);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAds() {
        adHelper.setData(adList);
    }

    private void fetchAccount() {
        // BaseObserver receives a tag string and a true flag; only the success and error hooks are
        // overridden here.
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
        // Stores the avatar path under avator_url, puts the account in the session and sets
        // locked=true, verified=false. Those flags make onRepayButtonClick use this cached account
        // on the next click.
        SPUtils.put(activity, "avator_url", info.getImagePath());
        UserSession.getInstance().setAccount(info);
        UserSession.getInstance().setLocked(true);
        UserSession.getInstance().setVerified(false);
    }
}
