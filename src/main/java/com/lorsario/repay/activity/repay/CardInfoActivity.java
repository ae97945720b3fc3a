/*
 * Shows one credit card passed in the launching intent under "creditCardEntity" and sends the user
 * on to plan setup, the bill book, the card's plan list or card editing. onCreate reads the card
 * and showCardInfo fills the bound item view. onActivityResult copies the edited fields back after
 * ModifyCreditCardActivity returns. Unbinding goes through onConformClick twice: confirming the
 * unbind dialog calls deleteCard, and the server's success message, kept in deleteSuccessMessage,
 * later lets the same callback close the screen.
 */
package com.lorsario.repay.activity.repay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.card.ModifyCreditCardActivity;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.circle.CircleTransform;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityCardInfoBinding;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.net.error.ServerException;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.MoneyFormatUtil;

public class CardInfoActivity extends BaseActivity
{
    /**
     * Request code used when opening ModifyCreditCardActivity; onActivityResult only acts on
     * results that carry it.
     */
    private static int modifyCardRequestCode = 1001;

    private ActivityCardInfoBinding binding;
    private RepayCreditCard creditCard;
    /**
     * Set to the server's message after a successful delete, so onConformClick can recognise the
     * success dialog being confirmed.
     */
    private String deleteSuccessMessage = "";
    private String deleteErrorMessage;
    /**
     * The text of the unbind dialog is also how it is recognised: onConformClick compares its
     * argument with this string to decide whether to call deleteCard.
     */
    private String unbindConfirmMessage = "您确定要解绑吗？";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == modifyCardRequestCode)
        {
            if(resultCode == RESULT_OK)
            {
                // On RESULT_OK the returned intent must carry the edited card. Only the bill date,
                // repay date and limit are copied onto the card this screen already holds, and
                // then the item view is rebound.
                RepayCreditCard newCard = data.getParcelableExtra("creditCardEntity");
                this.creditCard.setBillDate(newCard.getBillDate());
                this.creditCard.setRepayDate(newCard.getRepayDate());
                this.creditCard.setCardLimit(newCard.getCardLimit());
                binding.repayItem.setCreditCard(this.creditCard);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_info);
        Intent intent = getIntent();
        creditCard = intent.getParcelableExtra("creditCardEntity");
        showCardInfo();
    }

    private void showCardInfo()
    {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("卡片信息");
        if(creditCard != null)
        {
            binding.repayItem.setCreditCard(creditCard);
            // The limit is held in cents and converted for display by centToYuan; an empty limit
            // shows "--" instead.
            if(TextUtils.isEmpty(creditCard.getCardLimit()))
            {
                binding.repayItem.cardLimitView.setText("--");
            }
            else
            {
                binding.repayItem.cardLimitView.setText(MoneyFormatUtil.centToYuan(creditCard.getCardLimit()));
            }
            // The label is the fixed prefix, the card's last digits, a space and the holder name.
            String bankNum = "尾号 " + creditCard.getBankLastNum() + " " + creditCard.getUserName();
            binding.repayItem.bankNumView.setText(bankNum);

            // 图片
            Glide.with(binding.getRoot().getContext()).load(creditCard.getCardImg())
                    .transform(new CircleTransform(binding.getRoot().getContext()))
                    .placeholder(R.mipmap.ic_bank_union)
                    .error(R.mipmap.ic_bank_union)
                    .into(binding.repayItem.cardImageView);
        }
    }

    public void onAddPlanClick(View view)
    {
        // Reuses the launching intent so the "creditCardEntity" extra reaches the next screen
        // unchanged.
        Intent intent = getIntent();
        intent.setClass(this, SetRepayPlanActivity.class);
        startActivity(intent);
    }

    public void onWaterClick(View view)
    {
        Intent intent = new Intent(this, RepayBillBookActivity.class);
        intent.putExtra("creditCardId", creditCard.getCreditCardId());
        startActivity(intent);
    }

    public void onPlanClick(View view)
    {
        Intent intent = getIntent();
        // Adds the card id to the launching intent's extras; CardPlanListActivity reads it back
        // from "creditCardId".
        intent.putExtra("creditCardId", creditCard.getCreditCardId());
        intent.setClass(this, CardPlanListActivity.class);
        startActivity(intent);
    }

    public void onDeleteCardClick(View view)
    {
        // Opens the unbind confirmation with its cancel and unbind button labels; onConformClick
        // recognises the confirmation by this message text.
        showDialog(unbindConfirmMessage, "取消", "立即解绑");
    }

    public void onModifyCardInfoClick(View view)
    {
        Intent intent = getIntent();
        intent.setClass(this, ModifyCreditCardActivity.class);
        // Started for a result so that the edited card comes back through onActivityResult.
        startActivityForResult(intent, modifyCardRequestCode);
    }

    /**
     * 删除银行卡
     */
    private void deleteCard()
    {
        // The progress dialog is hidden on both the success path and the error path below.
        showProgressDialog("正在删除卡片");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .deleteCard(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        this.creditCard.getCreditCardId()
                ).compose(ConnectionTransformer.<Response<String>>checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, false)
                {
                    @Override
                    protected void onHandleSuccess(String s, String msg)
                    {
                        handleDeleteSuccess(s, msg);
                    }

                    protected void handleDeleteSuccess(String s, String msg)
                    {
                        CardInfoActivity.this.hideProgressDialog();
                        // Remembered so that confirming this success dialog makes onConformClick
                        // finish the activity.
                        deleteSuccessMessage = msg;
                        CardInfoActivity.this.showDialog(msg);
                    }

                    @Override
                    protected void onHandleError(Throwable e)
                    {
                        super.onHandleError(e);
                        CardInfoActivity.this.hideProgressDialog();
                        String msg = null;
                        if(e instanceof ServerException)
                        {
                            ServerException se = (ServerException) e;
                            // Only a server error with code 1004 shows its server message; other
                            // server codes leave msg null, while non-server failures show the
                            // exception's own message.
                            if(se.code == 1004)
                            {
                                msg = se.message;
                            }
                        }
                        else
                        {
                            msg = e.getMessage();
                        }
                        deleteErrorMessage = msg;
                        CardInfoActivity.this.showDialog(msg);
                    }
                });
    }

    @Override
    public void onConformClick(String password)
    {
        super.onConformClick(password);
        // Checked before the unbind text, so confirming the success dialog closes the screen; any
        // other confirmed text gets only the base handling.
        if(password.equals(deleteSuccessMessage))
        {
            finish();
        }
        else if(password.equals(unbindConfirmMessage))
        {
            deleteCard();
        }
    }
}
