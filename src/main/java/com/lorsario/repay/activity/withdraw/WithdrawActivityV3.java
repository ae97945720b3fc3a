/*
 * Runs a withdrawal screen for three kinds taken from the "withrawType" extra. "1" draws from the
 * account balance and "2" from profit money. "3" draws from a repayment plan passed as a
 * parcelable, and it fixes the amount to the plan's balance and locks the field. onCreate reads
 * the type, sets up views and the fee text, registers a local broadcast receiver and starts
 * SyncService. Account-update broadcasts then re-read the balance through refreshBalance. A valid
 * amount and card open a password dialog, and the entered password is encoded and sent to
 * planWithdraw for type "3" or to withdraw for the others. Confirming the success dialog ends the
 * screen, and for type "3" it also returns RESULT_OK to the caller.
 */
package com.lorsario.repay.activity.withdraw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.card.AddBankCardActivity;
import com.lorsario.repay.activity.card.BankCardInfoActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityWithdrawV3Binding;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.entity.BankAccountResp;
import com.lorsario.repay.entity.FeeEntity;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.fragment.PwdDialogFragment;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.service.SyncService;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.PasswordUtils;
import com.braveno.credittest.util.ToastDialogUtils;

import java.math.BigDecimal;

public class WithdrawActivityV3 extends BaseActivity {
    /**
     * Replaced on every onResume by the first account the server returns, or by a card delivered
     * through onActivityResult.
     */
    private BankAccountEntity bankAccount;
    /**
     * Only set for type "3". initViews, refreshBalance and submitWithdraw read it only in that
     * type's branches.
     */
    private RepayPlanEntity repayPlan;
    private ActivityWithdrawV3Binding binding;
    /**
     * Text of the add-card prompt. onConformClick matches confirmed dialogs against it, and the
     * empty start value matches no real prompt.
     */
    private String addCardMessage = "";
    private static int addCardRequestCode = 10002;
    private static int bankRequestCode = 10003;

    /**
     * Set by validateWithdrawInput as the typed amount times 100, truncated by intValue. For
     * example "8.999" becomes 899.9 and then 899. Only the type "1" and "2" request sends it.
     */
    private int amountInCents;

    private String settlementCard;

    /**
     * Success text of the last request. A confirmed dialog with this text finishes the screen.
     */
    private String withdrawResultMessage = "";

    private String withdrawType = "1";
    /**
     * Raw balance value. initViews and refreshBalance swap an empty value for "0", so
     * Integer.parseInt and BigDecimal always get a string that is not empty.
     */
    private String balance = "0";

