/*
 * Binds ExpendListActivity's views and click handlers to its layout. The constructor looks up each
 * required view by id into the activity's fields, and the back and date-filter icons both send
 * their clicks to onViewClicked. Those two views are kept so that unbind can remove their
 * listeners after it clears every bound field and the target.
 */
package com.project.buxiaosheng.View.activity.finance;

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

public class ExpendListActivity_ViewBinding implements Unbinder {
    private ExpendListActivity target;

    private View ivBackView;
    private View ivDateFilterView;

    @UiThread
    public ExpendListActivity_ViewBinding(final ExpendListActivity target, View source) {
        this.target = target;


        // findRequiredView throws when the id is not in the layout, and the message names both the
        // field and the method, so a renamed id fails as soon as the activity binds.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores quick repeat clicks, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_dateFilter, "field 'ivDateFilter' and method 'onViewClicked'");
        target.ivDateFilter = Utils.castView(view, R.id.iv_dateFilter, "field 'ivDateFilter'", ImageView.class);
        ivDateFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpendListActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.tvTime = null;
        target.ivDateFilter = null;
        target.rvList = null;
        target.refreshLayout = null;

        // Removing the listeners ends their reference back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivDateFilterView.setOnClickListener(null);
        ivDateFilterView = null;
    }
}
