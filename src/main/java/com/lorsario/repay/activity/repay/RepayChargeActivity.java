/*
 * Collects a recharge amount and credit-card details, validates them together with a
 * four-character SMS code, gets the device location and then posts a JSON payment payload to the
 * recharge service. On creation it loads the layout, refreshes the real-name auth data held in
 * UserSession, asks for location and Bluetooth permissions and shows the trade fee; every resume
 * fetches a fresh uid. A recharge click runs checkVerifyCode (which runs checkInput first), then
 * checks that location is on, then startLocation, whose success callback calls recharge. recharge
 * builds its payload from fields that validation filled in. Dialog confirmations come back through
 * onConformClick, which picks its branch by comparing the tag with the message fields.
 */
package com.lorsario.repay.activity.repay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.RepayChargeBinding;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.api.AuthServices;
import com.lorsario.repay.api.SystemServices;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.net.error.ApiException;
import com.lorsario.repay.net.error.ExceptionHandler;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.location.LocationCallback;
import com.lorsario.repay.location.LocationService;
import com.lorsario.repay.entity.FeeEntity;
import com.lorsario.repay.entity.QueryUserAuthMessageResp;
import com.lorsario.repay.entity.RechargeCardEntity;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.fragment.ImageDialogFragment;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.braveno.credittest.util.LogUtil;
import com.braveno.credittest.util.ToastDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.util.Locale;

import org.json.JSONObject;

public class RepayChargeActivity extends BaseActivity {

    /**
     * Each of these three strings is both the dialog text and the tag that onConformClick compares
     * against. Keep them distinct from each other so each branch there stays reachable.
     */
    private String locationFailedMessage = "定位失败";
    private String locationServiceOffMessage = "定位服务未打开,请到手机设置中打开再进行交易";
    private String rechargeSuccessMessage = "充值成功";

    private String TAG = "RepayChargeActivity";
    /**
     * Appended to other values before Base64 encoding for the "md5" and "tradeToken" payload
     * fields in buildPayJson.
     */
    private String signSalt = "www.salt-host.example";
    private String emptyText = "";
    /**
     * Set asynchronously by fetchUuid, so it can still be null when buildPayJson runs; in that
     * case "000000" is sent instead.
     */
    private String uid;
    private RechargeCardEntity rechargeCardEntity;
    private RepayChargeBinding binding;
    private String jumpMessage = "";
    private String jumpUrl = "";
    private String fromPage = "";
    /**
     * The fields from amount to verifyCode are written by checkInput and checkVerifyCode and read
     * by buildPayJson. They hold the values from the most recent validation pass.
     */
    private String amount;
    /**
     * Amount in fen (hundredths of a yuan). The fraction is truncated, e.g. "12.345" becomes
     * 1234.5 and then 1234.
     */
    private int tradeAmountFen;
    private String cardNo;
    private String cvn2;
    private String cardValidity;
    private String reservedPhone;
    private String verifyCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the card and phone fields as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1234 is the request code used in onChooseHistoryBankClick. The extra is read under the
        // key exactly as spelled here.
        if (requestCode == 1234) {
            rechargeCardEntity = data.getParcelableExtra("rechargeCardEntitie");
            fillCardInfo();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (RepayChargeBinding) DataBindingUtil.setContentView(this, R.layout.activity_repay_charge);
        // Read in onConformClick to decide whether a successful recharge returns RESULT_OK to the
        // caller.
        fromPage = getIntent().getStringExtra("from");
        initViews();
        queryAuthMessage();
        requestPermissions();
        queryFee();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen replaces uid with a newly fetched
        // value.
        fetchUuid();
    }

    private void fillCardInfo() {
        if (null != rechargeCardEntity) {
            // Filling the card field goes through the space-formatting watcher added in initViews.
            binding.creditCardIdEdit.setText(rechargeCardEntity.getCardNo());
            binding.phoneEdit.setText(rechargeCardEntity.getReservedPhone());
        }
    }

