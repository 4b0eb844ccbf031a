package com.project.buxiaosheng.callback;

import android.content.Context;

import io.reactivex.functions.Consumer;

/**
 * Success half of a subscribe(onNext, onError) pair. Screens handle the answer by overriding one
 * of onSuccess, onResponse, onResult or onNext (the tree uses all four names); accept hands the
 * answer to each, and the ones not overridden do nothing.
 */
public abstract class ResponseObserver<T> implements Consumer<T> {
    private final Context context;

    public ResponseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void accept(T t) {
        onSuccess(t);
        onResponse(t);
        onResult(t);
        onNext(t);
    }

    public void onSuccess(T t) {
    }

    public void onResponse(T t) {
    }

    public void onResult(T t) {
    }

    public void onNext(T t) {
    }
}
