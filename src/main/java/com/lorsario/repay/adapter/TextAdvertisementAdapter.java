/*
 * Pages Notice titles and month-day dates through a PagerAdapter, inflating one view per page that
 * is added to the container and later removed from it. instantiateItem reduces the position modulo
 * the list size to pick the notice. A click on any page opens NoticeActivity with the whole list
 * as the "notices" extra. getCount is the list size, so with this count the modulo leaves
 * positions unchanged.
 */
package com.lorsario.repay.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.myaccount.NoticeActivity;
import com.lorsario.repay.databinding.TextAdItemBinding;
import com.lorsario.repay.entity.Notice;
import com.lorsario.repay.utils.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class TextAdvertisementAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Notice> notices;

    public TextAdvertisementAdapter(Context context, ArrayList<Notice> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override public int getCount() {
        return notices.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, which is the object instantiateItem returns.
        return view == object;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // Modulo keeps the index inside the list; for example, position 7 with 5 notices gives
        // index 2.
        int index = position % notices.size();
        // Inflated without a parent and added to the container below, so destroyItem can remove
        // the same view.
        TextAdItemBinding adItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_text_ad, null, false);
        adItemBinding.getRoot().setOnClickListener(view -> {
            Intent intent = new Intent();
            // The whole list is passed, not only the clicked notice.
            intent.putExtra("notices", notices);
            intent.setClass(context, NoticeActivity.class);
            context.startActivity(intent);
        });
        adItemBinding.contentTv.setText(notices.get(index).getTitle());
        // If the time fails to parse, the stack trace is printed and timeTv is not set on this
        // bind.
        try {
            adItemBinding.timeTv.setText(DateUtil.getMounthDayOfDate(notices.get(index).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        container.addView(adItemBinding.getRoot());
        return adItemBinding.getRoot();
    }
}
