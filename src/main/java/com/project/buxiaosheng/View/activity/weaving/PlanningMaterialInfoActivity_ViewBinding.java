/*
 * Connects PlanningMaterialInfoActivity's eight views to its fields by id, and sends clicks on the
 * back, add-product and submit views to its onViewClicked. The constructor fails fast through
 * Utils when any id is missing from the layout, and the error message names the field or method.
 * unbind clears the fields, detaches the three listeners and marks the binding as used up.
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

public class PlanningMaterialInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PlanningMaterialInfoActivity target;

  /**
   * Click sources are kept so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewAddProduct;

  private View viewSubmit;

  @UiThread
  public PlanningMaterialInfoActivity_ViewBinding(final PlanningMaterialInfoActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view in turn while its listener is attached and the view is stored.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvProcedureName = Utils.findRequiredViewAsType(source, R.id.tv_procedure_name, "field 'tvProcedureName'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductColor = Utils.findRequiredViewAsType(source, R.id.tv_product_color, "field 'tvProductColor'", TextView.class);
    target.tvPlanOutput = Utils.findRequiredViewAsType(source, R.id.tv_plan_output, "field 'tvPlanOutput'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    // All three listeners forward the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_product, "method 'onViewClicked'");
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanningMaterialInfoActivity target = this.target;
    // Unbinding twice throws rather than being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvIndex = null;
    target.tvProcedureName = null;
    target.tvDemand = null;
    target.tvProductName = null;
    target.tvProductColor = null;
    target.tvPlanOutput = null;
    target.rvList = null;

    // The listeners hold the activity, so each listener is detached before the reference to its
    // view is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
