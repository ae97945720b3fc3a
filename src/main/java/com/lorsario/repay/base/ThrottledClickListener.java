/*
 * Forwards a click only when more than 1000 ms have passed since the last forwarded click; clicks
 * in between are dropped and do not extend the window.
 */
package com.lorsario.repay.base;

import android.view.View;

import java.util.Calendar;

/**
 * 防止快速点击导致事件多次触发方法
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if(currentTime-lastClickTime>1000){
            lastClickTime=currentTime;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
