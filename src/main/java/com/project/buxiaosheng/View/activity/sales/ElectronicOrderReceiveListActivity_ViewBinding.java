/*
 * Connects the activity's annotated view fields and click handlers to the views under a given
 * root, and disconnects them in unbind. The constructor looks up each required view by id and
 * stores it in the target's fields. It also gives iv_back and ll_time a DebouncingOnClickListener
 * that forwards to onViewClicked, and keeps those two views so unbind can remove their listeners.
 * Because unbind sets target to null, a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElectronicOrderReceiveListActivity_ViewBinding implements Unbinder {
  private ElectronicOrderReceiveListActivity target;

  private View backView;

  private View timeView;

  @UiThread
  public ElectronicOrderReceiveListActivity_ViewBinding(final ElectronicOrderReceiveListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is a required one, so the layout must contain every id with a matching view
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Both clickable views forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    timeView = view;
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
    ElectronicOrderReceiveListActivity target = this.target;
    // Guards against a second unbind, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.tvTime = null;
    target.rvList = null;
    target.mToolBar = null;
    target.refreshLayout = null;

    // Listeners are removed before the views are released, so a click arriving after unbind cannot
    // reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
