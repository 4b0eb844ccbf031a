/*
 * Binds the many views of ReceiptOrderDetailActivity: its time, name, money, payment, bank,
 * remark, status, refund, approval and trim-money rows, along with the layouts that contain them.
 * Only the back icon, ll_return and iv_more forward clicks to the activity's onViewClicked. Every
 * other view is just stored on the activity. unbind nulls all twenty-five fields and detaches the
 * three listeners. The ids mix naming styles: ivSearch is camelCase, while the rest use
 * underscores. The layout must match each id exactly, or that lookup throws.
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

public class ReceiptOrderDetailActivity_ViewBinding implements Unbinder {
  private ReceiptOrderDetailActivity target;

  /**
   * These are the handles for the three clickable views, kept so unbind can remove their
   * listeners.
   */
  private View ivBackView;

  private View llReturnView;

  private View ivMoreView;

  @UiThread
  public ReceiptOrderDetailActivity_ViewBinding(final ReceiptOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is stored on the activity and also sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivSearch is only stored here and gets no click listener.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.llTallyTime = Utils.findRequiredViewAsType(source, R.id.ll_tally_time, "field 'llTallyTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // llRefundTime is bound with no type check, so the activity receives it as a plain View.
    // llTrimMoney below is bound the same way.
    target.llRefundTime = Utils.findRequiredView(source, R.id.ll_refund_time, "field 'llRefundTime'");
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
    target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
    // ll_return and iv_more are click-only bindings. The activity has no field for them, so these
    // handles are the only references to them.
    view = Utils.findRequiredView(source, R.id.ll_return, "method 'onViewClicked'");
    llReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_more click goes to the same onViewClicked as every other click, which tells the views
    // apart by id.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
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
    ReceiptOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind, target is null and any further call throws here.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.llTallyTime = null;
    target.tvTime = null;
    target.llRefundTime = null;
    target.tvReturn = null;
    target.tvNameType = null;
    target.tvOtherName = null;
    target.tvMoney = null;
    target.tvMoneyType = null;
    target.llTop = null;
    target.tvCircleName = null;
    target.tvName = null;
    target.tvPayType = null;
    target.tvTallyTime = null;
    target.tvBank = null;
    target.tvRemark = null;
    target.tvStatus = null;
    target.llPay = null;
    target.tvRefundTime = null;
    target.tvRefundType = null;
    target.tvApprovalRemark = null;
    target.tvTrimMoney = null;
    target.llTrimMoney = null;

    // Only the three views that got listeners in the constructor are detached.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llReturnView.setOnClickListener(null);
    llReturnView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
