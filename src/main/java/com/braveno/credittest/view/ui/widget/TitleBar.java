/*
 * Builds a horizontal bar in code, with a fixed-label back text on the left and a centred title
 * that takes the remaining width; callers then set the title text and the back click handler.
 */
package com.braveno.credittest.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title bar: a back button and the page title. */
public class TitleBar extends LinearLayout {
    private final TextView backButton;
    private final TextView titleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 12 dp converted to pixels, so at density 2.0 it is 24 px on every side; the
        // int cast drops any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        backButton = new TextView(context);
        backButton.setText("返回");
        addView(backButton);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        // Width 0 with weight 1 makes the title fill all the space left after the back button.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setBackBtnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