    private void fetchUuid() {

        ApiClient.getInstance().getRetrofit().create(SystemServices.class)
                .getUUID()
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String o, String msg) {
                        uid = o;
                    }

                });

    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // If permission is denied, only a dialog is shown. The recharge flow does not check these
        // permissions again.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {
                    if (!granted) {
                        showDialog("权限被禁止,无法交易");
                    }
                });
    }

    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("账户充值");

        // Falls back to "0.0" when the session balance is empty. The value is then passed through
        // centToYuan for display.
        String balance = "0.0";
        if (!TextUtils.isEmpty(UserSession.getInstance().getAccount().getBalance())) {
            balance = UserSession.getInstance().getAccount().getBalance();
        }
        binding.banlanceText.setText("¥" + MoneyFormatUtil.centToYuan(balance));

        getMsgButtonHelper = new CodeCountdown(binding.getMsgBtnText);

        // Spaces are inserted while typing, which is why checkInput strips them with clearSpace
        // before using the number.
        CardNoFormatUtils.bankCardNumAddSpace(binding.creditCardIdEdit);
    }

    /**
     * Puts the server's trade fee into the recharge_fee_tip string. The second BaseObserver
     * argument differs from the other calls here.
     */
    public void queryFee() {
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .searchFee(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<FeeEntity>(this, true) {
                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }

                    @Override
                    protected void onHandleSuccess(FeeEntity o, String msg) {
                        binding.rechargeFeeText.setText(getString(R.string.recharge_fee_tip, o.getTradeFee()));
                    }
                });
    }

    /**
     * A null response finishes the activity. Otherwise the response is merged into the session
     * auth entity: status is always overwritten, while name and sid change only when the response
     * supplies non-empty values. buildPayJson later reads the name from this entity.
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

    /**
     * 执行充值操作，并且判断验证码是否正确输入
     */
    public void onRechargeClick(View view) {
        // Validation runs first so that input errors show as toasts before any location work.
        // Location is requested only when GPS or the network provider is enabled.
        if (checkVerifyCode()) {
            if (isLocationEnabled(this)) {
                startLocation();
            } else {
                showLocationSettingsDialog();
            }
        }
    }

    public void onChooseHistoryBankClick(View view) {
        startActivityForResult(new Intent(this, TradeRepayRechargeHistoryCardActivity.class), 1234);
    }

    private void startLocation() {
        showProgressDialog("获取定位中...");
        // The progress dialog is hidden on both the success path and the failure path. Failure
        // shows locationFailedMessage, whose confirmation closes the flow in onConformClick.
        new LocationService(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(Location location) {
                hideProgressDialog();
                recharge(formatCoordinate(location.getLatitude()), formatCoordinate(location.getLongitude()));
            }

            @Override
            public void onLocationFailed() {
                hideProgressDialog();
                showDialog(locationFailedMessage);
            }
        }).startLocation();
    }

    public String formatCoordinate(double value) {
        // Locale.US forces '.' as the decimal separator whatever the device locale, e.g.
        // 31.2304167 becomes "31.230417".
        return String.format(Locale.US, "%.6f", value);
    }

    private void recharge(String lat, String lon) {

        String payJson = buildPayJson(lat, lon);
        // Null means an exception was thrown inside buildPayJson's try block. This includes a null
        // session account or auth entity.
        if (payJson == null) {
            showDialog("未知错误");
            return;
        }
        LogUtil.logDebug(TAG, "payJson built");

        showProgressDialog("正在充值...");

        // The "UA" argument is a fixed value sent with every recharge, alongside the session phone
        // and token.
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .recharge(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        "UA",
                        payJson)
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, "recharge", false) {

                    @Override
                    protected void onHandleSuccess(String o, String msg) {
                        hideProgressDialog();

                        // Marks the session verified, then shows the success dialog. Confirming
                        // that dialog finishes the activity in onConformClick.
                        UserSession.getInstance().setVerified(true);
                        showDialog(rechargeSuccessMessage);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // The base handler runs first, then the progress dialog is hidden and a
                        // message is shown: the exception's message if it has one, otherwise a
                        // generic error.
                        super.onHandleError(e);
                        hideProgressDialog();
                        ApiException ex = ExceptionHandler.toApiException(e);
                        if (!TextUtils.isEmpty(ex.message)) {
                            String message = ex.message;
                            showDialog(message);
                        } else {
                            showDialog("未知错误");
                        }
                    }

                    @Override
                    protected void onHandleErrorWithData(String o, Throwable error) {
                        hideProgressDialog();
                        ApiException ex = ExceptionHandler.toApiException(error);
                        if (!TextUtils.isEmpty(ex.message)) {
                            String message = ex.message;
                            if ("请重新登录".equals(message) || "请重新登陆".equals(message)|| "操作超时，请重新登录！".equals(message)) {
                                showDialog(message);
                            } else {
                                if (!TextUtils.isEmpty(o)) {
                                    jumpMessage = message;
                                    jumpUrl = o;
                                    showDialog(message, "取消", "立即跳转");
                                } else {
                                    showDialog(message);
                                }
                            }
                        } else {
                            // An empty error message is reported with a toast here, not a dialog.
                            ToastDialogUtils.showToast(RepayChargeActivity.this, "未知错误");
                        }
                    }
                });
    }

    /**
     * The amount is sent in fen as a string, e.g. "10050" for 100.50 yuan. The expiry is sent in
     * its swapped YYMM form, and lat/lng are the six-decimal strings from formatCoordinate.
     * getBytes uses the platform default charset before Base64.
     */
    private String buildPayJson(String lat, String lon) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scanCsn", UserSession.getInstance().getAccount().getScanCsn());
            jsonObject.put("cardNum", cardNo);
            jsonObject.put("tradeAmount", String.valueOf(tradeAmountFen));
            jsonObject.put("reservedPhone", this.reservedPhone);
            jsonObject.put("credentialsNo", Base64.encodeToString(UserSession.getInstance().getAccount().getSid().getBytes(), Base64.NO_WRAP));
            jsonObject.put("credType", "01");
            jsonObject.put("reservedName", UserSession.getInstance().getAuthEntity().getName());
            String sendUid = TextUtils.isEmpty(this.uid) ? "000000" : uid;
            jsonObject.put("uid", sendUid);
            // Encodes the concatenation sendUid + token + amount in fen + reserved phone +
            // signSalt in that order. Changing the order or any part changes the value sent.
            jsonObject.put("md5", Base64.encodeToString((sendUid + UserSession.getInstance().getToken() + String.valueOf(tradeAmountFen) + this.reservedPhone + this.signSalt).getBytes(), Base64.NO_WRAP));
            jsonObject.put("cardPeriod", cardValidity);
            // The CVN2 is never sent as typed; only cvn2 + signSalt, Base64-encoded, goes into the
            // payload.
            jsonObject.put("tradeToken", Base64.encodeToString((this.cvn2 + this.signSalt).getBytes(), Base64.NO_WRAP));
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lon);
            jsonObject.put("checkoutType", "U");
            jsonObject.put("verifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    private void showLocationSettingsDialog() {
        showDialogWithCancle(locationServiceOffMessage);
    }

    @Override
    public void onConformClick(String tag) {
        super.onConformClick(tag);
        // The location-settings branch opens the system settings screen and then calls
        // closeActivity. The failed-location branch only calls closeActivity.
        if (tag.equals(locationServiceOffMessage)) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            closeActivity("action.exit.otherActivity01");
        } else if (tag.equals(locationFailedMessage)) {
            closeActivity("action.exit.otherActivity01");
        } else if (tag.equals(emptyText)) {

        }

        // The non-empty guard is needed because jumpMessage starts as "". Without it, an empty tag
        // would open the web page with an empty URL.
        if (!TextUtils.isEmpty(jumpMessage) && tag.equals(jumpMessage)) {
            startActivity(BaseWebActivity.makeIntent(RepayChargeActivity.this, jumpUrl, "银联"));
        } else if (tag.equals(rechargeSuccessMessage)) {
            // Only a caller tagged "RepayPayCashDepositActivity" gets RESULT_OK with the original
            // intent. Every other caller just sees the activity finish.
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("RepayPayCashDepositActivity"))
                setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * Returns true if either the GPS provider or the network provider is enabled.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Checks the fields in screen order. It stops at the first failure with a toast, and fields
     * checked before the failure keep the values just written.
     */
    private boolean checkInput() {
        boolean valid = false;

        amount = binding.rechargeAmountEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showShortToast("请输入充值金额");
        } else {
            // 元转分
            try {
                // For example, "100.5" becomes 10050. A non-numeric string such as "abc" throws
                // NumberFormatException and becomes 0, which the next check rejects.
                tradeAmountFen = new BigDecimal(amount).multiply(new BigDecimal(100)).intValue();
            } catch (NumberFormatException e) {
                tradeAmountFen = 0;
            }
            // Rejects zero and negative amounts. Amounts under one fen, such as "0.001", truncate
            // to 0 and are rejected as well.
            if (tradeAmountFen < 0 || tradeAmountFen == 0) {
                showShortToast("请输入充值金额");
            } else {
                cardNo = CardNoFormatUtils.clearSpace(binding.creditCardIdEdit.getText().toString());
                if (TextUtils.isEmpty(cardNo)) {
                    showShortToast("请输入正确的信用卡卡号");
                } else {
                    cvn2 = binding.cvn2Edit.getText().toString();
                    if (TextUtils.isEmpty(cvn2)) {
                        showShortToast("请输入正确的CVN2");
                    } else {
                        String validity = binding.validityDataEdit.getText().toString();
                        // Requires exactly four characters but does not check that they are
                        // digits. The halves are swapped, so "1225" is stored as "2512".
                        if (TextUtils.isEmpty(validity) || validity.length() != 4) {
                            showShortToast("请输入卡有效期");
                        } else {
                            // 有效期前后两位互换
                            cardValidity = validity.substring(2) + validity.substring(0, 2);
                            reservedPhone = binding.phoneEdit.getText().toString();
                            // Only the length is checked: exactly 11 characters.
                            if (TextUtils.isEmpty(reservedPhone) || reservedPhone.length() != 11) {
                                showShortToast(getStrings(R.string.msg_bankcard_phone_is_err));
                            } else {

                                valid = true;
                            }
                        }
                    }
                }

            }
        }
        return valid;

    }

    /**
     * Runs the full checkInput first, so a bad card field is reported before the code is checked.
     */
    private boolean checkVerifyCode() {
        boolean valid = false;
        if (checkInput()) {
            verifyCode = binding.identifyingCodeEdit.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                showShortToast(getString(R.string.msg_please_input_verify_code));
            } else {
                // The code must be exactly four characters. Its content is not checked here.
                if (verifyCode.length() != 4) {
                    showShortToast(getString(R.string.msg_verify_code_error));
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * 获取短信验证码
     */
    public void onGetMessageClick(View view) {
        // The card fields must pass validation before a code is requested. The SMS goes to the
        // session phone, not to the reserved phone typed on this screen.
        if (checkInput()) {
            getMsg(UserSession.getInstance().getPhone(), RequestTagManager.RequestTag.trade);
        }
    }

    public void onCvn2TipClick(View view) {
        showCardImage(R.mipmap.ic_cvn2);
    }

    public void onValidityDataClick(View view) {
        showCardImage(R.mipmap.ic_validity_data);
    }

    /**
     * Shows the example image in a dialog fragment under an empty tag.
     */
    private void showCardImage(int resId) {
        ImageDialogFragment df = ImageDialogFragment.newInstance(resId);
        df.show(getSupportFragmentManager(), "");
    }
}
