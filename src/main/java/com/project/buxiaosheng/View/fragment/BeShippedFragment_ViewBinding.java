/*
 * Looks up the order list and refresh layout inside BeShippedFragment's inflated view and assigns
 * them to its fields. unbind nulls those fields, and it can run only once.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeShippedFragment_ViewBinding implements Unbinder {
  private BeShippedFragment target;

  @UiThread
  public BeShippedFragment_ViewBinding(BeShippedFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type. The quoted text names the field in
    // ButterKnife's error if it does not.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeShippedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind reach the exception above instead of
    // running twice.
    this.target = null;

    target.rvOrderList = null;
    target.refreshLayout = null;
  }
}
