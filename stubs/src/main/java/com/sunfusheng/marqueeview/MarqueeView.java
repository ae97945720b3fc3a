// Stand-in for the unserved MarqueeView library: a view that shows text lines one after
// another and reports which line was tapped.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one line at a time, moving up to the next line every few seconds.
 *
 * <p>setData replaces the lines and starts flipping when there is more than one, so a
 * caller that only sets data still sees the lines move. stopFlipping halts it, and
 * startFlipping resumes it.
 */
public class MarqueeView extends ViewFlipper {

    /** Tells which line was tapped: its position in the list given to setData, and its view. */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private static final int INTERVAL_MS = 3000;
    private static final int ANIMATION_MS = 500;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }

    public void setData(List<String> lines) {
        stopFlipping();
        removeAllViews();
        if (lines == null) {
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            final int position = i;
            TextView line = new TextView(getContext());
            line.setText(lines.get(i));
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            line.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (lines.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
