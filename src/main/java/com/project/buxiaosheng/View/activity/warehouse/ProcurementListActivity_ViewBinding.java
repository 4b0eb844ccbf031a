/*
 * Connects ProcurementListActivity's back arrow, title, list and refresh layout to the views in
 * source by id. Back-arrow clicks go through a debouncing listener to the activity's parameterless
 * onViewClicked. unbind nulls these four fields, detaches the saved listener, and throws if called
 * a second time.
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

public class ProcurementListActivity_ViewBinding implements Unbinder {
  private ProcurementListActivity target;

  private View viewIvBack;

  @UiThread
  public ProcurementListActivity_ViewBinding(final ProcurementListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Calls onViewClicked with no argument, matching the activity's handler, which takes no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcurementListActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;
    target.refreshLayout = null;

    // The saved reference is used because target.ivBack was nulled just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
