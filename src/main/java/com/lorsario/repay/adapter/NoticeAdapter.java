/*
 * Shows each notice as a single title line: the day from DateUtil.getDay for the notice's time, a
 * space, then the notice title.
 */
package com.lorsario.repay.adapter;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.NoticeItemBinding;
import com.lorsario.repay.entity.Notice;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

import java.text.ParseException;

public class NoticeAdapter extends BaseAdapter<Notice> {


    @Override
    public void bindItem(BindingHolder holder, final int position) {
        NoticeItemBinding binding = (NoticeItemBinding) holder.getBinding();
        // If getDay throws ParseException, the exception is only printed and the title is not set,
        // so the row keeps whatever text it showed last.
        try {
            binding.title.setText(DateUtil.getDay(getItem(position).getTime()) + " " + getItem(position).getTitle());
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_notice;
    }

}
