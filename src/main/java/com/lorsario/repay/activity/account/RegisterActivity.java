/*
 * Registers a new account from a phone number, a password typed twice, a 4-character SMS code and
 * an optional referral code. The register button is enabled only while the agreement checkbox is
 * ticked. Registering runs checkInput and checkVerifyCode, encodes the password with PasswordUtils
 * and sends the request with the phone Base64-encoded. Success and errors are both shown in a
 * dialog. successMessage keeps the success text, so onConformClick finishes the activity only when
 * that dialog is confirmed.
 */
package com.lorsario.repay.activity.account;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.RegisterActivityBinding;
import com.lorsario.repay.entity.RegisterResp;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.net.error.ServerException;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.utils.PasswordUtils;
import com.lorsario.repay.utils.SPUtils;

public class RegisterActivity extends BaseActivity {

    private RegisterActivityBinding binding;

    private TitleBar2 titleBarHelper;
    private String phone;
    private String password;
    private String passwordAgain;
    private String verifyCode;

    /**
     * Empty until a registration succeeds; onConformClick compares it with the confirmed dialog's
     * message to decide whether to close.
     */
    private String successMessage = "";
    /**
     * Read from the referral field at submit time; it is not validated and may be empty.
     */
    private String referralCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        setupViews();
    }

    private void setupViews() {
        titleBarHelper = new TitleBar2(this);
        titleBarHelper.setTitle(getStrings(R.string.title_activity_register));

        // Stores the helper for the get-code text in the field the base class declares.
        getMsgButtonHelper = new CodeCountdown(binding.getMsgText);

        // Keeps the register button enabled exactly while the agreement box is checked.
        binding.checkOk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.registBtn.setEnabled(true);
            } else {
                binding.registBtn.setEnabled(false);
            }
        });

        // Leaves the box unchecked. The listener fires only if this call changes the state;
        // otherwise the button keeps the enabled state from the layout.
        binding.checkOk.setChecked(false);
    }

    /**
     * 注册
     *
     * @param view view
     */
    public void onRegistClick(View view) {
        register();
    }

    /**
     * 获取短信验证码
     *
     * @param view view
     */
    public void onGetMessageClick(View view) {
        // A code is requested only once the phone and both password fields pass checkInput.
        if (this.checkInput()) {
            this.getMsg(this.phone, RequestTagManager.RequestTag.reg);
        }
    }

    /**
     * 检测输入
     *
     * @return boolean
     */
    private boolean checkInput() {
        boolean valid = false;

        phone = binding.phoneEdit.getText().toString();
        password = binding.pwEdit.getText().toString();
        passwordAgain = binding.pwConfirmEdit.getText().toString();

        // Checks run in order and the first failure shows its toast. Lengths 6 to 16 pass, and the
        // two passwords must match exactly.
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

    public void onRegistRoleClick(View view) {
        // Opens the agreement through BaseWebActivity.makeIntent with the localized title, not
        // through RegistRoleActivity.
        Intent i = BaseWebActivity.makeIntent(this, "http://agreement.example/files/registration.html", getStrings(R.string.text_user_agreement));
        this.startActivity(i);
    }

    /**
     * 检测输入
     *
     * @return boolean
     */
    private boolean checkVerifyCode() {
        boolean valid = false;
        // Re-reads the phone and passwords first, so the code is checked only when the rest of the
        // form is valid. Exactly four characters are required.
        if (this.checkInput()) {
            verifyCode = binding.checkCodeEdit.getText().toString();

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
     * 注册
     */
    private void register() {
        if (this.checkVerifyCode()) {
            // Every exit below hides this dialog: an empty or null encoding, success and error.
            showProgressDialog("正在注册...");
            referralCode = binding.agentCodeEdit.getText().toString();

            String encPassword = null;
            try {
                encPassword = PasswordUtils.encode(this, this.password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // isEmpty rejects both a null result from a failed encode and an empty encoded string.
            if (TextUtils.isEmpty(encPassword)) {
                hideProgressDialog();
                showShortToast("密码加密失败");
            } else {
                // The referral code and the literal "01" and "A" arguments are passed unchanged;
                // the phone is Base64-encoded with NO_WRAP.
                ApiClient.getInstance().getRetrofit().create(UserServices.class)
                        .register(Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP), encPassword, verifyCode, referralCode, RequestTagManager.ClientType.UA.toString(), "01", "A")
                        .compose(ConnectionTransformer.checkNetwork(this))
                        .subscribe(new BaseObserver<RegisterResp>(this, "register", false) {
                            @Override
                            protected void onHandleSuccess(RegisterResp registerResp, String msg) {
                                registerSucceeded(registerResp, msg);
                            }

                            // Saves the phone under "account" so the login screen prefills it,
                            // records msg as successMessage, then shows it. The screen stays open
                            // until that dialog is confirmed.
                            protected void registerSucceeded(RegisterResp registerResp, String msg) {
                                hideProgressDialog();
                                SPUtils.put(RegisterActivity.this, "account", RegisterActivity.this.phone);
                                RegisterActivity.this.successMessage = msg;
                                showDialog(msg);
                            }

                            @Override
                            protected void onHandleError(Throwable e) {
                                super.onHandleError(e);
                                hideProgressDialog();
                                // ServerException carries its own message field; other errors fall
                                // back to getMessage, which may be null.
                                String message = e instanceof ServerException ? ((ServerException) e).message : e.getMessage();
                                showDialog(message);
                            }
                        });
            }
        }
    }

    @Override
    public void onConformClick(String msg) {
        super.onConformClick(msg);
        // Only confirming the success dialog closes the screen; confirming an error dialog leaves
        // the form open for another try.
        if (msg.equals(successMessage)) {
            finish();
        }
    }

}
