/*
 * Links ProductionReceiptProductDetailActivity's header text views and list to the views found
 * under the given root and routes back-button clicks to its onViewClicked. The back button is not
 * kept as a field of the activity; this class holds it only so unbind can remove its listener.
 * unbind nulls every field it set and detaches the listener, and it throws if called twice.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionReceiptProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private ProductionReceiptProductDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View backView;

  @UiThread
  public ProductionReceiptProductDetailActivity_ViewBinding(
      ProductionReceiptProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is of another type, and the
    // message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvInTotal = Utils.findRequiredViewAsType(source, R.id.tv_in_total, "field 'tvInTotal'", TextView.class);
    target.tvInNum = Utils.findRequiredViewAsType(source, R.id.tv_in_num, "field 'tvInNum'", TextView.class);
    target.tvDeliveryNum = Utils.findRequiredViewAsType(source, R.id.tv_delivery_num, "field 'tvDeliveryNum'", TextView.class);
    target.tvSettleNum = Utils.findRequiredViewAsType(source, R.id.tv_settle_num, "field 'tvSettleNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBatchNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_num, "field 'tvBatchNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The message mentions only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops repeated quick clicks, so one tap runs exitWithConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionReceiptProductDetailActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so any later use of these views in the
    // activity must check for null.
    target.tvTitle = null;
    target.tvProductName = null;
    target.tvInTotal = null;
    target.tvInNum = null;
    target.tvDeliveryNum = null;
    target.tvSettleNum = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.tvBatchNum = null;
    target.tvTotal = null;
    target.rvList = null;

    // Detaching the listener stops the view from calling back into an activity whose bindings were
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
