/*
 * Shows a bottom-sheet dialog where the user picks a card for a PaymentOrder, then runs the
 * payment through to the server. show() builds the sheet in initView and either offers only the
 * new-card option or pages in saved credit cards through loadCredits, with the load-more listener
 * moving currentPage toward totalPage. Choosing a saved card and tapping buy-now hands the card to
 * TiedCardUtils. Its success callback stores tiedCardToken, fetchUuid fetches uuid, showPwdDialog
 * collects the password, and pay() posts the JSON from buildPayJson. Loading, success and errors
 * are reported through the PayCallback that show() stores, so show() must run before any click.
 */
package com.lorsario.repay.activity.payment;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.PayOrderDialogBinding;
import com.lorsario.repay.adapter.PayTypeAdapter;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.api.SystemServices;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.net.error.ApiException;
import com.lorsario.repay.net.error.ExceptionHandler;
import com.lorsario.repay.entity.PayTypeEntity;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.TiedCardEntity;
import com.lorsario.repay.fragment.PwdDialogFragment;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.PasswordUtils;
import com.lorsario.repay.utils.TiedCardUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付界面、卡片
 */

public class PayFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = PayFragment.class.getCanonicalName();
    /**
     * Set in onAttach by casting the host context, so the host must be a BaseActivity.
     */
    private BaseActivity activity;
    private PayOrderDialogBinding binding;
    private List<PayTypeEntity> payTypes;
    private RepayCreditCard selectedCard;
    private PaymentOrder paymentOrder;
    private BottomSheetDialog bottomSheetDialog;
    private PayCallback callback;
    private PayTypeAdapter payTypeAdapter;
    private String password;
    private TiedCardUtils tiedCardUtils;
    /**
     * Appended last to the string that buildPayJson Base64-encodes into the "md5" field.
     */
    private String signKey = "www.sign-host.example";
    /**
     * Filled by fetchUuid before the password dialog opens; buildPayJson sends "000000" as uid
     * while it is empty.
     */
    private String uuid;
    /**
     * Token handed over by TiedCardUtils on success and passed to payWithChannel.
     */
    private String tiedCardToken;
    /**
     * 1-based page of the card list; show() resets it to 1 and the load-more listener increments
     * it.
     */
    private int currentPage = 1;
    /**
     * Replaced by the pager total of each card-list response.
     */
    private int totalPage = 1;


    /**
     * Waits 1000 ms, then advances currentPage and loads only while it is within totalPage; e.g.
     * with totalPage 2 and currentPage 2 it becomes 3 and nothing loads, and it stays past the end
     * so later triggers load nothing either.
     */
    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            binding.myRecyclerView.postDelayed(() -> {

                currentPage++;
                if (currentPage <= totalPage) {
                    loadCredits();
                }

            }, 1000);
        }
    };

    /**
     * 支付回调
     */
    public interface PayCallback {
        /**
         * Called when the user picks entry 0, the new-card option, instead of a saved card.
         */
        void confirmPay(PaymentOrder paymentOrder);

        void showLoading(String msg);

        void hideLoading();

        /**
         * Receives the server message of a successful payment, not its data.
         */
        void onPaySuccess(String payResult);

        void onCancel(String msg);

        /**
         * Used for the re-login messages matched in handlePayError.
         */
        void showErrorDialog(String message);

        /**
         * Used when a payment error carries data; that data is passed as the url.
         */
        void showActionDialog(String msg, String btnTip, String btnAction, String url);
    }


    /**
     * Reuses the fragment registered under TAG in the host's support FragmentManager, or adds a
     * new view-less one.
     */
    public static <Parent extends BaseActivity> PayFragment getInstance(Parent parent) {
        return obtainFragment(parent.getSupportFragmentManager());
    }

    private static PayFragment obtainFragment(FragmentManager fragmentManager) {
        PayFragment fragment = (PayFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PayFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commit();
        }
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TiedCardUtils gets this fragment and a listener; on success the token is kept and the
        // flow continues with fetchUuid.
        tiedCardUtils = new TiedCardUtils(activity, this, new TiedCardUtils.OnTiedCardListener() {

            @Override
            public void onSuccess(String token, String smsCode) {
                // 获取到了tiedCardToken
                tiedCardToken = token;
                fetchUuid();
            }


        });
    }

    /**
     * 显示支付方式对话框
     */
    public void show(PaymentOrder paymentOrder, RepayCreditCard card, PayCallback callback) {
        // Each call resets the list and page, so cards are loaded afresh; a null card keeps the
        // previous selectedCard.
        this.paymentOrder = paymentOrder;
        payTypes = new ArrayList<>();
        currentPage = 1;
        if (card != null) {
            this.selectedCard = card;
        }
        this.callback = callback;
        // Must run before items are set, because it creates the binding, dialog and adapter used
        // below.
        initView();

        // New-card orders skip the card query: the single new-card entry is shown at once.
        if (paymentOrder.getOrderType() == PaymentOrder.TYPE_NEW_CARD) {
            PayTypeEntity payTypeEntity = new PayTypeEntity();
            payTypeEntity.setPayTypeName("使用新的信用卡");
            payTypes.add(payTypeEntity);
            payTypeAdapter.setItems(payTypes);
            // The root's parent is the sheet container made by setContentView; measuring with 0
            // (unspecified) makes the peek height the full content height, so the sheet opens
            // fully shown and is pinned to the top.
            View parentView = (View) binding.getRoot().getParent();
            BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(parentView);
            binding.getRoot().measure(0, 0);
            mDialogBehavior.setPeekHeight(binding.getRoot().getMeasuredHeight());
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parentView.setLayoutParams(params);
            bottomSheetDialog.show();
        } else {
            // 加载信用卡
            loadCredits();
        }

    }


    /**
     * 获取唯一标识
     */
    private void fetchUuid() {
        // Fetches uuid from the system service; showPwdDialog opens only once it arrives.
        ApiClient
                .getInstance()
                .getRetrofit()
                .create(SystemServices.class)
                .getUUID()
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<String>(activity, true) {
                    @Override
                    protected void onHandleSuccess(String data, String msg) {
                        // 保存uuid
                        saveUuid(data, msg);
                    }

                    protected void saveUuid(String data, String msg) {
                        uuid = data;
                        showPwdDialog();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    private void initView() {
        // Rebuilds the binding and dialog on every show(), so views from an earlier show are not
        // reused.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.pay_order_dialog, null, false);
        bottomSheetDialog = new BottomSheetDialog(activity);
        // 设置对话框高度占7/12

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.contentRl.getLayoutParams();
        // Content area takes 7/12 of the screen height; e.g. 1920 px gives 1120 px.
        params.height = (ScreenSize.height * 7 / 12);
        binding.contentRl.setLayoutParams(params);

        bottomSheetDialog.setContentView(binding.getRoot());

        binding.myRecyclerView.setLoadMoreListener(loadMoreListener); // 加载更多的监听。
        binding.myRecyclerView.setAutoLoadMore(true); // 自动加载更多。
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        payTypeAdapter = new PayTypeAdapter();
        binding.myRecyclerView.setAdapter(payTypeAdapter);
        payTypeAdapter.setItems(payTypes);

        if (paymentOrder.getOrderType() == PaymentOrder.TYPE_NEW_CARD) {
            // New-card amounts are shown as given; other amounts are treated as cents and
            // formatted as yuan.
            binding.amountTv.setText(paymentOrder.getAmount());
        } else {
            binding.amountTv.setText(MoneyFormatUtil.centToYuanWithMark(paymentOrder.getAmount()));
        }
        binding.orderInfoTv.setText(paymentOrder.getOrderName());
        binding.colose.setOnClickListener(this);
        binding.buyNow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == binding.colose) {
            callback.onCancel("交易取消");
            bottomSheetDialog.dismiss();
        } else if (v == binding.buyNow) {

            // Position 0 is the new-card entry because it is always added first; -1 means nothing
            // is checked.
            int checkedPosition = payTypeAdapter.getCheckedPosition();
            if (checkedPosition == -1) {
                ToastDialogUtils.showToast(activity, "请选择支付方式");
            } else if (checkedPosition == 0) {
                // 进入添加新的信用卡
                callback.confirmPay(paymentOrder);
                bottomSheetDialog.dismiss();
            } else {

                // Only an all-digit amount string is parsed; e.g. "1500" gives 1500, while "15.00"
                // leaves 0.
                long amount = 0;
                if (TextUtils.isDigitsOnly(paymentOrder.getAmount())) {
                    amount = new BigDecimal(paymentOrder.getAmount()).longValue();
                }
                // A checked entry with a card replaces selectedCard; otherwise the card from
                // show() or the first loaded card is used.
                if (payTypes.size() > 0) {
                    PayTypeEntity payTypeEntity = payTypeAdapter.getCheckedEntity();
                    if (payTypeEntity != null && payTypeEntity.getCreditCard() != null) {
                        selectedCard = payTypeEntity.getCreditCard();
                    }
                }
                TiedCardEntity tiedCardEntity =
                        new TiedCardEntity(selectedCard.getCardNo(), "",
                                "", "");
                // The amount goes over as a string; the tied-card check continues to fetchUuid
                // through the listener set in onCreate.
                tiedCardUtils.checkTiedCard(tiedCardEntity, amount + "", paymentOrder.getRepaymentsCreditCardNo(), "3");
            }


        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that TiedCardUtils, built with this fragment, receives the results
        // delivered here.
        tiedCardUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 输入密码弹框
     */
    private void showPwdDialog() {
        PwdDialogFragment dialogFragment = PwdDialogFragment.newInstance();
        dialogFragment.setOnPwdInputListener(pwd -> {
            // Only a non-empty password is stored and paid with; an empty one only shows a toast.
            if (!TextUtils.isEmpty(pwd)) {
                // 发起支付
                PayFragment.this.password = pwd;
                pay();
            } else {
                ToastDialogUtils.showToast(activity, "请先输入密码");
            }

        });
        dialogFragment.show(getFragmentManager(), "");
    }

    /**
     * 发起支付
     */
    private void pay() {
        // Built before the request, so password, uuid, tiedCardToken and selectedCard must already
        // be set by the steps above.
        String payJsonParams = buildPayJson();
        callback.showLoading("支付中...");
        ApiClient
                .getInstance()
                .getRetrofit()
                .create(UserServices.class)
                .payWithChannel(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        "UA",
                        paymentOrder.getRepaymentsId(),
                        paymentOrder.getMemberGradeID(),
                        tiedCardToken,
                        payJsonParams)
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<String>(activity,  "cardPay",true) {

                    @Override
                    protected void onHandleErrorWithData(String data, Throwable e) {
                        // Errors that come with data go through handlePayError; others go to
                        // onHandleError, which hides loading after the base handling.
                        handlePayError(data, e);
                    }

                    @Override
                    protected void onHandleSuccess(String data, String msg) {
                        handlePaySuccess(data, msg);
                    }

                    protected void handlePaySuccess(String data, String msg) {
                        // The sheet closes before the caller learns of success, and the success
                        // callback gets msg rather than data.
                        bottomSheetDialog.dismiss();
                        callback.hideLoading();
                        callback.onPaySuccess(msg);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        callback.hideLoading();
                    }

                    protected void handlePayError(String data, Throwable e) {
                        callback.hideLoading();
                        ApiException exception = ExceptionHandler.toApiException(e);
                        String message = exception.message;
                        if (!TextUtils.isEmpty(message)) {
                            // Re-login messages open the error dialog; other messages with data
                            // offer a jump to that data as a URL; otherwise a toast; an empty
                            // message shows "未知错误".
                            if ("请重新登录".equals(message) || "请重新登陆".equals(message)
                                    || "操作超时，请重新登录！".equals(message)) {
                                callback.showErrorDialog(message);
                            } else {
                                if (!TextUtils.isEmpty(data)) {
                                    // 包含URL
                                    callback.showActionDialog(message, "取消", "立即跳转", data);
                                } else {
                                    ToastDialogUtils.showToast(activity, exception.message);
                                }
                            }
                        } else {
                            ToastDialogUtils.showToast(activity, "未知错误");
                        }
                    }
                });
    }

    private String buildPayJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // checkoutType is only written for U and X orders; any other type leaves the key out.
            if (paymentOrder.getOrderType() == PaymentOrder.TYPE_U_CHECKOUT) {
                jsonObject.put("checkoutType", "U");
            } else if (paymentOrder.getOrderType() == PaymentOrder.TYPE_X_CHECKOUT) {
                jsonObject.put("checkoutType", "X");
            }
            jsonObject.put("uid", TextUtils.isEmpty(uuid) ? "000000" : uuid);
            jsonObject.put("tradeAmount", paymentOrder.getAmount());
            jsonObject.put("lat", paymentOrder.getLat());
            jsonObject.put("lng", paymentOrder.getLng());
            jsonObject.put("creditCardId", selectedCard.getCreditCardId());
            String encodePwd = null;
            try {
                // If encoding throws, encodePwd stays null, and org.json put with a null value
                // removes the key, so "pwd" is left out.
                encodePwd = PasswordUtils.encode(activity, password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.put("pwd", encodePwd);
            // Base64 with NO_WRAP of uuid + token + amount + phone + signKey in that order; it
            // uses the raw uuid field, not the "000000" fallback given to uid.
            jsonObject.put("md5", Base64.encodeToString((uuid + UserSession.getInstance().getToken() + paymentOrder.getAmount() + UserSession.getInstance().getPhone() + signKey).getBytes(), Base64.NO_WRAP));

        } catch (Exception e) {
            // Any JSON failure is only printed, and whatever keys were already put are still sent.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 加载信用卡
     */
    private void loadCredits() {
        // 查询信用卡
        ApiClient
                .getInstance()
                .getRetrofit()
                .create(RepayServices.class)
                .queryCredit(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        currentPage + "")
                .compose(ConnectionTransformer.<Response<List<RepayCreditCard>>>checkNetwork(activity))
                .map(new Function<Response<List<RepayCreditCard>>, Response<List<RepayCreditCard>>>() {
                    @Override
                    public Response<List<RepayCreditCard>> apply(@NonNull Response<List<RepayCreditCard>> listResponse) throws Exception {
                        // Turns an unsuccessful response into a RuntimeException carrying the
                        // server msg, so it reaches onError instead of onNext.
                        if (!listResponse.success) {
                            throw new RuntimeException(listResponse.msg);
                        }
                        return listResponse;
                    }
                })
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription under "queryCredit" with the activity through
                        // RequestTagManager.
                        RequestTagManager.bindRequest("queryCredit", d, activity);
                    }


                    @Override
                    public void onNext(@NonNull Object o) {
                        // The cast is unchecked because the observer is typed Object; the map step
                        // above passes the response through unchanged.
                        Response<List<RepayCreditCard>> response = (Response<List<RepayCreditCard>>) o;
                        showCredits(response);
                    }

                    public void showCredits(Response<List<RepayCreditCard>> listResponse) {
                        totalPage = listResponse.getPager().getTotalPage();
                        // 增加选项-使用新的信用卡支付
                        if (currentPage == 1) {
                            PayTypeEntity payTypeEntity = new PayTypeEntity();
                            payTypeEntity.setPayTypeName("使用新的信用卡");
                            payTypes.add(payTypeEntity);
                        }
                        for (RepayCreditCard c : listResponse.data) {
                            PayTypeEntity payTypeEntity1 = new PayTypeEntity();
                            payTypeEntity1.setPayTypeName(c.getIssBank() + "(尾号 " + c.getBankLastNum() + ")");
                            // With a selected card that has an id, the matching entry is checked;
                            // with no selection, the first card loaded becomes selectedCard but is
                            // not checked.
                            if (selectedCard != null) {
                                if (!TextUtils.isEmpty(selectedCard.getCreditCardId())) {
                                    if (selectedCard.getCreditCardId().equals(c.getCreditCardId())) {
                                        payTypeEntity1.setChecked(true);
                                    }
                                }
                            } else {
                                selectedCard = c;
                            }
                            payTypeEntity1.setCreditCard(c);
                            payTypes.add(payTypeEntity1);
                        }
                        // Sets the whole accumulated list, so each later page is appended after
                        // the earlier ones.
                        payTypeAdapter.setItems(payTypes);

                        // Same sizing as in show(), repeated for every page; showing an already
                        // visible dialog again keeps it open.
                        View parentView = (View) binding.getRoot().getParent();
                        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from(parentView);
                        binding.getRoot().measure(0, 0);
                        mDialogBehavior.setPeekHeight(binding.getRoot().getMeasuredHeight());
                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
                        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        parentView.setLayoutParams(params);
                        bottomSheetDialog.show();

                        // The second argument reports whether more pages remain; e.g. currentPage
                        // 2 of totalPage 3 gives true, and 3 of 3 gives false.
                        if (currentPage + 1 > totalPage) {
                            binding.myRecyclerView.loadMoreFinish(false, false); // 没有更多页
                        } else {
                            binding.myRecyclerView.loadMoreFinish(false, true);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every failure is reported to the list footer, but a toast appears only
                        // when the first page fails.
                        binding.myRecyclerView.loadMoreError(0, e.getMessage());
                        if (currentPage == 1) {
                            ToastDialogUtils.showToast(activity, TextUtils.isEmpty(e.getMessage()) ? "未知错误" : e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
