/*
 * Moves money out of the deposit balance held on the session account. The user types an amount in
 * yuan and the transaction password; onWithdrawClick validates both, encrypts the password and
 * posts a transferAccounts request with the amount in cents. A text watcher keeps the typed amount
 * from going above the balance read from UserSession. After a successful transfer a dialog shows
 * the server message, and confirming it calls loadAccount, which refreshes the stored account,
 * redraws the balance and clears both inputs. validateInput writes amountCent and payPassword,
 * which onWithdrawClick reads, so validateInput must run first.
 */
package com.lorsario.repay.activity.withdraw;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.ActivityAssuremoneyTurnOutBinding;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.utils.PasswordUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;

import java.math.BigDecimal;

/**
 * 保证金转出
 */

public class AssureMoneyTurnOutActivity extends BaseActivity {


    private ActivityAssuremoneyTurnOutBinding binding;

    /**
     * Amount in cents set by validateInput; for example, input "12.34" gives 1234.
     */
    private int amountCent;

    private String payPassword;

    /**
     * Text before the latest edit, captured in beforeTextChanged so that an edit above the balance
     * can be rolled back.
     */
    private String lastInput;

    /**
     * Receives the success message of the transfer.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_assuremoney_turn_out);

        initViews();
    }

    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("转出");
        topBarHelper.setBackEnabled(true);
        binding.enableBalanceTv.setText(assureMoneyYuan());
        binding.withDrawAmountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastInput = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String amount = binding.withDrawAmountEdt.getText().toString();
                // An empty field or a lone dot cannot be parsed by BigDecimal, so both are
                // skipped.
                if (!TextUtils.isEmpty(amount) && !".".equals(amount)) {
                    // compareTo returns 1 only when the typed amount is greater than the balance.
                    // For example, with a balance of 50.00, typing 60 restores the previous text
                    // and shows a toast naming the limit. When the previous text was empty,
                    // nothing is reverted and no toast appears.
                    if (new BigDecimal(amount).compareTo(new BigDecimal(assureMoneyYuan())) == 1) {
                        if (!TextUtils.isEmpty(lastInput)) {
                            binding.withDrawAmountEdt.setText(lastInput);
                            binding.withDrawAmountEdt.setSelection(lastInput.length() - 1);
                            showShortToast("转出金额不能超过"
                                    + assureMoneyYuan() + "元");
                        }
                    }
                }
            }
        });
    }

    public void onWithdrawClick(View view) {

        if (validateInput()) {
            showProgressDialog("转出中，请稍后");
            String encryptedPwd = null;
            // An encoding exception leaves encryptedPwd null, so the null check below covers both
            // failure paths and shows the toast.
            try {
                encryptedPwd = PasswordUtils.encode(this, payPassword);
            } catch (Exception e) {
                hideProgressDialog();
                e.printStackTrace();
            }

            if (encryptedPwd == null) {
                hideProgressDialog();
                showShortToast("密码加密失败");
            } else {
                // The amount is sent as a decimal string of cents, for example "1234".
                ApiClient.getInstance().getRetrofit()
                        .create(UserServices.class)
                        .transferAccounts(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(),
                                String.valueOf(amountCent), encryptedPwd, "UA")
                        .compose(ConnectionTransformer.checkNetwork(AssureMoneyTurnOutActivity.this))
                        .subscribe(new BaseObserver(AssureMoneyTurnOutActivity.this, true) {
                            @Override
                            protected void onHandleSuccess(Object o, String msg) {
                                handleWithDrawablePlan((String) o, msg);
                            }

                            protected void handleWithDrawablePlan(String data, String msg) {
                                hideProgressDialog();
                                // The server message is kept here and also becomes the text of the
                                // dialog.
                                orderId = msg;

                                UserSession.getInstance().setVerified(true);
                                showDialog(msg);
                            }

                            @Override
                            protected void onHandleError(Throwable e) {
                                super.onHandleError(e);
                                hideProgressDialog();
                            }
                        });
            }

        }

    }

    public void onWithdrawAllClick(View v) {
        // Fills the field with the full balance in yuan; the watcher accepts it because it equals
        // the balance rather than exceeding it.
        binding.withDrawAmountEdt.setText(assureMoneyYuan());
    }


    private boolean validateInput() {
        boolean isValid = false;
        String amountStr = binding.withDrawAmountEdt.getText().toString();
        if (TextUtils.isEmpty(amountStr) || ".".equals(amountStr)) {
            ToastDialogUtils.showToast(this, "请输入转出金额");
        } else {
            // amount is entered in yuan and sent in cents
            amountCent = (new BigDecimal(amountStr)
                    .multiply(new BigDecimal(100))).intValue();

            // intValue drops any fraction of a cent, so "0.001" gives 0 and is rejected here,
            // while "1.239" gives 123.
            if (amountCent == 0) {
                ToastDialogUtils.showToast(this, "转出金额不能为0");
            } else {

                payPassword = binding.pwdEdt.getText().toString();
                if (TextUtils.isEmpty(payPassword)) {
                    ToastDialogUtils.showToast(this, "请输入交易密码");
                } else if (payPassword.length() < 6 || payPassword.length() > 16) {
                    ToastDialogUtils.showToast(this, "交易密码为6到16位");
                } else {
                    isValid = true;
                }

            }
        }

        return isValid;
    }

    @Override
    public void onConformClick(String id) {
        super.onConformClick(id);
        loadAccount();
    }

    private void loadAccount() {
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .appMyAccountV3(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver(this, "assure_account", true) {
                    @Override
                    protected void onHandleSuccess(Object o, String msg) {
                        handleAccountLoaded((Account) o, msg);
                    }

                    protected void handleAccountLoaded(Account account, String msg) {
                        saveAccount(account);
                        binding.enableBalanceTv.setText(assureMoneyYuan());
                        // Clearing the amount goes through the watcher, which ignores empty text.
                        binding.withDrawAmountEdt.setText("");
                        binding.pwdEdt.setText("");
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }


    /** The session's deposit, which the account holds in cents, in yuan. */
    private String assureMoneyYuan() {
        return MoneyFormatUtil.centToYuan(UserSession.getInstance().getAccount().getAssureMoney());
    }

    /**
     * Stores the avatar path under the "avator_url" key via SPUtils and replaces the session
     * account that assureMoneyYuan reads. It then sets the locked and verified flags.
     */
    private void saveAccount(Account account) {
        SPUtils.put(AssureMoneyTurnOutActivity.this, "avator_url", account.getImagePath());
        UserSession.getInstance().setAccount(account);
        UserSession.getInstance().setLocked(true);
        UserSession.getInstance().setVerified(true);
    }
}
