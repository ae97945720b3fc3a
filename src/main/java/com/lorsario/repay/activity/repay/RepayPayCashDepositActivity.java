/*
 * Shows the deposit, fee and limit amounts of a repayment plan and runs the deposit payment. The
 * pay button checks that location is on, gets a fix, and passes a PaymentOrder carrying the
 * coordinates to PayFragment. PayFragment's callbacks drive dialogs and navigation. Confirmed
 * dialogs come back through onConformClick, which tells them apart by comparing their text with
 * stored fields. There is a second route: after RepayChargeActivity returns RESULT_OK, the account
 * is queried and saved, then the deposit is submitted directly through payAssureMoney. Code "00"
 * opens the plan detail; code "01" shows a dialog that leads back to the charge screen.
 */
package com.lorsario.repay.activity.repay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.payment.CreditCardPayActivity;
import com.lorsario.repay.activity.payment.PayFragment;
import com.lorsario.repay.activity.payment.PaymentOrder;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.RepayPayCashDepositBinding;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.RepayCashDeposit;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.location.LocationCallback;
import com.lorsario.repay.location.LocationService;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.PasswordUtils;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Locale;

/**
 * 支付保证金
 * <p>
 * 支付结果为 00 时跳转到 RepayPlanDetailActivity
 * 支付结果为 01 时弹出对话框，确认后进入 RepayChargeActivity
 */

public class RepayPayCashDepositActivity extends BaseActivity {


    private RepayPayCashDepositBinding binding;

    /**
     * Amounts are in cents and are shown in yuan through MoneyFormatUtil.centToYuanWithMark. The
     * launching intent must carry the "cashDeposit" extra, because initView dereferences this
     * field.
     */
    private RepayCashDeposit cashDeposit;
    private PayFragment payFragment;

    /**
     * Fee tip taken from the "feeMsg" extra. When that extra is empty, loadFeeDetail fetches the
     * tip and stores it here.
     */
    private String feeMsg;
    /**
     * Set by showActionDialog. onConformClick opens it in a web page only when it is non-empty and
     * the confirmed text matches payMsg.
     */
    private String payUrl;
    private String payMsg;

    private RepayCreditCard creditCard;
    /**
     * Encoded by PasswordUtils in submitAssurePayment before it is sent. An encoding failure stops
     * the request.
     */
    private   String  password;

    /**
     * Holds the text of the dialog shown for result code "01", so onConformClick can recognise
     * that dialog and open RepayChargeActivity.
     */
    private   String confirmText = "";
    /**
     * Request codes that onActivityResult uses to tell the charge screen's result from the card
     * payment screen's result.
     */
    private static int requestCodeCharge = 10003;
    private static int requestCodeCreditCardPay = 10004;


    private String locationFailedMsg = "定位失败";
    private String locationDisabledMsg = "定位服务未打开,请到手机设置中打开再进行交易";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initView, which reads cashDeposit and feeMsg.
        cashDeposit = (RepayCashDeposit) getIntent().getSerializableExtra("cashDeposit");

        feeMsg = getIntent().getStringExtra("feeMsg");
        creditCard=(RepayCreditCard)getIntent().getSerializableExtra("creditCardEntity");

        // The layout is bound before initView because initView writes into the binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_pay_cash_deposit);
        initView();

        payFragment = PayFragment.getInstance(this);

