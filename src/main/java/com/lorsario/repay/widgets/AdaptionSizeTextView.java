/*
 * maxTextSize keeps the size from XML as a ceiling. fit runs on every resize and every text
 * change. Each time it starts again from that ceiling and steps down one pixel at a time on a copy
 * of the paint, so the view's own size changes only once per fit.
 */
package com.lorsario.repay.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/** A one-line text view that shrinks its text size until the text fits its width. */
public class AdaptionSizeTextView extends AppCompatTextView {
    private float maxTextSize;

    public AdaptionSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so nothing fits yet and the current size is kept.
        if (available <= 0 || maxTextSize == 0) return;
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // The loop stops at 1px even if the text still overflows. From a 40px ceiling it makes at
        // most 39 steps.
        while (size > 1 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
