/*
 * Attaches FactoryChargeBackDetailActivity's sixteen view fields to views found by id under
 * source, and wires the back button to the activity's no-argument onViewClicked. Only iv_back is
 * clickable, so it alone is kept here for listener removal. unbind nulls every field and detaches
 * that listener; calling it twice throws.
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

public class FactoryChargeBackDetailActivity_ViewBinding implements Unbinder {
  private FactoryChargeBackDetailActivity target;

  /**
   * Kept separately because target.ivBack is nulled before the listener is removed.
   */
  private View ivBackView;

  @UiThread
  public FactoryChargeBackDetailActivity_ViewBinding(final FactoryChargeBackDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with this description if iv_back is missing, rather than leaving ivBack
    // null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The clicked view is ignored because the handler takes no argument. Repeat clicks in quick
    // succession are dropped by the debouncing base.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType call both finds and casts, and throws if the id is missing or
    // the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // rv_list must be a RecyclerView, because the activity sets its layout manager and adapter.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvReceivablePrice = Utils.findRequiredViewAsType(source, R.id.tv_receivable_price, "field 'tvReceivablePrice'", TextView.class);
    target.tvNetreceiptsPrice = Utils.findRequiredViewAsType(source, R.id.tv_netreceipts_price, "field 'tvNetreceiptsPrice'", TextView.class);
    target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trim_price, "field 'tvTrimPrice'", TextView.class);
    target.tvArrearsPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrears_price, "field 'tvArrearsPrice'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryChargeBackDetailActivity target = this.target;
    // The null check makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.tvFactoryName = null;
    target.tvPhone = null;
    target.rvList = null;
    target.tvTotal = null;
    target.tvTotalPrice = null;
    target.tvReceivablePrice = null;
    target.tvNetreceiptsPrice = null;
    target.tvTrimPrice = null;
    target.tvArrearsPrice = null;
    target.tvBankName = null;
    target.tvDrawerName = null;
    target.tvRemark = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
