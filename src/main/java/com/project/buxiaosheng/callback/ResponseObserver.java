/*
 * Subclasses implement onSuccess, and accept forwards each value to it unchanged. Errors are left
 * to the onError consumer paired with it in subscribe.
 */
package com.project.buxiaosheng.callback;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * Success half of a subscribe(onNext, onError) pair: accept hands the answer to onSuccess.
 */
public abstract class ResponseObserver<T> implements Consumer<T> {
    private final Context context;

    public ResponseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void accept(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
