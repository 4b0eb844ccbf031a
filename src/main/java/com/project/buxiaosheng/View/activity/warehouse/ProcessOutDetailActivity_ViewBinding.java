/*
 * Connects ProcessOutDetailActivity's back, title and list fields to the layout's views. It also
 * attaches a debounced listener to the back view that calls the activity's no-argument
 * onViewClicked. unbind clears the three fields and that one listener, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProcessOutDetailActivity_ViewBinding implements Unbinder {
  private ProcessOutDetailActivity target;

  private View view2131231123;

  @UiThread
  public ProcessOutDetailActivity_ViewBinding(final ProcessOutDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used both as the ivBack field and as the click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler takes no parameters, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessOutDetailActivity target = this.target;
    // Throws when bindings were already cleared, so unbind has to run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;

    view2131231123.setOnClickListener(null);
    view2131231123 = null;
  }
}
