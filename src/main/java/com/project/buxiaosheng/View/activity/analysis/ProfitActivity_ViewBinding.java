/*
 * Connects ProfitActivity's annotated view fields to the views in a given root view. Each view is
 * looked up by id, cast and assigned, and three of them get debounced click listeners. The ivBack,
 * tvFilter and iv_date listeners all forward the clicked view to onViewClicked, which switches on
 * its id. unbind reverses this: it nulls the activity's fields, detaches the listeners and throws
 * if called a second time.
 */
package com.project.buxiaosheng.View.activity.analysis;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProfitActivity_ViewBinding implements Unbinder {
    private ProfitActivity target;

    /**
     * The clicked views are kept here so unbind can detach their listeners. secondaryClickView
     * holds iv_date, which has no matching field in the activity.
     */
    private View ivBackClickView, tvFilterClickView, secondaryClickView;

    @UiThread
    public ProfitActivity_ViewBinding(ProfitActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method so that a failed lookup of a
        // missing id gives a readable error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
        target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tvTotalProfit, "field 'tvTotalProfit'", TextView.class);
        target.tvTotalProfitMargin = Utils.findRequiredViewAsType(source, R.id.tvTotalProfitMargin, "field 'tvTotalProfitMargin'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
        tvFilterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // iv_date is only wired for clicks and is never assigned to an activity field.
        view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
        secondaryClickView = view;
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
        ProfitActivity target = this.target;
        // target is cleared first, so a second unbind fails here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTotalCost = null;
        target.tvTotalProfit = null;
        target.tvTotalProfitMargin = null;
        target.tvTotalNum = null;
        target.tvTotalPrice = null;
        target.tvTime = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.mToolbar = null;
        target.tvFilter = null;

        // Detaching the listeners stops the views from keeping references back to the activity
        // after unbinding.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvFilterClickView.setOnClickListener(null);
        tvFilterClickView = null;
        secondaryClickView.setOnClickListener(null);
        secondaryClickView = null;
    }
}
