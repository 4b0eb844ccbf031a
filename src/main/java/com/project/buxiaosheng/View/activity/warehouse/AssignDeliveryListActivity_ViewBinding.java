/*
 * Connects AssignDeliveryListActivity to its layout. Required views are looked up and cast into
 * the activity's fields, and ivBack and ivSearch get debouncing listeners that pass the tapped
 * view to onViewClicked. The two clickable views are also kept here so unbind can take their
 * listeners off. unbind clears the fields and listeners and drops the target, so calling it twice
 * throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssignDeliveryListActivity_ViewBinding implements Unbinder {
  private AssignDeliveryListActivity target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View view2131231123;

  private View view2131231191;

  @UiThread
  public AssignDeliveryListActivity_ViewBinding(final AssignDeliveryListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTime, rvList and refreshLayout have no click handling, so they are only looked up and
    // cast.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignDeliveryListActivity target = this.target;
    // A null target shows the bindings were already released, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvTime = null;
    target.rvList = null;
    target.refreshLayout = null;

    // Detaching the listeners drops their reference to the activity.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
  }
}
