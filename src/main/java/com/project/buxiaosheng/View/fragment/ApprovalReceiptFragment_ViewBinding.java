/*
 * Connects the fragment's four annotated view fields to views in its inflated layout, then clears
 * them again. The constructor looks each view up by id and expected type and assigns it straight
 * to the fragment field. unbind sets those fields back to null and may run only once.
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

public class ApprovalReceiptFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as already cleared.
     */
    private ApprovalReceiptFragment target;

    @UiThread
    public ApprovalReceiptFragment_ViewBinding(ApprovalReceiptFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field when the id is missing or the view
        // is of another type.
        target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rvApproval, "field 'rvApproval'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalReceiptFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's null checks on refreshLayout cover network callbacks that arrive after
        // this point.
        target.rvApproval = null;
        target.refreshLayout = null;
        target.llTime = null;
        target.tvTime = null;
    }
}
