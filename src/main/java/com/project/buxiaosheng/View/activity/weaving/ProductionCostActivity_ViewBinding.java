/*
 * Connects the activity's annotated fields to views found by id in the source view, and routes
 * clicks on the settlement unit, cancel and confirm views to onViewClicked through debouncing
 * listeners. The constructor fills every field and remembers the three clickable views. unbind
 * clears the fields and listeners, and may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionCostActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is also how a second unbind is detected.
   */
  private ProductionCostActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View settleUnitView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public ProductionCostActivity_ViewBinding(final ProductionCostActivity target, View source) {
    this.target = target;

    // One local reused for each view that needs both a field and a click listener, or a listener
    // alone.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // The settlement unit is both a field and a click target, so it is found once, then cast for
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_settle_unit, "field 'tvSettleUnit' and method 'onViewClicked'");
    target.tvSettleUnit = Utils.castView(view, R.id.tv_settle_unit, "field 'tvSettleUnit'", TextView.class);
    settleUnitView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etConversion = Utils.findRequiredViewAsType(source, R.id.et_conversion, "field 'etConversion'", EditText.class);
    target.tvFormerUnit = Utils.findRequiredViewAsType(source, R.id.tv_former_unit, "field 'tvFormerUnit'", TextView.class);
    target.llUnitConversion = Utils.findRequiredViewAsType(source, R.id.ll_unit_conversion, "field 'llUnitConversion'", LinearLayout.class);
    target.etSettleNum = Utils.findRequiredViewAsType(source, R.id.et_settle_num, "field 'etSettleNum'", EditText.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
    target.tvConversionNum = Utils.findRequiredViewAsType(source, R.id.tv_conversion_num, "field 'tvConversionNum'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBeforeUnit = Utils.findRequiredViewAsType(source, R.id.tv_before_unit, "field 'tvBeforeUnit'", TextView.class);
    target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'etUnitPrice'", EditText.class);
    // Cancel and confirm have no fields, only click handlers.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the bindings; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductionCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the once-only check holds for any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvProduct = null;
    target.tvNum = null;
    target.tvUnit = null;
    target.tvSettleUnit = null;
    target.etConversion = null;
    target.tvFormerUnit = null;
    target.llUnitConversion = null;
    target.etSettleNum = null;
    target.tvBefore = null;
    target.tvConversionNum = null;
    target.tvUnitName = null;
    target.tvPrice = null;
    target.tvBeforeUnit = null;
    target.etUnitPrice = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    settleUnitView.setOnClickListener(null);
    settleUnitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
