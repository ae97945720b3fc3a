/*
 * Shows the user's saved debit card. On every resume, and two seconds after a pull to refresh,
 * loadBankAccount fetches the account list using the session phone and token. A success that
 * carries a suggestion copies the returned identity details into the session's auth entity. When
 * at least one account exists, showBankCard renders the first one: it swaps the add-card layout
 * for the card layout and puts a replace action in the title bar. The loaded account is kept in
 * bankAccount so the replace action can hand it to AddBankCardActivity.
 */
package com.lorsario.repay.activity.card;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.ActivityBankCardInfoBinding;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.entity.BankAccountResp;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DensityUtils;

import java.util.concurrent.TimeUnit;

public class BankCardInfoActivity extends BaseActivity {
    private ActivityBankCardInfoBinding binding;
    /**
     * First account from the last load; null until a load returns a non-empty list, and read again
     * by the replace action each time it is tapped.
     */
    private BankAccountEntity bankAccount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_card_info);
        initView();
    }

    private void initView() {
        this.topBarHelper = new TitleBar2(this);
        this.topBarHelper.setTitle("储蓄卡管理");
        // Reload the account two seconds after a pull to refresh
        binding.swipeRefresh.setOnRefreshListener(() -> {
            Observable.timer(2L, TimeUnit.SECONDS)
                    .subscribe((Consumer<Long>) aLong -> {
                        loadBankAccount();
                    });

        });
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not only in onCreate, means a card added or replaced in
        // AddBankCardActivity appears when the user returns.
        loadBankAccount();
    }

    private void loadBankAccount() {

        ApiClient.getInstance()
                .getRetrofit()
                .create(UserServices.class)
                .appMyBankAccount(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<BankAccountResp>(this, "queryBankAccount", true) {
                    @Override
                    protected void onHandleSuccess(BankAccountResp data, String successMessage) {
                        onAccountLoadedWithoutSuggest(data, successMessage);

                    }

                    @Override
                    protected void onHandleSuccessWithSuggestAction(BankAccountResp data, String successMessage, String suggest) {
                        onAccountLoaded(data, successMessage, suggest);

                    }

                    // The spinner is stopped first so it clears even when the response has no auth
                    // data or no accounts.
                    protected void onAccountLoaded(BankAccountResp data, String successMessage, String suggest) {
                        binding.swipeRefresh.setRefreshing(false);
                        if (data.getUserAuthEntity() != null) {
                            // Updates the session's existing auth entity in place, or a fresh one
                            // when none is stored, copying only these five fields so any other
                            // fields already held in the session stay as they were.
                            UserAuthEntity tempUserAuth = UserSession.getInstance().getAuthEntity();
                            if (tempUserAuth == null) {
                                tempUserAuth = new UserAuthEntity();
                            }
                            tempUserAuth.setName(data.getUserAuthEntity().getName());
                            tempUserAuth.setSid(data.getUserAuthEntity().getSid());
                            tempUserAuth.setRemark(data.getUserAuthEntity().getRemark());
                            tempUserAuth.setStatus(data.getUserAuthEntity().getStatus());
                            tempUserAuth.setUserAuthId(data.getUserAuthEntity().getUserAuthId());
                            UserSession.getInstance().setAuthEntity(tempUserAuth);
                        }
                        // Only the first account is shown; a missing or empty list leaves the
                        // layouts as they were.
                        if (data.getAccounts() != null && !data.getAccounts().isEmpty()) {
                            bankAccount = data.getAccounts().get(0);
                            if (null != bankAccount) {
                                showBankCard();
                            }
                        }
                    }

                    protected void onAccountLoadedWithoutSuggest(BankAccountResp data, String successMessage) {

                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                        binding.swipeRefresh.setRefreshing(false);
                    }

                });
    }


    /**
     * Does nothing unless UserSession.isRealNameVerified passes; the tag and title strings are
     * handed to AddBankCardActivity.createIntent.
     */
    public void onAddBankcardClick(View view) {
        if (UserSession.isRealNameVerified(this)) {
            startActivity(AddBankCardActivity.createIntent(this, "BankAccountActivity", "添加银行卡"));
        }
    }


    private void showBankCard() {

        topBarHelper.setRightText("替换银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bankAccount is read at tap time, so a later reload that replaces it also changes
                // what is passed on.
                startActivity(AddBankCardActivity.createIntentWithEntity(BankCardInfoActivity.this, "AddBankCardActivity", "替换银行卡", bankAccount));
            }
        });
        binding.addAccountLL.setVisibility(View.GONE);
        binding.cardLL.setVisibility(View.VISIBLE);
        binding.bankNameTv.setText(bankAccount.getBankName());
        binding.carNumTv.setText(CardNoFormatUtils.hideCardNoButLast4(bankAccount.getAccountCode()));

        Glide.with(this).load(bankAccount.getBankIcon())
                .placeholder(R.mipmap.icon_default_bank)
                .error(R.mipmap.icon_default_bank)
                .into(binding.bankIconImg);

        // The bitmap target is sized to the screen width less 40dp and the card layout's current
        // height; for example, a 1080px-wide screen at density 3 gives 1080 - 120 = 960px wide.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cardLL.getLayoutParams();
        Glide.with(binding.getRoot().getContext()).load(bankAccount.getBankbg()).asBitmap()
                .into(new SimpleTarget<Bitmap>(ScreenSize.width - DensityUtils.dp2px(this, 40.0F), layoutParams.height) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        @SuppressWarnings("deprecation")
                        BitmapDrawable drawable = new BitmapDrawable(resource);

                        // View.setBackground exists only from API 16, so on older devices the
                        // layout keeps its default background.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            binding.cardLL.setBackground(drawable);
                        }

                    }
                });
    }
}
