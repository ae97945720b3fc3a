/*
 * Lets the user choose a member grade and pay for it. The grade list, the checked grade and the
 * current grade arrive in the intent. They feed both a MemberGradeHelper over the grade layout and
 * a RecyclerView list, and a click in either one goes through onGradeClick. A purchase needs an
 * account whose attestation is "02" and an enabled location provider; the fetched coordinates then
 * go into a PaymentOrder shown by PayFragment. A payment success, or RESULT_OK from
 * CreditCardPayActivity on REQUEST_CODE, calls refreshGrades.
 */
package com.lorsario.repay.activity.grade;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.MyMemberActivityBinding;
import com.lorsario.repay.activity.payment.CreditCardPayActivity;
import com.lorsario.repay.activity.payment.PayFragment;
import com.lorsario.repay.activity.payment.PaymentOrder;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.adapter.GradeMemberListAdapter;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.location.LocationCallback;
import com.lorsario.repay.location.LocationService;
import com.lorsario.repay.utils.CommUtil;
import com.braveno.credittest.util.ToastDialogUtils;
import com.lorsario.repay.widgets.MemberGradeHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.quarolix.membergradeview.GradeEntity;

import java.util.ArrayList;
import java.util.List;

public class MyMemberActivity extends BaseActivity {
    private MyMemberActivityBinding binding;
    private MemberGradeHelper gradeHelper;
    private GradeMemberListAdapter memberAdapter;
    /**
     * Replaced in onCreate by the intent list, which is then shared by the helper and the adapter;
     * click positions index into this list.
     */
    private List<GradeEntity> gradeEntities = new ArrayList<>();
    /**
     * checked and grade come from the intent and default to -1 when the extra is absent.
     */
    private int checked;
    private int grade;
    /**
     * Set on each grade click and read later by startPay and refreshGrades, so both rely on a
     * click having happened first.
     */
    private GradeEntity selectedEntity;
    private PayFragment payFragment;
    /**
     * payUrl and payMsg are saved by showActionDialog; onConformClick opens payUrl when the
     * confirmed dialog's type equals payMsg.
     */
    private String payUrl;
    private String payMsg;
    private static int REQUEST_CODE = 20001;

