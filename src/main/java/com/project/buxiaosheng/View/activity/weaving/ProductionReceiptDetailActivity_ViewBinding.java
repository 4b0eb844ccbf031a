/*
 * Connects ProductionReceiptDetailActivity's annotated fields and click handler to the views of a
 * given root view. The constructor looks up every required view by id, casts it to the field's
 * type and assigns it to the activity, and it installs click listeners on tv_cost and ll_finish
 * that both forward to onViewClicked. unbind clears these fields and listeners and can run only
 * once per binding.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Implements ButterKnife's Unbinder, so the instance returned at bind time is the handle used
 * later to release the views.
 */
public class ProductionReceiptDetailActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target marks a live binding; unbind sets it to null and uses that to reject a
   * second call.
   */
  private ProductionReceiptDetailActivity target;

  /**
   * The clickable views are kept in fields so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View costView;

  private View finishView;

  @UiThread
  public ProductionReceiptDetailActivity_ViewBinding(final ProductionReceiptDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvProcedureName = Utils.findRequiredViewAsType(source, R.id.tv_procedure_name, "field 'tvProcedureName'", TextView.class);
    target.tvFactoryNo = Utils.findRequiredViewAsType(source, R.id.tv_factory_no, "field 'tvFactoryNo'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
    target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trim_price, "field 'tvTrimPrice'", TextView.class);
    target.tvPaidPrice = Utils.findRequiredViewAsType(source, R.id.tv_paid_price, "field 'tvPaidPrice'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrear_price, "field 'tvArrearPrice'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    // tv_cost is found once and used twice, as the tvCost field and as a click source; the
    // description string becomes part of the exception message if the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_cost, "field 'tvCost' and method 'onViewClicked'");
    target.tvCost = Utils.castView(view, R.id.tv_cost, "field 'tvCost'", TextView.class);
    costView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, which keeps a double tap from opening the cost page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_finish has no field in the activity, so only its listener is bound and the view is kept
    // in finishView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onViewClicked'");
    finishView = view;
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
    ProductionReceiptDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCreateTime = null;
    target.tvOrderNo = null;
    target.tvFactoryName = null;
    target.tvProcedureName = null;
    target.tvFactoryNo = null;
    target.tvHouseName = null;
    target.rvProduct = null;
    target.tvReceivableAmount = null;
    target.tvTrimPrice = null;
    target.tvPaidPrice = null;
    target.tvBankName = null;
    target.tvArrearPrice = null;
    target.tvDrawerName = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvCost = null;

    // Listeners are removed so the views stop calling onViewClicked on an activity whose view
    // fields are now null.
    costView.setOnClickListener(null);
    costView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
