/*
 * Binds every view field of DemagedActivity from a source view and sends clicks on iv_back and
 * tv_comfirm to its onViewClicked. The constructor finds each id in source, checks its type and
 * assigns it to the activity. It keeps the two clickable views in its own fields. unbind reverses
 * this once: it nulls every field it set and detaches both listeners.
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

public class DemagedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private DemagedActivity target;

  /**
   * Kept only so unbind can detach the click listener it sets.
   */
  private View viewIvBack;

  /**
   * Kept only so unbind can detach the click listener it sets.
   */
  private View viewTvComfirm;

  /**
   * The activity's initData and submit read these fields, so this must run on the UI thread before
   * either of them.
   */
  @UiThread
  public DemagedActivity_ViewBinding(final DemagedActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if iv_back is missing, and castView throws the same way
    // when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on confirm does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_comfirm shares the handler with iv_back, and DemagedActivity tells the two apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining lookup is required, so a missing id or a view of another type stops binding
    // with an exception. The layout must therefore contain every id listed here, including the
    // rows that initData may hide.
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
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvStockDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_date, "field 'tvStockDate'", TextView.class);
    target.tvComponent = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tvComponent'", TextView.class);
    target.tvBreadth = Utils.findRequiredViewAsType(source, R.id.tv_breadth, "field 'tvBreadth'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    // The cost text views are bound even though DemagedActivity only toggles the visibility of
    // their parent rows.
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
    target.llUnitPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_unit_price_cost, "field 'llUnitPriceCost'", LinearLayout.class);
    target.llPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_price_cost, "field 'llPriceCost'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemagedActivity target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is nulled here, before the listeners are
    // detached.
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
    target.etNum = null;
    target.tvStockDate = null;
    target.tvComponent = null;
    target.tvBreadth = null;
    target.tvWeight = null;
    target.etRemark = null;
    target.llTotal = null;
    target.etTotal = null;
    target.tvCostPrice = null;
    target.tvCostAmount = null;
    target.llUnitPriceCost = null;
    target.llPriceCost = null;

    // Detaching the listeners removes their references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
