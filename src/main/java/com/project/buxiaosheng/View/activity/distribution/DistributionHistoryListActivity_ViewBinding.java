/*
 * Connects DistributionHistoryListActivity's annotated fields to views in a given root view. The
 * constructor looks up each required id, stores the view in the activity's field, and routes
 * clicks on iv_back and ll_select_time to onViewClicked through a debouncing listener. unbind
 * reverses this: it nulls every bound field and removes both click listeners. A second call to
 * unbind throws.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistributionHistoryListActivity_ViewBinding implements Unbinder {
  private DistributionHistoryListActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from these two views.
   */
  private View ivBackView;
  private View llSelectTimeView;

  @UiThread
  public DistributionHistoryListActivity_ViewBinding(final DistributionHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails, reporting this description, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    llSelectTimeView = view;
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
    DistributionHistoryListActivity target = this.target;
    // A binding can be cleared only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call to unbind is detected.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHistory = null;
    target.toolbar = null;
    target.etSearch = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvTime = null;
    target.ivTime = null;
    target.llSelectTime = null;

    // Removing the listeners drops their references to target, so the views no longer hold on to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
  }
}
