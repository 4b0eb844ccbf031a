/*
 * Connects ReceiptOrderFragment's annotated fields to views in the inflated layout, and sends
 * clicks on the save button and the bank row to onViewClicked. The constructor looks up each id
 * and assigns the field; unbind reverses this, nulling every field and detaching both click
 * listeners. unbind may run only once per binding, and a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ReceiptOrderFragment_ViewBinding implements Unbinder {
  private ReceiptOrderFragment target;

  /**
   * Kept so that unbind can detach the click listeners set in the constructor.
   */
  private View tvSaveView;
  private View llSelectBankView;

  @UiThread
  public ReceiptOrderFragment_ViewBinding(final ReceiptOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the view tree, so a missing view fails at
    // bind time rather than as a null field later. The description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a fast double
    // tap on save should not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    llSelectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvArrearAfter = Utils.findRequiredViewAsType(source, R.id.tv_arrear_after, "field 'tvArrearAfter'", TextView.class);
    // These two rows are bound as plain View, since the fragment only toggles their visibility.
    target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
    target.etTrimMoney = Utils.findRequiredViewAsType(source, R.id.et_trim_money, "field 'etTrimMoney'", EditText.class);
    target.llRefundTime = Utils.findRequiredView(source, R.id.ll_refund_time, "field 'llRefundTime'");
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderFragment target = this.target;
    // Nulling target right after this check means any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvNameType = null;
    target.etName = null;
    target.etMoney = null;
    target.ivPayIcon = null;
    target.llSelectBank = null;
    target.etRemark = null;
    target.tvArrear = null;
    target.tvPayType = null;
    target.tvTallyTime = null;
    target.tvArrearAfter = null;
    target.llTrimMoney = null;
    target.etTrimMoney = null;
    target.llRefundTime = null;
    target.tvRefundTime = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSelectBankView.setOnClickListener(null);
    llSelectBankView = null;
  }
}
