/*
 * Runs real-name verification. On create it queries the stored verification status, caches it in
 * UserSession and shows either the entry form or a status panel. The form collects name, ID
 * number, card number, phone and an ID validity date from a date picker. validateInput checks
 * these fields in order, and submitAuth sends them while canSubmit blocks a second submission. A
 * successful reply sets the session verified flag. Confirming a success or in-progress dialog
 * queries the status again, so the panel shows the new state.
 */
package com.lorsario.repay.activity.myaccount;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.api.AuthServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityAuthenticationBinding;
import com.lorsario.repay.entity.AppAuthMessageResp;
import com.lorsario.repay.entity.QueryUserAuthMessageResp;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.net.error.ApiException;
import com.lorsario.repay.net.error.ExceptionHandler;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.RegexUtils;
import com.braveno.credittest.util.ToastDialogUtils;

import java.util.Calendar;

/**
 * 实名认证
 */

public class AuthenticationActivity extends BaseActivity {
    private TitleBar2 topBarHelper;

    private ActivityAuthenticationBinding binding;
    /**
     * Holds status, name and ID number from the last query, and the same object is put in the
     * session. Because it is reused across queries, a reply with an empty name or ID keeps the
     * earlier values.
     */
    private UserAuthEntity authEntity = new UserAuthEntity();
    /**
     * Server remark shown on the status panel. A successful query turns a null remark into "", so
     * it is never null after that.
     */
    private String remark = "";

    //日期选择
    private int year;
    /**
     * Parts of the picked date. The month is zero-based, as DatePickerDialog delivers it.
     */
    private int month;
    private int day;

    //是否处于重新做实名认证中
    private boolean reAuthorizing = false;

    //是否可以提交实名认证(实名认证过程中不允许再次提交)
    private boolean canSubmit = true;

