/*
 * Turns a failed request into a message for the user. accept always logs the throwable, then finds
 * the BaseActivity behind the context so it can hide that screen's waiting dialog and show a
 * toast. For any other non-null context it falls back to a plain Toast. describe maps the
 * exception type to text, and findBaseActivity is shared with ProgressSubscriber.
 */
package com.project.buxiaosheng.callback;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.project.buxiaosheng.Base.BaseActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

/**
 * Error half of a subscribe(onNext, onError) pair: hides the screen's waiting dialog and tells
 * the user what went wrong with the request.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private final Context context;

    public ErrorConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("ErrorConsumer", "request failed", throwable);
        BaseActivity activity = findBaseActivity(context);
        // With a null context, findBaseActivity returns null and the else branch is skipped too,
        // so only the log entry is left.
        if (activity != null) {
            activity.hideProgress();
            activity.showToast(describe(throwable));
        } else if (context != null) {
            Toast.makeText(context, describe(throwable), Toast.LENGTH_SHORT).show();
        }
    }

    static String describe(Throwable throwable) {
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (throwable instanceof HttpException) {
            // An HTTP 500 answer reads 服务器错误（500）. Any type not matched here falls through to the
            // generic text.
            return "服务器错误（" + ((HttpException) throwable).code() + "）";
        }
        if (throwable instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }

    static BaseActivity findBaseActivity(Context context) {
        // Unwraps ContextWrapper layers until a BaseActivity turns up. An Application, or a base
        // context that is not a wrapper, ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
