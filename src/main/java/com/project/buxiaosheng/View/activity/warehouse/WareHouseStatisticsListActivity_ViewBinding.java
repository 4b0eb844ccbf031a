/*
 * Connects WareHouseStatisticsListActivity to its inflated layout: the constructor looks up each
 * view by id, stores it in the activity's fields and wires the back, date-filter and search views
 * to onViewClicked through debounced click listeners. unbind reverses this by clearing the fields
 * and listeners, and it may run only once, because a second call throws IllegalStateException.
 * viewBack, viewFilter and viewSearch are kept only so unbind can detach their listeners.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class WareHouseStatisticsListActivity_ViewBinding implements Unbinder {
  private WareHouseStatisticsListActivity target;

  private View viewBack;

  private View viewFilter;

  private View viewSearch;

  /**
   * Every lookup is required, so the source layout must contain all of these ids; iv_search is
   * both a field and a click source, so one lookup serves both.
   */
  @UiThread
  public WareHouseStatisticsListActivity_ViewBinding(final WareHouseStatisticsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOutNum = Utils.findRequiredViewAsType(source, R.id.tvOutNum, "field 'tvOutNum'", TextView.class);
    target.tvInNum = Utils.findRequiredViewAsType(source, R.id.tvInNum, "field 'tvInNum'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.tvOutTotal = Utils.findRequiredViewAsType(source, R.id.tvOutTotal, "field 'tvOutTotal'", TextView.class);
    target.tvInTotal = Utils.findRequiredViewAsType(source, R.id.tvInTotal, "field 'tvInTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onViewClicked'");
    viewFilter = view;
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
    WareHouseStatisticsListActivity target = this.target;
    // target also serves as the bound flag; it is set to null first so that a repeated call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.tvOutNum = null;
    target.tvInNum = null;
    target.etSearch = null;
    target.tvTime = null;
    target.rvList = null;
    target.mToolBar = null;
    target.tvOutTotal = null;
    target.tvInTotal = null;

    // Detaching the listeners stops these views from keeping references to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
