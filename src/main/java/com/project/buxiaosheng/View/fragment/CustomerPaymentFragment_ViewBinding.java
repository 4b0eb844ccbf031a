/*
 * Connects CustomerPaymentFragment's fields and clicks to its layout. The constructor looks up
 * each required view, assigns it to the fragment, and attaches debounced listeners that forward
 * clicks on the tally time text, the confirm button and the pay type row to onViewClicked. unbind
 * undoes all of this and may run only once.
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

public class CustomerPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind. Null marks the bindings as already cleared.
   */
  private CustomerPaymentFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewTallyTime;

  private View viewConfirm;

  private View viewPayType;

  @UiThread
  public CustomerPaymentFragment_ViewBinding(final CustomerPaymentFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing or the view has
    // the wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // tv_tally_time is both a field and a click target, so it is looked up once, then cast and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_tally_time, "field 'tvTallyTime' and method 'onViewClicked'");
    target.tvTallyTime = Utils.castView(view, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    viewTallyTime = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a fast double tap does not
    // open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvArrearAfter = Utils.findRequiredViewAsType(source, R.id.tv_arrear_after, "field 'tvArrearAfter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    viewPayType = view;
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
    CustomerPaymentFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvArrear = null;
    target.etMoney = null;
    target.tvPayType = null;
    target.tvTallyTime = null;
    target.etRemark = null;
    target.tvArrearAfter = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click handlers.
    viewTallyTime.setOnClickListener(null);
    viewTallyTime = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewPayType.setOnClickListener(null);
    viewPayType = null;
  }
}
