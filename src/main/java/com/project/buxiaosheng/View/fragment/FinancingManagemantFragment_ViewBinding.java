/*
 * Connects FinancingManagemantFragment to its inflated layout by looking up its four views by id
 * and storing them in the fragment's fields. Utils.findRequiredViewAsType raises an exception that
 * names the field if a view is missing or of the wrong type. unbind clears target before clearing
 * the fields, so a second call throws instead of running twice. Afterwards the fragment holds no
 * view references.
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

public class FinancingManagemantFragment_ViewBinding implements Unbinder {
  private FinancingManagemantFragment target;

  @UiThread
  public FinancingManagemantFragment_ViewBinding(FinancingManagemantFragment target, View source) {
    this.target = target;

    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancingManagemantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
    target.llTime = null;
    target.tvTime = null;
  }
}
