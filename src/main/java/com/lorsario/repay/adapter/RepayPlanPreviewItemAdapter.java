/*
 * Binds a flat list of plan items under a summary row at position 0 for a preview screen.
 * getItemCount adds one row and getPlanItem subtracts one before reading the base list.
 * getItemViewType gives the top type to row 0 and the item type to every other row. Binding runs
 * onBindViewHolder, then bindClickListeners, then bindItem. The summary reads planEntity and
 * creditCard, which must be set before it binds, and item rows show time and amount with a
 * background chosen by position.
 */
package com.lorsario.repay.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorsario.repay.R;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.databinding.PlandetailTopLayoutBinding;
import com.lorsario.repay.databinding.RepayPlanPreviewItemBinding;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.RepayPlanItemEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DensityUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class RepayPlanPreviewItemAdapter extends BaseAdapter<RepayPlanItemEntity> {

    /**
     * Types 2 and 3 are the same values as the item and top types in RepayPlanItemTreeAdapter, and
     * getLayoutId maps them to layouts.
     */
    public static int TYPE_ITEM = 2;
    public static int TYPE_TOP = 3;
    private RepayPlanEntity planEntity;
    private RepayCreditCard creditCard;

    /**
     * Shifted like getPlanItem, so it takes adapter positions, not list indices.
     */
    @Override public RepayPlanItemEntity getItem(int position) {
        return getPlanItem(position);
    }

    /**
     * Every bind goes through bindClickListeners, which ends by calling bindItem.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        bindClickListeners(bindingHolder, position);
    }

    public void setPlanEntity(RepayPlanEntity planEntity) {
        this.planEntity = planEntity;
    }

    public void setCreditCard(RepayCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    //
    // ABOUT LISTENER
    //
    @Override
    public void bindClickListeners(BindingHolder holder, int position) {
        // Row 0 is the summary and gets no listeners.
        if (position != 0) {
            holder.getBinding().getRoot().setOnClickListener(v -> {
                if (onItemClickListener != null)
                    onItemClickListener.accept(getPlanItem(position));
            });

            // The long-click listener is notified, but false is returned in every case, so the
            // long click is reported as not consumed.
            holder.getBinding().getRoot().setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.accept(getPlanItem(position));
                }
                return false;
            });
        }
        bindItem(holder, position);
    }

    @Override
    public void bindItem(BindingHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_TOP) {
            final PlandetailTopLayoutBinding binding = (PlandetailTopLayoutBinding) holder.getBinding();
            // All summary fields, planEntity included, are filled only once a card is set.
            if (creditCard != null) {
                binding.paymentAmountTv1.setText(MoneyFormatUtil.centToYuan(planEntity.getRepayMoney()));
                binding.despotionTv1.setText(MoneyFormatUtil.centToYuan(planEntity.getAssureMoney()));
                binding.repayFeeTv1.setText(MoneyFormatUtil.centToYuan(planEntity.getFeeMoney()));
                binding.splitNumTv1.setText(planEntity.getRepayNum());
                binding.paymentDataAreaTv.setText(planEntity.getStartDay() + "-"+ planEntity.getEndDay());
                binding.itemCard.cardNoTv.setText(CardNoFormatUtils.hideCardNoButLast4(creditCard.getCardNo()));
                binding.itemCard.bankNameTv.setText(creditCard.getIssBank());
                binding.itemCard.cardLimitTv.setText(MoneyFormatUtil.centToYuan(creditCard.getCardLimit()));
                binding.itemCard.repayDateTv.setText(creditCard.getRepayDate());
                binding.itemCard.billDateTv.setText(creditCard.getBillDate());

                Glide.with(binding.getRoot().getContext()).
                        load(creditCard.getCardImg()).
                        placeholder(R.mipmap.ic_bank_union).
                        error(R.mipmap.ic_bank_union).
                        into(binding.itemCard.bankIconImg);
                ViewGroup.LayoutParams layoutParams = binding.itemCard.cardBgLayout.getLayoutParams();
                // The target width is ScreenSize.width minus 40dp. For example, 1080 minus 120px at
                // density 3 gives 960.
                int targetWidth = ScreenSize.width - DensityUtils.dp2px(binding.getRoot().getContext(), 40.0f);
                // The background loads as a Bitmap into a target of that width and the layout's
                // current height; below JELLY_BEAN it is not applied.
                Glide.with(binding.getRoot().getContext())
                        .load(creditCard.getCardBg())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(targetWidth, layoutParams.height) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable drawable = new BitmapDrawable(resource);
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    binding.itemCard.cardBgLayout.setBackground(drawable);
                                }
                            }
                        });
            }
        } else if (type == TYPE_ITEM) {
            final RepayPlanItemEntity planItemEntity = getPlanItem(position);
            RepayPlanPreviewItemBinding itemBinding = (RepayPlanPreviewItemBinding) holder.getBinding();
            // The time text is shown as received, with no date conversion.
            itemBinding.time.setText(planItemEntity.getRepaymentsTime());
            itemBinding.amount.setText(MoneyFormatUtil.centToYuan(planItemEntity.getRepayMoney()));
            // Position 1 gets a 20px top margin and the top-rounded background. With a single
            // item, that row is both first and last, and this first-row branch wins.
            if (position == 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemBinding.root.getLayoutParams();
                layoutParams.topMargin = 20;
                itemBinding.root.setLayoutParams(layoutParams);
                itemBinding.getRoot().setBackgroundResource(R.drawable.shape_write_top_conner5dp);
            } else if (position == getItemCount() - 1) {
                itemBinding.getRoot().setBackgroundResource(R.drawable.select_bottom_corner5_bg);
            } else {
                itemBinding.getRoot().setBackgroundResource(R.drawable.selector_menu_item_bg);
            }
        }
    }

    // position 0 is the plan header, so items are shifted by one
    public RepayPlanItemEntity getPlanItem(int position) {
        // For example, adapter position 3 reads the base list at index 2.
        return super.getItem(position - 1);
    }

    @Override public int getItemCount() {
        // With an empty list the count is 1 and only the summary row shows.
        return items.size() + 1;
    }

    //
    // ABOUT LAYOUT
    //

    @Override public int getLayoutId(int viewType) {
        // Any other value returns 0.
        if (viewType == TYPE_ITEM) return R.layout.item_repay_plan_preview_item;
        if (viewType == TYPE_TOP) return R.layout.plandetail_top_layout;
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        // Every position other than 0 is an item, so this adapter has no header rows.
        if (i == 0) return TYPE_TOP;
        else return TYPE_ITEM;
    }
}
