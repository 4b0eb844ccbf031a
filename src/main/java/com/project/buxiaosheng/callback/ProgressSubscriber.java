/*
 * Drives the waiting dialog around one request. onSubscribe shows it and onNext and onComplete
 * hide it. onError hands the throwable to a new ErrorConsumer, which hides the dialog and shows
 * the message.
 */
package com.project.buxiaosheng.callback;

import android.content.Context;

import com.project.buxiaosheng.Base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: shows the screen's waiting dialog when subscribed, hides it when the
 * answer or an error arrives, and reports an error the way ErrorConsumer does.
 */
public class ProgressSubscriber<T> implements Observer<T> {
    private final Context context;

    public ProgressSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        BaseActivity activity = ErrorConsumer.findBaseActivity(context);
        if (activity != null) {
            activity.showWaiting();
        }
    }

    @Override
    public void onNext(T t) {
        // Hides the dialog on the first value. onComplete hides it again, so for a normal request
        // hideProgress is called twice.
        dismissWaiting();
    }

    @Override
    public void onError(Throwable e) {
        new ErrorConsumer(context).accept(e);
    }

    @Override
    public void onComplete() {
        dismissWaiting();
    }

    private void dismissWaiting() {
        BaseActivity activity = ErrorConsumer.findBaseActivity(context);
        if (activity != null) {
            activity.hideProgress();
        }
    }
}
