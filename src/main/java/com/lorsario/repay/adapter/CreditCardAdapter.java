/*
 * Binds credit card rows with the masked number, issuing bank, limit in yuan, repayment and bill
 * dates, bank icon, and a background bitmap set on the row. Each row's background request is
 * remembered in bgTargets so a rebind can cancel it first.
 */
package com.lorsario.repay.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.databinding.CardItemBinding;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DensityUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class CreditCardAdapter extends BaseAdapter<RepayCreditCard> {
    /**
     * Keyed by row view; weak keys let an entry drop once its row view is no longer referenced
     * elsewhere.
     */
    private final Map<View, SimpleTarget<Bitmap>> bgTargets = new WeakHashMap<>();

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_card;
    }

    @Override
    public void bindItem(BindingHolder holder, int position) {
        RepayCreditCard item = getItem(position);
        CardItemBinding binding = (CardItemBinding) holder.getBinding();
        // The card number is masked to its last four digits, and the limit is converted from cents
        // to yuan.
        binding.cardNum.setText(CardNoFormatUtils.hideCardNoButLast4(item.getCardNo()));
        binding.cardName.setText(item.getIssBank());
        binding.cardLimit.setText(MoneyFormatUtil.centToYuan(item.getCardLimit()));
        binding.cardDate.setText(item.getRepayDate());
        binding.cardBillDate.setText(item.getBillDate());
        Glide.with(binding.getRoot().getContext())
                .load(item.getCardImg())
                .placeholder(R.mipmap.ic_bank_union)
                .error(R.mipmap.ic_bank_union)
                .into(binding.bankIcon);
        // The background is loaded as a bitmap sized ScreenSize.width minus 40dp by the row's
        // layout height, then set on the row.
        ViewGroup.LayoutParams params = binding.root.getLayoutParams();
        // Clearing this recycled row's last request keeps a late bitmap from an earlier item from
        // replacing this item's background.
        SimpleTarget<Bitmap> previous = bgTargets.get(binding.root);
        if (previous != null) {
            Glide.clear(previous);
        }
        // Glide's into returns the target passed in, so the stored value is the new request's
        // target.
        bgTargets.put(binding.root, Glide.with(binding.getRoot().getContext())
                .load(item.getCardBg())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(ScreenSize.width - DensityUtils.dp2px(binding.getRoot().getContext(), 40), params.height) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        // Below API level 16 the row keeps its current background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            binding.root.setBackground(drawable);
                        }
                    }
                }));
    }
}
