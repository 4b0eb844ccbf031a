/*
 * Binds MaterialInfoActivity's title and list by id and connects the cancel, add and submit
 * buttons to the activity's onViewClicked. Those three buttons have no field in the activity. They
 * are kept only in this class so unbind can detach their listeners. unbind may run once; a second
 * call throws.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class MaterialInfoActivity_ViewBinding implements Unbinder {
  private MaterialInfoActivity target;

  private View tvCancelView;

  private View tvAddView;

  private View tvSubmitView;

  @UiThread
  public MaterialInfoActivity_ViewBinding(final MaterialInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The description names only the method because no activity field receives this view. A
    // missing id still makes findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // Each button gets its own debounced listener, but all three forward to the same
    // onViewClicked, which has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above catch a repeated call.
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;

    // These private references are the only handles on the three buttons, so their listeners can
    // be removed only here.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
