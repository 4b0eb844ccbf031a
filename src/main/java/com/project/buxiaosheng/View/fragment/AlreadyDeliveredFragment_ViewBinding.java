/*
 * Fills the delivered-orders fragment's list and refresh-layout fields from the inflated view, and
 * unbind clears them again.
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

public class AlreadyDeliveredFragment_ViewBinding implements Unbinder {
  private AlreadyDeliveredFragment target;

  @UiThread
  public AlreadyDeliveredFragment_ViewBinding(AlreadyDeliveredFragment target, View source) {
    this.target = target;

    // A missing view or wrong type throws here, with the quoted field name in the message.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyDeliveredFragment target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.refreshLayout = null;
  }
}
