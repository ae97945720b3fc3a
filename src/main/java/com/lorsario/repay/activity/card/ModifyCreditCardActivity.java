/*
 * Lets the user edit a credit card's bill day, repayment day and card limit, starting from the
 * card passed in the launching intent. initViews fills the inputs from that card and shows the
 * limit converted from cents to yuan. The modify click runs validateInput, which stores the
 * checked texts in fields, and then submitUpdate sends them to the update service. On success the
 * card object is changed in place and a dialog shows the server message. Confirming that dialog,
 * matched through successMessage, returns the changed card with RESULT_OK and closes the screen.
 */
package com.lorsario.repay.activity.card;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.ModifyCreditCardActivityBinding;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.net.error.ServerException;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.fragment.ImageDialogFragment;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;

public class ModifyCreditCardActivity extends BaseActivity {

    private ModifyCreditCardActivityBinding binding;
    /**
     * Card read from the "creditCardEntity" extra; its fields are overwritten after a successful
     * update and it is then handed back as the result.
     */
    private RepayCreditCard creditCard;
    /**
     * These three texts are set by validateInput and read again by submitUpdate and its success
     * callback, so validation must run before every submit.
     */
    private String cardLimit;
    private String billDate;
    private String repayDate;
    /**
     * Empty until an update succeeds; onConformClick compares the confirmed dialog's type with it
     * to recognise the success dialog.
     */
    private String successMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_credit_card);
        initViews();
    }

    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("信息修改");
        // No null check here, so the caller must always supply the card extra.
        creditCard = getIntent().getParcelableExtra("creditCardEntity");
        binding.cardNumTv.setText(CardNoFormatUtils.hideCardNo(creditCard.getCardNo()));
        binding.accountantBillDataEdt.setText(creditCard.getBillDate());
        // The card limit is kept in cents and shown in yuan; submitUpdate converts it back with
        // yuanToCentWithoutMark.
        binding.cardLimitEdt.setText(MoneyFormatUtil.centToYuan(creditCard.getCardLimit()));
        // Moves the cursor to the end of each prefilled field so that typing appends to the
        // current value.
        binding.accountantBillDataEdt.setSelection(binding.accountantBillDataEdt.getText().toString().length());
        binding.paymentDataEdt.setText(creditCard.getRepayDate());
        binding.paymentDataEdt.setSelection(binding.paymentDataEdt.getText().toString().length());
        binding.cardLimitEdt.setSelection(binding.cardLimitEdt.getText().toString().length());

    }

    public void onModifyBankcardClick(View view) {
        if (validateInput()) {
            // Nothing is sent when validation fails; validateInput has already shown a toast
            // naming the first bad field.
            submitUpdate();
        }
    }

    private void submitUpdate() {
        showProgressDialog("正在修改卡信息，请稍后。");
        // Sends phone and token from UserSession, the card id, the validated bill and repay day
        // texts and the limit in cents, then passes the call through
        // ConnectionTransformer.checkNetwork before the observer receives the result.
        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .updateCredit(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        creditCard.getCreditCardId(),
                        "",
                        "",
                        billDate,
                        repayDate,
                        MoneyFormatUtil.yuanToCentWithoutMark(cardLimit)
                )
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String t, String message) {
                        hideProgressDialog();
                        // Remembered so that onConformClick can tell this success dialog apart
                        // from an error dialog.
                        successMessage = message;
                        // The local card is only changed once the server has accepted the update,
                        // so the card returned to the caller matches what was saved.
                        creditCard.setBillDate(billDate);
                        creditCard.setRepayDate(repayDate);
                        creditCard.setCardLimit(MoneyFormatUtil.yuanToCentWithoutMark(cardLimit));
                        showDialog(message);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Message choice: a ServerException with code 1004 shows its own message,
                        // any other ServerException code leaves msg null, and a non-server error
                        // shows e.getMessage().
                        super.onHandleError(e);
                        hideProgressDialog();
                        String msg = null;
                        if (e instanceof ServerException) {
                            ServerException ex = (ServerException) e;
                            if (ex.code == 1004) {
                                msg = ex.message;
                            }
                        } else {
                            msg = e.getMessage();
                        }
                        showDialog(msg);
                    }
                });
    }

    @Override
    public void onConformClick(String type) {
        super.onConformClick(type);
        // The success path is the only place that sets successMessage to the server text, so a
        // confirm with any other type just falls through to the base handling.
        if (type.equals(successMessage)) {
            Intent data = getIntent();
            // Reuses the launching intent as the result data and replaces its card extra with the
            // updated object; the cast picks the Parcelable overload of putExtra.
            data.putExtra("creditCardEntity", (Parcelable) creditCard);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public void onCvn2TipClick(View view) {
        showImageDialog(R.mipmap.ic_cvn2);
    }

    public void onValidityDataClick(View view) {
        showImageDialog(R.mipmap.ic_validity_data);
    }

    private void showImageDialog(int res) {
        ImageDialogFragment imgDialog = ImageDialogFragment.newInstance(res);
        imgDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * 输入校验
     */
    private boolean validateInput() {
        // Checks the bill day, then the repay day, then the limit, and stops at the first failure
        // with a toast. A day must be exactly two characters in 1..31, so "05" passes, while "5"
        // fails the length check and "32" fails the range check. repayDate and cardLimit are only
        // read once the earlier checks pass.
        boolean flag = false;
        billDate = binding.accountantBillDataEdt.getText().toString();

        if (TextUtils.isEmpty(billDate)) {
            showShortToast("账单日不能为空");
        } else {

            int billDay = Integer.parseInt(billDate);
            if (TextUtils.isEmpty(billDate) || billDate.length() != 2 || billDay > 31 || billDay < 1) {
                showShortToast("账单日为空或格式错误");
            } else {
                repayDate = binding.paymentDataEdt.getText().toString();
                if (TextUtils.isEmpty(repayDate)) {
                    showShortToast("还款日不能为空");
                } else {
                    int repayDay = Integer.parseInt(repayDate);
                    if (TextUtils.isEmpty(repayDate) || repayDate.length() != 2 || repayDay > 31 || repayDay < 1) {
                        showShortToast("还款日为空或格式错误");
                    } else {
                        cardLimit = binding.cardLimitEdt.getText().toString();
                        // A lone decimal point is treated as no amount entered.
                        if (TextUtils.isEmpty(cardLimit) || ".".equals(cardLimit)) {
                            showShortToast("请输入卡片额度");
                        } else {
                            flag = true;
                        }
                    }
                }
            }
        }
        return flag;
    }
}
