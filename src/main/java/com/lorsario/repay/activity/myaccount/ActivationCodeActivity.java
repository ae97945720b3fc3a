/*
 * Binds an activation code, typed or read from a scanned code, to the user's account.
 * refreshBindStatus switches the screen between the input form and the bound-code view, based on
 * the session account. onScanClick requests camera and storage permission and starts the scanner.
 * onActivityResult then extracts the code from the scan result into the input field.
 * onActivationClick sends the code through activate, which on success stores the new token and
 * scan code in the session and repaints the bound view.
 */
package com.lorsario.repay.activity.myaccount;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.lorsario.repay.R;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivationCodeActivityBinding;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.BindEquipmentResp;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.braveno.credittest.util.ToastDialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * @Description: 绑定激活码
 */

public class ActivationCodeActivity extends BaseActivity {

    private ActivationCodeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation_code);
        initView();
    }

    protected void initView() {
        //标题
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle(getString(R.string.text_pos_set));

        // The layout is chosen from the cached session account. With no account, neither branch
        // runs and the views keep their layout visibility.
        refreshBindStatus();
    }

    /**
     * 绑定激活码
     *
     * @param view
     */
    public void onActivationClick(View view) {
        // The text is not trimmed, so input made only of spaces passes the empty check and is
        // sent.
        String activationCode = binding.activationCodeEdit.getText().toString();
        if (TextUtils.isEmpty(activationCode)) {
            showShortToast("请先输入激活码");
        } else {
            activate(activationCode);
        }
    }

    /**
     * 换绑
     *
     * @param view
     */
    public void onReActivityClick(View view) {
        // Shows the input form in place of the bound view without changing the session. The bound
        // code only changes once activate succeeds.
        binding.activationInputLayout.setVisibility(View.VISIBLE);
        binding.activateButton.setVisibility(View.VISIBLE);
        binding.boundLayout.setVisibility(View.GONE);
        binding.rebindButton.setVisibility(View.GONE);
    }

    /**
     * 扫码
     *
     * @param view
     */
    public void onScanClick(View view) {
        // RxPermissions emits one combined result for the request, so the scanner opens only when
        // both permissions are granted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        Intent intent = new Intent(ActivationCodeActivity.this, CaptureActivity.class);
                        // 0x10 is the request code that onActivityResult matches.
                        startActivityForResult(intent, 0x10);
                    } else {
                        ToastDialogUtils.showToast(ActivationCodeActivity.this, "权限被禁止，无法使用该功能。");
                    }
                });
    }

    private void refreshBindStatus() {
        Account account = UserSession.getInstance().getAccount();
        if (account != null) {
            String scanCsn = account.getScanCsn();
            if (TextUtils.isEmpty(scanCsn)) {
                binding.activateButton.setVisibility(View.VISIBLE);
                binding.bindStatusText.setText("未绑定");
                binding.activationInputLayout.setVisibility(View.VISIBLE);
                binding.rebindButton.setVisibility(View.GONE);
                binding.boundLayout.setVisibility(View.GONE);
            } else {
                binding.boundLayout.setVisibility(View.VISIBLE);
                binding.activateButton.setVisibility(View.GONE);
                binding.bindStatusText.setText(scanCsn);
                binding.activationInputLayout.setVisibility(View.GONE);

                String property = account.getProperty();
                // Rebinding is offered only when property equals "1". A successful bind sets
                // property to "0", which hides the button again.
                if (!TextUtils.isEmpty(property) && property.equals("1")) {
                    binding.rebindButton.setVisibility(View.VISIBLE);
                } else {
                    binding.rebindButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode,
                resultCode,
                data);
        //处理扫描结果（在界面上显示）
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x10:
                    // The scanner returns its text under "result_contents".
                    String result = data.getCharSequenceExtra("result_contents")
                            .toString();
                    if (!TextUtils.isEmpty(result)) {
                        if (result.contains("http://")) {
                            if (result.contains("&")) {
                                result = result.substring(result.indexOf("activeCode=") + "activeCode=".length());
                                result = result.substring(0,
                                        result.indexOf("&"));
                            } else {
                                result = result.substring(result.indexOf("activeCode=") + "activeCode=".length());
                            }
                        }
                    } else {
                        // Empty scan text becomes null, so the check below reports a parse error
                        // instead of filling the field.
                        result = null;
                    }
                    if (!TextUtils.isEmpty(result)) {
                        binding.activationCodeEdit.setText(result);
                        // Puts the cursor at the end of the filled-in code.
                        binding.activationCodeEdit.setSelection(result.length());
                    } else {
                        showShortToast("激活码解析有误!");
                    }
                    break;
            }
        }
    }

    /**
     * 激活码绑定终端
     *
     * @param activationCode
     */
    private void activate(String activationCode) {
        // Rejects a code equal to the one already bound on the session account, so binding the
        // same code again never reaches the server.
        Account account = UserSession.getInstance().getAccount();
        if (account != null) {
            String scanCsn = account.getScanCsn();
            if (!TextUtils.isEmpty(scanCsn) && scanCsn.equals(activationCode)) {
                showShortToast("此激活码无效!");
                return;
            }
        }

        showProgressDialog("正在绑定激活码");
        String encodedActivationCode;
        try {
            // The code is decoded first and then encoded, so a code that already holds percent
            // escapes is not escaped twice: "A%20B" decodes to "A B" and is sent as "A+B". If
            // UTF-8 is reported unsupported, the raw text is sent.
            activationCode = URLDecoder.decode(activationCode, "utf-8");
            encodedActivationCode = URLEncoder.encode(activationCode, "utf-8");
        } catch (UnsupportedEncodingException e) {
            encodedActivationCode = activationCode;
            e.printStackTrace();
        }

        // Sends the phone, the token, the encoded code, the name of
        // RequestTagManager.ClientType.UA and the fixed value "01".
        ApiClient.getInstance().getRetrofit()
                .create(UserServices.class)
                .bindActivationCode(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        encodedActivationCode,
                        RequestTagManager.ClientType.UA.toString(),
                        "01")
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver(this,
                        true) {
                    @Override
                    protected void onHandleSuccess(Object data,
                                                   String desc) {
                        BindEquipmentResp bindEquipmentResp = (BindEquipmentResp) data;
                        hideProgressDialog();
                        //成功：更新UI(激活码/换绑),更新缓存
                        UserSession.getInstance().setToken(bindEquipmentResp.getToken());
                        Account account = UserSession.getInstance().getAccount();
                        // A new Account is created when the session has none, so the returned scan
                        // code is still stored and shown.
                        if (account == null) {
                            account = new Account();
                        }
                        account.setScanCsn(bindEquipmentResp.getScanCsn());
                        // Property "0" hides the rebind button in refreshBindStatus until a later
                        // account load brings another value.
                        account.setProperty("0");

                        UserSession.getInstance().setAccount(account);
                        refreshBindStatus();

                        // Shows the server's description text in a dialog.
                        showDialog(desc);
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);

                        // BaseObserver's error handling runs first; this call then dismisses the
                        // progress dialog.
                        hideProgressDialog();
                    }
                });
    }
}
