/*
 * Binds the close-server screen's views to CloseServerActivity's fields and sends clicks on the
 * back icon and the three text actions to one onViewClicked handler, using ButterKnife's Utils
 * lookups. The constructor finds each view in source, casts it and stores it on the target. For
 * each clickable view it also keeps its own reference so unbind can detach the listener later.
 * unbind may run once, after construction; it clears the target's fields first and then the
 * listeners.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class CloseServerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means the bindings were
     * already released, which is how a second unbind call is detected.
     */
    private CloseServerActivity target;

    private View ivBackView;
    private View tvFreezeView;
    private View tvCloseView;
    private View tvSetLoginView;

    @UiThread
    public CloseServerActivity_ViewBinding(final CloseServerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the layout has no view with
        // this id, so a missing or renamed view fails at bind time instead of showing up later as
        // a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap reaches onViewClicked once; the clicked view is passed on so
        // the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_freeze, "field 'tvFreeze' and method 'onViewClicked'");
        target.tvFreeze = Utils.castView(view, R.id.tv_freeze, "field 'tvFreeze'", TextView.class);
        tvFreezeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_login, "field 'tvSetLogin' and method 'onViewClicked'");
        target.tvSetLogin = Utils.castView(view, R.id.tv_set_login, "field 'tvSetLogin'", TextView.class);
        tvSetLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloseServerActivity target = this.target;
        // Fails at once on a repeated unbind instead of going on to the view references cleared
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvFreeze = null;
        target.tvClose = null;
        target.tvSetLogin = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners hold the activity and would otherwise keep it reachable through the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvFreezeView.setOnClickListener(null);
        tvFreezeView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        tvSetLoginView.setOnClickListener(null);
        tvSetLoginView = null;
    }
}
