/*
 * Looks up the HomeDataDetailActivity layout's views by id, stores them in the activity's fields,
 * and sends clicks on the back icon, mView and the filter label to the activity's onViewClicked.
 * The constructor runs on the UI thread after the layout exists, and every lookup is required, so
 * a missing id fails during construction. unbind undoes this once: it clears the activity's
 * fields, then detaches the three click listeners it kept.
 */
package com.project.buxiaosheng.View.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class HomeDataDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind; a null value is how a repeated unbind is
     * detected.
     */
    private HomeDataDetailActivity target;

    /**
     * The three clickable views are kept here so unbind can still remove their listeners after the
     * activity's fields are nulled.
     */
    private View viewIvBack;
    private View viewMView;
    private View viewTvFilter;

    @UiThread
    public HomeDataDetailActivity_ViewBinding(final HomeDataDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method only for the error message raised
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Clicks go through ButterKnife's debouncing listener, which drops repeated clicks that
        // arrive before the previous one has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_view, "field 'mView' and method 'onViewClicked'");
        // mView is stored as a plain View, so no cast is needed here.
        target.mView = view;
        viewMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        viewTvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDataDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rvList = null;
        target.tvTime = null;
        target.mView = null;
        target.tvFilter = null;
        target.toolBar = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewMView.setOnClickListener(null);
        viewMView = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
    }
}
