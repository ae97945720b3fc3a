/*
 * Binds key/value string pairs to rows of a single layout, showing each pair's first element in
 * the key text view and its second in the value text view.
 */
package com.lorsario.repay.adapter;

import android.util.Pair;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.TradeRecordDetailItemBinding;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

public class TradeRecordDetailListAdapter extends BaseAdapter<Pair<String, String>> {
    @Override
    public void bindItem(BindingHolder holder, int position) {
        // The cast holds because getLayoutId returns the same layout for every view type, so every
        // holder carries this binding class.
        TradeRecordDetailItemBinding binding = (TradeRecordDetailItemBinding) holder.getBinding();
        Pair<String, String> bean = getItem(position);
        binding.txtKey.setText(bean.first);
        binding.txtValue.setText(bean.second);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_item_trade_record_detail;
    }
}
