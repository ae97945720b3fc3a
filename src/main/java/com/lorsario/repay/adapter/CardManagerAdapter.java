/*
 * Shows a card-management list with one extra row at each end: position 0 is a header for the
 * bound bank account or an add prompt, positions 1 to n are the n credit cards, and the last
 * position is a footer for adding a credit card. getItemViewType picks 0, 1 or 2 by position,
 * getLayoutId maps that to a layout, and bindItem fills it. getCreditCard and the overridden
 * getItem shift positions by one to reach items. setBankAccount stores the account the header
 * reads on its next bind, and header and footer taps go through UserSession's verification checks.
 */
package com.lorsario.repay.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.activity.card.AddBankCardActivity;
import com.lorsario.repay.activity.card.AddCreditCardActivity;
import com.lorsario.repay.activity.card.BankCardInfoActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.CardItemBinding;
import com.lorsario.repay.databinding.CardManagerHeadLayoutBinding;
import com.lorsario.repay.databinding.NoAccountLayoutBinding;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DensityUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class CardManagerAdapter extends BaseAdapter<RepayCreditCard> {
    /**
     * Null means no account, and the header then shows the add layout.
     */
    private BankAccountEntity bankAccount;


    @Override
    public RepayCreditCard getItem(int i) {
        return getCreditCard(i);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 cards, 0 is the header, 1 to 3 are cards and 4 is the footer; with no cards
        // getItemCount is 2, so 0 is the header and 1 the footer.
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }


    @Override
    public void bindItem(BindingHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            CardManagerHeadLayoutBinding binding = (CardManagerHeadLayoutBinding) holder.getBinding();
            if (bankAccount != null) {
                binding.addAccountLayout.setVisibility(View.GONE);
                binding.accountLayout.setVisibility(View.VISIBLE);
                // Shows the account number masked down to its last four digits.
                binding.cardNumText.setText(CardNoFormatUtils.hideCardNoButLast4(bankAccount.getAccountCode()));
                binding.cardNameText.setText(bankAccount.getBankName());
                Glide.with(binding.getRoot().getContext())
                        .load(bankAccount.getBankIcon())
                        .placeholder(R.mipmap.ic_bank_union)
                        .error(R.mipmap.ic_bank_union)
                        .into(binding.bankIcon);
                // The background bitmap is requested at ScreenSize.width minus 40dp wide and the
                // account layout's height.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.accountLayout.getLayoutParams();
                Glide.with(binding.getRoot().getContext())
                        .load(bankAccount.getBankbg())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(ScreenSize.width - DensityUtils.dp2px(binding.getRoot().getContext(), 40), params.height) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                BitmapDrawable drawable = new BitmapDrawable(resource);
                                // Below API level 16 the background is left unchanged.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    binding.accountLayout.setBackground(drawable);
                                }
                            }
                        });
            } else {
                binding.addAccountLayout.setVisibility(View.VISIBLE);
                binding.accountLayout.setVisibility(View.GONE);
            }
            // All three listeners are set on every bind. Only the visible layout can receive the
            // tap; the header itself holds no card, so a tap around them does nothing.
            binding.getRoot().setOnClickListener(null);
            binding.accountLayout.setOnClickListener(v -> openBankCardInfo(binding.getRoot().getContext()));
            binding.addAccountLayout.setOnClickListener(v -> addBankCard(binding.getRoot().getContext()));
            binding.replaceCardText.setOnClickListener(v -> replaceBankCard(binding.getRoot().getContext()));
        } else if (viewType == 2) {
            NoAccountLayoutBinding binding = (NoAccountLayoutBinding) holder.getBinding();
            binding.getRoot().setOnClickListener(v -> {
                // The add-card screen opens only when the user is both real-name verified and has
                // an activation code bound; otherwise the tap does nothing.
                if (UserSession.isRealNameVerified(binding.getRoot().getContext()) &&
                        UserSession.isActivationCodeBound(binding.getRoot().getContext())) {
                    Intent intent = new Intent(binding.getRoot().getContext(), AddCreditCardActivity.class);
                    binding.getRoot().getContext().startActivity(intent);
                }
            });
        } else if (viewType == 1) {
            // Position is shifted by one to skip the header.
            RepayCreditCard item = getCreditCard(position);
            CardItemBinding binding = (CardItemBinding) holder.getBinding();
            binding.cardNum.setText(CardNoFormatUtils.hideCardNoButLast4(item.getCardNo()));
            binding.cardName.setText(item.getIssBank());
            // The limit is stored in cents and shown in yuan.
            binding.cardLimit.setText(MoneyFormatUtil.centToYuan(item.getCardLimit()));
            binding.cardDate.setText(item.getRepayDate());
            binding.cardBillDate.setText(item.getBillDate());
            Glide.with(binding.getRoot().getContext())
                    .load(item.getCardImg())
                    .placeholder(R.mipmap.ic_bank_union)
                    .error(R.mipmap.ic_bank_union)
                    .into(binding.bankIcon);
            ViewGroup.LayoutParams params = binding.root.getLayoutParams();
            // Sized like the header background, ScreenSize.width minus 40dp by the row's layout
            // height, e.g. 960px wide on a 1080px screen where 40dp is 120px. A ViewTarget on the
            // row lets Glide cancel that row's earlier request when it is rebound.
            Glide.with(binding.getRoot().getContext())
                    .load(item.getCardBg())
                    .asBitmap()
                    .override(ScreenSize.width - DensityUtils.dp2px(binding.getRoot().getContext(), 40), params.height)
                    .into(new ViewTarget<View, Bitmap>(binding.root) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                binding.root.setBackground(drawable);
                            }
                        }
                    });
        }

    }

    public void setBankAccount(BankAccountEntity bankAccount) {
        // Only stores the account; the header reflects it on its next bind.
        this.bankAccount = bankAccount;
    }

    public RepayCreditCard getCreditCard(int position) {
        // items holds only the cards, so adapter position p maps to items[p - 1], and position 1
        // gives items[0].
        return items.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // Two extra rows, for the header and the footer.
        return items.size() + 2;
    }


    @Override
    public int getLayoutId(int viewType) {
        // Any type other than 1 and 0, that is the footer's 2, gets the no-account layout.
        return viewType == 1 ? R.layout.item_card :
                viewType == 0 ? R.layout.cardmanager_head_layout : R.layout.no_account_layout;
    }

    public void addBankCard(Context context) {
        boolean isRealNameVerified = UserSession.isRealNameVerified(context);
        // Without real-name verification nothing happens.
        if (isRealNameVerified) {
            context.startActivity(AddBankCardActivity.createIntent(context, "BankAccountActivity", "添加银行卡"));
        }
    }

    public void replaceBankCard(Context context) {
        // Passes the current account to the replace screen without the real-name check the other
        // two actions use.
        context.startActivity(AddBankCardActivity.createIntentWithEntity(context, "AddBankCardActivity", "替换银行卡", bankAccount));
    }

    public void openBankCardInfo(Context context) {
        if (UserSession.isRealNameVerified(context)) {
            context.startActivity(new Intent(context, BankCardInfoActivity.class));
        }
    }
}
