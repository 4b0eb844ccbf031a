/*
 * Wires the receipt summary screen's views into an ElectronicOrderInfoActivity. Eight display
 * views are looked up and cast into the activity's fields, and the back, bank detail and receive
 * views get click listeners that forward to onViewClicked. The three View fields hold those
 * clickable views only so unbind can detach their listeners; unbind may be called once after
 * construction and throws on a second call.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElectronicOrderInfoActivity_ViewBinding implements Unbinder {
    private ElectronicOrderInfoActivity target;

    private View view2131231123;
    private View view2131231833;
    private View view2131232325;

    /**
     * Every id must exist in source; otherwise findRequiredView throws IllegalStateException with
     * the field description.
     */
    @UiThread
    public ElectronicOrderInfoActivity_ViewBinding(final ElectronicOrderInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
        target.tvUnreceived = Utils.findRequiredViewAsType(source, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The three click targets have no activity field, so each view is only stored for
        // unbinding and given a debounced listener that drops repeated fast taps.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bankDetail, "method 'onViewClicked'");
        view2131231833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
        view2131232325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the eight fields, then detaches and forgets the three listened views, so the views
     * stop calling into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ElectronicOrderInfoActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMoney = null;
        target.tvReceived = null;
        target.tvUnreceived = null;
        target.rvList = null;
        target.tvFee = null;
        target.tvNum = null;
        target.refreshLayout = null;

        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231833.setOnClickListener(null);
        view2131231833 = null;
        view2131232325.setOnClickListener(null);
        view2131232325 = null;
    }
}
