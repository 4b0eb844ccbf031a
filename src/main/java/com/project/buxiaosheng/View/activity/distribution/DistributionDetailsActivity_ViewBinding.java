/*
 * Connects DistributionDetailsActivity's annotated fields to the views of its layout. Clicks on
 * the back button, the demand link and the search icon all go to the single onViewClicked(View),
 * which switches on the view id. Each lookup fails with its description string when the id is
 * absent or the view has the wrong type. The three clickable views are also held in fields of
 * their own, so unbind can remove their listeners after it clears the target's fields. unbind may
 * be called only once; a second call throws.
 */
package com.project.buxiaosheng.View.activity.distribution;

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

public class DistributionDetailsActivity_ViewBinding implements Unbinder {
    private DistributionDetailsActivity target;

    /**
     * Held apart from the target's fields because unbind nulls those first and detaches these
     * listeners afterwards.
     */
    private View viewIvBack;
    private View viewTvDistributionDemand;
    private View viewIvSearch;

    @UiThread
    public DistributionDetailsActivity_ViewBinding(final DistributionDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops repeat clicks that come in quick succession. It passes the
        // clicked view so the switch can tell the three sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tvDrawerName, "field 'tvDrawerName'", TextView.class);
        target.tvAssignName = Utils.findRequiredViewAsType(source, R.id.tvAssignName, "field 'tvAssignName'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
        target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tvHouseNum, "field 'tvHouseNum'", TextView.class);
        target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tvProductNum, "field 'tvProductNum'", TextView.class);
        target.tvBatchNum = Utils.findRequiredViewAsType(source, R.id.tvBatchNum, "field 'tvBatchNum'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // Bound like ivBack, with a lookup and then a cast, because it also needs a click
        // listener; plain fields use findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tvDistributionDemand, "field 'tvDistributionDemand' and method 'onViewClicked'");
        target.tvDistributionDemand = Utils.castView(view, R.id.tvDistributionDemand, "field 'tvDistributionDemand'", TextView.class);
        viewTvDistributionDemand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        // A click on the search icon reaches the one-time stock-out conversion in onViewClicked.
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
        DistributionDetailsActivity target = this.target;
        // Clearing target right after this check makes a repeated unbind fail here with a clear
        // message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvDrawerName = null;
        target.tvAssignName = null;
        target.tvOrderNo = null;
        target.tvOrderType = null;
        target.tvCustomerName = null;
        target.tvRemark = null;
        target.rvImgs = null;
        target.tvHouseNum = null;
        target.tvProductNum = null;
        target.tvBatchNum = null;
        target.tvTotal = null;
        target.tvNumber = null;
        target.rvList = null;
        target.tvDistributionDemand = null;
        target.ivSearch = null;

        // Listeners are removed from the held views, so those views no longer refer back to the
        // activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvDistributionDemand.setOnClickListener(null);
        viewTvDistributionDemand = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
