/*
 * Binds RoleActivity's four annotated views from the inflated layout and routes clicks on the back
 * icon and the add-role text to onViewClicked through debouncing click listeners. The constructor
 * looks each view up by id and casts it to the field's type; the quoted description names the
 * field that ButterKnife reports when a view is missing. unbind nulls the activity's fields,
 * detaches both click listeners, and throws if it is called a second time.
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

public class RoleActivity_ViewBinding implements Unbinder {
  private RoleActivity target;

  /**
   * Kept so unbind can detach the listener even after the activity's own field has been cleared.
   */
  private View ivBackView;

  private View tvAddRoleView;

  @UiThread
  public RoleActivity_ViewBinding(final RoleActivity target, View source) {
    this.target = target;

    View view;
    // The back icon and the add-role text share one handler; onViewClicked tells them apart by
    // view id.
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
    view = Utils.findRequiredView(source, R.id.tv_add_role, "field 'tvAddRole' and method 'onViewClicked'");
    target.tvAddRole = Utils.castView(view, R.id.tv_add_role, "field 'tvAddRole'", TextView.class);
    tvAddRoleView = view;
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
    RoleActivity target = this.target;
    // The first call nulls target, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAddRole = null;
    target.rvRole = null;

    // Listeners are removed so the views no longer reference the anonymous classes that hold the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddRoleView.setOnClickListener(null);
    tvAddRoleView = null;
  }
}
