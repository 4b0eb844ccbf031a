/*
 * Connects CorrelationOrderNumActivity's annotated fields to the views in its layout and routes
 * clicks on the back button to onViewClicked. The constructor looks up each view by id and fails
 * with the given description if one is absent. It keeps the clickable back view so unbind can
 * later detach its listener. unbind may run only once: it clears the target's fields and the
 * listener, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CorrelationOrderNumActivity_ViewBinding implements Unbinder {
    private CorrelationOrderNumActivity target;

    private View viewIvBack;

    @UiThread
    public CorrelationOrderNumActivity_ViewBinding(final CorrelationOrderNumActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops repeat clicks that come in quick succession before it
        // calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CorrelationOrderNumActivity target = this.target;
        // target is nulled right after this check, so a null target marks the bindings as already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.rvList = null;
        target.refreshLayout = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
