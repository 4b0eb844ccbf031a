/*
 * Debounces text input. Each schedule call stores the latest text and restarts a 500 ms countdown.
 * When a countdown finishes, a Runnable sends message 1 through a WeakMessageHandler on the given
 * Looper, which was built with this object as its listener. onMessage then hands the stored text
 * to the ResultListener.
 */
package com.project.buxiaosheng.util;

import android.os.Looper;
import android.os.Message;

import com.project.buxiaosheng.net.WeakMessageHandler;

/**
 * 上一次执行的线程还没执行完，就取消，重新执行，外部调用端只管调用，不管有没有去重
 */
public class DebounceHandler implements WeakMessageHandler.MessageListener {

    public interface ResultListener {
        void onResult(String text);
    }

    private Dispatcher dispatcher = new Dispatcher();
    private WeakMessageHandler handler;
    private ResultListener listener;
    private int delayMillis = 500;
    private String text;

    public DebounceHandler(Looper looper) {
        handler = new WeakMessageHandler(looper, this);
    }

    @Override
    public void onMessage(Message msg) {
        if (listener != null) {
            listener.onResult(text);
        }
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Example: schedule("a") at 0 ms and schedule("ab") at 300 ms removes the first post, so a
     * single result, "ab", arrives near 800 ms.
     */
    public void schedule(String text) {
        this.text = text;
        if (dispatcher != null) {
            handler.removeCallbacks(dispatcher);
        }
        handler.postDelayed(dispatcher, delayMillis);
    }

    private class Dispatcher implements Runnable {

        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }
}
