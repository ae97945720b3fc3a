/*
 * Collects credit-card details, validates them and pays an order through the server, returning the
 * result to the caller. New-card orders never reach the server: the pay button shows a progress
 * dialog and opens PayResultActivity after two seconds. Other orders refresh the real-name data,
 * request location permission and load the fee during onCreate. Paying then runs a chain:
 * onPaymentClick validates input and asks TiedCardUtils to check the card, the card check's
 * success callback calls fetchUuid, the UUID callback calls payWithLocation, which takes
 * coordinates from the order or a fresh fix, and pay builds the JSON and posts it. Dialog
 * confirmations return through onConformClick, which matches the dialog text to decide whether to
 * open settings, close, open a web page or finish with RESULT_OK.
 */
package com.lorsario.repay.activity.payment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.repay.TradeRepayRechargeHistoryCardActivity;
import com.lorsario.repay.activity.shop.PayResultActivity;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.api.AuthServices;
import com.lorsario.repay.api.SystemServices;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityCreditCardPayBinding;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.net.error.ApiException;
import com.lorsario.repay.net.error.ExceptionHandler;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.location.LocationCallback;
import com.lorsario.repay.location.LocationService;
import com.lorsario.repay.entity.FeeEntity;
import com.lorsario.repay.entity.QueryUserAuthMessageResp;
import com.lorsario.repay.entity.RechargeCardEntity;
import com.lorsario.repay.entity.TiedCardEntity;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.fragment.ImageDialogFragment;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.TiedCardUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 信用卡支付
 */
public class CreditCardPayActivity extends BaseActivity {

    private ActivityCreditCardPayBinding binding;

    /**
     * Order passed in through createIntent; supplies the type, amount, ids and optional
     * coordinates for the whole flow.
     */
    private PaymentOrder payOrder;
    private RechargeCardEntity rechargeCard;
    /**
     * Created in onCreate; its onActivityResult sees every result before this activity's own
     * handling.
     */
    private TiedCardUtils tiedCardUtils;

    ///////////////////////////////////////////////////////////////////////////
    // user input
    ///////////////////////////////////////////////////////////////////////////
    private String cardNo;          //信用卡卡号
    /**
     * Read in validateInput; only sent as part of the Base64 tradeToken field.
     */
    private String cvn2;
    /**
     * Built in validateAndPrepare by reordering the MMYY input, e.g. "0827" becomes "2708".
     */
    private String cardPeriod;              // 信用卡有效期
    /**
     * Read in validateInput, which requires exactly 11 characters.
     */
    private String reservedPhone;
    /**
     * Copied from the order type; decides the checkoutType in the payload and what happens after
     * success.
     */
    private int payType;                //商品类型

    /**
     * Set in the card-check success callback and sent as its own argument of the pay request.
     */
    private String tiedCardToken;           //绑卡临时凭证
    /**
     * Filled by fetchUuid before each payment and used in the uid and md5 payload fields.
     */
    private String uid;

    ///////////////////////////////////////////////////////////////////////////
    // messages
    ///////////////////////////////////////////////////////////////////////////
    private String locationFailedMsg = "定位失败";
    /**
     * These message strings double as keys: onConformClick compares the confirmed dialog's text
     * with them, so the same field must be used for both showing and matching.
     */
    private String locationServiceOffMsg = "定位服务未打开,请到手机设置中打开再进行交易";
    private String paySuccessMsg = "支付成功";
    private String logTag = "CreditCardPayActivity";

    // domain appended to the encoded md5 and tradeToken fields
    private String appDomain = "www.pay-domain.example";

    ///////////////////////////////////////////////////////////////////////////
    // data return from server
    ///////////////////////////////////////////////////////////////////////////
    private String redirectText = "";
    /**
     * Filled only when a failed payment returns data; confirming the dialog whose text equals
     * redirectText opens redirectUrl in BaseWebActivity.
     */
    private String redirectUrl = "";

