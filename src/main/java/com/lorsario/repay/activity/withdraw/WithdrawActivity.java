/*
 * Runs a withdrawal screen whose kind is read from the "withrawType" intent extra: "1" uses the
 * session account balance and "2" uses the profit money. onCreate reads the type, then initViews
 * sets the title and balance and installs a watcher that rolls back any amount above the balance,
 * and loadFee shows the matching fee once. Every onResume reloads the user's bank accounts, which
 * can pick a settlement card or prompt to add one. The withdraw button checks the amount, trade
 * password, card and a four-character verify code, encodes the password and posts the withdrawal.
 * The add-card and success dialogs are told apart in onConformClick by comparing their message
 * text with stored strings.
 */
package com.lorsario.repay.activity.withdraw;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.card.AddBankCardActivity;
import com.lorsario.repay.activity.myaccount.BankAccountActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityWithdrawBinding;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.entity.BankAccountResp;
import com.lorsario.repay.entity.FeeEntity;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.PasswordUtils;

import java.math.BigDecimal;

public class WithdrawActivity extends BaseActivity {
    /**
     * Settlement card shown in bankInfo. It is filled from the first server account only while
     * still null, or replaced by a card returned from the picker or add-card screen.
     */
    private BankAccountEntity bankAccount;
    private ActivityWithdrawBinding binding;
    /**
     * Text of the add-card prompt. onConformClick compares a confirmed dialog's message with it,
     * and the empty start value matches no real prompt.
     */
    private String addCardMessage = "";
    /**
     * Both request codes are handled the same way in onActivityResult: each reads a
     * "bankAccountEntity" extra.
     */
    private static int addCardRequestCode = 10002;
    private static int bankRequestCode = 10003;

    /**
     * Written by validateWithdrawInput as the typed amount times 100, truncated toward zero by
     * intValue. For example "12.345" becomes 1234.5 and then 1234. onWithdrawClick sends it as a
     * string.
     */
    private int amountInCents;
    /**
     * Written by validateWithdrawInput and encoded by onWithdrawClick, so the validation must run
     * first.
     */
    private String tradePassword;

    private String verifyCode;

    private String settlementCard;

    /**
     * Success message of the last withdrawal request. Confirming a dialog with this exact text
     * marks the session verified and closes the screen.
     */
    private String withdrawResultMessage = "";

    private String withdrawType = "1";
    /**
     * Raw balance value from the session, passed through MoneyFormatUtil.centToYuan before display
     * and before comparing with the typed amount. initViews sets it only for types "1" and "2".
     */
    private String balance = "0.0";

