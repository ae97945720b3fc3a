/*
 * Handler that forwards each message, on the given looper, to the single listener set last; with
 * no listener, messages are dropped.
 */
package com.lorsario.repay.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {

    public MessageHandler(Looper looper) {
        super(looper);
    }

    private MessageListener listener;

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (listener != null){
            listener.onMessage(msg);
        }
    }

    public interface MessageListener{
        void onMessage(Message msg);
    }
}