    /**
     * Stores the order under "pay_order", the key onCreate reads back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, PaymentOrder payOrder) {
        Intent intent = new Intent(context, CreditCardPayActivity.class);
        intent.putExtra("pay_order", payOrder);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The card-binding flow consumes its own results first; only results it rejects reach the
        // switch below.
        if (tiedCardUtils.onActivityResult(requestCode, resultCode, data)) return;

        switch (resultCode) {
            case Activity.RESULT_OK:
                // 1234 is the request code used by onChooseHistoryBankClick; other successful
                // results are ignored.
                if (requestCode != 1234) return;
                rechargeCard = data.getParcelableExtra("rechargeCardEntitie");
                fillCardInfo();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_pay);
        // Without this extra payOrder is null and the next line throws.
        payOrder = (PaymentOrder) getIntent().getSerializableExtra("pay_order");
        payType = payOrder.getOrderType();

        initViews();

        // New-card orders skip the auth, permission and fee requests because their pay path never
        // contacts the server.
        if(payOrder.getOrderType() != PaymentOrder.TYPE_NEW_CARD) {
            checkAuthMessage();
            requestLocationPermission();

            loadFee();
        }

        tiedCardUtils = new TiedCardUtils(this, new TiedCardUtils.OnTiedCardListener() {
            @Override
            public void onSuccess(String cardNo, String tiedCardToken) {

                CreditCardPayActivity.this.tiedCardToken = cardNo;
                // Continues the pay chain: fetchUuid, then payWithLocation, then pay.
                fetchUuid();
            }
        });
    }

    private void fillCardInfo() {
        // Null until a card has been picked from the history screen.
        if (rechargeCard == null) return;
        binding.creditCardIdEdit.setText(rechargeCard.getCardNo());
        binding.phoneEdit.setText(rechargeCard.getReservedPhone());
    }

    private void fetchUuid() {
        ApiClient.getInstance().getRetrofit()
                .create(SystemServices.class)
                .getUUID()
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String uuid, String message) {
                        onUuidReceived(uuid, message);
                    }

                    protected void onUuidReceived(String uuid, String message) {
                        CreditCardPayActivity.this.uid = uuid;
                        // Payment only proceeds once a UUID arrives; if the request fails, the
                        // chain stops here.
                        payWithLocation();
                    }
                });
    }

    private void requestLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {
                    if (!granted) {
                        // Only warns the user; it does not block later payment attempts.
                        showDialog("权限被禁止,无法交易");
                    }
                });
    }

    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("信用卡支付");

        getMsgButtonHelper = new CodeCountdown(binding.getMessageText);

        // Adds display spaces to the card number field; validateInput strips them again with
        // clearSpace.
        CardNoFormatUtils.bankCardNumAddSpace(binding.creditCardIdEdit);

        //商品信息
        binding.productNameText.setText(payOrder.getOrderName());
        // 新卡使用真实支付金额
        if (payOrder.getOrderType() == PaymentOrder.TYPE_NEW_CARD ) {
            binding.paymentAmountText.setText(payOrder.getAmount());
        }else {
            binding.paymentAmountText.setText(MoneyFormatUtil.centToYuan(payOrder.getAmount()));
        }
    }


    public void loadFee() {
        ApiClient.getInstance().getRetrofit()
                .create(UserServices.class)
                .searchFee(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<FeeEntity>(this, true) {
                    @Override
                    protected void onHandleSuccess(FeeEntity entity, String message) {
                        showFee(entity, message);
                    }

                    protected void showFee(FeeEntity entity, String message) {
                        // Inserts the server's trade fee into the recharge_fee_tip string
                        // resource.
                        binding.rechargeFeeText.setText(getString(R.string.recharge_fee_tip, entity.getTradeFee()));
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                    }
                });
    }

    private void checkAuthMessage() {
        ApiClient.getInstance().getRetrofit()
                .create(AuthServices.class)
                .queryAuthMessage(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<QueryUserAuthMessageResp>(this, false) {
                    @Override
                    protected void onHandleSuccess(QueryUserAuthMessageResp resp, String message) {
                        saveAuthMessage(resp, message);
                    }

                    protected void saveAuthMessage(QueryUserAuthMessageResp data, String message) {
                        // Without auth data the screen closes, since the payload later needs the
                        // holder name from the session.
                        if (data == null) {
                            showShortToast("实名认证信息获取失败");
                            finish();
                            return;
                        }
                        // Updates the existing session entity so a blank name or sid in the
                        // response keeps the earlier value.
                        UserAuthEntity authEntity = UserSession.getInstance().getAuthEntity();
                        if (authEntity == null) {
                            authEntity = new UserAuthEntity();
                        }
                        authEntity.setStatus(data.getStatus());
                        if (!TextUtils.isEmpty(data.getName())) {
                            authEntity.setName(data.getName());
                        }
                        if (!TextUtils.isEmpty(data.getSid())) {
                            authEntity.setSid(data.getSid());
                        }
                        UserSession.getInstance().setAuthEntity(authEntity);
                    }
                });
    }

    public void onPaymentClick(View view) {

        // Besides validating, this fills cardNo, cvn2, reservedPhone and cardPeriod, which the
        // later steps read.
        if (!validateAndPrepare()) return;

        if (payOrder.getOrderType() == PaymentOrder.TYPE_NEW_CARD) {

            showProgressDialog("支付中...");

            // After 2000 ms the activity reuses its own intent with the target class changed, so
            // PayResultActivity gets the same extras, including pay_order.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getIntent();
                    intent.setClass(CreditCardPayActivity.this, PayResultActivity.class);
                    startActivity(intent);
                }
            }, 2000);
        }else{
            // 先进行绑卡
            long threshold = 0;
            // Only all-digit amounts are parsed, e.g. "5000" gives 5000, while "50.00" fails the
            // digit check and leaves 0.
            if (TextUtils.isDigitsOnly(payOrder.getAmount())) {
                BigDecimal amount = new BigDecimal(payOrder.getAmount());
                threshold = amount.longValue();
            }

            // The validity date is passed in its raw MMYY form, not the reordered cardPeriod.
            TiedCardEntity tiedCardEntity = new TiedCardEntity(cardNo, cvn2, binding.validityDataEdit.getText().toString(), reservedPhone);
            tiedCardUtils.checkTiedCard(tiedCardEntity, threshold + "", payOrder.getRepaymentsCreditCardNo(), "3");
        }
    }

    private void payWithLocation() {

        // 订单已带位置信息时直接进行支付请求
        if (!TextUtils.isEmpty(payOrder.getLat()) && !TextUtils.isEmpty(payOrder.getLng())) {
            pay(payOrder.getLat(), payOrder.getLng());
            return;
        }

        // 这里需要实时定位
        if (isLocationEnabled(this)) {
            locate();
        } else {
            showLocationDisabled();
        }
    }

    public void onChooseHistoryBankClick(View view) {
        Intent intent = new Intent(this, TradeRepayRechargeHistoryCardActivity.class);
        startActivityForResult(intent, 1234);
    }


    private void locate() {
        showProgressDialog("获取定位中...");


        LocationService locationService = new LocationService(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(Location location) {
                hideProgressDialog();

                // Coordinates are converted to six-decimal strings before the payload is built.
                pay(formatCoordinate(location.getLatitude()), formatCoordinate(location.getLongitude()));
            }

            @Override
            public void onLocationFailed() {
                hideProgressDialog();
                // Uses locationFailedMsg so that confirming the dialog closes the screen through
                // onConformClick.
                showDialog(locationFailedMsg);
            }
        });

        locationService.startLocation();
    }

    public String formatCoordinate(double coordinate) {
        // Locale.US forces a dot as the decimal separator regardless of device locale, e.g.
        // 31.2304167 becomes "31.230417".
        return String.format(java.util.Locale.US, "%.6f", coordinate);
    }

    // 生成包含地理位置的支付请求
    private void pay(String lat, String lng) {
        String payJson = buildPayJson(lat, lng);
        // buildPayJson returns null only when it caught an exception while filling the payload.
        if (payJson == null) {
            showShortToast("实名认证信息获取失败");
            return;
        }
        LogUtil.logDebug(logTag, "payJson built");

        // Every path through the observer below hides this dialog.
        showProgressDialog("支付中...");

        ApiClient.getInstance().getRetrofit()
                .create(UserServices.class)
                .payWithChannel(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        "UA",
                        payOrder.getRepaymentsId(),
                        payOrder.getMemberGradeID(),
                        tiedCardToken,
                        payJson)
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, "appPayMember", false) {
                    @Override
                    protected void onHandleErrorWithData(String data, Throwable throwable) {
                        // Errors that carry response data go to onPayFailure, where that data may
                        // be a redirect URL.
                        onPayFailure((String) data, throwable);
                    }

                    @Override
                    protected void onHandleSuccess(String data, String message) {
                        onPaySuccess(data, message);
                    }

                    // 支付成功,提示用户
                    protected void onPaySuccess(String data, String message) {

                        hideProgressDialog();

                        // Shows paySuccessMsg; onConformClick finishes the activity for checkout
                        // orders when this dialog is confirmed.
                        showDialog(paySuccessMsg);

                        // An X checkout marks the session as verified; a U checkout changes
                        // nothing here.
                        if(payType == PaymentOrder.TYPE_X_CHECKOUT) {
                            UserSession.getInstance().setVerified(true);
                        } else if(payType == PaymentOrder.TYPE_U_CHECKOUT) {

                        }
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                       hideProgressDialog();
                    }

                    protected void onPayFailure(String data, Throwable throwable) {
                        hideProgressDialog();
                        ApiException e = ExceptionHandler.toApiException(throwable);
                        // An empty error message falls back to a generic toast.
                        if (TextUtils.isEmpty(e.message)) {
                            ToastDialogUtils.showToast(CreditCardPayActivity.this, "未知错误");
                            return;
                        }
                        String message = e.message;
                        // Re-login messages are shown in a plain dialog, with no redirect.
                        if ("请重新登录".equals(message)
                                || "请重新登陆".equals(message)
                                || "操作超时，请重新登录！".equals(message)) {
                            showDialog(message);
                        } else {
                            // Error data that is present is stored with the message, so confirming
                            // the two-button dialog opens that data as a web page.
                            if (!TextUtils.isEmpty(data)) {
                                redirectText = message;
                                redirectUrl = data;
                                showDialog(message, "取消", "立即跳转");
                            } else {
                                ToastDialogUtils.showToast(CreditCardPayActivity.this, e.message);
                            }
                        }
                    }
                });
    }

    // 创建支付参数
    private String buildPayJson(String lat, String lng) {
        // Any exception while filling the payload, including a null session account or auth
        // entity, makes the method return null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scanCsn", UserSession.getInstance().getAccount().getScanCsn());
            jsonObject.put("cardNum", cardNo);
            jsonObject.put("tradeAmount", payOrder.getAmount());
            jsonObject.put("reservedPhone", reservedPhone);
            // The sid is Base64-encoded with NO_WRAP so no line breaks end up in the JSON value.
            jsonObject.put("credentialsNo", Base64.encodeToString(UserSession.getInstance().getAccount().getSid().getBytes(), Base64.NO_WRAP));

            jsonObject.put("credType", "01");
            // 持卡人姓名
            jsonObject.put("reservedName", UserSession.getInstance().getAuthEntity().getName());
            jsonObject.put("uid", TextUtils.isEmpty(uid) ? "000000" : uid);
            // The md5 field is the Base64 of the raw concatenation of uid, token, amount, phone
            // and appDomain; no hash is computed here.
            String md5 = uid + UserSession.getInstance().getToken() + payOrder.getAmount() + reservedPhone + appDomain;
            jsonObject.put("md5", Base64.encodeToString(md5.getBytes(), Base64.NO_WRAP));
            jsonObject.put("cardPeriod", cardPeriod);
            // The CVN2 reaches the server only inside this encoded string.
            String tradeToken = cvn2+ appDomain;
            jsonObject.put("tradeToken", Base64.encodeToString(tradeToken.getBytes(), Base64.NO_WRAP));
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
            jsonObject.put("verifyCode", "0000");
            // Order types other than X and U send no checkoutType.
            if(payType == PaymentOrder.TYPE_X_CHECKOUT) {
                jsonObject.put("checkoutType", "X");
            }else if (payType == PaymentOrder.TYPE_U_CHECKOUT) {
                jsonObject.put("checkoutType", "U");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    private void showLocationDisabled() {
            showDialogWithCancle(locationServiceOffMsg);
    }

    @Override
    public void onConformClick(String message) {
        super.onConformClick(message);
        // Dispatch depends on the exact dialog text, which is why the message fields are compared
        // rather than copied.
        if (message.equals(locationServiceOffMsg)) {
            startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            closeActivity("action.exit.otherActivity01");
        } else if (message.equals(locationFailedMsg)) {
            closeActivity("action.exit.otherActivity01");
        }

        // Checked after the first chain, so a redirect dialog is handled whatever happened above;
        // an empty redirectText never matches.
        if (!TextUtils.isEmpty(redirectText) && message.equals(redirectText)) {
            startActivity(BaseWebActivity.makeIntent(this, redirectUrl, "银联"));
        } else if (message.equals(paySuccessMsg)) {

            // Both checkout types return RESULT_OK with the original intent; other types leave the
            // screen open after success.
            if (payType == PaymentOrder.TYPE_U_CHECKOUT) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            } else if (payType == PaymentOrder.TYPE_X_CHECKOUT) {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        }
    }

    /**
     * True when either the GPS or the network location provider is enabled.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsProvider || networkProvider)
            return true;
        return false;
    }

    /**
     * 检查用户输入
     */
    private boolean validateInput() {
        // Strips the display spaces so that only the raw digits are stored and validated.
        cardNo = CardNoFormatUtils.clearSpace(binding.creditCardIdEdit.getText().toString());
        cvn2 = binding.cvn2Edit.getText().toString();

        // 信用卡卡号
        if (TextUtils.isEmpty(cardNo)) {
            ToastDialogUtils.showToast(this, "请输入正确的信用卡卡号");
            return false;
        }

        // CVN2
        if (TextUtils.isEmpty(cvn2)) {
            ToastDialogUtils.showToast(this, "请输入正确的CVN2");
            return false;
        }

        // 信用卡有效期
        String validityDate = binding.validityDataEdit.getText().toString();
        // Only the length is checked, so any four characters pass.
        if (TextUtils.isEmpty(validityDate) || validityDate.length() != 4) {
            showShortToast("请输入卡有效期");
            return false;
        }

        reservedPhone = binding.phoneEdit.getText().toString();
        // The reserved phone must be exactly 11 characters; its content is not checked.
        if (TextUtils.isEmpty(reservedPhone) || reservedPhone.length() != 11) {
            showShortToast(getStrings(R.string.msg_bankcard_phone_is_err));
            return false;
        }

        return true;
    }

