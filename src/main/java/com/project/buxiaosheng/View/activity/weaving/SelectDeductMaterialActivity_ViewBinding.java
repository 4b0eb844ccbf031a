/*
 * Connects SelectDeductMaterialActivity's view fields to views found by id under a root view, and
 * routes two clicks to the activity. The constructor assigns each typed view to its activity
 * field. It also keeps the back and commit views so their listeners can be removed later. Both
 * clicks go through DebouncingOnClickListener to the activity's single onViewClicked(View), which
 * tells them apart by view id. unbind may run once after construction; it nulls the activity's
 * fields and detaches both listeners.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SelectDeductMaterialActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SelectDeductMaterialActivity target;

  private View backView;

  private View commitView;

  @UiThread
  public SelectDeductMaterialActivity_ViewBinding(final SelectDeductMaterialActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvCompelete = Utils.findRequiredViewAsType(source, R.id.tv_compelete, "field 'tvCompelete'", TextView.class);
    target.tvUncompelete = Utils.findRequiredViewAsType(source, R.id.tv_uncompelete, "field 'tvUncompelete'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Looked up with no type argument, so the field receives the view as a plain View whatever its
    // class.
    target.mRootView = Utils.findRequiredView(source, R.id.main_contain, "field 'mRootView'");
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // The description string names the target method and is only used in the error raised when
    // this id is not found under source.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeductMaterialActivity target = this.target;
    // Reading and clearing this.target first makes a second call fail here instead of nulling
    // fields on an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTotalNum = null;
    target.tvTotalCount = null;
    target.llBottom = null;
    target.tvDemand = null;
    target.tvCompelete = null;
    target.tvUncompelete = null;
    target.rvList = null;
    target.mRootView = null;
    target.tvUnit = null;

    // Listeners are removed so the views, which may outlive this binding, no longer call into the
    // released activity.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
