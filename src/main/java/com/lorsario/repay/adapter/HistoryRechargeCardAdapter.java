package com.lorsario.repay.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.g.a.c;
import com.bumptech.glide.g.b.g;
import com.bumptech.glide.g_2;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.CardItemBinding;
import com.lorsario.repay.entity.RechargeCardEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class HistoryRechargeCardAdapter extends BaseAdapter<RechargeCardEntity> {


    @Override
    public void bindItem(BindingHolder holder, final int position) {
        final CardItemBinding binding = (CardItemBinding) holder.getBinding();
        final RechargeCardEntity entity = getItem(position);

        // Only a masked card number is shown.
        binding.cardNum.setText(CardNoFormatUtils.hideCardNo2(entity.getCardNo()));
        binding.cardName.setText(entity.getIssuername());
        // Hidden but still laid out, so card rows keep a uniform height.
        binding.cardExtraInfo.setVisibility(View.INVISIBLE);
        g_2.b(binding.getRoot().getContext()).a(entity.getCardImg()).a(R.mipmap.ic_bank_union).b(R.mipmap.ic_bank_union).a(binding.bankIcon);
        // Loads the card background as a bitmap and applies it to the item root
        g_2.b(binding.getRoot().getContext()).a(entity.getCardBg()).l().a(new g<Bitmap>() {
            @Override
            public void a(Bitmap resource, c<? super Bitmap> glideAnimation) {
                BitmapDrawable drawable = new BitmapDrawable(resource);
                // View.setBackground exists only from API 16. Below that the loaded bitmap is
                // dropped and the root keeps its layout background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    binding.root.setBackground(drawable);
                }

            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_card;
    }

}
