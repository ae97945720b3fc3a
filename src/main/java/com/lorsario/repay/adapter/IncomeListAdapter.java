/*
 * Binds income detail entities to rows showing the type name, the formatted user phone, the profit
 * with a "+" prefix, the creation time, and an icon taken from the entity's resource id.
 */
package com.lorsario.repay.adapter;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.IncomeItemBinding;
import com.lorsario.repay.entity.IncomeDetailEntity;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class IncomeListAdapter extends BaseAdapter<IncomeDetailEntity> {

    @Override
    public void bindItem(BindingHolder holder, final int position) {
        IncomeItemBinding binding = (IncomeItemBinding) holder.getBinding();
        binding.incomeTypeTv.setText(getItem(position).getTypeName());
        binding.tipTv.setText(getItem(position).getFormateUserTel());
        // The "+" is always added in front, whatever the profit value is.
        binding.amountTv.setText("+" + MoneyFormatUtil.centToYuan(getItem(position).getProfit()));
        binding.timeTv.setText(getItem(position).getCreateTime());
        // Uses getIconID directly as a drawable resource id.
        binding.typeImg.setImageResource(getItem(position).getIconID());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_income;
    }


}
