/*
 * Collects a bank card number and its confirmation, a phone number and a chosen bank, requests an
 * SMS code, then either binds a new card or updates an existing one. Callers launch it through
 * createIntent for a new card or through createIntentWithEntity to pass an existing
 * BankAccountEntity, and whether that entity is present decides which API submitBankCard calls.
 * The bank comes back from SelectBankActivity through onActivityResult, and both requests read it
 * from selectedBank. validateInputs runs before the code request and again before submission.
 * onConformClick then returns RESULT_OK and attaches the account only when the tag is
 * "WithdrawActivity".
 */
package com.lorsario.repay.activity.card;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.myaccount.SelectBankActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.CodeCountdown;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityAddBankCardBinding;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.entity.BankEntity;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.RequestTagManager;
import com.lorsario.repay.utils.CardNoFormatUtils;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseActivity {
    private String title;
    /**
     * Replaced in onCreate by the "tag" extra and compared in onConformClick to decide whether the
     * account goes back to the caller.
     */
    private String tag = "";

    private ActivityAddBankCardBinding binding;
    private UserAuthEntity userAuth;
    private BankEntity selectedBank;
    /**
     * Written from the views by validateInputs and validateVerifyCode and read later by
     * submitBankCard, so validation has to run right before submission.
     */
    private String cardNo, confirmCardNo, phone, bankName, verifyCode;
    /**
     * Null means add mode and non-null means update mode. After a successful bind it is created so
     * that onConformClick can return it.
     */
    private BankAccountEntity bankAccount = null;

    /**
     * Update-mode entry point. The "data" extra is restored into bankAccount in onCreate, which
     * makes submitBankCard call updateBankCard.
     */
    public static Intent createIntentWithEntity(Context context, String tag, String title, BankAccountEntity bankAccountEntity) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("title", title);
        intent.putExtra("data", bankAccountEntity);
        return intent;
    }

    /**
     * Add-mode entry point. Without a "data" extra bankAccount stays null and submitBankCard binds
     * a new card.
     */
    public static Intent createIntent(Context context, String tag, String title) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_bank_card);
        // The cast is wrapped so that a failure leaves bankAccount null, which falls back to add
        // mode.
        try {
            bankAccount = (BankAccountEntity) getIntent().getSerializableExtra("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        title = getIntent().getStringExtra("title");
        tag = getIntent().getStringExtra("tag");
        setupViews();
    }


    protected void setupViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle(title);
        // Prefills the holder name from the session's auth entity. This field is not read by
        // validation and is not sent in either request.
        userAuth = UserSession.getInstance().getAuthEntity();
        binding.accountNameEdt.setText(userAuth.getName());
        // Both card fields get spaces inserted as the user types; validateInputs strips them out
        // again before measuring and comparing.
        CardNoFormatUtils.bankCardNumAddSpace(binding.bankcardNo);
        CardNoFormatUtils.bankCardNumAddSpace(binding.confimBankcardNo);
        // Attaches a countdown helper to the verify-code button and stores it in the inherited
        // field.
        getMsgButtonHelper = new CodeCountdown(binding.getVerifyCodeBtn);
    }

    public void onChooseBankClick(View view) {
        Intent intent = new Intent();
        // Request code 1 is the one onActivityResult checks for to read back the chosen bank.
        intent.putExtra("isMainBank", true);
        intent.setClass(this, SelectBankActivity.class);
        startActivityForResult(intent, 1);
    }

    public void onGetMessageClick(View view) {
        // A code is only requested once the card fields pass. It is sent to the session's phone,
        // not to the number typed in the form.
        if (validateInputs())
            this.getMsg(UserSession.getInstance().getPhone(), RequestTagManager.RequestTag.binDingCard);
    }

    public void onAddBankcardClick(View view) {
        // validateVerifyCode re-runs validateInputs, so the card and phone fields are read fresh
        // just before submitting.
        if (validateVerifyCode())
            submitBankCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks ignore cancellations and other requests; a valid result carries the selected
        // BankEntity under "bank" and sets the bank name that validateInputs requires.
        if (resultCode == RESULT_OK && requestCode == 1) {
            selectedBank = (BankEntity) data.getSerializableExtra("bank");
            binding.receivingBankName.setText(selectedBank.getName());
        }
    }

    private boolean validateVerifyCode() {
        boolean isOk = false;
        // The full form check runs first, so the code is only examined once the card fields are
        // valid. The code must be exactly 4 characters: "1234" passes, while "123" or "12345"
        // shows the error toast.
        if (validateInputs()) {
            verifyCode = binding.verifyCodeEdt.getText().toString();
            if (TextUtils.isEmpty(verifyCode))
                showShortToast(getStrings(R.string.msg_please_input_verify_code));
            else if (verifyCode.length() != 4)
                showShortToast(getString(R.string.msg_verify_code_error));
            else
                isOk = true;
        }
        return isOk;
    }

    private boolean validateInputs() {
        boolean isOk = false;
        // Removing the spaces turns "6222 0000 0000 0000" into 16 digits, which lies inside the
        // accepted 14 to 19 range. The checks below run in order, and only the first one that
        // fails shows its toast.
        cardNo = binding.bankcardNo.getText().toString().replaceAll(" ", "");
        confirmCardNo = binding.confimBankcardNo.getText().toString().replaceAll(" ", "");
        phone = binding.tvUsertel.getText().toString();
        bankName = binding.receivingBankName.getText().toString();
        //至少输入14位银行卡
        if (TextUtils.isEmpty(cardNo))
            showShortToast(getStrings(R.string.msg_please_input_bankcard_no));
        else if (cardNo.length() < 14 || cardNo.length() > 19)
            showShortToast(getStrings(R.string.msg_bankcard_is_14_19));
        else if (TextUtils.isEmpty(confirmCardNo))
            showShortToast(getStrings(R.string.msg_please_makesure_bankcard_no));
        else if (!cardNo.equals(confirmCardNo))
            showShortToast(getStrings(R.string.msg_bankcard_no_is_not_equal));
        else if (TextUtils.isEmpty(phone))
            showShortToast(getStrings(R.string.msg_bankcard_phone_is_err));
        else if (TextUtils.isEmpty(bankName))
            showShortToast(getStrings(R.string.text_choise_bank));
        else isOk = true;
        return isOk;
    }

    private void submitBankCard() {
        // Shown before either request is chosen; each success and error callback below hides it
        // again.
        showProgressDialog(getStrings(R.string.msg_is_banding));
//        成功--> 显示对话框，点击后finish()
        if (null == bankAccount) {
            ApiClient.getInstance()
                    .getRetrofit()
                    .create(UserServices.class)
                    .bindBankCard(
                            UserSession.getInstance().getPhone(),
                            UserSession.getInstance().getToken(),
                            cardNo,
                            selectedBank.getBranchId(),
                            selectedBank.getBranchName(),
                            phone,
                            verifyCode
                    )
                    .compose(ConnectionTransformer.checkNetwork(this))
                    .subscribe(new BaseObserver<String>(this, true) {
                        @Override
                        protected void onHandleSuccess(String s, String title) {
                            onBindSuccess(s, title);
                        }

                        protected void onBindSuccess(String s, String title) {
                            hideProgressDialog();
                            //返回实体
                            bankAccount = new BankAccountEntity();
                            bankAccount.setBankName(selectedBank.getBranchName());//设置银行名字
                            bankAccount.setAccountCode(cardNo);//设置银行卡号
                            // The dialog shows the title returned with the success response.
                            showDialog(title);
                        }

                        @Override
                        protected void onHandleError(Throwable t) {
                            super.onHandleError(t);
                            hideProgressDialog();
                        }
                    });
        } else {
            //修改银行卡
            ApiClient.getInstance()
                    .getRetrofit()
                    .create(UserServices.class)
                    .updateBankCard(
                            UserSession.getInstance().getPhone(),
                            UserSession.getInstance().getToken(),
                            bankAccount.getBindId(),
                            bankAccount.getRealId(),
                            cardNo,
                            selectedBank.getBranchId(),
                            selectedBank.getBranchName(),
                            phone,
                            verifyCode
                    )
                    .compose(ConnectionTransformer.checkNetwork(this))
                    .subscribe(new BaseObserver<String>(this, true) {
                        @Override
                        protected void onHandleSuccess(String s, String title) {
                            onUpdateSuccess(s, title);
                        }

                        protected void onUpdateSuccess(String s, String title) {
                            hideProgressDialog();
                            // Changes the passed-in entity in place, so it keeps its bind and real
                            // ids and the caller gets the new bank and number.
                            bankAccount.setBankName(selectedBank.getBranchName());//设置银行名字
                            bankAccount.setAccountCode(cardNo);//设置银行卡号
                            showDialog(title);
                        }

                        @Override
                        protected void onHandleError(Throwable t) {
                            super.onHandleError(t);
                            hideProgressDialog();
                        }
                    });
        }
    }


    @Override
    public void onConformClick(String progress) {
        super.onConformClick(progress);
        // Reusing the launch Intent as the result means its tag, title and, in update mode, "data"
        // extras go back to the caller as well.
        Intent intent = getIntent();
        // Only a caller tagged "WithdrawActivity" receives the account. In update mode this is the
        // entity that was passed in, updated with the new card number and bank.
        if (tag.equals("WithdrawActivity")) {
            intent.putExtra("bankAccountEntity", bankAccount);
        }
        // RESULT_OK is set whatever the tag is; only the extra attached above depends on it.
        setResult(RESULT_OK, intent);
        finish();
    }
}
