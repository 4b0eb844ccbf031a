/*
 * Connects the views of an ElectronicSummaryActivity layout to the activity's fields and sends
 * clicks on three image views to the activity's single onViewClicked handler. The constructor
 * looks up each view by id in the given source view and stores it in the target. It also keeps the
 * three clickable views in private fields. unbind later uses those fields to detach the listeners,
 * and it clears every target field. The constructor must run before the activity touches its view
 * fields, and unbind may run only once per instance.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ElectronicSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind, so a null value marks the binding as
   * already released and makes a second unbind call fail.
   */
  private ElectronicSummaryActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own ivSaleQuestion
   * field is cleared separately.
   */
  private View saleQuestionView;

  private View receivedQuestionView;

  private View backView;

  @UiThread
  public ElectronicSummaryActivity_ViewBinding(final ElectronicSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // and the quoted description goes into that error message. A layout change that drops or
    // retypes tv_title therefore fails here at bind time rather than with a later
    // NullPointerException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sale_question, "field 'ivSaleQuestion' and method 'onViewClicked'");
    target.ivSaleQuestion = Utils.castView(view, R.id.iv_sale_question, "field 'ivSaleQuestion'", ImageView.class);
    saleQuestionView = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // being handled, so a rapid double tap calls onViewClicked once. All three clickable views
    // share this one handler, which must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_money, "field 'tvSaleMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tv_total_sale, "field 'tvTotalSale'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvTotalTrim = Utils.findRequiredViewAsType(source, R.id.tv_total_trim, "field 'tvTotalTrim'", TextView.class);
    target.tvTotalTrimSale = Utils.findRequiredViewAsType(source, R.id.tv_total_trim_sale, "field 'tvTotalTrimSale'", TextView.class);
    target.tvTotalRevoke = Utils.findRequiredViewAsType(source, R.id.tv_total_revoke, "field 'tvTotalRevoke'", TextView.class);
    target.tvRevoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tvRevoke'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_received_question, "field 'ivReceivedQuestion' and method 'onViewClicked'");
    target.ivReceivedQuestion = Utils.castView(view, R.id.iv_received_question, "field 'ivReceivedQuestion'", ImageView.class);
    receivedQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvTotalReceived = Utils.findRequiredViewAsType(source, R.id.tv_total_received, "field 'tvTotalReceived'", TextView.class);
    target.tvTotalReturn = Utils.findRequiredViewAsType(source, R.id.tv_total_return, "field 'tvTotalReturn'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.tvUnreceived = Utils.findRequiredViewAsType(source, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    target.tvReceivedNum = Utils.findRequiredViewAsType(source, R.id.tv_received_num, "field 'tvReceivedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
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
    ElectronicSummaryActivity target = this.target;
    // Example: after one unbind, a second call reads target as null and throws here instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSaleQuestion = null;
    target.tvSaleMoney = null;
    target.tvTotal = null;
    target.tvTotalSale = null;
    target.tvSale = null;
    target.tvTotalTrim = null;
    target.tvTotalTrimSale = null;
    target.tvTotalRevoke = null;
    target.tvRevoke = null;
    target.ivReceivedQuestion = null;
    target.tvReceivable = null;
    target.tvReceived = null;
    target.tvTotalReceived = null;
    target.tvTotalReturn = null;
    target.tvReturn = null;
    target.tvUnreceived = null;
    target.tvReceivedNum = null;
    target.ivBack = null;

    // Removing the listeners matters because each anonymous listener captures target; if left in
    // place, a view that outlives the activity would keep the activity reachable.
    saleQuestionView.setOnClickListener(null);
    saleQuestionView = null;
    receivedQuestionView.setOnClickListener(null);
    receivedQuestionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
