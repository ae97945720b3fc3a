/*
 * Binds a credit card to a channel in one or two server rounds, with the form prefilled from a
 * TiedCardEntity passed in the intent. A submit click validates the fields, checks that location
 * services are on, gets a location fix and then calls submitBind. The first call is
 * getTiedCardAddResponse. If that response sets isMessage to "1", the screen stores channelCode
 * and protId, shows the code row and sets verifyCodeSent, so the next submit requires a code and
 * goes to getTiedCardVerifyResponse. An error in either call resets the screen to the first step.
 * Confirming the success dialog returns channelCode and protId to the caller with RESULT_OK.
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
import com.lorsario.repay.api.TiedCardServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.RepayAddTiedCardBinding;
import com.lorsario.repay.entity.TiedCardAddResponseDataBean;
import com.lorsario.repay.entity.TiedCardEntity;
import com.lorsario.repay.entity.TiedCardVerifyResponseDataBean;
import com.lorsario.repay.fragment.ImageDialogFragment;
import com.lorsario.repay.location.LocationCallback;
import com.lorsario.repay.location.LocationService;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class AddTiedCardActivity extends BaseActivity {

    RepayAddTiedCardBinding binding;
    /**
     * Taken from the intent at first, replaced by the value each successful server response
     * returns, and handed back to the caller on success.
     */
    private String channelCode;
    /**
     * Set only from server responses and sent with the verification code in the second step.
     */
    private String protId;
    private String cardNo;
    private TiedCardEntity tiedCardEntity;
    /**
     * Taken from the "type" extra and sent unchanged with both requests.
     */
    private String bindType;
    private String validDate;
    private String phone;
    private String cvn2;
    private String verifyCode;
    /**
     * Selects which request submitBind sends: false for the first binding call, true once the
     * server has asked for a code; every error resets it to false.
     */
    boolean verifyCodeSent = false;
    private String gpsDisabledMsg = "定位服务未打开,请到手机设置中打开再进行操作";
    private String locationFailedMsg = "定位失败";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initView, which reads the prefilled card from
        // tiedCardEntity.
        Intent intent = getIntent();
        channelCode = intent.getStringExtra("channelCode");
        tiedCardEntity = (TiedCardEntity) intent.getSerializableExtra("tiedCardEntity");
        bindType = intent.getStringExtra("type");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_add_tied_card);
        initView();
        requestLocationPermission();
    }

    protected void initView() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("信用卡进件");
        CardNoFormatUtils.bankCardNumAddSpace(binding.cardNumEdit);
        binding.nameText.setText(UserSession.getInstance().getAuthEntity().getName());
        binding.identityNumText.setText(CardNoFormatUtils.hideCardNo(UserSession.getInstance().getAuthEntity().getSid()));
        // Prefills the form from the passed entity; the user can still edit each field before
        // submitting.
        binding.cardNumEdit.setText(tiedCardEntity.getCardNo());
        binding.cvn2Edit.setText(tiedCardEntity.getCvn2());
        binding.validityDataEdit.setText(tiedCardEntity.getValidDate());
        binding.phoneEdit.setText(tiedCardEntity.getReservedPhone());
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The result arrives asynchronously, and a refusal only shows a dialog.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {
                    if (!granted) {
                        // Oups permission denied
                        showDialog("权限被禁止,无法交易");
                    }
                });
    }

    public void onCvn2TipClick(View view) {
        showTipImage(R.mipmap.ic_cvn2);
    }

    public void onValidityDataClick(View view) {
        showTipImage(R.mipmap.ic_validity_data);
    }

    public void onAddBankcardClick(View view) {
        if (checkCardInput()) {
            // The code is required only in the second step; in the first step the field is hidden
            // and not read.
            if (verifyCodeSent) {
                verifyCode = binding.identifyingCodeEdit.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    showShortToast("请输入验证码");
                    return;
                }
            }
            checkLocationThenSubmit();
        }
    }

    private void showTipImage(int imageId) {
        ImageDialogFragment fragment = ImageDialogFragment.newInstance(imageId);
        // The image id forms the tag, so the two tip images use different tags.
        fragment.show(getSupportFragmentManager(), "" + imageId);
    }

    /**
     * Stops at the first invalid field with a toast; valid fields are stored as they pass and read
     * later by submitBind.
     */
    private boolean checkCardInput() {
        boolean ok = false;
        // Strips the spaces inserted by the card number formatter.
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
                validDate = binding.validityDataEdit.getText().toString();
                if (TextUtils.isEmpty(validDate) || validDate.length() != 4) {
                    showShortToast("请输入卡有效期");
                } else {
                    phone = binding.phoneEdit.getText().toString();
                    if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                        showShortToast(getStrings(R.string.msg_bankcard_phone_is_err));
                    } else {
                        ok = true;
                    }
                }
            }
        }

        return ok;
    }

    /**
     * Nothing is sent unless a location provider is enabled and a fix arrives.
     */
    private void checkLocationThenSubmit() {
        if (isLocationServiceOn(this)) {
            requestLocation();
        } else {
            showLocationDisabledDialog();
        }
    }

    private void requestLocation() {
        showProgressDialog("获取定位中...");
        new LocationService(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(Location location) {
                hideProgressDialog();
                submitBind(formatCoordinate(location.getLatitude()), formatCoordinate(location.getLongitude()));
            }

            @Override
            public void onLocationFailed() {
                hideProgressDialog();
                showDialog(locationFailedMsg);
            }
        }).startLocation();
    }

    /**
     * Single entry point for both steps, chosen by verifyCodeSent; both requests send the card
     * fields Base64-encoded without line wrapping, plus the coordinates.
     */
    private void submitBind(String latitude, String longitude) {
        showProgressDialog("信用卡进件中...");
        if (verifyCodeSent) {
            ApiClient.getInstance().getRetrofit()
                    .create(TiedCardServices.class)
                    .getTiedCardVerifyResponse(UserSession.getInstance().getPhone(),
                            UserSession.getInstance().getToken(),
                            Base64.encodeToString(cardNo.getBytes(), Base64.NO_WRAP),
                            Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                            Base64.encodeToString(cvn2.getBytes(), Base64.NO_WRAP),
                            Base64.encodeToString(validDate.getBytes(), Base64.NO_WRAP),
                            channelCode,
                            protId,
                            verifyCode,
                            bindType, latitude, longitude)
                    .compose(ConnectionTransformer.checkNetwork(this))
                    .subscribe(new BaseObserver(this, "tirdCardAdd", true) {
                        @Override
                        protected void onHandleSuccess(Object dataEntity, String msg) {
                            handleVerifyResponse((TiedCardVerifyResponseDataBean) dataEntity, msg);
                        }

                        // Shows the success dialog and keeps the channelCode and protId from the
                        // response so onConformClick can return them.
                        protected void handleVerifyResponse(TiedCardVerifyResponseDataBean dataEntity, String msg) {
                            showDialog("绑定信用卡成功");
                            channelCode = dataEntity.getChannelCode();
                            protId = dataEntity.getProtId();
                            hideProgressDialog();
                        }

                        @Override
                        protected void onHandleError(Throwable e) {
                            super.onHandleError(e);
                            hideProgressDialog();
                            // After a failed verification the code row is hidden, and the next
                            // submit starts again with the first binding request.
                            binding.verifyCodeRow.setVisibility(View.GONE);
                            verifyCodeSent = false;
                        }
                    });
        } else {
            ApiClient.getInstance().getRetrofit()
                    .create(TiedCardServices.class)
                    .getTiedCardAddResponse(UserSession.getInstance().getPhone(),
                            UserSession.getInstance().getToken(),
                            Base64.encodeToString(cardNo.getBytes(), Base64.NO_WRAP),
                            Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                            Base64.encodeToString(cvn2.getBytes(), Base64.NO_WRAP),
                            Base64.encodeToString(validDate.getBytes(), Base64.NO_WRAP),
                            channelCode,
                            bindType, latitude, longitude)
                    .compose(ConnectionTransformer.checkNetwork(this))
                    .subscribe(new BaseObserver(this, "tirdCardAdd", true) {
                        @Override
                        protected void onHandleSuccess(Object dataEntity, String msg) {
                            handleAddResponse((TiedCardAddResponseDataBean) dataEntity, msg);
                        }

                        protected void handleAddResponse(TiedCardAddResponseDataBean dataEntity, String msg) {
                            // isMessage "1" means a code was sent and a second submit is required;
                            // any other value, including null, which TextUtils.equals accepts,
                            // counts as bound.
                            if (TextUtils.equals(dataEntity.getIsMessage(), "1")) {
                                // 需要验证码时
                                showShortToast("验证码发送成功");
                                // The returned channelCode and protId must be kept for the verify
                                // request.
                                channelCode = dataEntity.getChannelCode();
                                protId = dataEntity.getProtId();
                                binding.verifyCodeRow.setVisibility(View.VISIBLE);
                                // Clears any earlier code so that a stale value is not sent with
                                // the new protId.
                                binding.identifyingCodeEdit.setText("");
                                verifyCodeSent = true;
                            } else {
                                verifyCodeSent = false;
                                binding.verifyCodeRow.setVisibility(View.GONE);
                                showDialog("绑定信用卡成功");
                            }
                            hideProgressDialog();
                        }

                        @Override
                        protected void onHandleError(Throwable e) {
                            super.onHandleError(e);
                            hideProgressDialog();
                            verifyCodeSent = false;
                            binding.verifyCodeRow.setVisibility(View.GONE);
                        }
                    });
        }

    }

    @Override
    public void onConformClick(String msg) {
        super.onConformClick(msg);
        // Only the success dialog finishes the screen; other dialogs, such as location failure,
        // just close.
        if (TextUtils.equals(msg, "绑定信用卡成功")) {
            Intent intent = getIntent();
            // Returns the values from the last successful response through the original intent.
            intent.putExtra("channelCode", channelCode);
            intent.putExtra("protId", protId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public String formatCoordinate(double input) {
        // Locale.US keeps a dot as the decimal separator, with six decimals, e.g. 121.4737011
        // becomes "121.473701".
        return String.format(java.util.Locale.US, "%.6f", input);
    }

    private void showLocationDisabledDialog() {
        showDialogWithCancle(gpsDisabledMsg);
    }


    /**
     * True when GPS or network location is enabled; permission is not checked here.
     */
    public final boolean isLocationServiceOn(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

}
