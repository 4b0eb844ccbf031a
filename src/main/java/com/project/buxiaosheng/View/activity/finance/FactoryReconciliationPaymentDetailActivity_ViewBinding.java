/*
 * Connects the activity's annotated fields to views under a given root. The constructor looks up
 * each id, checks its type, stores it on the target and routes back-image clicks to onViewClicked.
 * unbind reverses this by nulling every field and detaching the click listener. It may be called
 * only once: a second call finds target cleared and throws.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FactoryReconciliationPaymentDetailActivity_ViewBinding implements Unbinder {
  private FactoryReconciliationPaymentDetailActivity target;

  /**
   * Kept separately so unbind can still remove the listener after target.ivBack has been set to
   * null.
   */
  private View ivBackView;

  @UiThread
  public FactoryReconciliationPaymentDetailActivity_ViewBinding(
      final FactoryReconciliationPaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names both the field and
    // the click method so that error points to what needs the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked, and with it finish,
    // is not triggered several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
    // llTrimMoney and llRefundTime are declared as plain View, so no typed lookup or cast is
    // needed here.
    target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.llRefundTime = Utils.findRequiredView(source, R.id.ll_refund_time, "field 'llRefundTime'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryReconciliationPaymentDetailActivity target = this.target;
    // Guards against a double unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvMoneyType = null;
    target.tvMoney = null;
    target.tvBank = null;
    target.llPay = null;
    target.tvRemark = null;
    target.tvNameType = null;
    target.tvPayType = null;
    target.tvApprovalRemark = null;
    target.tvTrimMoney = null;
    target.llTrimMoney = null;
    target.tvTallyTime = null;
    target.tvRefundTime = null;
    target.tvRefundType = null;
    target.llRefundTime = null;

    // The listener is removed through the stored reference, because target.ivBack was nulled just
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
