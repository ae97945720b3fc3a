/*
 * Shows a server-built repayment plan preview and pays its deposit. The response and the card
 * arrive as extras; the list shows each payment item, and tapping one opens its pending trade
 * details. Committing copies the plan's amounts into a deposit record, checks that a location
 * provider is on, gets a fix and starts the pay flow with the coordinates. The pay flow either
 * succeeds directly, and confirming its dialog closes the screen, or hands off to a card payment
 * screen whose RESULT_OK closes it. Closing returns RESULT_OK only to a caller that tagged itself
 * as the plan detail screen.
 */
package com.lorsario.repay.activity.repay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.payment.CreditCardPayActivity;
import com.lorsario.repay.activity.payment.PayFragment;
import com.lorsario.repay.activity.payment.PaymentOrder;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.adapter.RepayPlanPreviewItemAdapter;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityRepayPlanPreviewV3Binding;
import com.lorsario.repay.entity.RepayCashDeposit;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.ReplanRecordResp;
import com.lorsario.repay.fragment.RepayPlanTradeDetailPreviewDialogFragment;
import com.lorsario.repay.location.LocationCallback;
import com.lorsario.repay.location.LocationService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Locale;

public class V3RepayPlanPreviewActivity extends BaseActivity {
    private ActivityRepayPlanPreviewV3Binding binding;

