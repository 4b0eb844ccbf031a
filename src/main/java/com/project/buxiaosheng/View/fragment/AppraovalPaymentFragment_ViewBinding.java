/*
 * Connects the list, refresh layout, time row and time label fields of `AppraovalPaymentFragment`
 * to views in its inflated layout. The constructor assigns each field from `source` by id.
 * `unbind` clears them, and those fields must be bound before the fragment's `initViews` uses
 * them.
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

public class AppraovalPaymentFragment_ViewBinding implements Unbinder {
  private AppraovalPaymentFragment target;

  @UiThread
  public AppraovalPaymentFragment_ViewBinding(AppraovalPaymentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // hold all four views.
    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraovalPaymentFragment target = this.target;
    // Once `target` is null, any later `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
    target.llTime = null;
    target.tvTime = null;
  }
}
