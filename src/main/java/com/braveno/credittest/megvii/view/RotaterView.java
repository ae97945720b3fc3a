/*
 * Draws a single arc in a settable colour, starting at the top and covering progress/max of a full
 * turn, inside a square the size of the smaller available side. onMeasure works out the stroke
 * width and the arc bounds, so strokeWidth stays -1 until the first measure. setColour takes
 * effect on the next draw, while setProgress invalidates at once.
 */
package com.braveno.credittest.megvii.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotaterView extends View {
    
    private int strokeWidth = -1;

    private int max = 100;

    private int progress = 10;

    private int colour = 0xffff0000;

    private Paint paint = new Paint();

    private RectF arcRect = new RectF();

    public RotaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colour);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(arcRect, -90, 360 * ((float) progress / max), false, paint);
        paint.reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int computedSize = width <= height ? width : height;
        this.setMeasuredDimension(computedSize, computedSize);

        // Integer division: a 300 px side gives 150 / 30 = 5 px. Sides under 60 px give 0, a
        // hairline. The arc is inset by the stroke on every side.
        strokeWidth = computedSize / 2 / 30;
        arcRect.set(strokeWidth, strokeWidth, computedSize - strokeWidth, computedSize - strokeWidth);
    }

    public void setColour(int colour) {
        this.colour = colour;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }
}
