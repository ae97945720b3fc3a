/*
 * A Scroller whose scrolls always take the fixed duration field, whichever startScroll overload is
 * called, so a pager using it animates every page change at one steady length.
 */
package com.lorsario.repay.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    /**
     * Scroll length in milliseconds, passed to Scroller for every scroll.
     */
    private int duration = 300;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
    // The requested duration is ignored; every scroll uses the fixed duration.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