    //确认支付前校验订单与输入
    private boolean validateAndPrepare() {

        if (payOrder == null) {
            ToastDialogUtils.showToast(this, "商品异常,请重新尝试购买");
            return false;
        }

        if (!validateInput()) {
            return false;
        }

        // The input is MMYY, so swapping its halves gives YYMM, e.g. "0827" gives "27" + "08" =
        // "2708".
        String validityDate = binding.validityDataEdit.getText().toString();
        // validityDate的格式: MMYY
        cardPeriod = validityDate.substring(2)
                + validityDate.substring(0, 2);

        return true;
    }

    // 获取验证码
    public void onGetMessageClick(View view) {
        if (validateInput()) {
            // The code is requested for the session phone, not the reserved phone typed on this
            // screen.
            getMsg(UserSession.getInstance().getPhone(), RequestTagManager.RequestTag.trade);
        }
    }

    //信用卡信息查看
    public void onCvn2TipClick(View view) {
        showImageDialog(R.mipmap.ic_cvn2);
    }

    public void onValidityDataClick(View view) {
        showImageDialog(R.mipmap.ic_validity_data);
    }

    private void showImageDialog(int image) {
        // The image resource id is handed to the dialog, which is shown with an empty fragment
        // tag.
        ImageDialogFragment.newInstance(image)
                .show(getSupportFragmentManager(), "");
    }

}
