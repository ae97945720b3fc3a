/*
 * Wraps an Activity's title bar views, looked up by fixed ids, so a screen sets its title, right
 * icon or text, and back behavior through one object. The Activity's layout must already contain
 * all four ids when this is constructed, because each setter uses the looked-up view.
 */
package com.lorsario.repay.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsario.repay.R;

public class TitleBar2 {
    private Activity activity;
    private TextView titleView;
    private LinearLayout backButton;
    private ImageView rightIcon;
    private TextView rightText;
    private boolean backEnabled = true;

    public TitleBar2(Activity activity) {
        this.activity = activity;
        this.titleView = activity.findViewById(R.id.txt_title);
        this.backButton = activity.findViewById(R.id.btn_back);
        this.rightIcon = activity.findViewById(R.id.btn_right);
        this.rightText = activity.findViewById(R.id.txt_right);
        // By default the back button finishes the activity, unless setBackEnabled(false) has been
        // called.
        backButton.setOnClickListener(v -> {
            if (backEnabled) activity.finish();
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightIcon(int resId, View.OnClickListener listener) {
        rightIcon.setImageResource(resId);
        rightIcon.setOnClickListener(listener);
        // The icon becomes visible only once an image and a listener are set here; setRightText
        // does the same for the text view.
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setBackEnabled(boolean enabled) {
        this.backEnabled = enabled;
    }

    /**
     * Replaces the default listener, so backEnabled no longer has any effect after this call.
     */
    public void setBackListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
