/*
 * Builds, in code, a ViewPager that fills the frame and a dot row pinned at the bottom centre.
 * setupLayoutByDrawable and setIndicateStyle only store values, so show must come after them to
 * build the adapter and the dots. The three pager callbacks share current, dragging and pastEnd. A
 * drag that stays on the last page without moving sets pastEnd, and the next idle state turns it
 * into one (last, last) report. A real page change clears pastEnd.
 */
package com.lorsario.repay.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Guide pages with an indicator: one full-screen image a page. The listener hears each page
 * change as (previous, current), and a swipe past the last page as (last, last).
 */
public class GuideIndicateView extends FrameLayout {

    public interface OnItemChangeListener {
        void onItemChange(int preIdx, int curIdx);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * Drawable resource ids, one per page. The array stays empty until setupLayoutByDrawable is
     * called.
     */
    private Integer[] pages = new Integer[0];
    private int indicateStyle;
    /**
     * The selected page index, reported as the previous index on the next change.
     */
    private int current;
    private boolean dragging;
    private boolean pastEnd;
    private OnItemChangeListener listener;

    public GuideIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(24);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // On the last page, pulling further leaves position at the last index with
                // offsetPixels 0. A drag towards an earlier page shows a non-zero offset instead.
                if (dragging && position == pages.length - 1 && offsetPixels == 0) {
                    pastEnd = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                int previous = current;
                current = position;
                // A real page change cancels any pending past-the-end report.
                pastEnd = false;
                markIndicator();
                if (listener != null) {
                    listener.onItemChange(previous, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A new drag starts clean, so an earlier overscroll is not carried over.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                    pastEnd = false;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // Once the finger lifts, scroll callbacks during settling can no longer set
                    // pastEnd.
                    dragging = false;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    dragging = false;
                    // For example, with 3 pages, a drag on page 2 that cannot move ends idle with
                    // pastEnd set and reports (2, 2).
                    if (pastEnd && current == pages.length - 1 && listener != null) {
                        listener.onItemChange(current, current);
                    }
                    pastEnd = false;
                }
            }
        });
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public void setupLayoutByDrawable(Integer[] drawables) {
        pages = drawables;
    }

    /** 0 shows no indicator; any other style shows one dot a page. */
    public void setIndicateStyle(int style) {
        indicateStyle = style;
    }

    public void show() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Resets current to the new adapter's first page without calling the listener.
        current = 0;
        indicator.removeAllViews();
        // With style 0 the row stays empty, so markIndicator has nothing to colour.
        if (indicateStyle != 0) {
            for (int i = 0; i < pages.length; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
                params.leftMargin = params.rightMargin = dp(4);
                indicator.addView(dot, params);
            }
        }
        markIndicator();
    }

    private void markIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.GRAY);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: 4dp at density 2.625 is 10.5, which gives 10.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
