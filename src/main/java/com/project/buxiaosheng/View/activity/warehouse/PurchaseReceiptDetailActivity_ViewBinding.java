/*
 * Butter Knife view binding that wires PurchaseReceiptDetailActivity to its layout. The
 * constructor looks up each view by id in `source`, checks its type and stores it in an activity
 * field. Only the back button gets a click listener. `unbind` clears the fields and that one
 * listener, and it throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

public class PurchaseReceiptDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by `unbind`; a null value marks the bindings as already cleared.
   */
  private PurchaseReceiptDetailActivity target;

  /**
   * Kept only so `unbind` can remove the back button's click listener.
   */
  private View ivBackView;

  @UiThread
  public PurchaseReceiptDetailActivity_ViewBinding(PurchaseReceiptDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException carrying this description string if the layout lacks
    // `iv_back`; the same holds for every lookup below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks until it re-enables on the main thread, so a
    // double tap triggers one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity method takes no view argument here, because this is the only clickable view
        // bound in this class.
        target.onViewClicked();
      }
    });
    // From here on the views are only looked up and type-checked, with no listeners attached,
    // which is why `unbind` detaches just one listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReceiptReal = Utils.findRequiredViewAsType(source, R.id.tv_receipt_real, "field 'tvReceiptReal'", TextView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvProvideNo = Utils.findRequiredViewAsType(source, R.id.tv_provide_no, "field 'tvProvideNo'", TextView.class);
    target.tvProvideName = Utils.findRequiredViewAsType(source, R.id.tv_provide_name, "field 'tvProvideName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'llCustomerInfo'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // This view must be a LinearLayout, or `findRequiredViewAsType` throws during binding.
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactoryNo = Utils.findRequiredViewAsType(source, R.id.tv_factory_no, "field 'tvFactoryNo'", TextView.class);
    target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trim_price, "field 'tvTrimPrice'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local variable before nulling `this.target` makes a repeated call fail the null
    // check instead of clearing fields twice.
    PurchaseReceiptDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, activity code reading these fields gets null rather than a view.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.tvPrice = null;
    target.tvReceiptReal = null;
    target.tvArrear = null;
    target.tvPayType = null;
    target.tvHouse = null;
    target.tvProvideNo = null;
    target.tvProvideName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.llCustomerInfo = null;
    target.rvList = null;
    target.tvTotal = null;
    target.tvTotalPrice = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvFactoryName = null;
    target.tvFactoryNo = null;
    target.tvTrimPrice = null;
    target.tvDrawerName = null;
    target.tvApprovalRemark = null;

    // Detaching the listener stops the back button from calling `onViewClicked` on an unbound
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
