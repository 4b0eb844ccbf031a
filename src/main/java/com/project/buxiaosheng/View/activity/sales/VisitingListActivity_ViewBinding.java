/*
 * Connects a VisitingListActivity to its layout. The constructor looks up the title, search box,
 * list, refresh layout and time label by id inside the source view, and sends clicks on the back
 * image and the time row to the activity's onViewClicked. It keeps those two clickable views so
 * unbind can remove their listeners. unbind nulls every field it set, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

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

/**
 * VisitingListActivity ButterKnife 绑定类
 */
public class VisitingListActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind. A null value here means the bindings are
     * already cleared.
     */
    private VisitingListActivity target;
    /**
     * Kept here so unbind can still reach these views and remove their click listeners after the
     * activity's fields are nulled.
     */
    private View viewIvBack;
    private View viewLlTime;

    @UiThread
    public VisitingListActivity_ViewBinding(final VisitingListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails at once with the given description instead of leaving a null field
        // that would fail later in initData.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener collapses rapid repeat taps. The back and time views both go to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The activity reads these in initData, so they must be bound before initData runs.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvVisiting = Utils.findRequiredViewAsType(source, R.id.rv_visiting, "field 'rvVisiting'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        
        // llTime is declared as a plain View, so it is stored without a cast; the activity also
        // uses it as the anchor for its date popups.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = view;
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitingListActivity target = this.target;
        // Guards against a double unbind, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.rvVisiting = null;
        target.refreshLayout = null;
        target.tvTime = null;
        target.llTime = null;

        // Clearing the listeners drops the captured activity reference held by each anonymous
        // listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
    }
}
