/*
 * ButterKnife binding for KPIActivity. The constructor looks up each view in source by id and
 * stores it in the activity's fields. It attaches debouncing click listeners to the back,
 * set-target, time and store-detail views, and each forwards to target.onClick, where the view id
 * picks the action. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.project.buxiaosheng.View.activity.kpi;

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
import com.project.buxiaosheng.Widget.ProgressBarView;

public class KPIActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private KPIActivity target;

    /**
     * The four clickable views are kept here only so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View ivBackView;
    private View tvSetKpiView;
    private View tvTimeView;
    private View tvStoreDetailView;

    @UiThread
    public KPIActivity_ViewBinding(final KPIActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method if the layout lacks
        // this id; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap does not open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_set_kpi, "field 'tvSetKpi' and method 'onClick'");
        target.tvSetKpi = Utils.castView(view, R.id.tv_set_kpi, "field 'tvSetKpi'", TextView.class);
        tvSetKpiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_store_detail, "field 'tvStoreDetail' and method 'onClick'");
        target.tvStoreDetail = Utils.castView(view, R.id.tv_store_detail, "field 'tvStoreDetail'", TextView.class);
        tvStoreDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUndone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tvUndone'", TextView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBarView.class);
        target.tvUndoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_undone_title, "field 'tvUndoneTitle'", TextView.class);
        target.tvDoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_done_title, "field 'tvDoneTitle'", TextView.class);
        target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        KPIActivity target = this.target;
        // A second unbind finds target null and throws instead of failing on the already-nulled
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetKpi = null;
        target.tvTime = null;
        target.tvStoreDetail = null;
        target.tvUndone = null;
        target.tvDone = null;
        target.pbProgress = null;
        target.tvUndoneTitle = null;
        target.tvDoneTitle = null;
        target.rvShop = null;

        // Listeners are detached so the views no longer hold references back to the activity
        // through the anonymous listener classes.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSetKpiView.setOnClickListener(null);
        tvSetKpiView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        tvStoreDetailView.setOnClickListener(null);
        tvStoreDetailView = null;
    }
}
