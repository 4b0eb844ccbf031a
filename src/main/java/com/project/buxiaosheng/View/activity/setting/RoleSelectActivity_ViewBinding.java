/*
 * Binds RoleSelectActivity's four annotated views from the inflated layout and routes clicks on
 * the back icon and the finish text to onViewClicked through debouncing click listeners. The
 * constructor looks each view up by id and casts it to the field's type; the quoted description
 * names the field that ButterKnife reports when a view is missing. unbind nulls the activity's
 * fields, removes both listeners, and throws if called again.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class RoleSelectActivity_ViewBinding implements Unbinder {
  private RoleSelectActivity target;

  private View ivBackView;

  /**
   * Held only so unbind can remove its click listener after the activity field is cleared.
   */
  private View tvFinishView;

  @UiThread
  public RoleSelectActivity_ViewBinding(final RoleSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back and finish views share one handler; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRole = Utils.findRequiredViewAsType(source, R.id.rv_role, "field 'rvRole'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleSelectActivity target = this.target;
    // The first unbind nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.rvRole = null;

    // Listeners are removed so the views stop referencing the anonymous classes that hold the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
