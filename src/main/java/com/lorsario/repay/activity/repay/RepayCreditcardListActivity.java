/*
 * Lists the user's credit cards one page at a time, with pull-to-refresh and load-more, and opens
 * card details or the add-card flows. refresh resets pageIndex to 1 and loads in REFRESH_MODE; it
 * runs on every resume and on pull. Load-more waits one second, advances pageIndex and loads in
 * LOAD_MORE_MODE while pages remain. loadMode is shared state: it decides whether onNext replaces
 * or appends to the shared creditCards list and how onError reports failures. Auth info is also
 * refreshed into UserSession when the activity is created.
 */
package com.lorsario.repay.activity.repay;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.ActivityCreditcardRepayListBinding;
import com.lorsario.repay.activity.card.AddBankCardActivity;
import com.lorsario.repay.activity.card.AddCreditCardActivity;
import com.lorsario.repay.activity.card.CreditCardInfoActivity;
import com.lorsario.repay.adapter.CreditCardAdapter;
import com.lorsario.repay.api.AuthServices;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.entity.QueryUserAuthMessageResp;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.utils.NetUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡刷卡列表
 */
public class RepayCreditcardListActivity extends BaseActivity {

    /**
     * Request code used when adding a bank card from onConformClick. After that result,
     * onActivityResult moves on to adding a credit card.
     */
    private static int REQUEST_ADD_BANK = 0x2712;
    private static int REFRESH_MODE = 0x1;
    private static int LOAD_MORE_MODE = 0x2;
    private ActivityCreditcardRepayListBinding binding;
    private CreditCardAdapter adapter;
    private List<RepayCreditCard> creditCards;

