/*
 * Butter Knife binding that assigns four views from the inflated layout to `SalesOrderFragment`
 * fields: `rv_approval`, `refreshLayout`, `ll_time` and `tv_time`. It sets no click listeners, so
 * `unbind` only nulls those four fields, and a repeated `unbind` throws.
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

public class SalesOrderFragment_ViewBinding implements Unbinder {
  private SalesOrderFragment target;

  @UiThread
  public SalesOrderFragment_ViewBinding(SalesOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the expected
    // class, so a layout change surfaces as soon as the view is bound.
    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesOrderFragment target = this.target;
    // `target` is cleared on the first call; calling `unbind` again fails here instead of silently
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the released views be collected while the fragment instance may
    // still exist.
    target.rvApproval = null;
    target.refreshLayout = null;
    target.llTime = null;
    target.tvTime = null;
  }
}
