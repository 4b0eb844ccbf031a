/*
 * Connects the activity's annotated view fields and its onViewClicked handler to views looked up
 * in the given source view. The constructor assigns each field and puts a debouncing click
 * listener on iv_back, iv_search and iv_filter that forwards to onViewClicked. It keeps those
 * three views so unbind can detach their listeners. unbind works once: it nulls target, clears the
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

public class CompeleteOutOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check at the start of unbind relies on this.
     */
    private CompeleteOutOrderActivity target;

    private View viewIvBack;
    private View viewIvSearch;
    private View viewIvFilter;

    @UiThread
    public CompeleteOutOrderActivity_ViewBinding(final CompeleteOutOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, using the quoted text to
        // name the field and method involved.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops a tap that arrives right after another, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mToolBar = Utils.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // iv_filter has no field in the activity: only its click listener is bound, and the view
        // is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
        viewIvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompeleteOutOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rvList = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.mToolBar = null;
        target.refreshLayout = null;
        target.tvTime = null;

        // Listeners are removed because the anonymous classes keep a reference to the activity
        // through the captured target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
    }
}
