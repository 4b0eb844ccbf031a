/*
 * Connects AddInstructionProductActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view by id and assigns it to the activity's field, then routes
 * the cancel, confirm and query views to onViewClicked through DebouncingOnClickListener. unbind
 * reverses this and may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddInstructionProductActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null to mark the binding as cleared.
     */
    private AddInstructionProductActivity target;

    /**
     * Click views kept so that unbind can detach their listeners.
     */
    private View cancelView;
    private View confirmView;
    private View queryView;

    @UiThread
    public AddInstructionProductActivity_ViewBinding(final AddInstructionProductActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if an id is missing or has the wrong type, using the quoted
        // field name in its message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
        target.tvPlanned = Utils.findRequiredViewAsType(source, R.id.tv_planned, "field 'tvPlanned'", TextView.class);
        target.tvUnPlanned = Utils.findRequiredViewAsType(source, R.id.tv_un_planned, "field 'tvUnPlanned'", TextView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
        target.tvStockTotal = Utils.findRequiredViewAsType(source, R.id.tv_stock_total, "field 'tvStockTotal'", TextView.class);
        target.tvStockUnit = Utils.findRequiredViewAsType(source, R.id.tv_stock_unit, "field 'tvStockUnit'", TextView.class);
        target.tvOutNum = Utils.findRequiredViewAsType(source, R.id.tv_out_num, "field 'tvOutNum'", TextView.class);
        target.tvOutTotal = Utils.findRequiredViewAsType(source, R.id.tv_out_total, "field 'tvOutTotal'", TextView.class);
        target.tvOutUnit = Utils.findRequiredViewAsType(source, R.id.tv_out_unit, "field 'tvOutUnit'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        // All three click views share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener handles a rapid repeat tap only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_query, "method 'onViewClicked'");
        queryView = view;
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
        AddInstructionProductActivity target = this.target;
        // A second unbind call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so they no longer point to the views after unbinding.
        target.tvTitle = null;
        target.tvDemand = null;
        target.tvPlanned = null;
        target.tvUnPlanned = null;
        target.tvProduct = null;
        target.tvColor = null;
        target.rvList = null;
        target.tvStockNum = null;
        target.tvStockTotal = null;
        target.tvStockUnit = null;
        target.tvOutNum = null;
        target.tvOutTotal = null;
        target.tvOutUnit = null;
        target.tvUnit = null;

        // Removes each click listener so the views no longer call into the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        queryView.setOnClickListener(null);
        queryView = null;
    }
}
