/*
 * Looks up the fragment's list view by id when bound and sets the field to null again on unbind.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class BankDetailListFragment_ViewBinding implements Unbinder {
  private BankDetailListFragment target;

  @UiThread
  public BankDetailListFragment_ViewBinding(BankDetailListFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks rv_list or that view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDetailListFragment target = this.target;
    // A second unbind throws; the target is dropped before its field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
