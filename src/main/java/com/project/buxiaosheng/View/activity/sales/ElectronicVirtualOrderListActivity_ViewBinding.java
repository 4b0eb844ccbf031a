/*
 * Connects the activity's view fields to views found in the inflated layout and routes clicks on
 * five views to onViewClicked through DebouncingOnClickListener. The constructor must receive the
 * layout holding all these ids, since a missing required view throws. unbind nulls the fields and
 * removes the listeners, and throws IllegalStateException if called a second time.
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

public class ElectronicVirtualOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ElectronicVirtualOrderListActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners, including the back and
   * summary views, which have no field on the activity.
   */
  private View viewSelectTime;

  private View viewFilter;

  private View viewVirtualInfo;

  private View viewBack;

  private View viewSummary;

  @UiThread
  public ElectronicVirtualOrderListActivity_ViewBinding(final ElectronicVirtualOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvUnreceived = Utils.findRequiredViewAsType(source, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Both the field and the click handler depend on this view, which is why the error text names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = view;
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    // castView checks that the view found for tv_filter really is a TextView before storing it in
    // the field.
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_virtual_info, "field 'tvVirtualInfo' and method 'onViewClicked'");
    target.tvVirtualInfo = Utils.castView(view, R.id.tv_virtual_info, "field 'tvVirtualInfo'", TextView.class);
    viewVirtualInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back and summary get only a click listener and no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.summary, "method 'onViewClicked'");
    viewSummary = view;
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
    ElectronicVirtualOrderListActivity target = this.target;
    // Guards against a second unbind, after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvTotal = null;
    target.tvReceived = null;
    target.tvUnreceived = null;
    target.tvTime = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.llSelectTime = null;
    target.etSearch = null;
    target.tvFilter = null;
    target.tvVirtualInfo = null;

    // Removing each listener drops its reference to the activity before the stored view is
    // released.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewVirtualInfo.setOnClickListener(null);
    viewVirtualInfo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSummary.setOnClickListener(null);
    viewSummary = null;
  }
}
