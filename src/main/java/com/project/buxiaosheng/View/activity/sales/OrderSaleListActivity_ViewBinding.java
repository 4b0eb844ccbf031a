/*
 * Wires the views of OrderSaleListActivity's layout into its fields and sends clicks on the back
 * and search icons to its onViewClicked method. unbind undoes all of this. The constructor looks
 * up each view under source by resource id. It fails with an error naming the field if a view is
 * missing or has the wrong type. Only the two clickable views are also kept here, so that unbind
 * can detach their listeners after it nulls the activity's fields.
 */
package com.project.buxiaosheng.View.activity.sales;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderSaleListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by the first unbind, which marks
   * the binding as released.
   */
  private OrderSaleListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewIvBack;

  private View viewIvSearch;

  @UiThread
  public OrderSaleListActivity_ViewBinding(final OrderSaleListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    // The search icon shares the same handler as the back icon; onViewClicked must tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolBar = Utils.findRequiredView(source, R.id.toolBar, "field 'mToolBar'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivFilter = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSaleListActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvOrderList = null;
    target.ivSearch = null;
    target.mToolBar = null;
    target.tvTime = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.ivFilter = null;

    // Listeners are removed only after the activity's fields are nulled; both views were stored in
    // the constructor, so neither is null here on a first unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
