/*
 * Drives the home screen: an ad carousel run by AdvertiesmentHelper and a three-column grid of
 * icons that open repayment screens or web pages. loadHomeData picks between a network fetch and
 * the ACache entry cache_ads based on the session's enabled flag. A successful fetch writes that
 * cache, clears the flag and redraws, so later loads read the cache until it is missing or
 * incomplete. Icon taps may first fetch the account, which saveAccount stores in UserSession along
 * with the locked and verified flags that decide whether the next tap fetches again.
 */
package com.lorsario.repay.activity.mainfragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.repay.RepayBillBookActivity;
import com.lorsario.repay.activity.repay.RepayChargeActivity;
import com.lorsario.repay.activity.repay.RepayCreditcardListActivity;
import com.lorsario.repay.activity.web.WebActivity2;
import com.lorsario.repay.adapter.HomeIconAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.app.PathConfig;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.FragmentMainviewBinding;
import com.lorsario.repay.entity.ADEntity;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.HomeDateResp;
import com.lorsario.repay.entity.IconEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.repay.utils.ACache;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.lorsario.repay.widgets.AdvertiesmentHelper;
import com.lorsario.repay.widgets.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment
{
    private View rootView;
    private FragmentMainviewBinding binding;
    private MainActivity activity;
    private List<IconEntity> iconEntities;
    private List<ADEntity> adEntities;
    private HomeIconAdapter iconAdapter;
    /**
     * Kept as a field so the decoration is added to the grid only once; each added decoration
     * draws its own dividers.
     */
    private DividerGridItemDecoration dividerDecoration;
    ///////////////////////////////////////////////////////////////////////////
    // 轮播图
    ///////////////////////////////////////////////////////////////////////////
    private AdvertiesmentHelper adHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mainview, container, false);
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
        // initViews runs on every onActivityCreated, even with a reused rootView, so the adapter
        // and lists are rebuilt each time; only the divider is guarded.
        initViews();
    }

    @Override
    protected void onAttachContext(Context context) {
        activity = (MainActivity) context;
    }

    @Override
    protected void onLazyLoad() {
        loadHomeData();
    }

    public void loadHomeData() {
        // Before onAttachContext has run there is no activity for the cache path or the request,
        // so nothing loads.
        if (activity == null) {
            return;
        }

        if (UserSession.getInstance().isEnabled()) {
            requestHomeData();
        } else {
            try {
                // Any failure in reading or casting the cached object falls through to the catch,
                // which makes a fresh request.
                HomeDateResp date = (HomeDateResp) ACache.get(activity, PathConfig.cacheDirName)
                        .getAsObject("cache_ads");

                if (date == null) {
                    requestHomeData();
                    return;
                } else {
                    iconEntities = date.getIconEntityList();
                    adEntities = date.getAdEntities();
                }

                // Also covers a cached response whose lists are null.
                if (iconEntities == null || adEntities == null) {
                    requestHomeData();
                } else {
                    activity.runOnUiThread(() -> refreshUi());
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestHomeData();
            }
        }
    }

    private void initViews() {
        // The ad view is found through activity.findViewById, so layout_ad must be in the
        // activity's view hierarchy when onActivityCreated runs.
        adHelper = new AdvertiesmentHelper(activity,
                activity.findViewById(R.id.layout_ad), false, 3);

        iconEntities = new ArrayList<>();
        adEntities = new ArrayList<>();
        // Eight null placeholders fill the grid before data arrives; onIconClick returns on null
        // entries, so these cells do nothing when tapped.
        for (int i = 0; i < 8; i++) {
            iconEntities.add(null);
        }

        // The span of 3 matches the padding in fillIconList, which rounds the icon count up to a
        // multiple of 3.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        binding.myRecyclerView.setLayoutManager(manager);
        if (dividerDecoration == null) {
            dividerDecoration = new DividerGridItemDecoration(activity);
            binding.myRecyclerView.addItemDecoration(dividerDecoration);
        }

        iconAdapter = new HomeIconAdapter();
        binding.myRecyclerView.setAdapter(iconAdapter);

        iconAdapter.setItems(iconEntities);
        iconAdapter.setOnItemClickListener(entity -> {
            onIconClick(entity);
        });
    }

    private void onIconClick(IconEntity entity) {
        if (entity == null) {
            return;
        }

        // When the session is unlocked, or locked and verified, the account is fetched first and
        // navigation runs in its success callback. Otherwise navigation uses the account already
        // stored. Because saveAccount sets locked true and verified false, the first tap fetches
        // and later taps skip the fetch.
        String indexId = entity.getIndexId();
        if (!UserSession.getInstance().isLocked()) {
            queryMyAccount(indexId);
        } else {
            if (UserSession.getInstance().isVerified()) {
                queryMyAccount(indexId);
            } else {
                navigateTo(indexId);
            }
        }
    }

    private void navigateTo(String indexId) {
        Class cls = null;
        // indexId must be non-null, or equals throws. Ids 101, 102 and 103 open native screens
        // only when isRealNameAndBound passes; 104, 105, 15 and 12 open WebActivity2 with a
        // pageType; any other id shows a toast.
        if (indexId.equals("101")) {
            if (isRealNameAndBound()) {
                cls = RepayCreditcardListActivity.class;
            }
        } else if (indexId.equals("102")) {
            if (isRealNameAndBound()) {
                cls = RepayChargeActivity.class;
            }
        } else if (indexId.equals("103")) {
            if (isRealNameAndBound()) {
                cls = RepayBillBookActivity.class;
            }
        } else if (indexId.equals("104")) {
            Intent intent = new Intent();
            intent.setClass(activity, WebActivity2.class);
            intent.putExtra("pageType", "07");
            startActivity(intent);
        } else if (indexId.equals("105")) {
            Intent intent = new Intent();
            intent.setClass(activity, WebActivity2.class);
            intent.putExtra("pageType", "08");
            startActivity(intent);
        } else if (indexId.equals("15")) {
            Intent intent = new Intent();
            intent.setClass(activity, WebActivity2.class);
            intent.putExtra("pageType", "06");
            startActivity(intent);
        } else if (indexId.equals("12")) {
            Intent intent = new Intent();
            intent.setClass(activity, WebActivity2.class);
            intent.putExtra("pageType", "05");
            startActivity(intent);
        } else {
            ToastDialogUtils.showToast(activity, "敬请期待");
        }

        // cls stays null for web pages, failed checks and unknown ids, so only the three gated
        // native screens are started here.
        if (cls != null) {
            startActivity(new Intent(activity, cls));
        }
    }

    private boolean isRealNameAndBound() {
        // With no account in the session this returns false without a toast. Attestation must
        // equal 02 and scanCsn must be non-empty; each failing check shows its own toast and
        // returns false.
        boolean success = false;
        if (null != UserSession.getInstance().getAccount()) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getAccount().getAttestation()) &&
                    UserSession.getInstance().getAccount().getAttestation().equals("02")) {
                if (TextUtils.isEmpty(UserSession.getInstance().getAccount().getScanCsn())) {
                    ToastDialogUtils.showToast(activity, "请先绑定激活码");
                    return false;
                } else {
                    success = true;
                }
            } else {
                ToastDialogUtils.showToast(activity, "请先完成实名认证");
                return false;
            }
        }

        return success;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is restarted only while the enabled flag is clear, and a successful fetch in
        // requestHomeData is what clears it.
        if (adHelper != null && !UserSession.getInstance().isEnabled()) {
            adHelper.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        adHelper.stop();
        // getHomeData matches the key registered in requestHomeData's onSubscribe.
        DisposableManager.getInstance().dispose("userRanking");
        DisposableManager.getInstance().dispose("getHomeData");
    }

    public void requestHomeData() {
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .getHomeData(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new Observer<HomeDateResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DisposableManager.getInstance().add("getHomeData", d);
                    }

                    @Override
                    public void onNext(HomeDateResp homeDateResp) {
                        // A response with isSuccess false is dropped: the lists, the cache and the
                        // flag stay as they were, and nothing is redrawn.
                        if (homeDateResp.isSuccess()) {
                            iconEntities = homeDateResp.getIconEntityList();
                            adEntities = homeDateResp.getAdEntities();

                            // The whole response is cached under cache_ads with 600 as the
                            // save-time argument; this is the entry loadHomeData reads back.
                            ACache.get(activity, PathConfig.cacheDirName).put("cache_ads",
                                    homeDateResp, 600);
                            UserSession.getInstance().setEnabled(false);
                            refreshUi();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the current lists are drawn anyway. For example, the
                        // eight placeholders from initViews are padded to nine cells by
                        // fillIconList.
                        refreshUi();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void refreshUi() {
        // Each part is redrawn only when its list is non-empty, so an empty ad or icon list leaves
        // the previous content in place.
        if ((adEntities != null) && (adEntities.size() > 0))
        {
            updateAds();
        }
        if ((iconEntities != null) && (iconEntities.size() > 0))
        {
            fillIconList();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 轮播
    ///////////////////////////////////////////////////////////////////////////
    private void updateAds() {
        adHelper.setData(adEntities);
    }

    public void fillIconList() {
        // Pads with null cells up to a multiple of 3 so the last row is full. With 8 icons, rest
        // is 2 and one null is added for 9; with 6 icons, rest is 0 and nothing is added. The
        // padding goes into iconEntities itself.
        int size = iconEntities.size();
        int expected = 3;
        int rest = size % 3;

        if (rest != 0) {
            for (int i = 0; i < (expected - rest); i++) {
                iconEntities.add(null);
            }
        }

        iconAdapter.setItems(iconEntities);
    }

    private void queryMyAccount(String indexId) {
        // indexId is captured by the observer, so the tapped icon is opened once the account
        // arrives.
        ApiClient.getInstance().getRetrofit().create(UserServices.class).myAccount(UserSession.getInstance().getPhone(),
                UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<Account>(activity, "MyAccountFragment_myAccount", true) {
                    @Override
                    protected void onHandleSuccess(Account account, String msg) {
                        handleAccount(account, msg);
                    }

                    protected void handleAccount(Account account, String msg) {
                        // The account is saved before navigating because isRealNameAndBound in
                        // navigateTo reads the session account.
                        saveAccount(account);
                        navigateTo(indexId);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    private void saveAccount(Account account) {
        // Stores the image path under avator_url and marks the session locked and unverified,
        // which makes onIconClick skip the account fetch on later taps.
        SPUtils.put(activity, "avator_url", account.getImagePath());
        UserSession.getInstance().setAccount(account);
        UserSession.getInstance().setLocked(true);
        UserSession.getInstance().setVerified(false);
    }
}
