/*
 * Connects a WeavDyeDemandFragment to the views in its layout. The constructor finds each required
 * view under source by id and stores it in the fragment's field. Clicks on seven of these views go
 * to the fragment's single onViewClicked handler, which tells them apart by the view passed in.
 * Each clickable view is also kept in a field of this binder, so unbind can detach its listener
 * later. unbind clears the fragment's fields and the listeners and works only once; a second call
 * throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class WeavDyeDemandFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private WeavDyeDemandFragment target;

  /**
   * Clickable views are held here as well as in the fragment. unbind nulls the fragment fields
   * first and still needs these references to remove the listeners.
   */
  private View tvSaveView;
  private View llSelectManufacturerView;
  private View llSelectWarehouseView;
  private View llProductPlanView;
  private View llDeliveryTimeView;
  private View llReplyDateView;
  private View llSelectFormulaView;

  @UiThread
  public WeavDyeDemandFragment_ViewBinding(final WeavDyeDemandFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. A layout without any of these ids
    // therefore fails at bind time instead of leaving a null field. The description string goes
    // into that exception's message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. A quick double tap on save therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType. It fails both when the id is missing and when
    // the view found is not of the given class.
    target.tvManufacturerName = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer_name, "field 'tvManufacturerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_manufacturer, "field 'llSelectManufacturer' and method 'onViewClicked'");
    target.llSelectManufacturer = Utils.castView(view, R.id.ll_select_manufacturer, "field 'llSelectManufacturer'", LinearLayout.class);
    llSelectManufacturerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_warehouse, "field 'llSelectWarehouse' and method 'onViewClicked'");
    target.llSelectWarehouse = Utils.castView(view, R.id.ll_select_warehouse, "field 'llSelectWarehouse'", LinearLayout.class);
    llSelectWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_plan, "field 'llProductPlan' and method 'onViewClicked'");
    target.llProductPlan = Utils.castView(view, R.id.ll_product_plan, "field 'llProductPlan'", LinearLayout.class);
    llProductPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.etCountNum = Utils.findRequiredViewAsType(source, R.id.et_count_num, "field 'etCountNum'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delivery_time, "field 'llDeliveryTime' and method 'onViewClicked'");
    target.llDeliveryTime = Utils.castView(view, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
    llDeliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_date, "field 'llReplyDate' and method 'onViewClicked'");
    target.llReplyDate = Utils.castView(view, R.id.ll_reply_date, "field 'llReplyDate'", LinearLayout.class);
    llReplyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMissionRemark = Utils.findRequiredViewAsType(source, R.id.et_mission_remark, "field 'etMissionRemark'", EditText.class);
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'tvFormula'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_formula, "field 'llSelectFormula' and method 'onViewClicked'");
    target.llSelectFormula = Utils.castView(view, R.id.ll_select_formula, "field 'llSelectFormula'", LinearLayout.class);
    llSelectFormulaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the text fields and the remark inputs bound from here on get no listener from this
    // binder.
    target.rvFormula = Utils.findRequiredViewAsType(source, R.id.rv_formula, "field 'rvFormula'", RecyclerView.class);
    target.etPlanRemark = Utils.findRequiredViewAsType(source, R.id.et_plan_remark, "field 'etPlanRemark'", EditText.class);
  }

  /**
   * Reads target and clears it before anything else, so a second call fails at once with
   * IllegalStateException instead of working on a released fragment. After this returns, every
   * bound field of the fragment is null, so the fragment must not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeavDyeDemandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvManufacturerName = null;
    target.llSelectManufacturer = null;
    target.tvWarehouse = null;
    target.llSelectWarehouse = null;
    target.tvProduct = null;
    target.llProductPlan = null;
    target.tvColor = null;
    target.tvUnit = null;
    target.etCountNum = null;
    target.tvTime = null;
    target.llDeliveryTime = null;
    target.tvReplyDate = null;
    target.llReplyDate = null;
    target.etMissionRemark = null;
    target.tvFormula = null;
    target.llSelectFormula = null;
    target.rvFormula = null;
    target.etPlanRemark = null;

    // Removing the listeners matters because each anonymous listener captures the fragment.
    // Without this, views that outlive the binding would keep the fragment reachable.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSelectManufacturerView.setOnClickListener(null);
    llSelectManufacturerView = null;
    llSelectWarehouseView.setOnClickListener(null);
    llSelectWarehouseView = null;
    llProductPlanView.setOnClickListener(null);
    llProductPlanView = null;
    llDeliveryTimeView.setOnClickListener(null);
    llDeliveryTimeView = null;
    llReplyDateView.setOnClickListener(null);
    llReplyDateView = null;
    llSelectFormulaView.setOnClickListener(null);
    llSelectFormulaView = null;
  }
}
