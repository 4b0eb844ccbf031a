/*
 * Binds the views of the direct-billing detail layout to the fields of
 * DirectBillingDetailActivity, following ButterKnife's Unbinder contract. The constructor looks up
 * each view by id in source, casts it where the field has a narrower type, and stores it on
 * target. Four views (back, more, print and the all-code text) also get a debouncing click
 * listener that forwards to target.onViewClicked, and are kept in this object as well. unbind must
 * be called at most once after construction: it nulls every field it set, then detaches those four
 * listeners.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class DirectBillingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared, and unbind uses that
   * as its guard.
   */
  private DirectBillingDetailActivity target;

  /**
   * Kept here so unbind can detach the listener after target.ivBack has already been nulled.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewIvPrint;

  private View viewTvAllCode;

  /**
   * Must run on the UI thread with the inflated root as source; every lookup is required, so the
   * layout must contain all the ids below, including the rebate, bank and delivery rows, or
   * construction fails.
   */
  @UiThread
  public DirectBillingDetailActivity_ViewBinding(final DirectBillingDetailActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: it is reassigned by findRequiredView before it
    // is cast, stored and given a listener.
    View view;
    // The description string names both the field and the click method, and is what the library
    // puts in its error when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails if the view found under iv_back is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before the library re-enables
    // clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same method; the activity tells them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; views bound this way get no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_print, "field 'ivPrint' and method 'onViewClicked'");
    target.ivPrint = Utils.castView(view, R.id.iv_print, "field 'ivPrint'", ImageView.class);
    viewIvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    // Row containers such as this one are bound as plain View without a cast, so any view type in
    // the layout satisfies them.
    target.llTallyTime = Utils.findRequiredView(source, R.id.ll_tally_time, "field 'llTallyTime'");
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
    target.tvReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_receive_money, "field 'tvReceiveMoney'", TextView.class);
    target.tvRebateReceiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_receive_money, "field 'tvRebateReceiveMoney'", TextView.class);
    target.llBank = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tv_arrears, "field 'tvArrears'", TextView.class);
    target.tvRebateArrears = Utils.findRequiredViewAsType(source, R.id.tv_rebate_arrears, "field 'tvRebateArrears'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    target.llDeliveryAddress = Utils.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'");
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.tvAddressee = Utils.findRequiredViewAsType(source, R.id.tv_addressee, "field 'tvAddressee'", TextView.class);
    target.tvReceivingPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiving_phone, "field 'tvReceivingPhone'", TextView.class);
    // tv_all_code is the only TextView here that also receives a click listener.
    view = Utils.findRequiredView(source, R.id.tv_all_code, "field 'tvAllCode' and method 'onViewClicked'");
    target.tvAllCode = Utils.castView(view, R.id.tv_all_code, "field 'tvAllCode'", TextView.class);
    viewTvAllCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvOutNum = Utils.findRequiredViewAsType(source, R.id.tv_out_num, "field 'tvOutNum'", TextView.class);
    target.tvLabelNum = Utils.findRequiredViewAsType(source, R.id.tv_label_num, "field 'tvLabelNum'", TextView.class);
    target.tvSettleNum = Utils.findRequiredViewAsType(source, R.id.tv_settle_num, "field 'tvSettleNum'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.llImg = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llPhone = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.llCustomer = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer'");
    target.llMoney = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llApprovalRemark = Utils.findRequiredView(source, R.id.ll_approval_remark, "field 'llApprovalRemark'");
    target.llAddressee = Utils.findRequiredView(source, R.id.ll_addressee, "field 'llAddressee'");
    target.llReceivingPhone = Utils.findRequiredView(source, R.id.ll_receiving_phone, "field 'llReceivingPhone'");
    // Each lookup is independent of the others, so the order of these bindings has no effect on
    // the result.
    target.tvRebateSettleNum = Utils.findRequiredViewAsType(source, R.id.tv_rebate_settle_num, "field 'tvRebateSettleNum'", TextView.class);
  }

  /**
   * Clears everything the constructor set; each field bound above must have a matching null
   * assignment here or the activity keeps a reference to the view.
   */
  @Override
  @CallSuper
  public void unbind() {
    DirectBillingDetailActivity target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.ivPrint = null;
    target.tvOrderTime = null;
    target.tvTallyTime = null;
    target.llTallyTime = null;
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
    target.tvReceiveMoney = null;
    target.tvRebateReceiveMoney = null;
    target.llBank = null;
    target.tvBank = null;
    target.tvArrears = null;
    target.tvRebateArrears = null;
    target.tvType = null;
    target.tvDrawerName = null;
    target.tvRemark = null;
    target.rvPhoto = null;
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
    target.llImg = null;
    target.llPhone = null;
    target.llContact = null;
    target.llCustomer = null;
    target.llMoney = null;
    target.llRemark = null;
    target.llApprovalRemark = null;
    target.llAddressee = null;
    target.llReceivingPhone = null;
    target.tvRebateSettleNum = null;

    // Listeners are removed through the stored views rather than through target's fields, which
    // are already null at this point.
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