        // A refused permission only shows a dialog. It does not disable the pay button, which
        // instead relies on the location-service check in onSurePayClick.
        this.requestLocationPermission();
    }


    protected void initView() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("支付保证金");

        // Total repay amount, deposit, transaction fee and single maximum all go through the same
        // cent-to-yuan formatting.
        binding.totalAmountText.setText(MoneyFormatUtil.centToYuanWithMark(cashDeposit.getRepayMoney()));
        binding.cashDepositText.setText(MoneyFormatUtil.centToYuanWithMark(cashDeposit.getAssureMoney()));

        binding.transFeeText.setText(MoneyFormatUtil.centToYuanWithMark(cashDeposit.getFeeMoney()));

        binding.maxAmountText.setText(MoneyFormatUtil.centToYuanWithMark(cashDeposit.getSingelMaxMoney()));

        // The tip from the intent is shown as is. Only an empty one triggers a network request.
        if (TextUtils.isEmpty(feeMsg)) {
            loadFeeDetail();
        } else {
            binding.feeTipText.setText(feeMsg);
        }

    }

    public void onSurePayClick(View view) {


        // Asks for a fix only when GPS or network location is on. Otherwise it prompts the user to
        // turn location on and never starts a payment.
        boolean enabled = isLocationEnabled(this);

        if(enabled) {

            this.requestLocationThenPay();

        }else{

            showLocationDisabledDialog();

        }

    }


    /**
     * 先定位再支付
     */

    private void requestLocationThenPay(){

        // The progress dialog stays up until one of the two LocationCallback methods hides it.
        showProgressDialog("获取定位中...");

        new LocationService(this, new LocationCallback() {

            @Override
            public void onLocationSuccess(Location location) {

                hideProgressDialog();

                // Coordinates keep six decimal places, e.g. 31.2304167 becomes "31.230417".
                // formatCoordinate uses Locale.US, so the decimal separator is always a dot.
                String lat = formatCoordinate(location.getLatitude());
                String lng = formatCoordinate(location.getLongitude());

                startPayment(lat,lng);

            }

            @Override
            public void onLocationFailed() {

                hideProgressDialog();

                // A failed fix shows locationFailedMsg and no payment order is built.
                showDialog(locationFailedMsg);

            }

        }).startLocation();


    }

    private void startPayment(String lat,String lng){

        // The order is of type TYPE_U_CHECKOUT, for the deposit amount (assureMoney), and carries
        // the whole cashDeposit as its payload. PayFragment shows it with the card from the
        // "creditCardEntity" extra and reports back through PayCallback.
        PaymentOrder paymentOrder=new PaymentOrder<>(PaymentOrder.TYPE_U_CHECKOUT,"保证金支付",cashDeposit.getAssureMoney(),cashDeposit);
        paymentOrder.setLat(lat);
        paymentOrder.setLng(lng);
        paymentOrder.setRepaymentsId(cashDeposit.getRepaymentsId());

        payFragment.show(paymentOrder, creditCard, new PayFragment.PayCallback() {
            @Override
            public void onPaySuccess(String payMoney) {

                // This is the same branching as openPlanDetail, run when PayFragment reports
                // success.
                UserSession.getInstance().setNotified(true);
                String activityTag=null;
                try {
                    activityTag=getIntent().getStringExtra("activityTag");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                // This activity's own intent is reused, so its extras, including cashDeposit and
                // creditCardEntity, travel on to the detail screen together with planID.
                final Intent intent = getIntent();

                // Unless the caller tagged itself as "RepayPlanDetailActivity", a detail screen is
                // started. When it is that caller, RESULT_OK is returned to it instead of stacking
                // a second detail screen.
                if(TextUtils.isEmpty(activityTag)||!activityTag.equals("RepayPlanDetailActivity")){

                    intent.putExtra("planID",cashDeposit.getRepaymentsId());
                    intent.setClass(RepayPayCashDepositActivity.this,RepayPlanDetailActivity.class);
                    startActivity(intent);
                    finish();

                }else{

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // Cancelling does nothing, so this screen stays open and the pay button can be pressed
            // again.
            @Override
            public void onCancel(String payMoney) {

            }

            @Override
            public void showLoading(String msg) {

                showProgressDialog(msg);

            }

            @Override
            public void hideLoading() {

                hideProgressDialog();

            }

            @Override
            public void showErrorDialog(String errorMsg) {

                showDialog(errorMsg);

            }

            @Override
            public void showActionDialog(String actionUrl, String actionName, String retMsg, String payUrl) {

                showDialog(actionUrl, actionName, retMsg);

                // Kept so that onConformClick opens this URL in a web page when this dialog is
                // confirmed.
                payMsg = actionUrl;
                RepayPayCashDepositActivity.this.payUrl=payUrl;


            }

            @Override
            public void confirmPay(PaymentOrder paymentOrder) {

                // CreditCardPayActivity's RESULT_OK comes back under requestCodeCreditCardPay, and
                // onActivityResult then calls openPlanDetail.
                Intent intent = CreditCardPayActivity.createIntent(RepayPayCashDepositActivity.this, paymentOrder);
                startActivityForResult(intent, requestCodeCreditCardPay);

            }
        });
    }






    /**
     * 提示支持位置服务
     */

    private void showLocationDisabledDialog() {

        showDialogWithCancle(locationDisabledMsg);

    }


    /**
     * 检测地理位置服务是否开启
     */
    public static final boolean isLocationEnabled(Context context) {
        // Returns true when at least one of GPS or network location is on. For example, GPS off
        // with network on still returns true. Being static, it needs only a Context.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gps || network;
    }


    public String formatCoordinate(double coordinate) {
        return String.format(Locale.US, "%.6f", coordinate);
    }



    /**
     * 提交保证金支付
     */

    private void submitAssurePayment() {


        // Reached from queryAccount after the charge screen has returned RESULT_OK. The dialog
        // shown here is hidden on every path below.
        showProgressDialog("支付中，请稍后...");

        String secretPass = null;

        try {

            secretPass = PasswordUtils.encode(this, password);

        } catch (Exception ex) {

            ex.printStackTrace();

        }

        // If encoding throws or returns null, the progress dialog is hidden, a toast is shown
        // and no request is sent.
        if (secretPass == null) {

            hideProgressDialog();
            showShortToast("密码加密失败");

        } else {

            // Sends phone, token, repaymentsId, the encoded password, the fixed channel value "UA"
            // and the deposit amount in cents.
            ApiClient.getInstance()
                    .getRetrofit()
                    .create(RepayServices.class)
                    .payAssureMoney(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken()
                            , cashDeposit.getRepaymentsId(), secretPass, "UA", cashDeposit.getAssureMoney())
                    .compose(ConnectionTransformer.checkNetwork(this))
                    .subscribe(new BaseObserver<String>(this, true) {
                        @Override
                        protected void onHandleSuccess(String code, String data) {

                            handlePayResult(code, data);

                        }

                        /**
                         * 处理支付结果：00 进入计划详情，01 弹出提示
                         */

                        protected void handlePayResult(String code, final String data) {

                            hideProgressDialog();

                            // Every successful reply sets verified to true, reversing the
                            // setVerified(false) in saveAccount.
                            UserSession.getInstance().setVerified(true);

                            // A code other than "00" or "01" only hides the dialog. The screen
                            // stays as it is.
                            if (code.equals("01")) {

                                // The text is stored before the dialog opens, so that confirming
                                // it can be matched in onConformClick.
                                confirmText = data;

                                showConfirmDialog(data);

                            } else if (code.equals("00")) {

                                openPlanDetail();

                            }

                        }

                        @Override
                        protected void onHandleError(Throwable ex) {
                            super.onHandleError(ex);

                            hideProgressDialog();

                        }

                    });
        }


    }


    private void showConfirmDialog(String msg) {

        showDialogWithCancle(msg);

    }


    @Override
    public void onConformClick(String text) {
        super.onConformClick(text);

        // Dialogs are told apart only by their text. confirmText is checked before payMsg, so
        // equal texts take the charge path.
        if (text.equals(confirmText)) {

            // The "from" extra tells RepayChargeActivity where it was opened from. Its RESULT_OK
            // returns under requestCodeCharge, which starts the account query and then resubmits
            // the deposit, so a second "01" reply loops through the charge screen again.
            Intent intent = new Intent(this, RepayChargeActivity.class);
            intent.putExtra("from", "RepayPayCashDepositActivity");
            startActivityForResult(intent, requestCodeCharge);

        } else if (!TextUtils.isEmpty(payUrl)&&text.equals(payMsg)) {

            startActivity(BaseWebActivity.makeIntent(this,payUrl,"银联"));

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed results from either screen are ignored.
        if (resultCode == RESULT_OK) {

            if (requestCode == requestCodeCharge) {

                showProgressDialog("正在查询...");

                queryAccount();
            }else if(requestCode==requestCodeCreditCardPay){

                openPlanDetail();


            }

        }
    }

    /**
     * Shared by result code "00" from submitAssurePayment and by a successful
     * CreditCardPayActivity. It follows the same tag rule as onPaySuccess.
     */
    private void openPlanDetail(){

        String activityTag=null;
        try {
            activityTag=getIntent().getStringExtra("activityTag");
        }catch (Exception ex){
            ex.printStackTrace();
        }

        final Intent intent = getIntent();

        if(TextUtils.isEmpty(activityTag)||!activityTag.equals("RepayPlanDetailActivity")){

            intent.putExtra("planID",cashDeposit.getRepaymentsId());
            intent.setClass(RepayPayCashDepositActivity.this,RepayPlanDetailActivity.class);
            startActivity(intent);
            finish();

        }else{

            setResult(RESULT_OK, intent);

            finish();


        }

    }

    private void queryAccount() {

        ApiClient.getInstance()
                .getRetrofit()
                .create(UserServices.class).appMyAccountV3(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<Account>(this, "RepayPayCashDepositActivity_myAccount", true) {
                    @Override
                    protected void onHandleSuccess(Account account, String msg) {


                        handleAccount(account, msg);

                    }

                    protected void handleAccount(Account account, String msg) {
                        // The "正在查询..." dialog is hidden here because submitAssurePayment opens
                        // its own progress dialog.
                        hideProgressDialog();

                        // The account is saved before the payment is submitted. The error path
                        // skips both and only shows a toast.
                        saveAccount(account);
                        submitAssurePayment();

                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        super.onHandleError(ex);

                        hideProgressDialog();

                        ToastDialogUtils.showToast(RepayPayCashDepositActivity.this, "账户查询失败");

                    }

                });
    }

    private void saveAccount(Account account) {

        // The avatar path is stored through SPUtils under the key "avator_url". The account is
        // then set on UserSession, which is marked locked and not verified until a pay result sets
        // verified again.
        SPUtils.put(RepayPayCashDepositActivity.this, "avator_url", account.getImagePath());    //  保存头像URL


        UserSession.getInstance().setAccount(account);

        UserSession.getInstance().setLocked(true);
        UserSession.getInstance().setVerified(false);


    }





    /**
     * Fetches the fee tip when none was passed in. onFeeLoaded shows it and caches it in feeMsg.
     */
    private void loadFeeDetail() {

        ApiClient.getInstance()
                .getRetrofit()
                .create(RepayServices.class)
                .showFeeDetail(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String code, String msg) {

                        onFeeLoaded(code, msg);
                    }


                    /**
                     * 刷新管理费提示信息
                     */
                    protected void onFeeLoaded(String code, String msg) {

                        binding.feeTipText.setText(msg);
                        feeMsg = msg;

                    }

                });
    }


    /*请求权限*/

    private void requestLocationPermission() {


        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // RxPermissions.request emits a single boolean that is true only when both coarse location
        // and Bluetooth are granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {

            if(!granted){

                showDialog("权限被禁止,无法交易");

            }

              });

    }

}
