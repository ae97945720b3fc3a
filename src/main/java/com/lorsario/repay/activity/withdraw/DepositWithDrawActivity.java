/*
 * Withdraws the deposit of one repayment plan to a chosen bank card. The plan comes from the
 * launching intent; it supplies the balance shown and the id sent with planWithdraw, and without
 * it the withdraw button does nothing. Every onResume reloads the bank accounts, which may
 * preselect the first card and may prompt the user to add one. A card picked in
 * BankAccountActivity or added in AddBankCardActivity comes back through onActivityResult.
 * onConformClick tells the two dialogs apart by comparing its id with the stored messages.
 */
package com.lorsario.repay.activity.withdraw;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.ActivityDepositWithDrawBinding;
import com.lorsario.repay.activity.card.AddBankCardActivity;
import com.lorsario.repay.activity.myaccount.BankAccountActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.entity.BankAccountResp;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.entity.WithDrawablePlan;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.PasswordUtils;

public class DepositWithDrawActivity extends BaseActivity {

    private ActivityDepositWithDrawBinding binding;

    private String payPassword;

    /**
     * Null when the intent has no "withDrawablePlan" extra. In that case the balance text is left
     * unset and onWithdrawClick returns without sending a request.
     */
    private WithDrawablePlan plan;

    /**
     * Request codes for the two card screens; onActivityResult handles results from both the same
     * way.
     */
    private static int REQUEST_ADD_CARD = 10002;
    private static int REQUEST_SELECT_BANK = 10003;
    /**
     * Card shown in bankInfoText; once it is set, later reloads in onResume do not replace it.
     */
    private BankAccountEntity selectedAccount;
    /**
     * Messages of the last add-card and withdraw dialogs, kept so that onConformClick can tell
     * which one was confirmed.
     */
    private String addCardTip = "";
    private String withdrawTip = "";
    /**
     * Displayed card text read by validateInput; an empty value means no card has been chosen.
     */
    private String cardText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deposit_with_draw);
        plan = (WithDrawablePlan) getIntent().getSerializableExtra("withDrawablePlan");
        initViews();
    }

    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("保证金提现");
        if (plan != null) {
            binding.enableBalanceText.setText(MoneyFormatUtil.centToYuan(plan.getBalanceMoney()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the card screens, so the auth data
        // and card list are reloaded each time.
        loadBankAccount();
    }

    public void onWithdrawClick(View view) {

        // validateInput runs only when a plan exists, because && stops at a null plan.
        if (plan != null && validateInput()) {
            showProgressDialog("提现中，请稍后");
            String encryptedPwd = null;
            // An encoding exception leaves encryptedPwd null, which the check below turns into a
            // toast.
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
                // The request names the plan by its repayments id together with the encrypted
                // password.
                ApiClient.getInstance().getRetrofit()
                        .create(UserServices.class)
                        .planWithdraw(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(),
                                plan.getRepaymentsId(), encryptedPwd)
                        .compose(ConnectionTransformer.checkNetwork(DepositWithDrawActivity.this))
                        .subscribe(new BaseObserver(DepositWithDrawActivity.this, true) {
                            @Override
                            protected void onHandleSuccess(Object o, String msg) {
                                handleWithDrawablePlan((String) o, msg);
                            }

                            protected void handleWithDrawablePlan(String data, String msg) {
                                hideProgressDialog();
                                // Stored so that confirming this dialog sets the verified flag,
                                // returns RESULT_OK and finishes.
                                withdrawTip = msg;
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

    public void onChooseBankClick(View v) {
        Intent intent = new Intent(this, BankAccountActivity.class);
        // The caller's name is passed under "activity_tag", and the picked card comes back under
        // REQUEST_SELECT_BANK.
        intent.putExtra("activity_tag", "DepositWithDrawActivity");
        startActivityForResult(intent, REQUEST_SELECT_BANK);
    }


    private boolean validateInput() {
        boolean isValid = false;

        // Checks run in this order: password present, password length 6 to 16, then a card shown.
        // Only the first failure is reported.
        payPassword = binding.pwdEdit.getText().toString();
        if (TextUtils.isEmpty(payPassword)) {
            showShortToast("请输入交易密码");
        } else if (payPassword.length() < 6 || payPassword.length() > 16) {
            showShortToast("交易密码为6到16位");
        } else {
            cardText = binding.bankInfoText.getText().toString();
            if (TextUtils.isEmpty(cardText)) {
                showShortToast("请选择结算卡");
            } else {
                isValid = true;
            }
        }
        return isValid;
    }


    private void loadBankAccount() {
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .appMyBankAccount(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(DepositWithDrawActivity.this))
                .subscribe(new BaseObserver(DepositWithDrawActivity.this, "DepositWithDrawActivity" + "queryBankAccount", true) {
                    @Override
                    protected void onHandleSuccess(Object o, String msg) {
                        handleBankAccount((BankAccountResp) o, msg);
                    }

                    @Override
                    protected void onHandleSuccessWithSuggestAction(Object o, String msg, String suggestAction) {
                        handleBankAccountWithAction((BankAccountResp) o, msg, suggestAction);
                    }

                    protected void handleBankAccount(BankAccountResp resp, String msg) {

                    }

                    protected void handleBankAccountWithAction(BankAccountResp bankAccountResp, String msg, String suggestAction) {
                        // Copies the server's auth fields onto the session's entity, creating one
                        // when the session has none, so any other fields already on it are kept.
                        if (bankAccountResp.getUserAuthEntity() != null) {
                            UserAuthEntity userAuthEntity = UserSession.getInstance().getAuthEntity();
                            if (userAuthEntity == null) {
                                userAuthEntity = new UserAuthEntity();
                            }
                            userAuthEntity.setName(bankAccountResp.getUserAuthEntity().getName());
                            userAuthEntity.setSid(bankAccountResp.getUserAuthEntity().getSid());
                            userAuthEntity.setRemark(bankAccountResp.getUserAuthEntity().getRemark());
                            userAuthEntity.setStatus(bankAccountResp.getUserAuthEntity().getStatus());
                            userAuthEntity.setUserAuthId(bankAccountResp.getUserAuthEntity().getUserAuthId());
                            UserSession.getInstance().setAuthEntity(userAuthEntity);
                        }

                        if (selectedAccount == null && bankAccountResp.getAccounts() != null
                                && !bankAccountResp.getAccounts().isEmpty()) {
                            // When no card is selected yet, the first returned account becomes the
                            // selected card.
                            selectedAccount = bankAccountResp.getAccounts().get(0);
                            showBankAccount();
                        }

                        // An "addCard" suggestion stores the message and opens a dialog with a
                        // cancel option; confirming that dialog opens AddBankCardActivity.
                        if (suggestAction.equals("addCard")) {
                            addCardTip = msg;
                            showDialogWithCancle(msg);

                        }
                    }

                });
    }


    private void showBankAccount() {
        // show the bank name with the last four digits of the card
        String cardCode = selectedAccount.getAccountCode().substring(selectedAccount.getAccountCode().length() - 4, selectedAccount.getAccountCode().length());
        // For code "00001234" and bank name "B", the text is "B(1234)"; the account code must have
        // at least four characters.
        binding.bankInfoText.setText(selectedAccount.getBankName() + "(" + cardCode + ")");
    }

    @Override
    public void onConformClick(String id) {
        super.onConformClick(id);
        // The add-card check runs first, so a message equal to both stored tips opens the add-card
        // screen.
        if (id.equals(addCardTip)) {
            startActivityForResult(AddBankCardActivity.createIntent(this,
                    "WithdrawActivity", "添加银行卡"),
                    REQUEST_ADD_CARD);

        } else if (withdrawTip.equals(id)) {
            UserSession.getInstance().setVerified(true);
            // Returns RESULT_OK with the launching intent to the caller before the screen closes.
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_CARD
                || requestCode == REQUEST_SELECT_BANK) {
            // A cancelled card screen leaves the current selection unchanged.
            if (resultCode == RESULT_OK) {
                // Replaces any earlier selection, including one preselected by loadBankAccount.
                selectedAccount = (BankAccountEntity) data.getSerializableExtra("bankAccountEntity");
                showBankAccount();
            }
        }

    }
}
