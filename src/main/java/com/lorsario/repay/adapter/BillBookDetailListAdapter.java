/*
 * Shows key/value rows of a bill's detail, coloring each value by its status text and showing a
 * divider on the first row only.
 */
package com.lorsario.repay.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.TradeRecordDetailItemBinding;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

/**
 * 账单详情
 */
public class BillBookDetailListAdapter extends BaseAdapter<Pair<String, String>> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_trade_record_detail;
    }

    @Override
    public void bindItem(BindingHolder holder, int position) {
        TradeRecordDetailItemBinding binding = (TradeRecordDetailItemBinding) holder.getBinding();
        Pair<String, String> item = getItem(position);
        binding.txtKey.setText(item.first);
        // item.second must be non-null. Pending states are orange, success is green and failure is
        // red. Any other text shows the layout's original color.
        if (binding.txtValue.getTag() == null) {
            // Runs once per view, before any recolor, so the tag keeps the layout's own colors,
            // and a recycled row that showed a status color gets them back in the final branch.
            binding.txtValue.setTag(binding.txtValue.getTextColors());
        }
        // Matches are exact string comparisons, so a status with extra spaces gets the default
        // color.
        if (item.second.equals("未执行") ||
                item.second.equals("执行中") ||
                item.second.equals("待执行")) {
            binding.txtValue.setTextColor(Color.parseColor("#F5A623"));
        } else if (item.second.equals("还款成功") ||
                item.second.equals("消费成功")) {
            binding.txtValue.setTextColor(Color.parseColor("#509500"));
        } else if (item.second.equals("还款失败") ||
                item.second.equals("消费失败")) {
            binding.txtValue.setTextColor(Color.parseColor("#E1472F"));
        } else {
            binding.txtValue.setTextColor((ColorStateList) binding.txtValue.getTag());
        }

        binding.txtValue.setText(item.second);
        // Views are recycled, so every row other than the first hides the divider explicitly.
        if (position == 0) {
            binding.devider.setVisibility(View.VISIBLE);
        } else {
            binding.devider.setVisibility(View.GONE);
        }
    }
}
