/*
 * Connects ProductionProgressDetailActivity's annotated view fields to views looked up under the
 * given root. It routes taps on the more icon and the back button to the activity's onViewClicked,
 * and unbind undoes all of it. The constructor must run before the activity reads any bound field,
 * and unbind may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class ProductionProgressDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields. It becomes null on unbind, and that null
     * marks the binding as cleared.
     */
    private ProductionProgressDetailActivity target;

    /**
     * These two views are kept so unbind can detach their click listeners.
     */
    private View viewSearch;
    private View viewBack;

    @UiThread
    public ProductionProgressDetailActivity_ViewBinding(final ProductionProgressDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing from the layout or has
        // another view type, so layout changes surface at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvProcedure = Utils.findRequiredViewAsType(source, R.id.tvProcedure, "field 'tvProcedure'", TextView.class);
        target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tvFactory, "field 'tvFactory'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", TextView.class);
        target.tvDesignator = Utils.findRequiredViewAsType(source, R.id.tvDesignator, "field 'tvDesignator'", TextView.class);
        target.tvPlanStart = Utils.findRequiredViewAsType(source, R.id.tvPlanStart, "field 'tvPlanStart'", TextView.class);
        target.tvPlanEnd = Utils.findRequiredViewAsType(source, R.id.tvPlanEnd, "field 'tvPlanEnd'", TextView.class);
        target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", TextView.class);
        target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rvProgress, "field 'rvProgress'", RecyclerView.class);
        // ivSearch is both a field and a click target. It is looked up once, cast for the field,
        // and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        viewSearch = view;
        // The debouncing listener filters out rapid repeat taps. onViewClicked then tells ivSearch
        // and tvBack apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvBack has no field in the activity; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
        viewBack = view;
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
        ProductionProgressDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the old view hierarchy.
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvPriority = null;
        target.tvOrderType = null;
        target.tvOrderNo = null;
        target.tvProcedure = null;
        target.tvFactory = null;
        target.tvCreateDate = null;
        target.tvCreator = null;
        target.tvDesignator = null;
        target.tvPlanStart = null;
        target.tvPlanEnd = null;
        target.tvUpdateDate = null;
        target.rvProgress = null;
        target.ivSearch = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
