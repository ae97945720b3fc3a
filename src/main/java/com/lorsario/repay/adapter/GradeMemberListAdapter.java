/*
 * Binds grade entities to list rows. Each row shows a buy button labelled with the formatted
 * amount, a 1-based row number, the fee tip, the grade name and an optional share tip. The buy
 * button is enabled only for enabled grades, and taps go to an optional listener along with the
 * row position.
 */
package com.lorsario.repay.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.MemberGradeItemBinding;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;
import com.quarolix.membergradeview.GradeEntity;

public class GradeMemberListAdapter extends BaseAdapter<GradeEntity> {



    private OnBuyClickListener listener;

    public void setOnItemClickListener(OnBuyClickListener listener) {
        this.listener = listener;
    }

    public interface OnBuyClickListener {
        void onBuyClick(int position);
    }


    @Override
    public void bindItem(BindingHolder holder, final int position) {
        MemberGradeItemBinding binding = (MemberGradeItemBinding) holder.getBinding();
        binding.buyNow.setText(String.format("立即购买 %s", MoneyFormatUtil.centToYuanWithMarkInt(getItem(position).getAmount())));
        // Numbers rows from 1, so position 0 shows "1".
        binding.gradeId.setText((position + 1) + "");
        binding.gradeFeeTip.setText(getItem(position).getGradeFee());
        binding.gradeName.setText(getItem(position).getGradeName());

        // A null or empty share tip makes the view INVISIBLE, which keeps its space, so rows keep
        // the same layout whether or not they have a tip.
        if (!TextUtils.isEmpty(getItem(position).getShareTip())) {
            binding.shareTip.setVisibility(View.VISIBLE);
            binding.shareTip.setText(getItem(position).getShareTip());
        } else {
            binding.shareTip.setVisibility(View.INVISIBLE);
        }

        // A disabled button gets no clicks, so the listener below fires only for enabled grades.
        binding.buyNow.setEnabled(getItem(position).isEnable());
        binding.buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuyClick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_member_grade;
    }


}
