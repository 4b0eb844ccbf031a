/*
 * Binds the fragment's four view fields to their layout views by id, and clears them again on
 * unbind.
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

public class ReimbursementFragment_ViewBinding implements Unbinder {
  private ReimbursementFragment target;

  @UiThread
  public ReimbursementFragment_ViewBinding(ReimbursementFragment target, View source) {
    this.target = target;

    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rvApproval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReimbursementFragment target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws. Setting
    // the view fields to null lets the fragment drop its references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
    target.llTime = null;
    target.tvTime = null;
  }
}
