/*
 * Lets the user enter a credit card and add it on the server, tied to a settlement card, with the
 * device location attached. A submit click validates the form and queries the user's bank account.
 * When the server suggests action "addCard", the flow goes through AddBankCardActivity; otherwise
 * it goes straight to TiedCardUtils.checkTiedCard. TiedCardUtils hands a token to its listener,
 * which starts the location check, the location fix and finally submitCredit. validateAllFields
 * parses the form values into fields that submitCredit reads later, so validation must run before
 * any request. onConformClick routes dialog confirmations by comparing the confirmed text with the
 * stored jumpMessage and addCardMessage.
 */
package com.lorsario.repay.activity.card;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.myaccount.SelectBankActivity;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.RepayAddCreditCardBinding;
import com.lorsario.repay.entity.AddCreditResp;
import com.lorsario.repay.entity.BankAccountResp;
import com.lorsario.repay.entity.BankEntity;
import com.lorsario.repay.entity.TiedCardEntity;
import com.lorsario.repay.fragment.ImageDialogFragment;
import com.lorsario.repay.location.LocationCallback;
import com.lorsario.repay.location.LocationService;
import com.lorsario.repay.net.error.ApiException;
import com.lorsario.repay.net.error.ExceptionHandler;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.TiedCardUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AddCreditCardActivity extends BaseActivity {

    private RepayAddCreditCardBinding binding;
    /**
     * Set only from the SelectBankActivity result; submitCredit reads its branch id and name,
     * while validation only checks the visible bank name text.
     */
    private BankEntity selectedBank;

    /**
     * The card fields below are filled by validateAllFields (expiry by checkCardInput) and are the
     * values later sent by submitCredit and checkTiedCard.
     */
    private String cardNo;
    private String expiry;
    private String phone;
    private String billDay;
    private String repayDay;
    private String cvn2;
    private String amount;

    private String bankName;
    private TiedCardUtils tiedCardUtils;
    /**
     * Token handed over by TiedCardUtils on success and passed unchanged to submitCredit once a
     * location fix arrives.
     */
    private String tiedCardToken;

    /**
     * Request codes that let onActivityResult tell the bank picker result from the
     * AddBankCardActivity result; TiedCardUtils gets the first look at every result.
     */
    private static int REQUEST_SELECT_BANK = 1001;
    private static int REQUEST_ADD_BANK_CARD = 10002;
    /**
     * Sent both to checkTiedCard and to saveCreditWithChannel.
     */
    private String productCode = "1000";
    private String tipText = "注：添加信用卡即做一笔10元的消费交易作为验证信用卡的正确性\n" +
            "　　交易成功后,消费金额将自动转入绑定结算卡。";
    private String locationFailedMsg = "定位失败";
    private String gpsDisabledMsg = "定位服务未打开,请到手机设置中打开再进行操作";

    /**
     * Filled on a failed save whose response carries a remark; onConformClick opens jumpUrl only
     * when the confirmed dialog text equals jumpMessage.
     */
    private String jumpMessage = "";
    private String jumpUrl = "";
    /**
     * Holds the server message for the "addCard" suggestion so onConformClick can recognise that
     * dialog and open AddBankCardActivity.
     */
    private String addCardMessage="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_add_credit_card);
        initView();
        // Permission is requested on every creation; a denial only shows a dialog and does not
        // block the form.
        requestLocationPermission();
        // Created in onCreate, so it exists before any onActivityResult call; its success callback
        // stores the token and continues into the location step.
        tiedCardUtils = new TiedCardUtils(this, new TiedCardUtils.OnTiedCardListener() {
            @Override
            public void onSuccess(String token, String msg) {
                tiedCardToken = token;
                checkLocationThenSubmit();
            }
        });
    }


    protected void initView() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("添加信用卡");
        // Countdown bound to the get-code text view of the verification code button.
        getMsgButtonHelper = new CodeCountdown(binding.getVerifyCodeText);
        // Formats the card number field with spaces as it is typed; validateAllFields strips them
        // again.
        CardNoFormatUtils.bankCardNumAddSpace(binding.cardNumEdit);
        binding.nameText.setText(UserSession.getInstance().getAuthEntity().getName());
        binding.identityNumText.setText(CardNoFormatUtils.hideCardNo(UserSession.getInstance().getAuthEntity().getSid()));
        binding.tipText.setText(tipText);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TiedCardUtils consumes its own request codes; when it returns true, the result is not
        // examined here.
        if (tiedCardUtils.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_SELECT_BANK) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK result is read for the "bank" extra; a cancelled pick leaves
                // the previous bank in place.
                selectedBank = (BankEntity) data.getSerializableExtra("bank");
                binding.bankNameText.setText(selectedBank.getName());
            }
        } else if (requestCode == REQUEST_ADD_BANK_CARD) {
            if (resultCode == RESULT_OK) {
                // After a settlement card has been added, resumes the same tied-card check that
                // checkBankAccount would have started, using the raw four-character validity text
                // rather than the swapped expiry.
                TiedCardEntity tiedCardEntity = new TiedCardEntity(cardNo, cvn2, binding.validityDataEdit.getText().toString(), phone);
                tiedCardUtils.checkTiedCard(tiedCardEntity, productCode, "", "1");
            }
        }
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The result arrives asynchronously; confirming the refusal dialog falls into the
        // finishing branch of onConformClick.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {
                    if (!granted) {
                        // Oups permission denied
                        showDialog("权限被禁止,无法交易");
                    }
                });
    }

    public void onSelectBankLinClick(View view) {
        Intent intent = new Intent(this, SelectBankActivity.class);
        // Flag passed as an extra to SelectBankActivity.
        intent.putExtra("isMainBank", true);
        startActivityForResult(intent, REQUEST_SELECT_BANK);
    }

    /**
     * Submit entry point: nothing goes to the server unless every field passes checkCardInput.
     */
    public void onAddBankcardClick(View view) {
        if (checkCardInput()) {
            checkBankAccount();
        }
    }

    public void onCvn2TipClick(View view) {
        showTipImage(R.mipmap.ic_cvn2);
    }

    public void onValidityDataClick(View view) {
        showTipImage(R.mipmap.ic_validity_data);
    }

    /**
     * An empty tag is used for each tip image dialog.
     */
    private void showTipImage(int imageId) {
        ImageDialogFragment fragment = ImageDialogFragment.newInstance(imageId);
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Final step of the flow, reached only from a location fix after TiedCardUtils has produced
     * the token. NO_WRAP keeps each Base64 string on one line, e.g. "4111" becomes "NDExMQ==" with
     * no trailing newline.
     */
    private void submitCredit(String token, String latitude, String longitude) {
        showProgressDialog("正在添加银行卡...");
        ApiClient.getInstance().getRetrofit()
                .create(RepayServices.class)
                .saveCreditWithChannel(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        selectedBank.getBranchId(),
                        Base64.encodeToString(cardNo.getBytes(), Base64.NO_WRAP),
                        Base64.encodeToString(expiry.getBytes(), Base64.NO_WRAP),
                        Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                        billDay,
                        repayDay,
                        Base64.encodeToString(cvn2.getBytes(), Base64.NO_WRAP),
                        productCode, token, latitude, longitude,
                        selectedBank.getName(), MoneyFormatUtil.yuanToCentWithoutMark(amount))
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver(this, "saveCredit", true) {
                    @Override
                    protected void onHandleErrorWithData(Object dataEntity, Throwable error) {
                        handleFailure((AddCreditResp) dataEntity, error);
                    }

                    @Override
                    protected void onHandleSuccess(Object dataEntity, String message) {
                        handleSuccessMessage((AddCreditResp) dataEntity, message);
                    }

                    // Marks the session as having a bound card; confirming the dialog then reaches
                    // the last branch of onConformClick, which returns RESULT_OK and closes.
                    protected void handleSuccessMessage(AddCreditResp data, String message) {
                        hideProgressDialog();
                        UserSession.getInstance().setBound(true);
                        showDialog(message);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        hideProgressDialog();
                    }

                    // Handles server errors that come with a response body, choosing among three
                    // outcomes by the error message and the response remark.
                    protected void handleFailure(AddCreditResp data, Throwable error) {
                        hideProgressDialog();
                        ApiException exception = ExceptionHandler.toApiException(error);
                        if (!TextUtils.isEmpty(exception.message)) {
                            String errorMessage = exception.message;
                            // Session-expiry messages are shown as a plain dialog, and confirming
                            // it ends the activity through onConformClick.
                            if ("请重新登录".equals(errorMessage) || "请重新登陆".equals(errorMessage) ||
                                    "操作超时，请重新登录！".equals(errorMessage)) {
                                showDialog(errorMessage);
                            } else {
                                // The remark is used as a URL: the message and URL are remembered
                                // so that confirming the two-button dialog opens the URL in
                                // BaseWebActivity.
                                if (!TextUtils.isEmpty(data.getRemark())) {
                                    jumpMessage = errorMessage;
                                    jumpUrl = data.getRemark();
                                    showDialog(errorMessage, "取消", "立即跳转");
                                } else {
                                    ToastDialogUtils.showToast(AddCreditCardActivity.this, exception.message);
                                }
                            }
                        } else {
                            ToastDialogUtils.showToast(AddCreditCardActivity.this, "未知错误");
                        }
                    }
                });
    }


    @Override
    public void onConformClick(String msg) {
        super.onConformClick(msg);
        // jumpMessage is checked for emptiness first so an unset jump never matches; the match is
        // on the full dialog text, so two dialogs with the same text take the same branch.
        if (!TextUtils.isEmpty(jumpMessage) && jumpMessage.equals(msg)) {
            startActivity(BaseWebActivity.makeIntent(this, jumpUrl, "银联"));
        } else if (msg.equals(addCardMessage)) {
            startActivityForResult(AddBankCardActivity.createIntent(this,"RepayCreditcardListActivity","添加银行卡"),REQUEST_ADD_BANK_CARD);
        }  else {
            setResult(RESULT_OK,getIntent());
            finish();
        }
    }

    /**
     * Runs the full validation and, if it passes, reorders the validity text into the expiry sent
     * to the server.
     */
    private boolean checkCardInput() {
        boolean ok = false;
        if (validateAllFields()) {
            String validData = binding.validityDataEdit.getText().toString();
            // Swaps the two halves of the four-character validity, e.g. "0927" becomes "2709";
            // validateAllFields guarantees length 4, so both substrings stay in range.
            expiry = validData.substring(2) + validData.substring(0, 2);
            ok = true;
        }
        return ok;
    }

    /**
     * Checks fields top to bottom and stops at the first failure with a toast, so at most one
     * message is shown; fields are stored as they pass, so earlier ones are updated even when a
     * later one fails.
     */
    private boolean validateAllFields() {
        boolean ok = false;
        // Removes the display spaces added by the card number formatter before the length checks
        // and before sending.
        cardNo = binding.cardNumEdit.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(cardNo)) {
            showShortToast("请输入信用卡卡号");
        } else if (cardNo.length() < 5) {
            showShortToast("信用卡卡号过短");
        } else {
            cvn2 = binding.cvn2Edit.getText().toString();
            if (TextUtils.isEmpty(cvn2) || cvn2.length() != 3) {
                showShortToast("CVN2为空或格式错误");
            } else {
                String validData = binding.validityDataEdit.getText().toString();
                if (TextUtils.isEmpty(validData) || validData.length() != 4) {
                    showShortToast("请输入卡有效期");
                } else {
                    bankName = binding.bankNameText.getText().toString();
                    if (TextUtils.isEmpty(bankName)) {
                        showShortToast("请选择所属银行");
                    } else {
                        billDay = binding.accountantBillDataEdit.getText().toString();
                        if (TextUtils.isEmpty(billDay)) {
                            showShortToast("账单日不能为空");
                        } else {
                            // A two-character value from 1 to 31 is accepted, e.g. "05" passes,
                            // while "5" fails the length test and "32" fails the range test.
                            int blDay = Integer.parseInt(billDay);
                            if (TextUtils.isEmpty(billDay) ||
                                    billDay.length() != 2 || blDay > 31 || blDay < 1) {
                                showShortToast("账单日为空或格式错误");
                            } else {
                                repayDay = binding.paymentDataEdit.getText().toString();
                                if (TextUtils.isEmpty(repayDay)) {
                                    showShortToast("还款日不能为空");
                                } else {
                                    int rpDay = Integer.parseInt(repayDay);
                                    if (TextUtils.isEmpty(repayDay) ||
                                            repayDay.length() != 2 || rpDay > 31 || rpDay < 1) {
                                        showShortToast("还款日为空或格式错误");
                                    } else {
                                        amount = binding.cardLimitEdit.getText().toString();
                                        // The limit is only checked for being non-empty and not a
                                        // lone ".". Its format is left to the yuan-to-cent
                                        // conversion.
                                        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
                                            showShortToast("请输入卡片额度");
                                        } else {
                                            // Phone must be exactly 11 characters; its content is
                                            // not checked here.
                                            phone = binding.phoneEdit.getText().toString();
                                            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                                                showShortToast(getStrings(R.string.msg_bankcard_phone_is_err));
                                            } else {
                                                ok = true;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return ok;
    }


    /**
     * Validates the whole form before asking for a code, but the code goes to the session phone,
     * not to the phone typed into the form.
     */
    public void onGetMessageClick(View view) {
        if (validateAllFields()) {
            getMsg(UserSession.getInstance().getPhone(), RequestTagManager.RequestTag.trade);
        }
    }

    /**
     * Hides the progress dialog on either outcome; on failure the flow stops and the user must
     * submit again.
     */
    private void requestLocation() {
        showProgressDialog("获取定位中...");
        new LocationService(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(Location location) {
                hideProgressDialog();
                submitCredit(tiedCardToken, formatCoordinate(location.getLatitude()), formatCoordinate(location.getLongitude()));
            }

            @Override
            public void onLocationFailed() {
                hideProgressDialog();
                showDialog(locationFailedMsg);
            }
        }).startLocation();
    }

    /**
     * Locale.US forces a dot as the decimal separator whatever the device locale, with six
     * decimals, e.g. 31.2304167 becomes "31.230417".
     */
    public String formatCoordinate(double input) {
        return String.format(java.util.Locale.US, "%.6f", input);
    }

    private void checkLocationThenSubmit() {
        if (isLocationServiceOn(this)) {
            requestLocation();
        } else {
            showLocationDisabledDialog();
        }
    }

    private void showLocationDisabledDialog() {
        showDialogWithCancle(gpsDisabledMsg);
    }


    /**
     * True if either the GPS or the network provider is enabled; it does not check whether
     * location permission was granted.
     */
    public static final boolean isLocationServiceOn(final Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Step between validation and card binding: the server's answer decides whether a settlement
     * card must be added first.
     */
    private void checkBankAccount() {
        showProgressDialog("加载中...");
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .appMyBankAccount(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver(this, "RqueryBankAccount", true) {
                    @Override
                    protected void onHandleSuccess(Object dataEntity, String message) {
                        handleAccountSuccess((BankAccountResp) dataEntity, message);
                    }

                    @Override
                    protected void onHandleSuccessWithSuggestAction(Object dataEntity, String message, String action) {
                        handleAccountWithAction((BankAccountResp) dataEntity, message, action);
                    }


                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        hideProgressDialog();
                    }

                    protected void handleAccountWithAction(BankAccountResp dataEntity, String msg, String action) {
                        hideProgressDialog();
                        // "addCard" asks the user to add a settlement card; the message is stored
                        // so that confirming it opens AddBankCardActivity with
                        // REQUEST_ADD_BANK_CARD.
                        if (action.equals("addCard")) {
                            addCardMessage = msg;
                            showDialogWithCancle(msg);
                        } else {
                            TiedCardEntity tiedCardEntity = new TiedCardEntity(cardNo, cvn2, binding.validityDataEdit.getText().toString(), phone);
                            tiedCardUtils.checkTiedCard(tiedCardEntity, productCode, "", "1");
                        }

                    }

                    // A plain success with no suggested action only closes the progress dialog;
                    // the flow does not continue from here.
                    protected void handleAccountSuccess(BankAccountResp dataEntity, String msg) {
                        hideProgressDialog();
                    }
                });
    }
}
