/*
 * Binds the four views CustomerOrderApprovalFragment needs from a layout root. The constructor
 * finds the approval list, refresh layout, time row and time label by id and assigns them to the
 * fragment's fields, failing if any is missing or of the wrong type. unbind nulls them once and
 * throws on a second call.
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

public class CustomerOrderApprovalFragment_ViewBinding implements Unbinder {
  private CustomerOrderApprovalFragment target;

  @UiThread
  public CustomerOrderApprovalFragment_ViewBinding(CustomerOrderApprovalFragment target,
      View source) {
    this.target = target;

    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderApprovalFragment target = this.target;
    // target is cleared before the fields, so any later unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
    target.llTime = null;
    target.tvTime = null;
  }
}
