/*
 * Binds recharge cards to rows. Each row shows the card number with all but the last four digits
 * hidden, the issuer name, and a bank icon loaded by Glide. The card background is loaded as a
 * bitmap into a custom target and set on the row root. A weak map remembers each row view's
 * current target, so when a row is bound again its old request is cleared before a new one starts.
 */
package com.lorsario.repay.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.CardItemBinding;
import com.lorsario.repay.entity.RechargeCardEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class HistoryRechargeCardAdapter extends BaseAdapter<RechargeCardEntity> {

    /**
     * Maps each row root view to the target of its latest background load. Weak keys let an entry
     * disappear once its view is no longer referenced elsewhere.
     */
    private final Map<View, SimpleTarget<Bitmap>> bgTargets = new WeakHashMap<View, SimpleTarget<Bitmap>>();


    @Override
    public void bindItem(BindingHolder holder, final int position) {
        final CardItemBinding binding = (CardItemBinding) holder.getBinding();
        final RechargeCardEntity entity = getItem(position);

        binding.cardNum.setText(CardNoFormatUtils.hideCardNoButLast4(entity.getCardNo()));
        binding.cardName.setText(entity.getIssuername());
        // The extra-info view is hidden on every row in this list.
        binding.cardExtraInfo.setVisibility(View.INVISIBLE);
        Glide.with(binding.getRoot().getContext()).load(entity.getCardImg()).placeholder(R.mipmap.ic_bank_union).error(R.mipmap.ic_bank_union).into(binding.bankIcon);
        // Loads the card background as a bitmap and applies it to the item root
        SimpleTarget<Bitmap> previous = bgTargets.get(binding.getRoot());
        // Clearing the earlier target stops the bitmap of an item this row showed before from
        // arriving after the rebind and replacing the new background.
        if (previous != null) {
            Glide.clear(previous);
        }
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(resource);
                // View.setBackground exists only from API 16 (JELLY_BEAN). On older versions the
                // loaded bitmap is not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    binding.root.setBackground(drawable);
                }

            }
        };
        // The target is stored before the load starts, so the next bind of this same view can find
        // and clear it.
        bgTargets.put(binding.getRoot(), target);
        Glide.with(binding.getRoot().getContext()).load(entity.getCardBg()).asBitmap().into(target);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_card;
    }

}