    //实名认证相关信息
    private String realName;
    /**
     * Filled by validateInput and read by submitAuth, so at send time they hold exactly the values
     * that passed validation.
     */
    private String idNumber;
    private String cardNo;
    private String phone;
    private String validDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication);

        initView();
        // initView hides both the form and the status panel, and they stay hidden until this query
        // answers. On error they stay hidden and only a toast appears.
        queryAuthMessage();
    }

    protected void initView() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("实名认证");

        binding.authUnauthLayout.rootLayout.setVisibility(View.GONE);
        binding.authStatusLayout.rootLayout.setVisibility(View.GONE);

        //设置银行卡号输入框格式
        CardNoFormatUtils.bankCardNumAddSpace(binding.authUnauthLayout.cardNoEdit);
    }

    /**
     * 选择证件有效期
     *
     * @param v
     */
    public void onDataPickClick(View v) {
        showDatePicker();
    }

    /**
     * 点击重新认证
     *
     * @param view
     */
    public void onReAuthClick(View view) {
        // Swaps the status panel for the form. The cached status in the session is left as it is.
        binding.authStatusLayout.rootLayout.setVisibility(View.GONE);
        binding.authUnauthLayout.rootLayout.setVisibility(View.VISIBLE);

        // With this flag set, a later refresh for status "03" keeps the form visible instead of
        // switching back to the failure panel. Nothing here resets it.
        reAuthorizing = true;
    }

    /**
     * 实名认证提交
     *
     * @param view
     */
    public void onAuthClick(View view) {
        //提交过程中不允许再次提交
        if (canSubmit) {
            // canSubmit stays false while a submission is in flight, so taps during that time are
            // ignored.
            submitAuth();
        }
    }

    private void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view,
                 year,
                 month,
                 dayOfMonth) -> {
                    this.year = year;
                    this.month = month;
                    this.day = dayOfMonth;

                    // Adds 1 to the month and zero-pads month and day to match the yyyy-MM-dd
                    // pattern that validateInput checks. For example, month index 2 and day 5 give
                    // "-03-05".
                    binding.authUnauthLayout.validDateText.setText(this.year + "-" + ((this.month + 1) < 10 ? "0" + (this.month + 1) : (this.month + 1)) + "-" + (this.day < 10 ? "0" + this.day : this.day));

                },
                java.util.Calendar.getInstance()
                        .get(java.util.Calendar.YEAR),
                java.util.Calendar.getInstance()
                        .get(java.util.Calendar.MONTH),
                java.util.Calendar.getInstance()
                        .get(java.util.Calendar.DAY_OF_MONTH));

        // The picker opens on today's year, month and day.
        datePickerDialog.setTitle(getStrings(R.string.text_identity_validity_date));

        datePickerDialog.show();
    }

    /**
     * 查实名认证信息
     */
    private void queryAuthMessage() {
        // Both callbacks hide this progress dialog.
        showProgressDialog("正在查询。。。");
        ApiClient.getInstance().getRetrofit()
                .create(AuthServices.class)
                .queryAuthMessage(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver(this,
                        false) {
                    @Override
                    protected void onHandleSuccess(Object data,
                                                   String desc) {
                        QueryUserAuthMessageResp resp = (QueryUserAuthMessageResp) data;

                        hideProgressDialog();

                        authEntity.setStatus(resp.getStatus());
                        // A null remark becomes "", so the status panel never shows the text
                        // "null".
                        remark = resp.getRemark() == null ? "" : resp.getRemark();
                        if (!TextUtils.isEmpty(resp.getName())) {
                            authEntity.setName(resp.getName());
                        }
                        if (!TextUtils.isEmpty(resp.getSid())) {
                            authEntity.setSid(resp.getSid());
                        }
                        //认证信息保存至缓存
                        UserSession.getInstance().setAuthEntity(authEntity);

                        // Repaints only after the updated entity is cached, so the session and the
                        // screen agree.
                        refreshAuthStatus();
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);

                        hideProgressDialog();
                        ToastDialogUtils.showToast(AuthenticationActivity.this,
                                "实名认证信息获取失败");
                    }
                });
    }


    /**
     * 根据认证状态，刷新界面
     */
    private void refreshAuthStatus() {
        // Posts the view changes to the UI thread. Status "01" shows the form. "02" and "04" show
        // the status panel without the re-auth button. "03" shows the failure reason and the
        // re-auth button. Any other value changes neither layout, but name and ID are still filled
        // in.
        runOnUiThread(() -> {
            String status = authEntity.getStatus();
            if (status.equals("01")) {
                binding.authStatusLayout.rootLayout.setVisibility(View.GONE);
                binding.authUnauthLayout.rootLayout.setVisibility(View.VISIBLE);
            } else if (status.equals("02")) {
                binding.authStatusLayout.rootLayout.setVisibility(View.VISIBLE);
                binding.authUnauthLayout.rootLayout.setVisibility(View.GONE);

                binding.authStatusLayout.statusText.setText(remark);
                binding.authStatusLayout.reAuthButton.setVisibility(View.GONE);
            } else if (status.equals("03")) {
                // After the user tapped re-auth, the form stays on top even though the failure
                // panel behind it is refreshed.
                if (reAuthorizing) {
                    binding.authStatusLayout.rootLayout.setVisibility(View.GONE);
                    binding.authUnauthLayout.rootLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.authStatusLayout.rootLayout.setVisibility(View.VISIBLE);
                    binding.authUnauthLayout.rootLayout.setVisibility(View.GONE);
                }
                binding.authStatusLayout.reAuthButton.setVisibility(View.VISIBLE);
                binding.authStatusLayout.statusImage.setImageResource(R.mipmap.auth_fail);
                binding.authStatusLayout.statusText.setText("认证失败原因：" + remark);
                binding.authStatusLayout.statusText.setTextColor(ContextCompat.getColor(AuthenticationActivity.this,
                        R.color.colorRed));
            } else if (status.equals("04")) {
                binding.authStatusLayout.rootLayout.setVisibility(View.VISIBLE);
                binding.authUnauthLayout.rootLayout.setVisibility(View.GONE);

                binding.authStatusLayout.statusImage.setImageResource(R.mipmap.auth_process);
                binding.authStatusLayout.statusText.setText(remark);
                binding.authStatusLayout.reAuthButton.setVisibility(View.GONE);
            }

            //身份证
            binding.authStatusLayout.sidText.setText(authEntity.getSid());
            //姓名
            binding.authStatusLayout.nameText.setText(authEntity.getName());
        });
    }

    /**
     * 收集输入信息，对输入信息做校验
     *
     * @return true-信息合法, false-非法
     */
    private boolean validateInput() {
        // This local variable hides the field of the same name; the in-flight guard field is not
        // changed here.
        boolean canSubmit = false;

       realName = binding.authUnauthLayout.realNameEdit.getText().toString();
       idNumber = binding.authUnauthLayout.idNumberEdit.getText().toString();
        // Strips the spaces that the card number formatter inserts, both for the check and for the
        // value sent.
        cardNo = CardNoFormatUtils.clearSpace(binding.authUnauthLayout.cardNoEdit.getText().toString());
        phone = binding.authUnauthLayout.phoneEdit.getText().toString();
       validDate = binding.authUnauthLayout.validDateText.getText().toString();

        // The checks run in this order and stop at the first failure, showing one toast or dialog
        // for it. The date check tests only the digit pattern, not whether the date exists. The
        // card number is checked only for being non-empty.
        if (TextUtils.isEmpty(validDate)) {
            showShortToast("请输入证件有效期");
        } else if (!validDate.matches("[0-9]{4}\\-[0-9]{2}\\-[0-9]{2}")) {
            showDialog("输入的日期格式不正确，请输入格式为2015-05-05的日期");
        } else if (TextUtils.isEmpty(realName)) {
            showShortToast("请输入真实姓名");
        } else if (realName.contains(" ")) {
            showDialog("姓名不能有空格");
        } else if (TextUtils.isEmpty(idNumber)) {
            showShortToast("请输入身份证号码");
        } else if (!RegexUtils.isIdentityCardNum(idNumber)) {
            showShortToast("身份证号码格式有误，请重新输入");
        } else if (TextUtils.isEmpty(cardNo)) {
            showShortToast("请输入同名行用卡卡号");
        } else if (TextUtils.isEmpty(phone)) {
            showShortToast("请输入行用卡预留手机号");
        } else if (!RegexUtils.isMobilPhone(phone)) {
            showShortToast("手机号格式有误，请重新输入");
        } else {
            canSubmit = true;
        }

        return canSubmit;
    }

    /**
     * 提交实名认证
     */
    private void submitAuth() {
        if (validateInput()) {
            // Cleared before the request and set back in both callbacks, so a second tap during
            // the request does nothing.
            canSubmit = false;

            showProgressDialog("实名认证信息提交中...");
            ApiClient.getInstance().getRetrofit()
                    .create(AuthServices.class)
                    .auth(UserSession.getInstance().getPhone(),
                            UserSession.getInstance().getToken(), realName,
                            idNumber,
                            phone,
                            cardNo,
                            validDate)
                    .compose(ConnectionTransformer.checkNetwork(this))
                    .subscribe(new BaseObserver(this,
                            false) {
                        @Override
                        protected void onHandleSuccess(Object data,
                                                       String desc) {
                            AppAuthMessageResp resp = (AppAuthMessageResp) data;
                            hideProgressDialog();

                            // Marks the session verified for any successful reply, whatever its
                            // status. This makes AccountActivity reload its account on the next
                            // resume.
                            UserSession.getInstance().setVerified(true);
                            
                            // A status other than the four listed shows no dialog, and the form
                            // stays open.
                            if (resp.getStatus().equals("02")) {
                                showDialog("认证成功");
                            } else if (resp.getStatus().equals("01")) {
                                showDialog("未认证");
                            } else if (resp.getStatus().equals("03")) {
                                showDialog("认证失败:" + resp.getRemark());
                            } else if (resp.getStatus().equals("04")) {
                                showDialog("认证中");
                            }

                            canSubmit = true;
                        }

                        @Override
                        protected void onHandleError(Throwable throwable) {
                            super.onHandleError(throwable);

                            hideProgressDialog();

                            // Prefers the message from ExceptionHandler's ApiException and falls
                            // back to the throwable's own message when that is empty.
                            ApiException apiException = ExceptionHandler.toApiException(throwable);
                            if (!TextUtils.isEmpty(apiException.message)) {
                                String message = apiException.message;
                                showDialog(message);
                            } else {
                                showDialog(throwable.getMessage());
                            }

                            canSubmit = true;
                        }
                    });
        }
    }

    @Override
    public void onConformClick(String desc) {
        super.onConformClick(desc);

        //认证成功或认证中时，重新查询认证信息
        if (desc.equals("认证成功") || desc.equals("认证中")) {
            // Only the exact success and in-progress dialog texts from submitAuth match here. A
            // failure dialog starts with "认证失败:" followed by a reason, so it never matches. The
            // verified flag is set again before re-querying, and the repaint then shows the new
            // status.
            UserSession.getInstance().setVerified(true);

            queryAuthMessage();
        }
    }
}
