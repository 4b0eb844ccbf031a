/*
 * Connects the fragment's list and refresh views to the inflated layout, and nulls both fields
 * again on unbind.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductionScheduleFragment_ViewBinding implements Unbinder {
  private ProductionScheduleFragment target;

  @UiThread
  public ProductionScheduleFragment_ViewBinding(ProductionScheduleFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionScheduleFragment target = this.target;
    // A second unbind throws, because target is already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are why the fragment checks refreshLayout for null in late responses.
    target.rvList = null;
    target.refreshLayout = null;
  }
}
