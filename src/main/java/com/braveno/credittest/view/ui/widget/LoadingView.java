/*
 * A spinner: a white half circle and a gray half circle drawn end to end around a centred logo.
 * The constructor starts a repeating linear rotation of 960 ms. The animation only changes
 * startAngle and asks for a redraw, and onDraw rebuilds the arc bounds from viewWidth and
 * viewHeight. Each size is taken from the first measure or canvas that gives a non-zero value and
 * is not updated after that.
 */
package com.braveno.credittest.view.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.braveno.credittest.R;

/**
 * 自定义加载进度条的小样式
 */
public class LoadingView extends View {
    private RectF arcRect;
    private float strokeWidth = 4.0f;
    float sweepAngle = 180f;
    private float startAngle = 0f;
    private Paint progressPaint, trackPaint;
    private int viewWidth = 0, viewHeight = 0;
    private Bitmap logoBitmap;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        startLoading();
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.GRAY);

        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.braveno_loading_logo);

        arcRect = new RectF();
    }

    public void startLoading() {
        SpinAnimation animation = new SpinAnimation();
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fallback for when measuring left a size at 0.
        if (viewWidth == 0) {
            viewWidth = canvas.getWidth();
        }

        if (viewHeight == 0) {
            // The height falls back to the canvas width, so this path treats the canvas as square.
            viewHeight = canvas.getWidth();
        }

        if (getVisibility() == View.VISIBLE) {
            arcRect.top = arcRect.left = strokeWidth;
            arcRect.right = viewWidth - strokeWidth;
            arcRect.bottom = viewHeight - strokeWidth;

            canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
            // The gray arc starts where the white one ends, so 180 + 180 degrees close the circle.
            canvas.drawArc(arcRect, startAngle + sweepAngle, sweepAngle, false, trackPaint);
        }

        if (logoBitmap != null) {
            // Centres the logo: in a 100 px view a 40 px logo gets x = 50 - 20 = 30.
            int x = viewWidth / 2 - logoBitmap.getWidth() / 2;
            int y = viewHeight / 2 - logoBitmap.getHeight() / 2;
            canvas.drawBitmap(logoBitmap, x, y, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Only the first non-zero measure is kept, so a later resize does not change the drawing
        // bounds.
        if (viewWidth == 0) {
            viewWidth = width;
        }

        if (viewHeight == 0) {
            viewHeight = height;
        }
    }

    private class SpinAnimation extends Animation {
        public SpinAnimation() {
            // One full turn every 960 ms, repeated without end at a constant speed because the
            // interpolator is linear.
            setDuration(960);
            setRepeatMode(RESTART);
            setFillAfter(true);
            setRepeatCount(INFINITE);
            setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Leaves the view's visibility to the caller; no frame work while it is hidden.
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            // interpolatedTime runs from 0 to 1 each cycle, so 0.25 gives startAngle 90.
            // postInvalidate asks for a redraw so onDraw uses the new angle.
            startAngle = 360 * interpolatedTime;
            postInvalidate();
        }
    }
}
