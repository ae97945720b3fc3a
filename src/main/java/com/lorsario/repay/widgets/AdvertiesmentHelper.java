/*
 * setData refills the list the adapter reads. It then builds one dot per ad, colours the dots for
 * the current page and, if autoStart is set, starts the timer. The helper is its own page
 * listener, so manual swipes and timed moves both recolour the dots through onPageSelected. start
 * and stop share only the disposable. start does nothing while a live one exists, and the owner
 * must call stop to end the ticks.
 */
package com.lorsario.repay.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.adapter.AdvertisementAdapter;
import com.lorsario.repay.entity.ADEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Cycles the picture ads of an ad block (the pager vp_ad and the dots ll inside the given view),
 * one page every intervalSeconds, beside TextAdvertiesmentHelper for the text ads.
 */
public class AdvertiesmentHelper extends ViewPager.SimpleOnPageChangeListener {

    private final Context context;
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * The adapter gets this same list, so setData changes it in place and then notifies.
     */
    private final List<ADEntity> ads = new ArrayList<>();
    private final AdvertisementAdapter adapter;
    private final boolean autoStart;
    private final int intervalSeconds;
    private Disposable disposable;

    public AdvertiesmentHelper(Context context, View view, boolean autoStart, int intervalSeconds) {
        this.context = context;
        this.autoStart = autoStart;
        this.intervalSeconds = intervalSeconds;
        pager = view.findViewById(R.id.vp_ad);
        dots = view.findViewById(R.id.ll);
        adapter = new AdvertisementAdapter(context, ads);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
    }

    public void setData(List<ADEntity> list) {
        ads.clear();
        if (list != null) ads.addAll(list);
        adapter.notifyDataSetChanged();
        dots.removeAllViews();
        for (int i = 0; i < ads.size(); i++) {
            View dot = new View(context);
            // Dot size and margins are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.leftMargin = params.rightMargin = 6;
            dots.addView(dot, params);
        }
        // Replacing the data fires no page-change event, so the new dots are coloured here.
        onPageSelected(pager.getCurrentItem());
        if (autoStart) start();
    }

    public void start() {
        if (disposable != null && !disposable.isDisposed()) return;
        // The first tick comes after intervalSeconds and later ticks come every intervalSeconds.
        // They are moved to the main thread because they change the pager.
        disposable = Observable.interval(intervalSeconds, intervalSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Wraps to the first page: with 3 ads, page 2 moves to (2+1)%3 = 0. With one
                    // ad or none, the pager stays still.
                    if (ads.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % ads.size());
                });
    }

    public void stop() {
        // The disposed object stays in the field, and start sees it as disposed and makes a new
        // one.
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackground(dot);
        }
    }
}
