/*
 * Looks up each view of the billing detail layout inside the given root view and stores it in the
 * matching field of the target activity. It also routes clicks on the back, more, print and
 * all-code views to the activity's single onViewClicked method. The constructor does all binding
 * in one pass. unbind reverses it by nulling every field the constructor set and detaching the
 * four click listeners it attached. The target reference doubles as the bound or released state,
 * so unbind may run only once per instance and any later call fails.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class CustomerBillingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value marks the bindings as
   * already released.
   */
  private CustomerBillingDetailActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener, because unbind nulls the
   * activity's own field for that view before it detaches listeners.
   */
  private View viewIvBack;

  /**
   * Same role as viewIvBack, for the more view.
   */
  private View viewIvMore;

  /**
   * Same role as viewIvBack, for the print view.
   */
  private View viewIvPrint;

  /**
   * Same role as viewIvBack, for the all-code view.
   */
  private View viewTvAllCode;

  /**
   * Must run on the UI thread, before the activity reads any bound field. Each required lookup
   * fails with an exception carrying the quoted description if the id is absent from source, so a
   * layout missing any of these ids stops the binding at that view.
   */
  @UiThread
  public CustomerBillingDetailActivity_ViewBinding(final CustomerBillingDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: the untyped view is found
    // first, cast for the field, then cached for listener removal.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The binding library's debouncing listener keeps a rapid second tap from firing onViewClicked
    // twice; all four clickable views share the one handler, with the clicked view passed in p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and fails if the view is missing or
    // is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    viewIvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
    target.tvRebateTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_trim_money, "field 'tvRebateTrimMoney'", TextView.class);
    target.tvWillReceive = Utils.findRequiredViewAsType(source, R.id.tv_will_receive, "field 'tvWillReceive'", TextView.class);
    target.tvRebateWillReceive = Utils.findRequiredViewAsType(source, R.id.tv_rebate_will_receive, "field 'tvRebateWillReceive'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_receive_money, "field 'tvReceiveMoney'", TextView.class);
    target.tvRebateReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_receive_money, "field 'tvRebateReceiveMoney'", TextView.class);
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.llBank = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tv_arrears, "field 'tvArrears'", TextView.class);
    target.tvRebateArrears = Utils.findRequiredViewAsType(source, R.id.tv_rebate_arrears, "field 'tvRebateArrears'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    target.llDeliveryAddress = Utils.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'");
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.tvAddressee = Utils.findRequiredViewAsType(source, R.id.tv_addressee, "field 'tvAddressee'", TextView.class);
    target.tvReceivingPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiving_phone, "field 'tvReceivingPhone'", TextView.class);
    // This clickable view is cast to TextView rather than ImageView, so a layout declaring another
    // view class for this id fails at the cast.
    view = Utils.findRequiredView(source, R.id.tv_all_code, "field 'tvAllCode' and method 'onViewClicked'");
    target.tvAllCode = Utils.castView(view, R.id.tv_all_code, "field 'tvAllCode'", TextView.class);
    viewTvAllCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvOutNum = Utils.findRequiredViewAsType(source, R.id.tv_out_num, "field 'tvOutNum'", TextView.class);
    target.tvLabelNum = Utils.findRequiredViewAsType(source, R.id.tv_label_num, "field 'tvLabelNum'", TextView.class);
    target.tvSettleNum = Utils.findRequiredViewAsType(source, R.id.tv_settle_num, "field 'tvSettleNum'", TextView.class);
    // The product list is bound as a RecyclerView; its adapter and layout manager are not set
    // here.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.llPhone = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.llCustomer = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer'");
    target.llMoney = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llApprovalRemark = Utils.findRequiredView(source, R.id.ll_approval_remark, "field 'llApprovalRemark'");
    target.llAddressee = Utils.findRequiredView(source, R.id.ll_addressee, "field 'llAddressee'");
    target.llReceivingPhone = Utils.findRequiredView(source, R.id.ll_receiving_phone, "field 'llReceivingPhone'");
    target.tvRebateSettleNum = Utils.findRequiredViewAsType(source, R.id.tv_rebate_settle_num, "field 'tvRebateSettleNum'", TextView.class);
  }

  /**
   * Marked CallSuper so any override still runs this cleanup; it relies on the cached view
   * references rather than the activity fields to remove listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerBillingDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so this binding already counts as released even if a later
    // step throws.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, dropping the activity's references to the
    // layout's views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.ivPrint = null;
    target.tvOrderTime = null;
    target.tvOrderNo = null;
    target.tvCustomer = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvMoney = null;
    target.tvRebateMoney = null;
    target.tvTrimMoney = null;
    target.tvRebateTrimMoney = null;
    target.tvWillReceive = null;
    target.tvRebateWillReceive = null;
    target.tvDeposit = null;
    target.tvReceiveMoney = null;
    target.tvRebateReceiveMoney = null;
    target.llBank = null;
    target.tvBank = null;
    target.tvArrears = null;
    target.tvRebateArrears = null;
    target.tvType = null;
    target.tvDrawerName = null;
    target.tvRemark = null;
    target.tvApprovalRemark = null;
    target.llDeliveryAddress = null;
    target.tvDeliveryAddress = null;
    target.tvAddressee = null;
    target.tvReceivingPhone = null;
    target.tvAllCode = null;
    target.tvTotal = null;
    target.tvOutNum = null;
    target.tvLabelNum = null;
    target.tvSettleNum = null;
    target.rvProduct = null;
    target.llPhone = null;
    target.llContact = null;
    target.llCustomer = null;
    target.llMoney = null;
    target.llRemark = null;
    target.llApprovalRemark = null;
    target.llAddressee = null;
    target.llReceivingPhone = null;
    target.tvRebateSettleNum = null;

    // Removing each listener drops the anonymous callback that holds the activity, then the cached
    // view reference is released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvPrint.setOnClickListener(null);
    viewIvPrint = null;
    viewTvAllCode.setOnClickListener(null);
    viewTvAllCode = null;
  }
}
