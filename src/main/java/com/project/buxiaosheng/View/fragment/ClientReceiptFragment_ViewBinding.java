/*
 * Binds the views of a receipt form layout into the fields of ClientReceiptFragment and wires four
 * of them to its onViewClicked handler. The constructor looks up every id inside the given source
 * view, casts the view and assigns the field. For clickable views it also keeps the view, so the
 * listener can be removed later. unbind reverses this by clearing the fragment's fields and the
 * stored listeners, and it may be called only once.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ClientReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private ClientReceiptFragment target;

  /**
   * Kept only so unbind can detach the click listener; the three view fields below exist for the
   * same reason.
   */
  private View llSelectTypeView;

  private View tvSaveView;

  private View tvMakeTimeView;

  private View tvReceiveTimeView;

  /**
   * Must run on the UI thread after the layout exists, since source is the root searched for every
   * id below.
   */
  @UiThread
  public ClientReceiptFragment_ViewBinding(final ClientReceiptFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message includes the quoted field
    // description if the id is missing or the view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tv_arrears, "field 'tvArrears'", TextView.class);
    target.etReceiptMoney = Utils.findRequiredViewAsType(source, R.id.et_receipt_money, "field 'etReceiptMoney'", EditText.class);
    target.tvReceiptAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_account, "field 'tvReceiptAccount'", TextView.class);
    // Clickable views are first looked up as a plain View and then cast, so the same object both
    // fills the field and carries the listener.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    llSelectTypeView = view;
    // The debounced listener forwards the clicked view itself, so onViewClicked can tell the four
    // clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llReceiveAccount = Utils.findRequiredViewAsType(source, R.id.ll_receive_account, "field 'llReceiveAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_make_time, "field 'tvMakeTime' and method 'onViewClicked'");
    target.tvMakeTime = Utils.castView(view, R.id.tv_make_time, "field 'tvMakeTime'", TextView.class);
    tvMakeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    // Bound as a plain View with no cast, like llImg and llReceiveTime, so any view type with this
    // id is accepted.
    target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
    target.etTrimMoney = Utils.findRequiredViewAsType(source, R.id.et_trim_money, "field 'etTrimMoney'", EditText.class);
    target.llImg = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.llReceiveTime = Utils.findRequiredView(source, R.id.ll_receive_time, "field 'llReceiveTime'");
    view = Utils.findRequiredView(source, R.id.tv_receive_time, "field 'tvReceiveTime' and method 'onViewClicked'");
    target.tvReceiveTime = Utils.castView(view, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    tvReceiveTimeView = view;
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
    ClientReceiptFragment target = this.target;
    // After the first unbind target is null, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view tree.
    target.etName = null;
    target.tvArrears = null;
    target.etReceiptMoney = null;
    target.tvReceiptAccount = null;
    target.llSelectType = null;
    target.etRemark = null;
    target.llReceiveAccount = null;
    target.tvSave = null;
    target.tvMoney = null;
    target.tvMakeTime = null;
    target.tvChange = null;
    target.llTrimMoney = null;
    target.etTrimMoney = null;
    target.llImg = null;
    target.rvImg = null;
    target.llReceiveTime = null;
    target.tvReceiveTime = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the fragment.
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvMakeTimeView.setOnClickListener(null);
    tvMakeTimeView = null;
    tvReceiveTimeView.setOnClickListener(null);
    tvReceiveTimeView = null;
  }
}
