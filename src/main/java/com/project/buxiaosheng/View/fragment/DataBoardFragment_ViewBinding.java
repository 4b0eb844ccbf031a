/*
 * Connects DataBoardFragment to its inflated view: the constructor finds the required RecyclerView
 * by id and assigns it to rvDataBoard. unbind clears that field and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class DataBoardFragment_ViewBinding implements Unbinder {
  private DataBoardFragment target;

  @UiThread
  public DataBoardFragment_ViewBinding(DataBoardFragment target, View source) {
    this.target = target;

    // Fails at bind time if rvDataBoard is missing or is not a RecyclerView.
    target.rvDataBoard = Utils.findRequiredViewAsType(source, R.id.rvDataBoard, "field 'rvDataBoard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDataBoard = null;
  }
}
