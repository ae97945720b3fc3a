/*
 * Draws a square progress ring: a black full circle with a cyan arc on top that starts at 12
 * o'clock and covers progress/max of a full turn. onMeasure fixes the view to the smaller
 * available side and rescales the stroke and the radius. onDraw places the circle and the arc from
 * the top-left corner using those values. setProgress stores the value and invalidates so the arc
 * redraws.
 */
package com.braveno.credittest.megvii.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.braveno.credittest.R;

/**
 * 自定义的圆形进度条
 */
public class CircleProgressBar extends View {

    /**
     * Starts at 100 of 100, so the ring shows full until setProgress is called.
     */
    private int progress = 100;
    private int max = 100;
    private int strokeWidth = 20;
    private int radius = 75;
    /**
     * The initial values are kept final so each measure scales from them instead of from the last
     * scaled size.
     */
    private final int baseStrokeWidth = strokeWidth;
    private final int baseRadius = radius;
    SweepGradient sweepGradient = null;
    private Paint paint = new Paint();
    private RectF arcRect = new RectF();
    private final TextPaint textPaint = new TextPaint();
    private Bitmap circleBitmap;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.braveno_circle);
        sweepGradient = new SweepGradient(this.getWidth() / 2, this.getHeight() / 2, new int[] {0xFFFE9A8E, 0xFF3FD1E4, 0xFFDC968E}, null);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The centre sits at radius + strokeWidth from each edge. For a 380 px side that is 190,
        // and the stroke's outer edge reaches 190 + 150 + 20 = 360.
        canvas.drawCircle(radius + strokeWidth, radius + strokeWidth, radius, paint);
        paint.setColor(0xFF3FD1E4);
        arcRect.set(strokeWidth, strokeWidth, radius * 2 + strokeWidth, radius * 2 + strokeWidth);
        // The float cast avoids integer division. Progress 25 of 100 sweeps 90 degrees, clockwise
        // from -90 (top) to 0 (3 o'clock).
        canvas.drawArc(arcRect, -90, 360 * ((float)progress / max), false, paint);
        paint.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int computedSize = width <= height ? width : height;
        int total = baseStrokeWidth + baseRadius;
        // Both values are scaled so that stroke + radius equals half the smaller side, keeping
        // their ratio. A 380 px side gives 190 * 20 / 95 = 40 for the stroke and 150 for the
        // radius. Each measure scales from the initial values.
        strokeWidth = computedSize / 2 * baseStrokeWidth / total;
        radius = computedSize / 2 * baseRadius / total;
        this.setMeasuredDimension(computedSize, computedSize);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }
}