    private String locationFailMsg = "定位失败";
    private String locationDisabledMsg = "定位服务未打开,请到手机设置中打开再进行交易";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            //刷新当前
            refreshGrades();
        }
    }

    private void refreshGrades() {
        checked = -1;
        // Example: a selected type code of 2 gives grade 3. The entry with type code 3 is marked
        // current, codes 0 to 2 are disabled, code 4 is enabled, and the helper is set to index 2.
        // checked is reset so the intent's value no longer applies.
        grade = Integer.parseInt(selectedEntity.getGradeTypeCode()) + 1;
        List<GradeEntity> entities = new ArrayList<>();
        for (int i = 0; i < gradeEntities.size(); i++) {

            //1.设置选择等级
            //2.确定可以升级等级
            //3.确定不能升级等级

            GradeEntity gra = gradeEntities.get(i);
            // Clears the old current flag first, so at most one entry ends up flagged current
            // after the loop.
            gra.setCurrentGrade(false);
            int type = Integer.parseInt(gra.getGradeTypeCode());
            if (type == grade) {
                //当前等级
                gra.setCurrentGrade(true);
            } else if (type <= grade) {
                gra.setEnable(false);
            } else if (type > grade) {
                gra.setEnable(true);
            }
            entities.add(gra);
        }
        gradeHelper.setGradeEntities(entities);
        gradeHelper.setCurrentGrade(grade - 1);
        memberAdapter.setItems(entities);
        // The session is marked verified once the grades are refreshed.
        UserSession.getInstance().setVerified(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_member);
        this.gradeEntities = getIntent().getParcelableArrayListExtra("gradeEntities");
        this.checked = getIntent().getIntExtra("checked", -1);
        this.grade = getIntent().getIntExtra("grade", -1);
        initViews();
        CommUtil.fullScreen(this);
        payFragment = PayFragment.getInstance(this);
        requestLocationPermission();
    }

    private void initViews() {

        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("我的会员");
        gradeHelper = new MemberGradeHelper(this, binding.gradeLayout.layoutAd, gradeEntities);
        // A checked value from the previous screen takes priority over the current grade. For
        // example, checked 3 selects helper index 1, and with no checked value, grade 2 also
        // selects index 1.
        if (checked != -1) {
            gradeHelper.setCurrentGrade(checked - 2);
        } else if (grade != -1) {
            gradeHelper.setCurrentGrade(grade - 1);
        }

        gradeHelper.setOnGradeClickListener(position -> {
                    onGradeClick(position);
                }
        );

        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        memberAdapter = new GradeMemberListAdapter();
        binding.myRecyclerView.setAdapter(memberAdapter);
        memberAdapter.setItems(gradeEntities);

        // Both the helper click and the list buy button pass a position into gradeEntities through
        // onGradeClick.
        memberAdapter.setOnItemClickListener((GradeMemberListAdapter.OnBuyClickListener) i -> onGradeClick(i));
    }


    /**
     * The attestation check runs first and stops with a toast if it fails. Next the selected
     * entity is recorded, and then the provider setting is checked. Payment starts later, from the
     * location callback.
     */
    private void onGradeClick(int position) {
        if (checkAttestation()) {
            selectedEntity = gradeEntities.get(position);
            if (isLocationEnabled(this)) {
                requestLocation();
            } else {
                showLocationDisabled();
            }
        }
    }


    private void startPay(String latitude, String longitude) {
        // Amount, level id and entity all come from selectedEntity, and the coordinates are the
        // six-decimal strings from formatCoordinate.
        PaymentOrder<GradeEntity> paymentOrder = new PaymentOrder<>(PaymentOrder.TYPE_X_CHECKOUT, "会员购买", selectedEntity.getAmount(), selectedEntity);
        paymentOrder.setLat(latitude);
        paymentOrder.setLng(longitude);
        paymentOrder.setMemberGradeID(selectedEntity.getLevelId());
        payFragment.show(paymentOrder, null, new PayFragment.PayCallback() {

            @Override
            public void onPaySuccess(String msg) {
                showDialog(msg);
                // 刷新
                refreshGrades();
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
            public void showActionDialog(String title, String msg, String cancel, String comfirm) {
                // Shows title, msg and the cancel text; the comfirm argument is not displayed but
                // is kept as the web address that onConformClick opens.
                showDialog(title, msg, cancel);
                payMsg = title;
                payUrl = comfirm;
            }

            @Override
            public void confirmPay(PaymentOrder order) {
                // Started for a result so that onActivityResult can refresh the grades after a
                // RESULT_OK return.
                startActivityForResult(CreditCardPayActivity.createIntent(MyMemberActivity.this, order), REQUEST_CODE);
            }
        });
    }


    private void requestLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Both permissions are requested together and the subscriber gets one combined answer. A
        // denial only shows a dialog; onGradeClick does not check the permission and only looks at
        // the provider setting.
        rxPermission
                .request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH
                )
                .subscribe(granted -> {
                    if (granted == false) {
                        showDialog("定位权限被禁止,无法交易");
                    }

                });
    }


    private void requestLocation() {
        showProgressDialog("获取定位中...");
        // A new LocationService is created for each request, and the progress dialog stays open
        // until one of its callbacks runs.
        LocationService locationService = new LocationService(this, new LocationCallback() {
            @Override
            public void onLocationSuccess(Location location) {
                hideProgressDialog();
                startPay(formatCoordinate(location.getLatitude()), formatCoordinate(location.getLongitude()));
            }

            @Override
            public void onLocationFailed() {
                hideProgressDialog();
                showDialog(locationFailMsg);
            }
        });
        locationService.startLocation();
    }


    private void showLocationDisabled() {
        showDialogWithCancle(locationDisabledMsg);
    }

    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // True when either the GPS provider or the network provider is enabled.
        return gps || network;
    }

    public String formatCoordinate(double coord) {
        // Locale.US keeps a dot as the decimal separator on every device; for example, 31.2304
        // becomes "31.230400".
        return String.format(java.util.Locale.US, "%.6f", coord);
    }

    @Override
    public void onConformClick(String type) {
        super.onConformClick(type);
        if (!TextUtils.isEmpty(payUrl) && type.equals(payMsg)) {
            startActivity(BaseWebActivity.makeIntent(this, payUrl, "银联"));
        }
    }

    private boolean checkAttestation() {
        // A missing account asks the user to log in again; any attestation value other than "02",
        // including an empty one, asks for real-name verification.
        if (UserSession.getInstance().getAccount() == null) {
            ToastDialogUtils.showToast(this, "数据异常，请重新登录!");
            return false;
        } else if (TextUtils.isEmpty(UserSession.getInstance().getAccount().getAttestation()) || !UserSession.getInstance().getAccount().getAttestation().equals("02")) {
            ToastDialogUtils.showToast(this, "请先完成实名认证");
            return false;
        }
        return true;
    }
}
