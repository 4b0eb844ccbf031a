/*
 * Messages are delivered to the listener on the given looper's thread. Once the listener has been
 * collected, handleMessage drops them silently. The caller must keep its own strong reference,
 * because a listener held only here can be collected at any time.
 */
package com.project.buxiaosheng.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that passes its messages to a listener it holds weakly, so a pending message does not
 * keep the listener alive.
 */
public class WeakMessageHandler extends Handler {

    public interface MessageListener {
        void onMessage(Message msg);
    }

    private final WeakReference<MessageListener> listener;

    public WeakMessageHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener target = listener.get();
        if (target != null) {
            target.onMessage(msg);
        }
    }
}
