/*
 * Collects a repayment plan for one credit card and turns it into a server-built preview. The card
 * arrives as the "creditCardEntity" extra. The user picks dates in a dialog, enters an amount and
 * adjusts the repayment count, then asks the server for a deposit and fee quote. Every edit to the
 * dates label, the amount or the count drops the stored quote, so the preview button only proceeds
 * with a quote that matches the current inputs. Preview first runs a tied-card check on the card;
 * its success listener requests the plan preview with the quote's template id, and the response
 * opens the preview screen while this screen finishes.
 */
package com.lorsario.repay.activity.repay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorsario.repay.R;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivitySetRepayPlanBinding;
import com.lorsario.repay.entity.DepositMoney;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.ReplanRecordResp;
import com.lorsario.repay.entity.TiedCardEntity;
import com.lorsario.repay.fragment.DataPickDialogFragment;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DensityUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.TiedCardUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @Describe 设置计划，保证金界面
 *
 */

public class SetRepayPlanActivity extends BaseActivity {

    private ActivitySetRepayPlanBinding binding;

    private RepayCreditCard creditCard;
    /**
     * Number of repayments sent with the deposit request. A date pick sets it to the number of
     * picked dates; after that the plus and minus buttons or typing in the count field change it.
     */
    private int repayCount = 1;
    /**
     * Picked dates as returned by the date dialog, each split on '-' into year, month and day.
     * Only a non-empty pick replaces them.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Amount in yuan as typed. validateRepayInput captures it and onCountFeeClick converts it to
     * cents.
     */
    private String repayAmount;
    /**
     * Sent unchanged as the pay type of every deposit request; nothing on this screen changes it.
     */
    private String payType = "0";
    /**
     * Latest deposit quote, or null when none has been fetched or an input has changed since.
     * hasDepositMoney gates the preview on it, and its assure money and template id feed the
     * tied-card check and the preview request.
     */
    private DepositMoney depositMoney;
    /**
     * Created in onCreate after initViews and loadFeeDetail. Its success listener is the only
     * caller of loadPreviewPlan, and onActivityResult forwards results to it.
     */
    private TiedCardUtils tiedCardUtils;
    private String feeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creditCard = getIntent().getParcelableExtra("creditCardEntity");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_repay_plan);

        initViews();

        loadFeeDetail();

        // The preview is requested from this listener, which onPalnPreviewClick reaches only after
        // confirming that a quote exists.
        tiedCardUtils = new TiedCardUtils(this, new TiedCardUtils.OnTiedCardListener() {
            @Override
            public void onSuccess(String cardNo, String mobileNo) {
                loadPreviewPlan();
            }
        });
    }


    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("设置还款计划");

        // The date dialog rewrites this label, so clearing the quote here means a new date pick
        // needs a new deposit calculation.
        binding.paymentDataTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                depositMoney = null;
                refreshDepositView();
            }
        });

        // Editing the amount likewise invalidates the quote.
        binding.repayAmountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                depositMoney = null;
                refreshDepositView();
            }
        });

        bindListeners();

        if (creditCard != null) {
            // Only the last four card digits are shown; the card limit is held in cents and shown
            // in yuan.
            binding.viewAmount.cardNum.setText(CardNoFormatUtils.hideCardNoButLast4(creditCard.getCardNo()));
            binding.viewAmount.cardName.setText(creditCard.getIssBank());
            binding.viewAmount.cardLimit.setText(MoneyFormatUtil.centToYuan(creditCard.getCardLimit()));
            binding.viewAmount.cardDate.setText(creditCard.getRepayDate());
            binding.viewAmount.cardBillDate.setText(creditCard.getBillDate());
            Glide.with(binding.getRoot().getContext()).load(creditCard.getCardImg()).placeholder(R.mipmap.ic_bank_union).error(R.mipmap.ic_bank_union).into(binding.viewAmount.bankIcon);

            // The background bitmap is requested at screen width minus 40dp and at the card view's
            // layout height, so it is decoded at the size it fills.
            ViewGroup.LayoutParams lp = binding.viewAmount.root.getLayoutParams();

            Glide.with(binding.getRoot().getContext()).load(creditCard.getCardBg()).asBitmap().into(
                    new SimpleTarget<Bitmap>((ScreenSize.width - DensityUtils.dp2px(getApplicationContext(), 40)), lp.height) {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            // setBackground exists from API 16; on older devices the card keeps
                            // its layout background.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                binding.viewAmount.root.setBackground(bitmapDrawable);
                            }
                        }
                    });
        }

    }

    private void bindListeners() {
        // Both buttons only rewrite the count field, and the field's watcher then clears the
        // quote. The cursor is moved to the end after each rewrite.
        binding.itemCard.btnIncrease.setOnClickListener(v -> {
            //增的还款次数
            repayCount++;

            binding.itemCard.etAmount.setText(repayCount + "");
            binding.itemCard.etAmount.setSelection(binding.itemCard.etAmount.getText().toString().length());
        });
        binding.itemCard.btnDecrease.setOnClickListener(v -> {
            // A count above 1 steps down by one; at 1 or below it becomes 0, so repeated taps stop
            // at 0.
            if (repayCount > 1) {
                repayCount--;
            } else {
                repayCount = 0;
            }
            binding.itemCard.etAmount.setText(repayCount + "");
            binding.itemCard.etAmount.setSelection(binding.itemCard.etAmount.getText().toString().length());
        });

        binding.itemCard.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clears the quote on every change, including rewrites by the buttons and the date
            // dialog. Typed text updates repayCount only when it parses to a positive number, so
            // an empty field or 0 keeps the previous count; typing 4 over a count of 2 makes it 4.
            @Override
            public void afterTextChanged(Editable s) {
                depositMoney = null;
                refreshDepositView();

                String input = binding.itemCard.etAmount.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    int inputCount = Integer.valueOf(input);
                    if (inputCount > 0 && inputCount != repayCount) {
                        repayCount = inputCount;
                    }
                }

            }
        });
    }

    /**
     * Fetches fee information once at start. The server's message, not the payload, is shown as
     * the fee tip and kept in feeText.
     */
    private void loadFeeDetail() {
        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .showFeeDetail(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken()
                ).compose(ConnectionTransformer.checkNetwork(this)).subscribe(new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s, String msg) {
                showFeeDetail(s, msg);
            }

            protected void showFeeDetail(String s, String msg) {
                binding.feeTip.setText(msg);
                feeText = msg;
            }
        });
    }

    /**
     * Runs the tied-card check with the card number and the quoted assure money. The preview
     * itself is requested from the check's success listener set in onCreate.
     */
    public void onPalnPreviewClick(View view) {
        if (!hasDepositMoney()) {
            return;
        }
        TiedCardEntity cardEntity = new TiedCardEntity(creditCard.getCardNo(), "", "", "");
        tiedCardUtils.checkTiedCard(cardEntity, depositMoney.getAssureMoney(), "", "2");
    }

    /**
     * Sends the card id, the picked dates in compact form and the quote's template id.
     * depositMoney is dereferenced here; onPalnPreviewClick checks it before starting the card
     * check.
     */
    private void loadPreviewPlan() {
        showProgressDialog("正在生成计划预览，请稍后...");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .payMentPreview(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        creditCard.getCreditCardId(),
                        buildDatesParam(),
                        depositMoney.getTempId()
                ).compose(ConnectionTransformer.checkNetwork(this)).subscribe(new BaseObserver<ReplanRecordResp>(this, "payMentPreview", true) {
            @Override
            protected void onHandleSuccess(ReplanRecordResp s, String msg) {
                handlePreview(s, msg);
            }

            protected void handlePreview(ReplanRecordResp s, String msg) {
                hideProgressDialog();

                // The plan's start and end days come from the picked dates after sorting, so a
                // pick made out of order still yields the earliest and latest days.
                String startDay = firstDate(selectedDates);
                String endDay = lastDate(selectedDates);

                s.getRepayPlanEntity().setStartDay(startDay);
                s.getRepayPlanEntity().setEndDay(endDay);

                // Reusing this screen's intent keeps the creditCardEntity extra, which the preview
                // screen reads alongside the response. Finishing removes this screen from the back
                // stack.
                Intent intent = getIntent();
                intent.putExtra("replanRecordResp", s);
                intent.setClass(SetRepayPlanActivity.this, V3RepayPlanPreviewActivity.class);
                startActivity(intent);
                finish();
            }

            // The progress dialog is closed on failure too, after the base observer's own error
            // handling.
            @Override
            protected void onHandleError(Throwable throwable) {
                super.onHandleError(throwable);
                hideProgressDialog();
            }
        });
    }

    /**
     * Results from screens the card check opens are passed on, so the check can finish and call
     * its listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tiedCardUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both helpers sort the whole list again on each call.
     */
    private String firstDate(List<String> dates) {
        return sortDates(dates).get(0);
    }

    private String lastDate(List<String> dates) {
        return sortDates(dates).get(dates.size() - 1);
    }

    //升序排列
    private List<String> sortDates(List<String> dates) {
        // Each date is parsed as yyyy-MM-dd into epoch milliseconds, sorted numerically and
        // formatted back. The output is therefore zero-padded (month 3 comes back as 03), and an
        // entry that fails to parse is left out after its stack trace is printed.
        List<Long> temp = new ArrayList<>();

        for (String string : dates) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                temp.add(sdf.parse(string).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(temp);

        List<String> result = new ArrayList<>();
        for (Long item : temp) {
            result.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(item)));
        }

        return result;
    }

    /**
     * Shows a prompt to calculate the deposit first when no current quote is stored.
     */
    private boolean hasDepositMoney() {
        if (depositMoney == null) {
            showDialog("请先计算保证金");
            return false;
        }
        return true;
    }

    /**
     * validateRepayInput also stores the typed amount in repayAmount, which is then scaled from
     * yuan to cents. For example, 12.5 becomes 1250, and 12.345 becomes 1234.5, of which intValue
     * keeps 1234.
     */
    public void onCountFeeClick(View view) {
        if (validateRepayInput()) {
            showProgressDialog("正在计算保证金...");
            BigDecimal repayMoneyWithFee = new BigDecimal(repayAmount).multiply(new BigDecimal(100));

            ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                    .payMentDeposit(
                            UserSession.getInstance().getPhone(),
                            UserSession.getInstance().getToken(),
                            creditCard.getCreditCardId(),
                            payType,
                            String.valueOf(repayMoneyWithFee.intValue()),
                            String.valueOf(repayCount),
                            buildDatesParam()
                    ).compose(ConnectionTransformer.checkNetwork(this)).subscribe(new BaseObserver<DepositMoney>(this, "payMentDeposit", true) {
                @Override
                protected void onHandleSuccess(DepositMoney s, String msg) {
                    handleDeposit(s, msg);
                }

                protected void handleDeposit(DepositMoney s, String msg) {
                    hideProgressDialog();

                    // Storing the quote and refreshing shows the deposit and the fee; any later
                    // input edit nulls the quote again.
                    depositMoney = s;
                    refreshDepositView();
                }

                @Override
                protected void onHandleError(Throwable throwable) {
                    super.onHandleError(throwable);
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Shows the quote's deposit and fee converted from cents to yuan, or blanks both when there is
     * no quote. runOnUiThread lets both the network callbacks and the text watchers call it.
     */
    private void refreshDepositView() {
        runOnUiThread(() -> {
            if (depositMoney != null) {
                binding.cashDepositTv.setText(MoneyFormatUtil.centToYuan(depositMoney.getAssureMoney()));
                binding.transFeeTv.setText(MoneyFormatUtil.centToYuan(depositMoney.getFeeMoney()));
            } else {
                binding.cashDepositTv.setText("");
                binding.transFeeTv.setText("");
            }
        });
    }

    /**
     * Turns each picked date into year, month and day run together, zero-padding a one-digit month
     * or day, so parts 3 and 5 become 03 and 05 after the year. Entries are joined with commas,
     * and an empty date list gives an empty string.
     */
    private String buildDatesParam() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String date : selectedDates) {
            String[] parts = date.split("-");
            String year = parts[0];
            String month = parts[1];
            if (month.length() == 1) {
                month = "0" + month;
            }
            String day = parts[2];
            if (day.length() == 1) {
                day = "0" + day;
            }

            stringBuilder.append(year + month + day + ",");
        }

        String str = "";
        // Drops the trailing comma; the length check skips this for an empty list.
        if (stringBuilder.length() > 0) {
            str = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
        }

        return str;
    }

    /**
     * Checks in order that a date label exists, that the amount is non-empty, and that it is
     * neither a lone dot nor numerically zero, so 0 and 0.00 are refused. Only the first failing
     * check is toasted.
     */
    private boolean validateRepayInput() {
        if (TextUtils.isEmpty(binding.paymentDataTv.getText().toString())) {
            showShortToast("请选择还款日期");
            return false;
        } else {
            repayAmount = binding.repayAmountEdt.getText().toString();

            if (TextUtils.isEmpty(repayAmount)) {
                showShortToast("请输入还款金额");
                return false;
            } else {
                if (".".equals(repayAmount) || Double.valueOf(repayAmount) == 0) {
                    showShortToast("请输入还款金额");
                    return false;
                }
            }
        }
        return true;
    }

    public void onChooseRepayTypeClick(View view) {

    }

    /**
     * Opens the date picker bounded by the card's bill date and repay date. A non-empty pick
     * replaces the dates, rewrites the label and sets the count to the number of dates; each of
     * these text rewrites clears the quote.
     */
    public void onChooseRepayDate(View view) {
        DataPickDialogFragment dateDialog = DataPickDialogFragment.newInstance("日期选择",
                creditCard.getBillDate(), creditCard.getRepayDate(), selectedDates -> {
                    // An empty pick changes nothing: the dates, label, count and quote stay.
                    if (selectedDates.size() == 0) {
                        return;
                    }
                    this.selectedDates = selectedDates;

                    // The label lists only the day parts, unpadded and in pick order, so days 5
                    // and 20 give [5,20]. The trailing comma is cut before the closing bracket is
                    // added.
                    StringBuilder builder = new StringBuilder();
                    builder.append("[");
                    for (String date : this.selectedDates) {
                        String[] parts = date.split("-");
                        builder.append(parts[2]);
                        builder.append(",");
                    }
                    String result = builder.substring(0, builder.toString().length() - 1);
                    result = result + "]";

                    binding.paymentDataTv.setText(result);

                    repayCount = this.selectedDates.size();
                    binding.itemCard.etAmount.setText(repayCount + "");
                    binding.itemCard.etAmount.setSelection(binding.itemCard.etAmount.getText().toString().length());
                });
        dateDialog.show(getSupportFragmentManager(), "");
    }


}