    private String previousText;

    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts are received for the
     * whole life of the activity.
     */
    private AccountUpdateReceiver accountUpdateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_v3);
        withdrawType = getIntent().getStringExtra("withrawType");
        // The plan must be read before initViews, because the type "3" branch there calls
        // repayPlan.getBalanceMoney().
        if (withdrawType.equals("3")) {
            repayPlan = getIntent().getParcelableExtra("repayPlanEntity");
        }
        initViews();
        loadFee();
        registerAccountReceiver();
    }

    private void registerAccountReceiver() {
        accountUpdateReceiver = new AccountUpdateReceiver();
        // Listens for two actions, but AccountUpdateReceiver only acts on
        // "repayaction_update_account". An "repayaction_update_auth" broadcast reaches onReceive
        // and does nothing.
        IntentFilter filter = new IntentFilter("repayaction_update_account");
        filter.addAction("repayaction_update_auth");
        LocalBroadcastManager.getInstance(this).registerReceiver(accountUpdateReceiver, filter);
        // The receiver is registered before the sync service starts, so a broadcast sent by the
        // sync is not missed.
        startService(SyncService.newSyncIntent(this, 1));
    }

    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        if (withdrawType.equals("1")) {
            topBarHelper.setTitle("余额提现");
            balance = UserSession.getInstance().getAccount().getBalance();
        } else if (withdrawType.equals("2")) {
            topBarHelper.setTitle("收益提现");
            balance = UserSession.getInstance().getAccount().getProfitMoney();
        } else if (withdrawType.equals("3")) {
            topBarHelper.setTitle("保证金提现");
            balance = repayPlan.getBalanceMoney();
            // For a plan withdrawal, the amount is the full plan balance and cannot be edited. The
            // balance row is hidden.
            binding.withDrawAmountEdit.setText(MoneyFormatUtil.centToYuan(balance));
            binding.withDrawAmountEdit.setEnabled(false);
            binding.balanceInfoLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        }
        // Shows the balance converted by MoneyFormatUtil.centToYuanWithMark after a fixed label.
        binding.balanceText.setText("可提金额" + MoneyFormatUtil.centToYuanWithMark(balance));

        binding.withDrawAmountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Instead of rolling the text back, this version disables registButton while the
                // amount is over the balance and enables it otherwise. Empty text or a lone "."
                // leaves the button as it was.
                String amountText = binding.withDrawAmountEdit.getText().toString();
                if (!TextUtils.isEmpty(amountText) && !amountText.equals(".")) {

                    if (new BigDecimal(amountText).compareTo(new BigDecimal(MoneyFormatUtil.centToYuan(balance))) == 1) {
                        // A zero balance gets its own toast, so every positive amount is reported
                        // as unavailable rather than as too large.
                        if (Integer.parseInt(balance) == 0) {
                            showShortToast("当前可提现金额为0");
                        } else {

                            showShortToast("提现金额不能超过" + MoneyFormatUtil.centToYuan(balance) + "元");
                        }
                        binding.registButton.setEnabled(false);
                    } else {
                        binding.registButton.setEnabled(true);
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The text before each edit is recorded here.
                previousText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bank account is reloaded on every resume, including after returning from
        // BankCardInfoActivity, which is started without a result.
        loadBankAccount();
    }

    /**
     * The password is asked for only after the amount and card pass, because submitWithdraw
     * depends on amountInCents having just been set by that check.
     */
    public void onWithdrawClick(View view) {
        if (canWithdraw()) {
            showPasswordDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered, so broadcasts stop reaching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(accountUpdateReceiver);
    }

    public void loadFee() {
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


                    // Shows withdrawFee for type "1", profitFee for "2" and depositFee for "3".
                    // Any other type leaves the fee text unset.
                    protected void showFee(FeeEntity feeEntity, String msg) {
                        if (withdrawType.equals("1")) {
                            binding.withDrawFeeText.setText(getString(R.string.withdraw_fee_tip, MoneyFormatUtil.centToYuan(feeEntity.getWithdrawFee())));
                        } else if (withdrawType.equals("2")) {
                            binding.withDrawFeeText.setText(getString(R.string.withdraw_fee_tip, MoneyFormatUtil.centToYuan(feeEntity.getProfitFee())));
                        } else if (withdrawType.equals("3")) {
                            binding.withDrawFeeText.setText(getString(R.string.withdraw_fee_tip, MoneyFormatUtil.centToYuan(feeEntity.getDepositFee())));
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    public void onWithdrawAllClick(View view) {
        // With a zero balance, only a toast is shown and the field is left as it is.
        if (Integer.parseInt(balance) == 0) {
            showShortToast("当前可提现金额为0");
        } else {
            // Filling in exactly the balance makes compareTo return 0 in the watcher, which keeps
            // the button enabled.
            binding.withDrawAmountEdit.setText(MoneyFormatUtil.centToYuan(balance));
            binding.withDrawAmountEdit.setSelection(binding.withDrawAmountEdit.getText().toString().length());
        }
    }

    public void onChooseBankClick(View view) {
        Intent intent = new Intent(this, BankCardInfoActivity.class);
        startActivity(intent);

    }

    private void showPasswordDialog() {
        PwdDialogFragment pwdDialogFragment = PwdDialogFragment.newInstance();
        // An empty password shows a toast and submits nothing. Any other value goes straight to
        // submitWithdraw.
        pwdDialogFragment.setOnPwdInputListener(pwd -> {
            if (!TextUtils.isEmpty(pwd)) {
                submitWithdraw(pwd);
            } else {
                ToastDialogUtils.showToast(this, "请先输入密码");
            }
        });
        pwdDialogFragment.show(getSupportFragmentManager(), "");
    }

    private void submitWithdraw(String pwd) {
        showProgressDialog("提现中，请稍后");
        String encodeTradePassword = null;
        try {
            // If encoding throws, the catch hides the progress dialog and the null check below
            // shows the encryption-failed toast.
            encodeTradePassword = PasswordUtils.encode(this, pwd);
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }
        if (encodeTradePassword == null) {
            hideProgressDialog();
            showShortToast("密码加密失败");
        } else {
            // Type "3" sends the plan's repayment id and the encoded password, with no amount.
            // Types "1" and "2" send amountInCents, "UA" and the type. Any other type sends
            // nothing and leaves the progress dialog on screen.
            if (withdrawType.equals("3")) {
                //保证金提现
                ApiClient.getInstance()
                        .getRetrofit()
                        .create(UserServices.class)
                        .planWithdraw(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), repayPlan.getRepaymentsId(), encodeTradePassword)
                        .compose(ConnectionTransformer.checkNetwork(this))
                        .subscribe(new BaseObserver<String>(this, true) {
                            @Override
                            protected void onHandleSuccess(String props, String msg) {
                                handleWithdrawSuccess(props, msg);
                            }

                            protected void handleWithdrawSuccess(String props, String msg) {
                                hideProgressDialog();
                                // Stored before showDialog, so onConformClick can recognise this
                                // message.
                                withdrawResultMessage = msg;
                                showDialog(msg);
                            }

                            @Override
                            protected void onHandleError(Throwable e) {
                                super.onHandleError(e);
                                hideProgressDialog();
                            }
                        });
            } else if (withdrawType.equals("1") || withdrawType.equals("2")) {
                //用户余额或收益提现
                ApiClient.getInstance()
                        .getRetrofit()
                        // 指定clazz
                        .create(UserServices.class)
                        .withdraw(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), String.valueOf(amountInCents),
                                "UA", withdrawType, encodeTradePassword)
                        .compose(ConnectionTransformer.checkNetwork(this))
                        .subscribe(new BaseObserver<String>(this, true) {
                            @Override
                            protected void onHandleSuccess(String props, String msg) {
                                handleWithdrawSuccess(props, msg);
                            }

                            protected void handleWithdrawSuccess(String props, String msg) {
                                hideProgressDialog();
                                // Same handling as the plan branch: record the message, then show
                                // it.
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
     * Checks that the amount is present and positive in hundredths, then that bankInfo shows a
     * card. Each failure shows a toast and returns false. As a side effect it stores amountInCents
     * and settlementCard.
     */
    private boolean validateWithdrawInput() {
        boolean returnValue = false;
        String amountText = binding.withDrawAmountEdit.getText().toString();

        if (TextUtils.isEmpty(amountText) || amountText.equals(".")) {
            showShortToast("请输入提现金额");
        } else {

            amountInCents = new BigDecimal(amountText).multiply(new BigDecimal(100)).intValue();

            // Amounts below 0.01 truncate to 0 and are rejected.
            if (amountInCents <= 0) {
                showShortToast("请输入提现金额");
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
        return returnValue;
    }

    /**
     * Currently passes the input validation result straight through.
     */
    private boolean canWithdraw() {
        boolean returnValue = false;
        if (validateWithdrawInput()) {
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Only the suggest-action callback does work here. It merges auth data into the session, shows
     * the first server account and, when the server suggests "addCard", prompts to add a card.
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
                        // Copies five auth fields into the existing session auth entity, or into a
                        // new one, and stores it back in the session.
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
                        // Unlike the older screen, there is no null check, so every successful
                        // load resets the card to the first account in the list.
                        if (bankAccountResp.getAccounts() != null && !bankAccountResp.getAccounts().isEmpty()) {
                            bankAccount = bankAccountResp.getAccounts().get(0);
                            showBankAccount();
                        }
                        if (suggestAction.equals("addCard")) {
                            addCardMessage = msg;
                            showDialogWithCancle(msg);
                        }

                    }
                });
    }

    private void showBankAccount() {
        // Shows the last four characters of the account code after the bank name. The bank icon is
        // loaded with a default image used both while loading and on error.
        String lastDigitCode = bankAccount.getAccountCode().substring(bankAccount.getAccountCode().length() - 4, bankAccount.getAccountCode().length());
        binding.bankInfo.setText(bankAccount.getBankName() + "(" + lastDigitCode + ")");
        Glide.with(this).load(bankAccount.getBankIcon()).placeholder(R.mipmap.icon_default_bank).error(R.mipmap.icon_default_bank).into(binding.bankIcon);
    }


    @Override
    public void onConformClick(String msg) {
        super.onConformClick(msg);
        // The add-card message is tested first, so a confirmed add-card prompt opens
        // AddBankCardActivity with the request code that onActivityResult expects.
        if (msg.equals(addCardMessage)) {
            Intent intent = new Intent(this, AddBankCardActivity.class);
            intent.putExtra("tag", "WithdrawActivity");
            startActivityForResult(intent, addCardRequestCode);
        } else if (withdrawResultMessage.equals(msg)) {
            UserSession.getInstance().setVerified(true);
            if (withdrawType.equals("3")) {
                // Hands the original intent back with RESULT_OK, so the screen that started a plan
                // withdrawal can tell it succeeded.
                setResult(RESULT_OK, getIntent());
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes read the same extra. A cancelled result keeps the current card.
        if (requestCode == addCardRequestCode || requestCode == bankRequestCode) {
            if (resultCode == RESULT_OK) {
                bankAccount = (BankAccountEntity) data.getSerializableExtra("bankAccountEntity");
                showBankAccount();
            }
        }

    }


    /**
     * Repeats the balance logic of initViews without installing listeners. For type "3" it also
     * rewrites the amount field with the plan balance and keeps the field disabled.
     */
    private void refreshBalance() {
        if (withdrawType.equals("1")) {
            balance = UserSession.getInstance().getAccount().getBalance();
        } else if (withdrawType.equals("2")) {
            balance = UserSession.getInstance().getAccount().getProfitMoney();
        } else if (withdrawType.equals("3")) {
            balance = repayPlan.getBalanceMoney();
            binding.withDrawAmountEdit.setText(MoneyFormatUtil.centToYuan(balance));
            binding.withDrawAmountEdit.setEnabled(false);
        }
        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        }
        binding.balanceText.setText("可提金额" + MoneyFormatUtil.centToYuanWithMark(balance));
    }

    /**
     * Inner, non-static class, so onReceive can call refreshBalance on this activity. Registration
     * and unregistration follow onCreate and onDestroy.
     */
    class AccountUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("repayaction_update_account".equals(intent.getAction())) {
                LogUtil.logDebug("WithdrawActivityV3", "账户信息已更新");
                refreshBalance();
            }
        }
    }
}
