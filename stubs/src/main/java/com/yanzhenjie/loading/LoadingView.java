// Stand-in for the unserved loading library that recyclerview-swipe's load-more footer
// (recycler_swipe_view_load_more) inflates: three dots that light up one after another.
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** A small busy sign: three dots in the colours set by setCircleColors, one lit at a time. */
public class LoadingView extends View {
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY};
    private int lit;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % colors.length;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colours of the three dots, left to right. */
    public void setCircleColors(int first, int second, int third) {
        colors[0] = first;
        colors[1] = second;
        colors[2] = third;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = dp(8);
        setMeasuredDimension(resolveSize(dot * 5, widthMeasureSpec), resolveSize(dot * 2, heightMeasureSpec));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        removeCallbacks(step);
        if (visibility == VISIBLE && getVisibility() == VISIBLE) postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 10f, getHeight() / 2f);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            paint.setAlpha(i == lit ? 255 : 96);
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius, paint);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
