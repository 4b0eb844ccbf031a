/*
 * Binds the refund fragment's views and clicks. The constructor finds each required view in the
 * inflated layout, assigns it to the fragment's field and attaches debounced click listeners that
 * all forward to onViewClicked. The six clickable views are kept in fields so unbind can detach
 * their listeners. unbind also nulls every bound field, and a second call throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class CustomerRefundFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private CustomerRefundFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewTallyTime;

  private View viewSubmit;

  private View viewPayType;

  private View viewRefundTime;

  private View viewApprover;

  private View viewRefundType;

  /**
   * Runs on the UI thread. Each required lookup throws if its id is missing or of the wrong type,
   * and the error names the field or method involved.
   */
  @UiThread
  public CustomerRefundFragment_ViewBinding(final CustomerRefundFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // tv_tally_time is both a field and a click target, so it is found once, cast to TextView and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_tally_time, "field 'tvTallyTime' and method 'onViewClicked'");
    target.tvTallyTime = Utils.castView(view, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    viewTallyTime = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvArrearAfter = Utils.findRequiredViewAsType(source, R.id.tv_arrearAfter, "field 'tvArrearAfter'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refundType, "field 'tvRefundType'", TextView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refundTime, "field 'tvRefundTime' and method 'onViewClicked'");
    target.tvRefundTime = Utils.castView(view, R.id.tv_refundTime, "field 'tvRefundTime'", TextView.class);
    viewRefundTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The buttons are click targets only and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_type, "method 'onViewClicked'");
    viewPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refundType, "method 'onViewClicked'");
    viewRefundType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_approver, "method 'onViewClicked'");
    viewApprover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener, so neither side keeps
   * references to the old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerRefundFragment target = this.target;
    // target is read before it is nulled, so a second call sees null and throws instead of failing
    // on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvArrear = null;
    target.etMoney = null;
    target.tvPayType = null;
    target.tvTallyTime = null;
    target.etRemark = null;
    target.tvArrearAfter = null;
    target.tvRefundType = null;
    target.tvApprover = null;
    target.tvRefundTime = null;

    viewTallyTime.setOnClickListener(null);
    viewTallyTime = null;
    viewRefundTime.setOnClickListener(null);
    viewRefundTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPayType.setOnClickListener(null);
    viewPayType = null;
    viewRefundType.setOnClickListener(null);
    viewRefundType = null;
    viewApprover.setOnClickListener(null);
    viewApprover = null;
  }
}
