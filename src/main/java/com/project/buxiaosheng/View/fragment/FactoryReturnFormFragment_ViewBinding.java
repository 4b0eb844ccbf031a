/*
 * Binds the list fragment's recycler view, refresh layout, time row and time label from the source
 * view, and sets no click handlers. Each lookup is required and fails if its id is missing from
 * source. unbind may run only once and nulls those four fields.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 工厂退货单
 */
public class FactoryReturnFormFragment_ViewBinding implements Unbinder {
    private FactoryReturnFormFragment target;

    @UiThread
    public FactoryReturnFormFragment_ViewBinding(FactoryReturnFormFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing the fields makes a second call throw instead of running
        // again.
        FactoryReturnFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.llTime = null;
        target.tvTime = null;
    }
}
