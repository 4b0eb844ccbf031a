/*
 * Connects SplitActivity's annotated view fields and its click handler to views inside the given
 * layout root, using ButterKnife's Utils helpers. The constructor looks up each required id, casts
 * the view to its field's type and stores it on the target. It also wires the back and confirm
 * views to onViewClicked through debouncing listeners. unbind undoes all of this: it nulls every
 * view field, removes both click listeners and drops the target, so it can succeed only once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SplitActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as already cleared.
   */
  private SplitActivity target;

  /**
   * The two clickable views are kept here as well so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewIvBack;

  private View viewTvComfirm;

  /**
   * Each lookup carries a description string that is used to name the field when its id is missing
   * from the layout, so a missing view fails at bind time instead of leaving the field null.
   */
  @UiThread
  public SplitActivity_ViewBinding(final SplitActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first fetched as a plain View so the same object can be cast for the
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap is passed to onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no bound click handler, so each is looked up and cast in a single call.
    target.tvStockTime = Utils.findRequiredViewAsType(source, R.id.tv_stock_time, "field 'tvStockTime'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvBatchNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_num, "field 'tvBatchNum'", TextView.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.etBeforNum = Utils.findRequiredViewAsType(source, R.id.et_befornum, "field 'etBeforNum'", EditText.class);
    target.tvAfterNum = Utils.findRequiredViewAsType(source, R.id.tv_AfterNum, "field 'tvAfterNum'", TextView.class);
    target.tvStockDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_date, "field 'tvStockDate'", TextView.class);
    target.tvComponent = Utils.findRequiredViewAsType(source, R.id.tv_Component, "field 'tvComponent'", TextView.class);
    target.tvBreadth = Utils.findRequiredViewAsType(source, R.id.tv_Breadth, "field 'tvBreadth'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_costprice, "field 'tvCostPrice'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_costamount, "field 'tvCostAmount'", TextView.class);
    target.llUnitPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_UnitPriceCost, "field 'llUnitPriceCost'", LinearLayout.class);
    target.llPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_PriceCost, "field 'llPriceCost'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to views of the old layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.tvStockTime = null;
    target.tvWarehouse = null;
    target.tvProductName = null;
    target.tvColor = null;
    target.tvCountNum = null;
    target.tvTotalNum = null;
    target.tvUnit = null;
    target.tvBatchNum = null;
    target.tvShelves = null;
    target.tvRemark = null;
    target.etBeforNum = null;
    target.tvAfterNum = null;
    target.tvStockDate = null;
    target.tvComponent = null;
    target.tvBreadth = null;
    target.tvWeight = null;
    target.etRemark = null;
    target.tvCostPrice = null;
    target.tvCostAmount = null;
    target.llUnitPriceCost = null;
    target.llPriceCost = null;

    // Listeners are removed through the saved views, because the target's matching fields are
    // already null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