    /**
     * Text captured by beforeTextChanged before each edit, so afterTextChanged can restore it when
     * the new amount is over the balance.
     */
    private String previousText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw);
        // initViews and loadFee both branch on this value, so it has to be read before they run.
        withdrawType = getIntent().getStringExtra("withrawType");
        initViews();
        // Fees load once per creation, while bank accounts reload in onResume.
        loadFee();
    }

    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        if (withdrawType.equals("1")) {
            topBarHelper.setTitle("余额提现");
            balance = UserSession.getInstance().getAccount().getBalance();
        }else if (withdrawType.equals("2")) {
            topBarHelper.setTitle("收益提现");
            balance = UserSession.getInstance().getAccount().getProfitMoney();
        }else if (withdrawType.equals("3")) {
            topBarHelper.setTitle("保证金提现");
        }

        binding.balanceText.setText(MoneyFormatUtil.centToYuan(balance));

        topBarHelper.setBackEnabled(true);

        // The verify code tip is formatted with the session phone number.
        binding.verifyCodeTipText.setText(getString(R.string.verify_code_tip, UserSession.getInstance().getPhone()));
        getMsgButtonHelper = new CodeCountdown(binding.getCodeButton);

        binding.withDrawAmountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // BigDecimal cannot parse an empty string or a lone ".", so both are skipped until
                // a digit is typed.
                String amountText = binding.withDrawAmountEdit.getText().toString();
                if (!TextUtils.isEmpty(amountText) && !amountText.equals(".")) {
                    // compareTo == 1 means the amount exceeds the balance. If there was no earlier
                    // text, the rollback clears the field. setText
                    // re-enters this watcher, but the restored text is the earlier accepted value,
                    // so the rollback does not repeat.
                    if (new BigDecimal(amountText).compareTo(new BigDecimal(MoneyFormatUtil.centToYuan(balance))) == 1) {
                        binding.withDrawAmountEdit.setText(previousText);
                        // After the restore, the cursor is moved to the end of the text.
                        binding.withDrawAmountEdit.setSelection(binding.withDrawAmountEdit.getText().length());
                        showShortToast("提现金额不能超过"+MoneyFormatUtil.centToYuan(balance)+"元");
                    }

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from the picker, onActivityResult runs before this reload, so the
        // chosen card is already in bankAccount and the null check in handleBankAccountWithAction
        // keeps it.
        loadBankAccount();
    }

    /**
     * Input and verify-code checks run first, because they also fill amountInCents and
     * tradePassword. The progress dialog is hidden on every failure path before a toast is shown.
     */
    public void onWithdrawClick(View view) {
        if (validateVerifyCode()) {
            showProgressDialog("提现中，请稍后");
            String encodeTradePassword = null;
            try {
                // If encoding throws, the catch hides the dialog and leaves encodeTradePassword
                // null. The null branch below then shows the encryption-failed toast.
                encodeTradePassword = PasswordUtils.encode(this, tradePassword);
            } catch (Exception e) {
                hideProgressDialog();
                e.printStackTrace();
            }
            if (encodeTradePassword == null) {
                hideProgressDialog();
                showShortToast("密码加密失败");
            } else {
                ApiClient.getInstance()
                        .getRetrofit()
                        // 指定clazz
                        .create(UserServices.class)
                        .withdraw(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), String.valueOf(amountInCents),
                                "UA", withdrawType, encodeTradePassword )
                        .compose(ConnectionTransformer.checkNetwork(this))
                        .subscribe(new BaseObserver<String>(this, true) {
                            @Override
                            protected void onHandleSuccess(String props, String msg) {
                                handleWithdrawSuccess(props, msg);
                            }

                            protected void handleWithdrawSuccess(String props, String msg) {
                                hideProgressDialog();
                                // The message is stored before the dialog is shown, so
                                // onConformClick can recognise it when the user confirms.
                                withdrawResultMessage = msg;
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

    /**
     * The fee field shown depends on the type: withdrawFee for "1" and profitFee for "2". Any
     * other type leaves withDrawFeeText untouched.
     */
    public void loadFee(){
        ApiClient.getInstance()
                .getRetrofit()
                // 指定clazz
                .create(UserServices.class)
                .searchFee(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<FeeEntity>(this, true) {
                    @Override
                    protected void onHandleSuccess(FeeEntity feeEntity, String msg) {
                        showFee(feeEntity, msg);
                    }


                    protected void showFee(FeeEntity feeEntity, String msg) {
                        if (withdrawType.equals("1")) {
                            binding.withDrawFeeText.setText(getString(R.string.withdraw_fee_tip, MoneyFormatUtil.centToYuan(feeEntity.getWithdrawFee())));
                        }else if (withdrawType.equals("2")) {
                            binding.withDrawFeeText.setText(getString(R.string.withdraw_fee_tip, MoneyFormatUtil.centToYuan(feeEntity.getProfitFee())));
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    /**
     * Fills in the whole balance. The watcher then compares the balance with itself, compareTo
     * returns 0 and nothing is rolled back.
     */
    public void onWithdrawAllClick(View view) {
        binding.withDrawAmountEdit.setText(MoneyFormatUtil.centToYuan(balance));
        binding.withDrawAmountEdit.setSelection(binding.withDrawAmountEdit.getText().length());
    }

    public void onChooseBankClick(View view) {
        Intent intent = new Intent(this, BankAccountActivity.class);
        // The tag extra identifies this caller to BankAccountActivity. The chosen card comes back
        // through bankRequestCode.
        intent.putExtra("activity_tag","WithdrawActivity");
        startActivityForResult(intent, bankRequestCode);
    }

    /**
     * Checks the amount, then the trade password, then the settlement card, stopping at the first
     * failure with a toast. Along the way it stores amountInCents, tradePassword and
     * settlementCard for onWithdrawClick.
     */
    private boolean validateWithdrawInput() {
        boolean returnValue = false;
        String amountText = binding.withDrawAmountEdit.getText().toString();

        if (TextUtils.isEmpty(amountText) || amountText.equals(".")) {
            showShortToast("请输入提现金额");
        } else {

            amountInCents = new BigDecimal(amountText).multiply(new BigDecimal(100)).intValue();

            // Amounts under one cent truncate to zero and are rejected here. For example "0.009"
            // becomes 0.9 and then 0.
            if (amountInCents <= 0) {
                showShortToast("请输入提现金额");
            } else {
                tradePassword = binding.tradePasswordEdit.getText().toString();
                if (TextUtils.isEmpty(tradePassword)) {
                    showShortToast("请输入交易密码");
                } else if (tradePassword.length() < 6 || tradePassword.length() > 16) {

                    showShortToast("交易密码为6到16位");
                } else {
                    // The card check reads the displayed text, which only showBankAccount fills.
                    settlementCard = binding.bankInfo.getText().toString();
                    if (TextUtils.isEmpty(settlementCard)) {
                        showShortToast("请选择结算卡");
                    } else {
                        returnValue = true;
                    }
                }

            }
        }
        return returnValue;
    }

    /**
     * Runs validateWithdrawInput first. The verify code is checked only if that passes, and must
     * be exactly four characters.
     */
    private boolean validateVerifyCode() {
        boolean returnValue = false;
        if (validateWithdrawInput()) {
            verifyCode = binding.verifyCodeEdit.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                showShortToast(getString(R.string.msg_please_input_verify_code));
            } else if (verifyCode.length() != 4) {
                showShortToast(getString(R.string.msg_verify_code_error));
            } else {
                returnValue = true;
            }
        }
        return returnValue;
    }

    /**
     * Only onHandleSuccessWithSuggestAction does work here. It updates the session auth data,
     * chooses a default card and, when the server suggests "addCard", shows a prompt that can be
     * cancelled.
     */
    private void loadBankAccount() {
        ApiClient.getInstance()
                .getRetrofit()
                // 指定clazz
                .create(UserServices.class)
                .appMyBankAccount(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<BankAccountResp>(this, "WithdrawActivity" + "queryBankAccount", true) {
                    @Override
                    protected void onHandleSuccess(BankAccountResp bankAccountResp, String msg) {
                        handleBankAccount(bankAccountResp, msg);
                    }

                    @Override
                    protected void onHandleSuccessWithSuggestAction(BankAccountResp bankAccountResp, String msg, String suggestAction) {
                        handleBankAccountWithAction(bankAccountResp, msg, suggestAction);
                    }

                    protected void handleBankAccount(BankAccountResp bankAccountResp, String msg) {

                    }

                    protected void handleBankAccountWithAction(BankAccountResp bankAccountResp, String msg, String suggestAction) {
                        // Copies five auth fields into the existing session entity, or into a new
                        // one when the session has none, then stores it back.
                        if (bankAccountResp.getUserAuthEntity() != null) {
                            UserAuthEntity userAuth = UserSession.getInstance().getAuthEntity();
                            if (userAuth == null) {
                                userAuth = new UserAuthEntity();
                            }
                            userAuth.setName(bankAccountResp.getUserAuthEntity().getName());
                            userAuth.setSid(bankAccountResp.getUserAuthEntity().getSid());
                            userAuth.setRemark(bankAccountResp.getUserAuthEntity().getRemark());
                            userAuth.setStatus(bankAccountResp.getUserAuthEntity().getStatus());
                            userAuth.setUserAuthId(bankAccountResp.getUserAuthEntity().getUserAuthId());

                            UserSession.getInstance().setAuthEntity(userAuth);
                        }
                        // Takes the first account only when no card is selected yet, so reloads on
                        // resume do not overwrite the user's choice.
                        if (bankAccount == null && bankAccountResp.getAccounts() != null && !bankAccountResp.getAccounts().isEmpty()) {
                            bankAccount = bankAccountResp.getAccounts().get(0);
                            showBankAccount();
                        }
                        if (suggestAction.equals("addCard")) {
                            // The prompt text is saved so that confirming it opens
                            // AddBankCardActivity.
                            addCardMessage = msg;
                            showDialogWithCancle(msg);
                        }

                    }
                });
    }

    private void showBankAccount() {
        // Shows the bank name followed by the last four characters of the account code. For
        // example, a code ending in "1234" displays as "Bank(1234)".
        String lastDigitCode = bankAccount.getAccountCode().substring(bankAccount.getAccountCode().length() - 4, bankAccount.getAccountCode().length());
        binding.bankInfo.setText(bankAccount.getBankName() + "(" + lastDigitCode + ")");
    }


    @Override
    public void onConformClick(String msg) {
        super.onConformClick(msg);
        // The add-card match is tested first. If both stored messages held the same text, the
        // add-card screen would open.
        if (msg.equals(addCardMessage)) {
            Intent intent = new Intent(this, AddBankCardActivity.class);
            intent.putExtra("tag", "WithdrawActivity");
            startActivityForResult(intent, addCardRequestCode);
        } else if (withdrawResultMessage.equals(msg)) {
            // Confirming the success dialog marks the session verified and finishes the screen.
            UserSession.getInstance().setVerified(true);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancel, leaves the current card unchanged.
        if (requestCode == addCardRequestCode || requestCode == bankRequestCode) {
            if (resultCode == RESULT_OK) {
                bankAccount = (BankAccountEntity) data.getSerializableExtra("bankAccountEntity");
                showBankAccount();
            }
        }

    }

}
