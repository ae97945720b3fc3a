/*
 * Builds the title bar from the header layout and applies the Header XML attributes once, at
 * construction. After that, callers change the title text, title size, bar height, visibility and
 * left-side click handler through setters. These setters act on the views the constructor looked
 * up.
 */
package cn.selvidex.h5.cross2sdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selvidex.h5.cross2sdk.R;

/** The H5 page's title bar (layout header), styled by the Header attributes. */
public class Header extends LinearLayout {

    /**
     * Callback for taps on the left area. It takes no arguments, so a caller that needs the view
     * or context must capture them itself.
     */
    public interface OnHeaderLeftClickListener {
        void onHeaderLeftClick();
    }

    /**
     * Inner bar view from the inflated layout. backgroundBarColor and setHeaderHeight act on it,
     * while backgroundColor colors the Header itself.
     */
    private final View bar;
    private final TextView title;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the inflated layout to this view (third argument true) is what lets the
        // findViewById calls below find rl_header and title as children.
        LayoutInflater.from(context).inflate(R.layout.header, this, true);
        bar = findViewById(R.id.rl_header);
        title = findViewById(R.id.title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Header);
        // Each attribute is applied only when present, so anything unset keeps the value from the
        // header layout. The 0 defaults passed to the getters are never used.
        if (a.hasValue(R.styleable.Header_backgroundBarColor)) {
            bar.setBackgroundColor(a.getColor(R.styleable.Header_backgroundBarColor, 0));
        }
        if (a.hasValue(R.styleable.Header_backgroundColor)) {
            setBackgroundColor(a.getColor(R.styleable.Header_backgroundColor, 0));
        }
        if (a.hasValue(R.styleable.Header_backgroundHeight)) {
            setHeaderHeight(a.getDimensionPixelSize(R.styleable.Header_backgroundHeight, 0));
        }
        if (a.hasValue(R.styleable.Header_leftIvSrc)) {
            ((ImageView) findViewById(R.id.header_left_iv)).setImageDrawable(a.getDrawable(R.styleable.Header_leftIvSrc));
        }
        if (a.hasValue(R.styleable.Header_rightIvSrc)) {
            ((ImageView) findViewById(R.id.header_right_iv)).setImageDrawable(a.getDrawable(R.styleable.Header_rightIvSrc));
        }
        if (a.hasValue(R.styleable.Header_titleTvColor)) {
            title.setTextColor(a.getColor(R.styleable.Header_titleTvColor, 0));
        }
        if (a.hasValue(R.styleable.Header_titleTvName)) {
            title.setText(a.getString(R.styleable.Header_titleTvName));
        }
        // Returns the TypedArray for reuse. It must stay after the last read.
        a.recycle();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setHeaderTitleSize(float size) {
        // The size is taken in sp, so 18 becomes 18 sp and then scales with the user's font size
        // setting.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Changes only the inner bar's height, in pixels. The existing layout params are reused so
     * other settings stay, and setLayoutParams applies the new height.
     */
    public void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        params.height = height;
        bar.setLayoutParams(params);
    }

    public void setHeaderGone(boolean gone) {
        // GONE also gives up the bar's layout space, unlike INVISIBLE.
        setVisibility(gone ? GONE : VISIBLE);
    }

    public void setHeaderLeftClickListener(OnHeaderLeftClickListener listener) {
        // The handler goes on the header_left container, and a later call replaces the earlier
        // handler.
        findViewById(R.id.header_left).setOnClickListener(v -> listener.onHeaderLeftClick());
    }
}
