/*
 * Screens that receive messages through one static MessageHandler on the main looper. Each new
 * screen binds its onHandleMessage as the listener. onDestroy unbinds only if this screen is still
 * bound, so destroying an older screen leaves a newer one's listener in place.
 */
package com.lorsario.repay.base;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

/**
 * 传送门到界面的handler
 */

public abstract class HandlerActivity extends BaseActivity {

    public static MessageHandler handler = new MessageHandler(Looper.getMainLooper());

    private static HandlerActivity boundActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定界面消息处理
        bindHandler();
    }

    private void bindHandler() {
        handler.setListener(msg -> onHandleMessage(msg));
        boundActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (boundActivity == this) {
            handler.setListener(msg -> { });
            boundActivity = null;
        }
        super.onDestroy();
    }

    protected abstract void onHandleMessage(Message msg);
}
