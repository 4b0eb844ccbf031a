/*
 * Looks up the list view by id under the given root and stores it in rvList, and unbind sets it
 * back to null. A second unbind throws because target is already cleared.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class KPIRankFragment_ViewBinding implements Unbinder {
  private KPIRankFragment target;

  @UiThread
  public KPIRankFragment_ViewBinding(KPIRankFragment target, View source) {
    this.target = target;

    // Throws right away if the layout has no rvList or the view there is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KPIRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
