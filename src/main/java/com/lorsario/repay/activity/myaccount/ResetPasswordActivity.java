/*
 * Changes the signed-in user's password after SMS verification. The get-code button first checks
 * the old, new and confirm fields, then requests a code for the session phone with the updatePwd
 * tag. Commit checks those fields again plus a four-character code, encodes both passwords with
 * PasswordUtils and sends them with the code and the UA client type. Success shows a dialog whose
 * confirm sets refresh_account, calls closeActivity with the main screen's exit action and opens
 * login.
 */
package com.lorsario.repay.activity.myaccount;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityResetPasswordBinding;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.utils.PasswordUtils;
import com.lorsario.repay.utils.SPUtils;

public class ResetPasswordActivity extends BaseActivity {

  private ActivityResetPasswordBinding binding;//原密码   新密码   确认密码   验证码
  private String oldPassword, newPassword, confirmPassword,verifyCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
    initViews();
  }

  protected void initViews() {
    topBarHelper = new TitleBar2(this);
    topBarHelper.setTitle(getStrings(R.string.text_change_password));
    // Sets the inherited getMsgButtonHelper to a CodeCountdown over the get-code button.
    getMsgButtonHelper = new CodeCountdown(binding.getVerifyCodeBtn);
  }

  public void onGetMessageClick(View view) {
    if (validateInputs()) {
      // A code is requested only once the password fields pass, so the user fixes them before
      // waiting for an SMS.
      getMsg(UserSession.getInstance().getPhone(), RequestTagManager.RequestTag.updatePwd);
    }
  }

  public void onCommitClick(View view) {
    submitPasswordChange();
  }

  private boolean validateInputs() {
    // Checks run in order and stop at the first failure, each showing one toast; e.g. an old
    // password of 12345 fails the 6 to 16 length rule before the new one is read. The fields read
    // here are what submitPasswordChange sends.
    boolean result = false;
    oldPassword = binding.oldPwdEdt.getText().toString();
    newPassword = binding.newPwdEdt.getText().toString();
    confirmPassword = binding.confirmNewPwdEdt.getText().toString();
    //原密码   新密码   确认密码
    if (TextUtils.isEmpty(oldPassword)) {
      showShortToast(getStrings(R.string.text_please_input_old_password));
    } else if (oldPassword.length() < 6 || oldPassword.length() > 16) {
      showShortToast(getStrings(R.string.msg_password_length));
    } else if (TextUtils.isEmpty(newPassword)) {
      showShortToast(getStrings(R.string.text_please_input_new_password));//请输入新密码
    } else if (newPassword.length() < 6 || newPassword.length() > 16) {
      showShortToast(getStrings(R.string.msg_password_length));
    } else if (TextUtils.isEmpty(confirmPassword)) {
      showShortToast(getStrings(R.string.text_please_makesure_new_password));//请确认新密码
    } else if (!newPassword.equals(confirmPassword)) {
      showShortToast(getStrings(R.string.text_password_is_not_equals));//密码不一致
    } else {
      result = true;
    }
    return result;
  }

  private boolean validateVerifyCode() {
    // Calls validateInputs, so the password fields are read again at commit time, then requires
    // exactly four characters of code; e.g. 123 or 12345 is rejected.
    boolean result = false;
    //原密码   新密码   确认密码   验证码
    if(validateInputs()){
        verifyCode = binding.verifyCodeEdt.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
          showShortToast(getStrings(R.string.msg_please_input_verify_code));
        } else if (verifyCode.length() != 4) {
          showShortToast(getString(R.string.msg_verify_code_error));
        } else {
          //验证码输入完整
          result = true;
        }
    }
    return result;
  }

  //修改密码
  private void submitPasswordChange() {
    // Sends only after validateVerifyCode has just refreshed the fields used below.
    if (validateVerifyCode()) {
      try {
        ApiClient.getInstance()
            .getRetrofit()
            .create(UserServices.class)
            .mofifyPwd(UserSession.getInstance().getPhone(),
                UserSession.getInstance().getToken(),
                PasswordUtils.encode(this, oldPassword),
                PasswordUtils.encode(this, newPassword),
                verifyCode,
                RequestTagManager.ClientType.UA.toString())
            .compose(ConnectionTransformer.checkNetwork(this))
            .subscribe(new BaseObserver<String>(this, "mofifyPwd", true) {
              @Override protected void onHandleSuccess(String result, String message) {
                handleChangeResult(result, message);
              }

              protected void handleChangeResult(String result, String message) {
                // The dialog's confirm goes to onConformClick, which leads to the login screen.
                showDialog(getStrings(R.string.msg_password_change_success));
              }
            });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void onConformClick(String param) {
    super.onConformClick(param);
    logoutAndGoToLogin();
  }

  private void logoutAndGoToLogin() {
    try {
      SPUtils.put(this, "refresh_account", true);//设为true，更新主页用户信息
      // closeActivity gets the main screen's exit action before login starts, and finish removes
      // this screen.
      closeActivity("action.exit.mainActivity01");
      startActivity(new Intent(this, LoginActivity.class));
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
