/*
 * Binds the reconciliation sale detail screen's views to the activity's fields and sends clicks on
 * the back, search and more icons to its onViewClicked, following ButterKnife's Unbinder contract.
 * The constructor looks up each view by id under source, and unbind later undoes every assignment.
 * The three clickable views are also kept in fields of their own, so unbind can detach their
 * listeners after the activity's references are gone. The constructor runs once before unbind, and
 * unbind may run only once.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ReconciliationSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the marker that the bindings were already released.
   */
  private ReconciliationSaleDetailActivity target;

  /**
   * Kept apart from target.ivBack so the listener can still be removed after the activity field is
   * nulled.
   */
  private View backView;

  private View searchView;

  private View moreView;

  /**
   * Each description string names the field or method that needs the view; ButterKnife's Utils
   * puts it in the exception thrown when the id is missing from source or the view has the wrong
   * type.
   */
  @UiThread
  public ReconciliationSaleDetailActivity_ViewBinding(final ReconciliationSaleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views take three steps: a plain lookup, a cast into the typed field, then the
    // listener is attached to the same view object.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener keeps the final target parameter, so it holds the activity for as long as
        // it stays attached to the view.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvRealReceipt = Utils.findRequiredViewAsType(source, R.id.tv_real_receipt, "field 'tvRealReceipt'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvTrim = Utils.findRequiredViewAsType(source, R.id.tv_trim, "field 'tvTrim'", TextView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLabelNum = Utils.findRequiredViewAsType(source, R.id.tv_label_num, "field 'tvLabelNum'", TextView.class);
    target.tvSettleNum = Utils.findRequiredViewAsType(source, R.id.tv_settle_num, "field 'tvSettleNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Looked up without a type check, so the field takes whatever view class the layout puts under
    // this id.
    target.llReceiptType = Utils.findRequiredView(source, R.id.ll_receipt_type, "field 'llReceiptType'");
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.llTallyTime = Utils.findRequiredView(source, R.id.ll_tally_time, "field 'llTallyTime'");
    target.llAddress = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  /**
   * A second call throws instead of quietly doing nothing, which exposes double-unbind bugs.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReconciliationSaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a call made while this one is still running fails at the null
    // check.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOrderNum = null;
    target.tvRealReceipt = null;
    target.tvDeposit = null;
    target.tvTrim = null;
    target.tvArrear = null;
    target.tvPayType = null;
    target.tvRemark = null;
    target.tvTotal = null;
    target.tvTotalNum = null;
    target.tvPrice = null;
    target.tvLabelNum = null;
    target.tvSettleNum = null;
    target.rvList = null;
    target.ivSearch = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvContact = null;
    target.tvType = null;
    target.llReceiptType = null;
    target.tvDrawerName = null;
    target.tvApprovalRemark = null;
    target.ivMore = null;
    target.tvTallyTime = null;
    target.llTallyTime = null;
    target.llAddress = null;
    target.tvAddress = null;

    // Removing the listeners drops their hold on the activity; every field was already nulled
    // above, so the views are reached through the saved copies.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
