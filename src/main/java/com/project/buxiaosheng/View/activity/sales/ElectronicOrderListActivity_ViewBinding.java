/*
 * Wires the activity's layout views into its fields and sends clicks on five views (order info,
 * filter, back, date bar and summary) to onViewClicked, each through ButterKnife's
 * DebouncingOnClickListener. The constructor looks up each view as required, so a layout missing
 * one of these ids fails at binding time. unbind undoes both halves: it nulls the fields, which
 * the activity's late response handlers check for, and removes the click listeners.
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

public class ElectronicOrderListActivity_ViewBinding implements Unbinder {
  private ElectronicOrderListActivity target;

  /**
   * Each of these fields keeps one clicked view only so that unbind can remove its listener.
   */
  private View view2131232180;

  private View view2131232035;

  private View view2131231123;

  private View view2131231387;

  private View view2131232152;

  @UiThread
  public ElectronicOrderListActivity_ViewBinding(final ElectronicOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_order_info is both a bound field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_order_info, "field 'tvOrderInfo' and method 'onViewClicked'");
    target.tvOrderInfo = Utils.castView(view, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    view2131232180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvUnreceived = Utils.findRequiredViewAsType(source, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // mToolBar stays a plain View; the activity uses it only as a popup anchor.
    target.mToolBar = Utils.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131232035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back, ll_date and tv_summary have no field in the activity; each view is held here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summary, "method 'onViewClicked'");
    view2131232152 = view;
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
    ElectronicOrderListActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrderInfo = null;
    target.tvSalePrice = null;
    target.tvOrderNum = null;
    target.tvReceived = null;
    target.tvUnreceived = null;
    target.etSearch = null;
    target.tvDate = null;
    target.rvList = null;
    target.mToolBar = null;
    target.refreshLayout = null;
    target.tvFilter = null;

    // Removing the listeners stops these views from reaching the activity through onViewClicked
    // once it is unbound.
    view2131232180.setOnClickListener(null);
    view2131232180 = null;
    view2131232035.setOnClickListener(null);
    view2131232035 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131232152.setOnClickListener(null);
    view2131232152 = null;
  }
}