    private ReplanRecordResp replanRecord;
    private RepayCreditCard creditCard;
    private RepayPlanPreviewItemAdapter itemAdapter;
    /**
     * Request code that onActivityResult matches to recognise the card payment screen's result.
     */
    private static int REQUEST_CODE_CREDIT_PAY = 10004;
    private PayFragment payFragment;
    /**
     * Filled by onCommitPlanClick before payment starts; startPayment reads its assure money and
     * repayments id.
     */
    private RepayCashDeposit cashDeposit;
    private String locationFailedMsg = "定位失败";
    private String locationServiceOffMsg = "定位服务未打开,请到手机设置中打开再进行交易";
    /**
     * Set together by showActionDialog: bankMsg is the dialog title that onConformClick compares
     * against, and bankUrl is the page it opens. Both start empty, so no page opens until an
     * action dialog has been shown.
     */
    private String bankUrl = "";
    private String bankMsg = "";
    /**
     * Text of the success dialog; onConformClick matches it to finish the screen.
     */
    private String paySuccessMsg="交易成功";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_plan_preview_v3);
        replanRecord = getIntent().getParcelableExtra("replanRecordResp");
        creditCard = getIntent().getParcelableExtra("creditCardEntity");

        initViews();
        payFragment = PayFragment.getInstance(this);
        // The result is true only when both permissions are granted. A denial just shows a dialog
        // and does not disable committing.
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH
        ).subscribe(granted -> {
            if (!granted) {
                showDialog("权限被禁止,无法交易");
            }
        });
    }

    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("计划详情预览");
        if (replanRecord != null) {
            binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            itemAdapter = new RepayPlanPreviewItemAdapter();
            itemAdapter.setPlanEntity(replanRecord.getRepayPlanEntity());
            itemAdapter.setCreditCard(creditCard);
            itemAdapter.setItems(replanRecord.getPayMentItems());
            // Each item's pending trade details are shown in a dialog fragment.
            itemAdapter.setOnItemClickListener(itemEntity -> {
                RepayPlanTradeDetailPreviewDialogFragment
                        .newInstance((ArrayList) itemEntity.getAccWaitDetails())
                        .show(getSupportFragmentManager(), "");
            });
            binding.myRecyclerView.setAdapter(itemAdapter);
        }
    }

    /**
     * Location is checked at commit time, not at start, so a provider turned on after the screen
     * opened is accepted.
     */
    public void onCommitPlanClick(View view) {
        //保证金支付
        cashDeposit = new RepayCashDeposit();
        cashDeposit.setFeeMoney(replanRecord.getRepayPlanEntity().getFeeMoney());
        cashDeposit.setAssureMoney(replanRecord.getRepayPlanEntity().getAssureMoney());
        cashDeposit.setRepayMoney(replanRecord.getRepayPlanEntity().getRepayMoney());
        cashDeposit.setRepaymentsId(replanRecord.getRepayPlanEntity().getRepaymentsId());
        cashDeposit.setSingelMaxMoney(replanRecord.getRepayPlanEntity().getSingelMaxMoney());

        if (isLocationEnabled(this)) {
            fetchLocationThenPay();
        } else {
            showLocationOffDialog();
        }
    }

    /**
     * The order's amount is the plan's assure money; the coordinates, repayments id and card
     * number travel with it.
     */
    private void startPayment(String lat, String lng) {
        PaymentOrder paymentOrder = new PaymentOrder(PaymentOrder.TYPE_U_CHECKOUT,
                "保证金支付", cashDeposit.getAssureMoney(), cashDeposit);
        paymentOrder.setLat(lat);
        paymentOrder.setLng(lng);
        paymentOrder.setRepaymentsId(cashDeposit.getRepaymentsId());
        paymentOrder.setRepaymentsCreditCardNo(creditCard.getCardNo());

        payFragment.show(paymentOrder, creditCard, new PayFragment.PayCallback() {

            @Override
            public void onPaySuccess(String orderNo) {
                // Marks the session as notified and shows the success dialog; confirming that
                // dialog finishes the screen through onConformClick.
                UserSession.getInstance().setNotified(true);
                showDialog(paySuccessMsg);
            }

            @Override
            public void onCancel(String msg) {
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
            public void showErrorDialog(String msg) {
                showDialog(msg);
            }

            @Override
            public void showActionDialog(String title, String msg, String conformText, String conformAction) {
                showDialog(title, msg, conformText);
                // The action is kept so that confirming this dialog opens it in a web page.
                bankMsg = title;
                bankUrl = conformAction;
            }

            @Override
            public void confirmPay(PaymentOrder paymentOrder) {
                // Hands over to the card payment screen; its RESULT_OK under
                // REQUEST_CODE_CREDIT_PAY finishes this screen.
                startActivityForResult(
                        CreditCardPayActivity.createIntent(
                                V3RepayPlanPreviewActivity.this,
                                paymentOrder
                        ), REQUEST_CODE_CREDIT_PAY);

            }
        });
    }

    private void showLocationOffDialog() {
        showDialogWithCancle(locationServiceOffMsg);
    }

    /**
     * Returns true when either the GPS provider or the network provider is enabled.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (networkProvider || gpsProvider) return true;
        return false;
    }

    public String formatCoordinate(double value) {
        // Locale.US keeps a dot as the decimal separator, and six places are always written, so
        // 31.2304 becomes 31.230400.
        return String.format(Locale.US, "%.6f", value);
    }

    private void fetchLocationThenPay() {
        // The progress dialog stays up until the location callback fires, whether or not a fix is
        // found; payment begins only on a fix.
        showProgressDialog("获取定位中...");
        LocationService locationService = new LocationService(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(Location location) {
                hideProgressDialog();
                startPayment(formatCoordinate(location.getLatitude()), formatCoordinate(location.getLongitude()));
            }

            @Override
            public void onLocationFailed() {
                hideProgressDialog();
                showDialog(locationFailedMsg);
            }
        });
        locationService.startLocation();

    }

    /**
     * Opens the stored action when the confirmed text is its dialog's. An action equal to
     * paySuccessMsg, the text of the success dialog, finishes the screen instead.
     */
    @Override
    public void onConformClick(String action) {
        super.onConformClick(action);
        if (!TextUtils.isEmpty(bankUrl) && action.equals(bankMsg)) {
            startActivity(BaseWebActivity.makeIntent(this, bankUrl, "银联"));
        }else if(TextUtils.equals(action,paySuccessMsg)){
            finishWithResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the card payment screen closes this screen; other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CREDIT_PAY) {
                finishWithResult();
            }
        }
    }

    /**
     * Sets RESULT_OK only when the activityTag extra is RepayPlanDetailActivity; otherwise the
     * screen closes without setting a result. The intent returned is the one this screen was
     * started with.
     */
    private void finishWithResult() {
        String tag = null;
        try {
            tag = getIntent().getStringExtra("activityTag");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(tag) && tag.equals("RepayPlanDetailActivity")) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

}
