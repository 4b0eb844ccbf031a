/*
 * Binds the views of ProductionDetailActivity's inflated layout into the activity's fields and
 * wires five clickable views to the activity's single onViewClicked(View) handler. The constructor
 * looks up each view by resource id under source, and fails with an error naming the field or
 * method if a required view is missing or has the wrong type. The five clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind reverses
 * everything; it may run once after construction, and a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.buxiaosheng.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null and treats null as the
   * already-unbound marker.
   */
  private ProductionDetailActivity target;

  /**
   * Held from construction until unbind only so its click listener can be removed; the four fields
   * below play the same role for ll_expand, iv_back, tv_finish and tv_to_stock.
   */
  private View salesNoView;

  private View expandLayoutView;

  private View backView;

  private View actionView;

  private View extraActionView;

  /**
   * Runs on the UI thread because it reads and changes views; source must be the root that
   * contains every id looked up below.
   */
  @UiThread
  public ProductionDetailActivity_ViewBinding(final ProductionDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same View object can be cast into
    // the activity field, stored for unbind and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // Uses findRequiredView then castView rather than findRequiredViewAsType because the untyped
    // View is also needed for the listener; the description names both field and method so a
    // missing-view error points to both uses.
    view = Utils.findRequiredView(source, R.id.tv_sales_no, "field 'tvSalesNo' and method 'onViewClicked'");
    target.tvSalesNo = Utils.castView(view, R.id.tv_sales_no, "field 'tvSalesNo'", TextView.class);
    salesNoView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the previous one
    // has been handled, so double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view through, so onViewClicked must tell the sources
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.llSalesOrder = Utils.findRequiredViewAsType(source, R.id.ll_sales_order, "field 'llSalesOrder'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.ivProcedureTag = Utils.findRequiredViewAsType(source, R.id.iv_procedure_tag, "field 'ivProcedureTag'", ImageView.class);
    target.rvProcedureList = Utils.findRequiredViewAsType(source, R.id.rv_procedure_list, "field 'rvProcedureList'", RecyclerView.class);
    target.ivMaterialTag = Utils.findRequiredViewAsType(source, R.id.iv_material_tag, "field 'ivMaterialTag'", ImageView.class);
    target.rvMaterialsList = Utils.findRequiredViewAsType(source, R.id.rv_materials_list, "field 'rvMaterialsList'", RecyclerView.class);
    target.ivProductTag = Utils.findRequiredViewAsType(source, R.id.iv_product_tag, "field 'ivProductTag'", ImageView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onViewClicked'");
    target.llExpand = Utils.castView(view, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    expandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGroupProduct = Utils.findRequiredViewAsType(source, R.id.rv_group_product, "field 'rvGroupProduct'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tv_total_product, "field 'tvTotalProduct'", TextView.class);
    target.tvTotalColor = Utils.findRequiredViewAsType(source, R.id.tv_total_color, "field 'tvTotalColor'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // expandView, llImg and llRemark are bound as plain View with no type check, so the matching
    // activity fields must be declared as View or a supertype of the layout's view.
    target.expandView = Utils.findRequiredView(source, R.id.expand_view, "field 'expandView'");
    target.llImg = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.rvNotMerge = Utils.findRequiredViewAsType(source, R.id.rv_not_merge, "field 'rvNotMerge'", RecyclerView.class);
    // iv_back, tv_finish and tv_to_stock only take clicks; no activity field receives them, so the
    // reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_stock, "method 'onViewClicked'");
    extraActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be cleared at once, so a repeated unbind reaches the
    // null check and throws instead of clearing twice.
    ProductionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy once the
    // binding is released.
    target.tvTitle = null;
    target.tvType = null;
    target.tvOrderDate = null;
    target.tvOrderNo = null;
    target.tvSalesNo = null;
    target.llSalesOrder = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDemand = null;
    target.ivProcedureTag = null;
    target.rvProcedureList = null;
    target.ivMaterialTag = null;
    target.rvMaterialsList = null;
    target.ivProductTag = null;
    target.tvExpand = null;
    target.ivExpand = null;
    target.llExpand = null;
    target.rvGroupProduct = null;
    target.tvTotal = null;
    target.tvTotalProduct = null;
    target.tvTotalColor = null;
    target.tvTotalNum = null;
    target.tvRemark = null;
    target.rvImgs = null;
    target.expandView = null;
    target.llImg = null;
    target.llRemark = null;
    target.rvNotMerge = null;

    // Each listener is removed before the view reference is dropped; otherwise the view would keep
    // an anonymous listener that still holds the activity.
    salesNoView.setOnClickListener(null);
    salesNoView = null;
    expandLayoutView.setOnClickListener(null);
    expandLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    extraActionView.setOnClickListener(null);
    extraActionView = null;
  }
}
