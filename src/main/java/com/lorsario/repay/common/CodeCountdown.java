/*
 * Runs a 60-second resend countdown on a TextView. A Timer ticks every second and posts each
 * update to the main thread through the Handler, because the view can only be changed there.
 * stop() re-enables the view, restores its text and cancels the timer; the tick calls stop itself
 * once 0 has been shown.
 */
package com.lorsario.repay.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;


import java.util.Timer;
import java.util.TimerTask;

public class CodeCountdown {
    private Timer timer;
    private TextView textView;
    private Handler handler = new Handler(Looper.getMainLooper());
    int remainingSeconds;

    public CodeCountdown(TextView textView) {
        this.textView = textView;
    }

    public void start() {
        timer = new Timer();
        remainingSeconds = 60;
        timer.schedule(new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        textView.setEnabled(false);
                        textView.setText("重发(" + remainingSeconds + ")");
                        remainingSeconds--;
                        // Shows 60 down to 0, which is 61 ticks; after 0 the counter becomes -1
                        // and stop runs.
                        if (remainingSeconds < 0) stop();
                    }
                });
            }
        }, 0L, 1000L);
    }

    public void stop() {
        handler.post(new Runnable() {
            public void run() {
                try {
                    textView.setEnabled(true);
                    textView.setText("获取验证码");
                    // If stop runs before start, timer is null, and the exception is caught and
                    // printed.
                    timer.cancel();
                    timer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
