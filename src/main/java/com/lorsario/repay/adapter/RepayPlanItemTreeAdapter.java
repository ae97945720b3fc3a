/*
 * Binds a RecyclerView whose row 0 is a plan summary with card details and whose later rows are
 * the tree's visible nodes shifted down by one. getItemCount adds one for the summary,
 * getVisibleNode subtracts one, and getItemViewType gives the top type to row 0, the header type
 * to root nodes and the item type to leaf nodes. Each bind runs onBindViewHolder, then
 * bindBridgeClickListeners, which wires clicks for rows other than 0, then bindItem, which fills
 * the views by type. The plan and card set through the setters are read only when the summary row
 * binds. Clicks on a leaf row's handDeal view go to the listener set by setOnItemClickListener.
 */
package com.lorsario.repay.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorsario.repay.R;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.databinding.PlanTradeHeaderItemBinding;
import com.lorsario.repay.databinding.PlandetailTopLayoutBinding;
import com.lorsario.repay.databinding.RepayPlanItemBinding;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.RepayPlanItemEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.repay.utils.DensityUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BindingHolder;
import com.lorsario.treelistadapter.TreeListViewAdapter;
import com.lorsario.treelistadapter.TreeNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RepayPlanItemTreeAdapter extends TreeListViewAdapter<RepayPlanItemEntity> {

    private static int NO_TYPE = 0;
    private static int TYPE_ONE = 1;
    private static int TYPE_TWO = 2;
    private static int TYPE_THREE = 3;
    /**
     * The public view types reuse the private values: header 1, item 2, top 3. getItemViewType
     * returns them and getLayoutId maps them back to layouts.
     */
    public static int TYPE_HEADER = TYPE_ONE;
    public static int TYPE_ITEM = TYPE_TWO;
    public static int TYPE_TOP = TYPE_THREE;
    /**
     * Plan read by the summary row for amounts, split count and date range, and only while
     * creditCard is non-null.
     */
    private RepayPlanEntity planEntity;
    /**
     * Card shown in the summary row; while it is null the summary row's views are not filled.
     */
    private RepayCreditCard creditCard;
    /**
     * Receives a leaf row's entity when its handDeal view is clicked; it is separate from the base
     * adapter's onItemClickListener.
     */
    private OnRepayPlanItemClickListener clickListener;

    public RepayPlanItemTreeAdapter() {
    }

    /**
     * Goes through the shifted getVisibleNode, so adapter position p gives visible node p-1.
     */
    @Override
    public TreeNode<RepayPlanItemEntity> getItem(int position) {
        return getVisibleNode(position);
    }

    /**
     * Every bind is routed through bindBridgeClickListeners so listeners are set before the row's
     * data.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        bindBridgeClickListeners(bindingHolder, position);
    }

    public void setPlanEntity(RepayPlanEntity planEntity) {
        this.planEntity = planEntity;
    }

    public void setCreditCard(RepayCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public void setOnItemClickListener(OnRepayPlanItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //
    // ABOUT LISTENER
    //
    public void bindBridgeClickListeners(BindingHolder holder, int position) {
        // Row 0 is the summary and gets no click handlers; other rows toggle expansion when
        // expandable and pass their node to the base adapter's listeners.
        if (position != 0) {
            holder.getBinding().getRoot().setOnClickListener(v -> {
                if (expandable) toggle(position);
                if (onItemClickListener != null)
                    onItemClickListener.accept(getVisibleNode(position));
            });
            holder.getBinding().getRoot().setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.accept(getVisibleNode(position));
                    return true;
                }
                // Without a listener the long click is reported as not consumed.
                return false;
            });
        }
        // Data binding runs for every row, including row 0.
        bindItem(holder, position);
    }

    /**
     * Picks the binding class from the view type, so each branch's cast matches the layout
     * getLayoutId chose for that type.
     */
    @Override
    public void bindItem(BindingHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_TOP) {
            final PlandetailTopLayoutBinding binding = (PlandetailTopLayoutBinding) holder.getBinding();
            // Every summary field, planEntity included, is filled only once a card is set.
            if (creditCard != null) {
                binding.paymentAmountTv1.setText(MoneyFormatUtil.centToYuan(planEntity.getRepayMoney()));
                binding.despotionTv1.setText(MoneyFormatUtil.centToYuan(planEntity.getAssureMoney()));
                binding.repayFeeTv1.setText(MoneyFormatUtil.centToYuan(planEntity.getFeeMoney()));
                binding.splitNumTv1.setText(planEntity.getRepayNum());
                // The date range is the start and end day joined by a hyphen, for example "1" and
                // "28" give "1-28".
                binding.paymentDataAreaTv.setText(planEntity.getStartDay() + "-"+ planEntity.getEndDay());
                binding.itemCard.cardNoTv.setText(CardNoFormatUtils.hideCardNoButLast4(creditCard.getCardNo()));
                binding.itemCard.bankNameTv.setText(creditCard.getIssBank());
                binding.itemCard.cardLimitTv.setText(MoneyFormatUtil.centToYuan(creditCard.getCardLimit()));
                binding.itemCard.repayDateTv.setText(creditCard.getRepayDate());
                binding.itemCard.billDateTv.setText(creditCard.getBillDate());

                // The bank icon falls back to the same mipmap both while loading and on error.
                Glide.with(binding.getRoot().getContext()).
                        load(creditCard.getCardImg()).
                        placeholder(R.mipmap.ic_bank_union).
                        error(R.mipmap.ic_bank_union).
                        into(binding.itemCard.bankIconImg);
                ViewGroup.LayoutParams layoutParams = binding.itemCard.cardBgLayout.getLayoutParams();
                // The card background is requested at ScreenSize.width less 40dp, and at the
                // layout's current height. For example, 1080 minus 40dp at density 3 (120px) gives
                // 960.
                int targetWidth = ScreenSize.width - DensityUtils.dp2px(binding.getRoot().getContext(), 40.0f);
                // The background is loaded as a Bitmap into a SimpleTarget of that width and
                // height, then wrapped in a BitmapDrawable. Below JELLY_BEAN the drawable is not
                // applied and the layout keeps its current background.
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
        } else if (type == TYPE_HEADER) {
            PlanTradeHeaderItemBinding headerItemBinding = (PlanTradeHeaderItemBinding) holder.getBinding();
            // Header text is the node's key, relabelled by dateLabel when it matches the current
            // month or day.
            headerItemBinding.headTv.setText(dateLabel(getVisibleNode(position).getData().getKey()));
            // Position 1 is the first header under the summary, so it gets a 20px top margin and
            // the top-rounded background. Every other header resets the margin to 0 and uses the
            // plain background, so a recycled holder does not keep the first header's look.
            if (position == 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerItemBinding.rootLayout.getLayoutParams();
                layoutParams.topMargin = 20;
                headerItemBinding.rootLayout.setLayoutParams(layoutParams);
                headerItemBinding.getRoot().setBackgroundResource(R.drawable.shape_gray_top_conner5dp);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerItemBinding.rootLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                headerItemBinding.rootLayout.setLayoutParams(layoutParams);
                headerItemBinding.getRoot().setBackgroundResource(R.drawable.shape_gray);
            }
        } else if (type == TYPE_ITEM) {
            // Leaf rows read their entity from the visible node at position-1.
            final RepayPlanItemEntity planItemEntity = getVisibleNode(position).getData();
            RepayPlanItemBinding itemBinding = (RepayPlanItemBinding) holder.getBinding();
            try {
                // If the time does not parse, the stack trace is printed and the time view is
                // cleared.
                itemBinding.time.setText(DateUtil.exchangeStringTime(planItemEntity.getRepaymentsTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                itemBinding.time.setText("");
            }
            itemBinding.amount.setText(MoneyFormatUtil.centToYuan(planItemEntity.getRepayMoney()));
            // Type "1" shows the spending label; "0" or any other value shows the repayment label.
            // The label also prefixes the success and failure status texts.
            String type_text = "还款";
            if (planItemEntity.getType().equals("0")) {
                type_text = "还款";
            } else if (planItemEntity.getType().equals("1")) {
                type_text = "消费";
            }
            // Each known status code sets its own label and color. Only "03" shows handDeal and
            // every other branch hides it, so a recycled row never keeps a visible handDeal. For
            // example, status "02" with type "1" shows the spending label followed by the success
            // suffix.
            if (planItemEntity.getStatus().equals("00")) {
                itemBinding.status.setText("未执行");
                itemBinding.status.setTextColor(Color.parseColor("#F5A623"));
                itemBinding.handDeal.setVisibility(View.GONE);
            } else if (planItemEntity.getStatus().equals("01")) {
                itemBinding.status.setText("执行中");
                itemBinding.status.setTextColor(Color.parseColor("#F5A623"));
                itemBinding.handDeal.setVisibility(View.GONE);
            } else if (planItemEntity.getStatus().equals("02")) {
                itemBinding.status.setText(type_text + "成功");
                itemBinding.status.setTextColor(Color.parseColor("#509500"));
                itemBinding.handDeal.setVisibility(View.GONE);
            } else if (planItemEntity.getStatus().equals("03")) {
                itemBinding.status.setText(type_text + "失败");
                itemBinding.status.setTextColor(Color.parseColor("#E1472F"));
                itemBinding.handDeal.setVisibility(View.VISIBLE);
            } else if (planItemEntity.getStatus().equals("04")) {
                itemBinding.status.setText("待执行");
                itemBinding.status.setTextColor(Color.parseColor("#F5A623"));
                itemBinding.handDeal.setVisibility(View.GONE);
            } else if (planItemEntity.getStatus().equals("99")) {
                itemBinding.status.setText("已取消");
                itemBinding.status.setTextColor(Color.parseColor("#E1472F"));
                itemBinding.handDeal.setVisibility(View.GONE);
            } else {
                // Any other status code hides handDeal and clears the status text.
                itemBinding.status.setText("");
                itemBinding.handDeal.setVisibility(View.GONE);
            }
            // The handler is set on every bind, even while handDeal is hidden, and passes the
            // entity captured for this row.
            itemBinding.handDeal.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(planItemEntity);
                }
            });
            itemBinding.type.setText(type_text);

            // getItemCount counts the summary row, so getItemCount()-1 is the last visible node,
            // which gets the bottom-rounded background.
            if (position == getItemCount() - 1) {
                itemBinding.getRoot().setBackgroundResource(R.drawable.select_bottom_corner5_bg);
            } else {
                itemBinding.getRoot().setBackgroundResource(R.drawable.selector_menu_item_bg);
            }

            // The trade-type icon loads from getIconId with an error fallback but no placeholder.
            Glide.with(itemBinding.getRoot().getContext()).
                    load(planItemEntity.getIconId()).
                    error(R.mipmap.home_ic_recharge).
                    into(itemBinding.tradeType);
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss and compares key with DateUtil.getYearMounth
     * and then DateUtil.getDay of that string. A month match returns the this-month label, a day
     * match returns the today label, and otherwise key is returned unchanged. A ParseException
     * from either call skips only that comparison.
     */
    private String dateLabel(String key) {
        // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale, which the
        // string comparisons below depend on.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        String currentYM = null;
        try {
            currentYM = DateUtil.getYearMounth(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String keyLabel = "";
        if (!TextUtils.isEmpty(currentYM) && currentYM.equals(key)) {
            keyLabel = "本月";
            return keyLabel;
        }
        // Whenever execution reaches this check keyLabel is still empty, because a month match has
        // already returned.
        if (TextUtils.isEmpty(keyLabel)) {
            String day = null;
            try {
                day = DateUtil.getDay(now);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(day) && day.equals(key)) {
                keyLabel = "今日";
                return keyLabel;
            }
        }
        return key;
    }

    /**
     * override function and minus 1
     */
    @Override public TreeNode<RepayPlanItemEntity> getVisibleNode(int position) {
        // Adapter position 1 reads visibleNodes index 0; position 0 belongs to the summary and
        // must not be passed here.
        return visibleNodes.get(position - 1);
    }

    @Override public int getItemCount() {
        // The extra row is the summary; with no visible nodes the count is 1 and only the summary
        // shows.
        return visibleNodes.size() + 1;
    }

    //
    // ABOUT LAYOUT
    //

    @Override public int getLayoutId(int viewType) {
        // Any unknown type returns 0.
        if (viewType == TYPE_HEADER) return R.layout.list_item_plan_trade_header;
        if (viewType == TYPE_ITEM) return R.layout.item_repay_plan_item;
        if (viewType == TYPE_TOP) return R.layout.plandetail_top_layout;
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        // Row 0 is always the summary. Root nodes are headers, leaves are items, and a node that
        // is neither gets the base adapter's type.
        if (i == 0) return TYPE_TOP;
        else {
            TreeNode<RepayPlanItemEntity> node = getVisibleNode(i);
            if (node.isRoot()) return TYPE_HEADER;
            else if (node.isLeaf()) return TYPE_ITEM;
            else return super.getItemViewType(i);
        }
    }

    /**
     * Callback for handDeal clicks on leaf rows.
     */
    public interface OnRepayPlanItemClickListener {
        void onItemClick(RepayPlanItemEntity planItemEntity);
    }
}
