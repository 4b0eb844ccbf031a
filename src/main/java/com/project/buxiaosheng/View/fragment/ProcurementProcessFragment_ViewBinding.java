/*
 * Connects a ProcurementProcessFragment to its layout by finding the required RecyclerView and
 * SmartRefreshLayout under the given root and storing them in the fragment's fields. unbind nulls
 * both fields once and throws if called again. The fragment's null checks on refreshLayout rely on
 * this clearing.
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

public class ProcurementProcessFragment_ViewBinding implements Unbinder {
  private ProcurementProcessFragment target;

  @UiThread
  public ProcurementProcessFragment_ViewBinding(ProcurementProcessFragment target, View source) {
    this.target = target;

    target.rvProcurement = Utils.findRequiredViewAsType(source, R.id.rvProcurement, "field 'rvProcurement'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcurementProcessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProcurement = null;
    target.refreshLayout = null;
  }
}
