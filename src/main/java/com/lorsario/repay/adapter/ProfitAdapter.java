/*
 * Binds each profit record into a list row. The record's creation time feeds a date label and a
 * time label, the profit amount is formatted as money, and the trade-type image is loaded with
 * Glide, falling back to a bundled icon on error.
 */
package com.lorsario.repay.adapter;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.ProfitItemBinding;
import com.lorsario.repay.entity.Profit;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

import java.text.ParseException;

public class ProfitAdapter extends BaseAdapter<Profit> {
    @Override
    public void bindItem(BindingHolder holder, int position) {
        ProfitItemBinding binding = (ProfitItemBinding) holder.getBinding();
        // Both labels share one try block. If the date lookup throws ParseException, the time
        // label is skipped as well and is not set in this bind.
        try {
            binding.dataTv.setText(DateUtil.getDay(getItem(position).getCreateTime()));
            binding.timeTv.setText(DateUtil.exchangeStringTime(getItem(position).getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        binding.amountTv.setText(MoneyFormatUtil.centToYuan(getItem(position).getProfit()));
        Glide
                .with(binding.getRoot().getContext())
                .load(getItem(position).getTradeTypeImg())
                .error(R.mipmap.ic_gathering_record)
                .into(binding.tradeTypeImg);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_profit;
    }
}