    /**
     * The page number is 1-based and sent to the server as a string. totalPages is replaced by
     * each response's pager value.
     */
    private int pageIndex = 1;
    private int totalPages = 1;
    private int loadMode = REFRESH_MODE;
    /**
     * onConformClick starts adding a bank card when the tag equals this string. As initialised,
     * that is an empty tag.
     */
    private String addBankMessage = "";

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageIndex is advanced before it is compared with totalPages, so it keeps rising past
            // the last page until refresh resets it to 1.
            binding.myRecyclerView.postDelayed(() -> {
                pageIndex++;
                if (pageIndex <= totalPages) {
                    loadMode = LOAD_MORE_MODE;
                    loadCreditCards();
                }
            }, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_creditcard_repay_list);
        initViews();
        queryAuthMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from card
        // details or add screens reloads page 1.
        refresh();
    }

    protected void initViews() {
        creditCards = new ArrayList<>();
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("信用卡还款");

        binding.swipeRefresh.setOnRefreshListener(() -> refresh());
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark
                , android.R.color.holo_green_light, android.R.color.holo_orange_light
                , android.R.color.holo_red_light);

        binding.myRecyclerView.useDefaultLoadMore();
        binding.myRecyclerView.setLoadMoreListener(loadMoreListener);

        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreditCardAdapter();
        binding.myRecyclerView.setAdapter(adapter);

        // The adapter is given the same list instance that onNext later clears and fills.
        adapter.setItems(creditCards);
        adapter.setOnItemClickListener(item -> {
            Intent intent = new Intent(this, CreditCardInfoActivity.class);
            // The item is cast to Parcelable for the extra, so every list item must implement it.
            intent.putExtra("creditCardEntity", (Parcelable) item);
            startActivity(intent);
        });


    }

    /**
     * Request code 1001 is handled in onActivityResult by refreshing the list.
     */
    private void goAddCreditCard(){
        startActivityForResult(new Intent(RepayCreditcardListActivity.this, AddCreditCardActivity.class), 1001);
    }
    /**
     * A null response finishes the activity. Otherwise status is always overwritten, while name
     * and sid are kept unless the response has non-empty values.
     */
    private void queryAuthMessage() {
        ApiClient.getInstance().getRetrofit().create(AuthServices.class)
                .queryAuthMessage(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<QueryUserAuthMessageResp>(this, false) {
                    @Override
                    protected void onHandleSuccess(QueryUserAuthMessageResp o, String msg) {
                        if (null == o) {
                            showShortToast("实名认证信息获取失败");
                            finish();
                        } else {
                            //保存认证信息
                            UserAuthEntity entity = UserSession.getInstance().getAuthEntity();
                            if (null == entity) {
                                entity = new UserAuthEntity();
                            }

                            entity.setStatus(o.getStatus());
                            if (!TextUtils.isEmpty(o.getName())) {
                                entity.setName(o.getName());
                            }
                            if (!TextUtils.isEmpty(o.getSid())) {
                                entity.setSid(o.getSid());
                            }
                            UserSession.getInstance().setAuthEntity(entity);
                        }
                    }
                });
    }

    private void loadCreditCards() {


        // When offline, no request is made and the no-network empty view is shown instead.
        if (!NetUtils.isConnected(this)) {
            showNoNetwork();
        } else {
            ApiClient.getInstance().getRetrofit()
                    .create(RepayServices.class)
                    .queryCredit(UserSession.getInstance().getPhone(),
                            UserSession.getInstance().getToken(),
                            "" + pageIndex)
                    .compose(ConnectionTransformer.checkNetwork(this))
                    .map((Function<Response<List<RepayCreditCard>>, Response<List<RepayCreditCard>>>) pageEntityResponse -> {
                        if (!pageEntityResponse.success) {
                            throw new RuntimeException(pageEntityResponse.msg);
                        }
                        return pageEntityResponse;
                    })
                    .subscribe(new Observer<Response<List<RepayCreditCard>>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registers the subscription with RequestTagManager under
                            // "queryCredit" together with this activity.
                            RequestTagManager.bindRequest("queryCredit", d, RepayCreditcardListActivity.this);
                        }

                        @Override
                        public void onNext(Response<List<RepayCreditCard>> listResponse) {

                            totalPages = listResponse.getPager().getTotalPage();
                            // In refresh mode the list is replaced and the spinner stops. In
                            // load-more mode the new page is appended.
                            if (loadMode == REFRESH_MODE) {
                                creditCards.clear();
                                creditCards.addAll(listResponse.data);
                                binding.swipeRefresh.setRefreshing(false);
                            } else if (loadMode == LOAD_MORE_MODE) {
                                creditCards.addAll(listResponse.data);
                            }
                            adapter.setItems(creditCards);

                            binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
                            binding.swipeRefresh.setVisibility(View.VISIBLE);

                            // For example, pageIndex 2 with totalPages 2 gives 3 > 2, so load-more
                            // is marked as having no further data.
                            if (pageIndex + 1 > totalPages) {
                                binding.myRecyclerView.loadMoreFinish(false, false);
                            } else {
                                binding.myRecyclerView.loadMoreFinish(false, true);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            String message = e.getMessage();
                            // A failed refresh swaps the list for the error view, while a failed
                            // load-more reports the error in the footer. Re-login messages also
                            // get a dialog in either mode.
                            if (loadMode == REFRESH_MODE) {
                                showError(message);
                                binding.swipeRefresh.setRefreshing(false);
                            } else if (loadMode == LOAD_MORE_MODE) {
                                binding.myRecyclerView.loadMoreError(0, message);
                            }
                            if ("请重新登录".equals(message) || "请重新登陆".equals(message)|| "操作超时，请重新登录！".equals(message)) {
                                showDialog(message);

                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }

    /**
     * Wrapped in runOnUiThread like showError. It hides the list and shows the empty layout with a
     * "no network" tip and the error view.
     */
    private void showNoNetwork() {

        runOnUiThread(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
            binding.emptyLayout.tipText.setVisibility(View.VISIBLE);
            binding.emptyLayout.tipText.setText("未连接到网络");
            binding.emptyLayout.loadingView.setVisibility(View.GONE);
            binding.emptyLayout.errorView.setVisibility(View.VISIBLE);
        });

    }

    private void showError(String message) {
        runOnUiThread(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
            binding.emptyLayout.tipText.setVisibility(View.VISIBLE);
            binding.emptyLayout.tipText.setText(message);
            binding.emptyLayout.loadingView.setVisibility(View.GONE);
            binding.emptyLayout.errorView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The mode must be set before loadCreditCards, because onNext and onError read it to decide
     * how to apply the result.
     */
    private void refresh() {
        pageIndex = 1;
        loadMode = REFRESH_MODE;
        loadCreditCards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored. A bank card added successfully leads straight into adding
        // a credit card.
        if (RESULT_OK != resultCode) {
            return;
        } else if (requestCode == 1001) {
            refresh();
        }else if (requestCode == REQUEST_ADD_BANK){
            goAddCreditCard();
        }
    }

    @Override
    public void onConformClick(String tag) {
        super.onConformClick(tag);

        if (tag.equals(addBankMessage)){
            this.startActivityForResult(
                    AddBankCardActivity.createIntent(this, "RepayCreditcardListActivity", "添加银行卡"), REQUEST_ADD_BANK);
        }
    }
}
