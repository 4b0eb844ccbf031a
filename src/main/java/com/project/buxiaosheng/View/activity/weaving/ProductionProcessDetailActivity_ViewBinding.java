/*
 * Connects ProductionProcessDetailActivity's annotated view fields to views looked up under the
 * given root. It routes taps on the expand arrow and the back button to the activity's
 * onViewClicked, and unbind undoes all of it. The constructor must run before the activity reads
 * any bound field, and unbind may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionProcessDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields. It is set to null on unbind, and that null
     * marks the binding as cleared.
     */
    private ProductionProcessDetailActivity target;

    /**
     * These two views are kept so unbind can detach their click listeners.
     */
    private View viewExpand;
    private View viewBack;

    @UiThread
    public ProductionProcessDetailActivity_ViewBinding(final ProductionProcessDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // has another view type. A layout that drops or retypes one of these views therefore fails
        // at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // ic_expand is both a field and a click target. It is looked up once as a View, cast for
        // the field, and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.ic_expand, "field 'icExpand' and method 'onViewClicked'");
        target.icExpand = Utils.castView(view, R.id.ic_expand, "field 'icExpand'", ImageView.class);
        viewExpand = view;
        // The debouncing listener filters out rapid repeat taps before forwarding. onViewClicked
        // then tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tvPlanNum, "field 'tvPlanNum'", TextView.class);
        target.tvTagNum = Utils.findRequiredViewAsType(source, R.id.tvTagNum, "field 'tvTagNum'", TextView.class);
        target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tvRealNum, "field 'tvRealNum'", TextView.class);
        target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tvDemandNum, "field 'tvDemandNum'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.tvWastage = Utils.findRequiredViewAsType(source, R.id.tvWastage, "field 'tvWastage'", TextView.class);
        target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tvOutput, "field 'tvOutput'", TextView.class);
        target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rvProcess, "field 'rvProcess'", RecyclerView.class);
        // tvBack has no field in the activity; only its click listener is attached.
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
        ProductionProcessDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the old view hierarchy.
        target.tvTitle = null;
        target.tvGroup = null;
        target.tvTotal = null;
        target.llGroup = null;
        target.rvList = null;
        target.icExpand = null;
        target.tvPlanNum = null;
        target.tvTagNum = null;
        target.tvRealNum = null;
        target.tvDemandNum = null;
        target.ivTag = null;
        target.tvWastage = null;
        target.tvOutput = null;
        target.rvProcess = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        viewExpand.setOnClickListener(null);
        viewExpand = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
