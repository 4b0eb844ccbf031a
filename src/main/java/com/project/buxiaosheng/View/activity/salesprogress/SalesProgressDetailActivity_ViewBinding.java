/*
 * Binds SalesProgressDetailActivity's view fields to views in a layout root by id, and wires four
 * of them to the activity's onViewClicked(View) handler through ButterKnife's debouncing click
 * listener. The constructor does all lookup and wiring at once, on the UI thread. unbind reverses
 * it, nulling the activity's fields and detaching the listeners. Until unbind runs, the binding
 * holds the activity in target and the four clickable views in their own fields, and unbind may
 * run only once.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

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

public class SalesProgressDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null and uses that null to reject a
     * second call.
     */
    private SalesProgressDetailActivity target;

    /**
     * Clickable views are kept here because unbind must remove their listeners; the other bound
     * views need no such handle.
     */
    private View ivBackView;
    private View tvDetailView;
    private View tvOrderOperatorView;
    private View tvDistributionOperatorView;

    /**
     * Each lookup goes through findRequiredView, which throws if source has no view with that id;
     * the description string names the field or method in that error.
     */
    @UiThread
    public SalesProgressDetailActivity_ViewBinding(final SalesProgressDetailActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, so the same reference can be cast into the field,
        // stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Every listener here forwards the clicked view to the same onViewClicked, so the handler
        // gets the view itself and can tell the four apart by it. The debouncing base class drops
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        tvDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
        target.tvProductTotal = Utils.findRequiredViewAsType(source, R.id.tv_product_total, "field 'tvProductTotal'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvOrderTypeStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_type_status, "field 'tvOrderTypeStatus'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_operator, "field 'tvOrderOperator' and method 'onViewClicked'");
        target.tvOrderOperator = Utils.castView(view, R.id.tv_order_operator, "field 'tvOrderOperator'", TextView.class);
        tvOrderOperatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_distribution_operator, "field 'tvDistributionOperator' and method 'onViewClicked'");
        target.tvDistributionOperator = Utils.castView(view, R.id.tv_distribution_operator, "field 'tvDistributionOperator'", TextView.class);
        tvDistributionOperatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
        target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Kept as a plain View with no cast, unlike the other fields.
        target.llCustomer = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so the rest of the method still reaches
        // the activity.
        SalesProgressDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the activity drop its references to the view tree.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvOrderTitle = null;
        target.tvStatus = null;
        target.tvOrderNo = null;
        target.tvDetail = null;
        target.tvCustomerName = null;
        target.tvProductNum = null;
        target.tvProductTotal = null;
        target.tvNum = null;
        target.tvDrawerName = null;
        target.tvTime = null;
        target.tvOrderType = null;
        target.tvOrderTypeStatus = null;
        target.tvOrder = null;
        target.tvOrderOperator = null;
        target.llOrder = null;
        target.tvDistribution = null;
        target.tvDistributionOperator = null;
        target.llDistribution = null;
        target.llOrderStatus = null;
        target.rvList = null;
        target.llCustomer = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding on to it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
        tvOrderOperatorView.setOnClickListener(null);
        tvOrderOperatorView = null;
        tvDistributionOperatorView.setOnClickListener(null);
        tvDistributionOperatorView = null;
    }
}
