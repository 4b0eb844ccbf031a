/*
 * Binds OutStockDetailActivity's header, customer fields, product list and totals to its layout by
 * id, failing with a message naming the field when a view is missing or has the wrong type. Only
 * the back icon gets a click listener, which calls the activity's no-argument onViewClicked, so it
 * is the one view kept here for unbind to detach. unbind nulls every bound field on the activity
 * and may run only once.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class OutStockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private OutStockDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewIvBack;

  @UiThread
  public OutStockDetailActivity_ViewBinding(final OutStockDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener collapses rapid repeat taps, so finish is not requested twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument, because back is the only clickable view bound here.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvMatter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // mCustomerInfo is bound as a plain View because the activity only toggles its visibility.
    target.mCustomerInfo = Utils.findRequiredView(source, R.id.mCustomerInfo, "field 'mCustomerInfo'");
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutStockDetailActivity target = this.target;
    // A second unbind call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOrderNum = null;
    target.tvMatter = null;
    target.tvRemark = null;
    target.rvList = null;
    target.tvTotalNum = null;
    target.tvTotal = null;
    target.mCustomerInfo = null;
    target.tvContact = null;
    target.tvDrawerName = null;

    // The listener is detached after the fields are cleared, so the back icon no longer holds a
    // reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
