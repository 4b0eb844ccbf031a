/*
 * Connects InventoryDetailActivity's view fields to its layout. It wires six clickable views
 * (back, split, match, add-empty, damaged and shelves) to onViewClicked(View). The constructor
 * finds each required id, casts it to the field's type and assigns it into the activity. Clickable
 * views are also kept in this class's own fields. unbind may run only once. It nulls every
 * activity field, then uses those kept references to detach the six listeners.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class InventoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as a repeated call and
   * throws.
   */
  private InventoryDetailActivity target;

  /**
   * This and the next five fields each hold one clickable view, so unbind can remove its listener
   * after the activity's fields are cleared.
   */
  private View ivBackView;

  private View llSplitView;

  private View llMatchView;

  private View llAddEmptyView;

  private View llDamagedView;

  private View tvShelvesView;

  @UiThread
  public InventoryDetailActivity_ViewBinding(final InventoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing iv_back reports both in
    // the thrown IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All six listeners call the same onViewClicked and pass the clicked view, which the activity
    // switches on by id. The debouncing base class ignores further clicks until the main thread's
    // next pass, so rapid taps produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_split, "field 'llSplit' and method 'onViewClicked'");
    target.llSplit = Utils.castView(view, R.id.ll_split, "field 'llSplit'", LinearLayout.class);
    llSplitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match, "field 'llMatch' and method 'onViewClicked'");
    target.llMatch = Utils.castView(view, R.id.ll_match, "field 'llMatch'", LinearLayout.class);
    llMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_empty, "field 'llAddEmpty' and method 'onViewClicked'");
    target.llAddEmpty = Utils.castView(view, R.id.ll_add_empty, "field 'llAddEmpty'", LinearLayout.class);
    llAddEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_damaged, "field 'llDamaged' and method 'onViewClicked'");
    target.llDamaged = Utils.castView(view, R.id.ll_damaged, "field 'llDamaged'", LinearLayout.class);
    llDamagedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one call; a missing id or a different
    // widget type throws at bind time.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvStockTime = Utils.findRequiredViewAsType(source, R.id.tv_stock_time, "field 'tvStockTime'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvBatchNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_num, "field 'tvBatchNum'", TextView.class);
    // tv_shelves is a TextView that also takes clicks, so it is cast like a plain field while its
    // view is retained for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_shelves, "field 'tvShelves' and method 'onViewClicked'");
    target.tvShelves = Utils.castView(view, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    tvShelvesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStockDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_date, "field 'tvStockDate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvComponent = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tvComponent'", TextView.class);
    target.tvBreadth = Utils.findRequiredViewAsType(source, R.id.tv_breadth, "field 'tvBreadth'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
    target.llUnitPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_unit_price_cost, "field 'llUnitPriceCost'", LinearLayout.class);
    target.llPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_price_cost, "field 'llPriceCost'", LinearLayout.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tvPin'", TextView.class);
    // llRemark stays uncast because the activity declares it as a plain View.
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listener removal below goes through this
    // class's own references, which are still set.
    target.ivBack = null;
    target.tvTitle = null;
    target.llSplit = null;
    target.llMatch = null;
    target.llAddEmpty = null;
    target.llDamaged = null;
    target.llBottom = null;
    target.llDetail = null;
    target.tvStockTime = null;
    target.tvWarehouse = null;
    target.tvProductName = null;
    target.tvColor = null;
    target.tvCountNum = null;
    target.tvTotalNum = null;
    target.tvUnit = null;
    target.tvBatchNum = null;
    target.tvShelves = null;
    target.tvStockDate = null;
    target.tvRemark = null;
    target.tvComponent = null;
    target.tvBreadth = null;
    target.tvWeight = null;
    target.tvCostPrice = null;
    target.tvCostAmount = null;
    target.llUnitPriceCost = null;
    target.llPriceCost = null;
    target.tvPin = null;
    target.llRemark = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSplitView.setOnClickListener(null);
    llSplitView = null;
    llMatchView.setOnClickListener(null);
    llMatchView = null;
    llAddEmptyView.setOnClickListener(null);
    llAddEmptyView = null;
    llDamagedView.setOnClickListener(null);
    llDamagedView = null;
    tvShelvesView.setOnClickListener(null);
    tvShelvesView = null;
  }
}
