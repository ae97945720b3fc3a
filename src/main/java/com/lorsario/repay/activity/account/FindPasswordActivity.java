/*
 * Lets a user reset a password with a phone number, a new password typed twice and a 4-character
 * SMS code. The get-code and OK buttons both run checkInput, which copies the edit fields into the
 * phone and password fields. The OK path adds checkVerifyCode, then sends the reset request with
 * the phone Base64-encoded and the password passed through PasswordUtils.encode. On success a
 * dialog is shown, and confirming a dialog through onConformClick finishes the activity.
 */
package com.lorsario.repay.activity.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.FindPasswordActivityBinding;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.utils.PasswordUtils;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity {

    /**
     * Holds the layout's views; it is set in onCreate before setupViews, and every click handler
     * reads input through it.
     */
    private FindPasswordActivityBinding binding;

    private TitleBar2 titleBarHelper;

    /**
     * These are filled from the edit fields by checkInput and checkVerifyCode on each click, so
     * they hold the values from the most recent check, not live text.
     */
    private String phone;
    private String password;
    private String passwordAgain;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_password);

        setupViews();
    }

    protected void setupViews() {
        titleBarHelper = new TitleBar2(this);
        titleBarHelper.setTitle(getStrings(R.string.title_activity_find_password));

        // Stores the helper for the get-code button in the field the base class declares.
        getMsgButtonHelper = new CodeCountdown(binding.btnGetmsg);
    }

    /**
     * 获取短信验证码
     *
     * @param view view
     */
    public void onGetMessageClick(View view) {
        // A code is requested only after the whole form passes, so a user cannot ask for one with
        // a missing or mismatched password.
        if (this.checkInput()) {
            this.getMsg(this.phone, RequestTagManager.RequestTag.upPwd);
        }
    }

    /**
     * 检测输入
     *
     * @return boolean
     */
    private boolean checkInput() {
        boolean valid = false;
        phone = binding.editPhone.getText().toString();
        password = binding.editPw.getText().toString();
        passwordAgain = binding.editPwConfirm.getText().toString();

        // Checks run in order and stop at the first failure, showing one toast. For example, a
        // 5-character password fails the length rule, and the confirm field is never examined.
        // Lengths 6 to 16 inclusive pass.
        if (TextUtils.isEmpty(phone)) {
            showShortToast(getString(R.string.msg_please_input_mobil_phone_num));
        } else if (TextUtils.isEmpty(password)) {
            showShortToast(getString(R.string.msg_please_input_password));
        } else if (password.length() < 6 || password.length() > 16) {
            showShortToast(getString(R.string.msg_password_length));
        } else if (TextUtils.isEmpty(passwordAgain)) {
            showShortToast(getString(R.string.text_please_input_password_again));
        } else if (passwordAgain.length() < 6 || passwordAgain.length() > 16) {
            showShortToast(getString(R.string.msg_password_length));
        } else if (!password.equals(passwordAgain)) {
            showShortToast(getString(R.string.text_password_is_not_equals));
        } else {
            valid = true;
        }

        return valid;
    }

    public void onOkClick(View view) {
        this.findPassword();
    }

    /**
     * 检测输入
     *
     * @return boolean
     */
    private boolean checkVerifyCode() {
        boolean valid = false;
        // Re-runs the full form check, which also refreshes phone and password from the views
        // before the code is read.
        if (this.checkInput()) {
            verifyCode = binding.editCheckcode.getText().toString();

            if (TextUtils.isEmpty(verifyCode)) {
                showShortToast(getString(R.string.msg_please_input_verify_code));
            } else if (verifyCode.length() != 4) {
                showShortToast(getString(R.string.msg_verify_code_error));
            } else {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * 找回密码
     */
    private void findPassword() {
        if (this.checkVerifyCode()) {
            // If encode throws, the stack trace is printed and encPassword stays null.
            String encPassword = null;
            try {
                encPassword = PasswordUtils.encode(this, this.password);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The phone is Base64-encoded with NO_WRAP so the encoded text has no line breaks; the
            // network check is composed in before subscribing.
            ApiClient.getInstance().getRetrofit().create(UserServices.class)
                    .findPwd(Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP), encPassword, RequestTagManager.ClientType.UA.toString(), verifyCode, "01")
                    .compose(ConnectionTransformer.checkNetwork(this))
                    .subscribe(new BaseObserver<String>(this, "findPwd", true) {
                        @Override
                        protected void onHandleSuccess(String o, String msg) {
                            handleSuccess(o, msg);
                        }

                        // This shows a dialog instead of finishing directly; the activity closes
                        // when the user confirms it through onConformClick.
                        protected void handleSuccess(String o, String msg) {
                            showDialog(getStrings(R.string.msg_find_password_success));
                        }
                    });
        }
    }

    /**
     * Every confirm closes the screen after the base handling, whatever the message.
     */
    @Override
    public void onConformClick(String msg) {
        super.onConformClick(msg);
        finish();
    }

}
