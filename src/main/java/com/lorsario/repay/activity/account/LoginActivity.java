/*
 * Signs a user in with an account and password. On start it asks for storage permissions and, once
 * they are granted, runs an update check through AppUpdater. The last saved account is prefilled
 * from SPUtils. Login validates the input, encodes the password with PasswordUtils and sends the
 * account Base64-encoded. On success it stores the phone and token in UserSession and preferences,
 * then opens MainActivity. The progress dialog shown at the start of a request is hidden on
 * success, on error and when the password cannot be encoded.
 */
package com.lorsario.repay.activity.account;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.AppUpdater;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.LoginActivityBinding;
import com.lorsario.repay.entity.LoginResp;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.utils.AppUtils;
import com.lorsario.repay.utils.CommUtil;
import com.lorsario.repay.utils.PasswordUtils;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class LoginActivity extends BaseActivity {

    /**
     * Set in onCreate before setupViews, which reads the account and version views through it.
     */
    private LoginActivityBinding binding;

    /**
     * account and password are set by checkInput; saveLoginInfo reads account again after the
     * request returns.
     */
    private String account;
    private String password;
    private String avatorUrl;

    /**
     * Created only in startAutoLogin, after the permissions are granted, and later used by
     * onActivityResult.
     */
    private AppUpdater loginHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        avatorUrl = (String) SPUtils.get(this, "avator_url", "");
        this.setupViews();
        // Requesting permissions here means the update check starts only when both storage
        // permissions are granted.
        requestPermissions();
        CommUtil.fullScreen(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // granted is true only when every requested permission was granted. Otherwise
                    // a toast is shown and the update check never runs.
                    if (granted) {
                        startAutoLogin();
                    } else {
                        // 用户拒绝或勾选“不再提醒”
                        ToastDialogUtils.showToast(LoginActivity.this, "权限被禁止，将影响APP部分功能的使用。");
                    }
                });
    }

    private void startAutoLogin() {
        loginHelper = new AppUpdater(this);
        // This starts an update check through AppUpdater, passing the "auto" mode string
        // unchanged.
        loginHelper.checkUpdate("auto");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 10086 calls installApk on the helper created in startAutoLogin, so that
            // helper must exist before this result arrives.
            case 10086:
                loginHelper.installApk();
                break;
        }
    }

    /**
     * 初始化界面
     */
    protected void setupViews() {
        binding.textLogoTv.setText("还吧");
        // This first selection uses the text already in the field before the saved account is
        // filled in. The selection below moves the cursor to the end of the restored account.
        binding.loginAccountEdt.setSelection(binding.loginAccountEdt.getText().toString().length());

        // Restores the value saved under "account" by an earlier successful login or registration,
        // so the user only has to type the password.
        String account = (String) SPUtils.get(this, "account", "");
        binding.loginAccountEdt.setText(account);
        if (!TextUtils.isEmpty(account)) {
            binding.loginAccountEdt.setSelection(account.length());
        }

        binding.versionTv.setText("当前版本v" + AppUtils.getVersionName(this));
    }

    public void onForgetPwdClick(View view) {
        this.startActivity(new Intent(this, FindPasswordActivity.class));
    }

    public void onLoginClick(View view) {
        this.login();
    }

    public void onRegistClick(View view) {
        this.startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * 检测输入
     *
     * @return boolean
     */
    private boolean checkInput() {
        boolean valid = false;
        account = binding.loginAccountEdt.getText().toString();

        // Both refresh flags are set to true on every login attempt, before validation, so they
        // are set even when the input is rejected.
        SPUtils.put(this, "refresh_account", true);
        SPUtils.put(this, "refresh_user_bank_account", true);

        password = binding.loginPwdEdt.getText().toString();
        // Stops at the first failure, shakes the matching tab view and shows one toast. Passwords
        // of 6 to 16 characters pass, so "abc12" (5 characters) is rejected.
        if (TextUtils.isEmpty(account)) {
            shakeView(R.id.tab_1);
            showShortToast(getStrings(R.string.msg_please_input_account));
        } else if (TextUtils.isEmpty(password)) {
            showShortToast(getStrings(R.string.msg_please_input_password));
            shakeView(R.id.tab_2);
        } else if (password.length() < 6 || password.length() > 16) {
            showShortToast(getStrings(R.string.msg_password_length));
            shakeView(R.id.tab_2);
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * 登录
     */
    private void login() {
        if (this.checkInput()) {
            // The dialog shown here is hidden on every exit path: encoding failure below, success
            // and error.
            showProgressDialog(getStrings(R.string.msg_is_logining));

            String encPassword = null;
            try {
                encPassword = PasswordUtils.encode(this, password);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // encPassword is null only when encode threw; in that case no request is sent.
            if (encPassword == null) {
                hideProgressDialog();
                showShortToast("密码加密失败");
            } else {
                // The account is Base64-encoded with NO_WRAP, and the app version name from
                // AppUtils is sent along with it.
                ApiClient.getInstance().getRetrofit().create(UserServices.class)
                        .login(Base64.encodeToString(account.getBytes(), Base64.NO_WRAP), TextUtils.isEmpty(encPassword) ? "" : encPassword, RequestTagManager.ClientType.UA.toString(), AppUtils.getVersionName(LoginActivity.this), "01")
                        .compose(ConnectionTransformer.checkNetwork(this))
                        .subscribe(new BaseObserver<LoginResp>(this, "login", true) {
                            @Override
                            protected void onHandleSuccess(LoginResp loginResp, String msg) {
                                loginSucceeded(loginResp, msg);
                            }

                            // Saves the login state before starting MainActivity and finishing, so
                            // UserSession already holds the token when the next screen opens.
                            protected void loginSucceeded(LoginResp loginResp, String msg) {
                                hideProgressDialog();
                                saveLoginInfo(loginResp);

                                Intent i = new Intent();
                                i.setClass(LoginActivity.this, MainActivity.class);
                                startActivity(i);
                                finish();
                            }

                            // Runs the base error handling first, then hides the progress dialog
                            // so the user can try again.
                            @Override
                            protected void onHandleError(Throwable e) {
                                super.onHandleError(e);
                                hideProgressDialog();
                            }
                        });
            }
        }
    }

    /**
     * 动画
     *
     * @param id int
     */
    private void shakeView(int id) {
        // Loads the shake animation on each call and plays it on the view with the given id in
        // this activity's layout.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        this.findViewById(id).startAnimation(animation);
    }

    /**
     * 存储登录信息
     */
    private void saveLoginInfo(LoginResp loginResp) {
        // Marks the session as enabled, unlocked and verified without reading those states from
        // the response; only the phone and token come from loginResp.
        UserSession.getInstance().setPhone(loginResp.getPhoneNo());
        UserSession.getInstance().setToken(loginResp.getToken());
        UserSession.getInstance().setEnabled(true);
        UserSession.getInstance().setLocked(false);
        UserSession.getInstance().setVerified(true);

        // Stores the account as typed, not the phone from the response, so setupViews can prefill
        // it next time, and stores the token in preferences.
        SPUtils.put(this, "account", account);
        SPUtils.put(this, "token", loginResp.getToken());
    }

}
