/*
 * Butter Knife view binding that wires PurchaseReceiptActivity to its layout. The constructor
 * looks up each view by resource id inside `source`, checks its type and stores it in a field of
 * the activity. Five views also get a click listener that forwards the clicked view to the
 * activity's `onViewClicked`. `unbind` reverses this: it clears the activity's view fields and
 * detaches every listener attached here. It can run only once per binding.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.buxiaosheng.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PurchaseReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; a null value means the bindings have already been cleared.
   */
  private PurchaseReceiptActivity target;

  /**
   * This field and the next four `View` fields are kept only so `unbind` can remove the click
   * listeners attached in the constructor.
   */
  private View ivBackView;

  private View tvComfirmView;

  private View llSelectTypeView;

  private View llExpendView;

  private View plainClickView;

  @UiThread
  public PurchaseReceiptActivity_ViewBinding(PurchaseReceiptActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws an IllegalStateException built from the description string if the
    // layout has no view with this id, so every id in this constructor must exist in the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // `castView` throws if the view found is not an ImageView, so a layout change to a different
    // widget type fails here rather than later in the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables them on the
    // main thread, so a fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five click targets reach the same method with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // `findRequiredViewAsType` does the lookup and the type check in one call; it is used for
    // views that get no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etPay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'etPay'", TextView.class);
    target.etPayReal = Utils.findRequiredViewAsType(source, R.id.et_pay_real, "field 'etPayReal'", EditText.class);
    target.tvArears = Utils.findRequiredViewAsType(source, R.id.tv_arears, "field 'tvArears'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etSupplierNum = Utils.findRequiredViewAsType(source, R.id.et_supplier_num, "field 'etSupplierNum'", EditText.class);
    target.etSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'etSupplier'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.tvWareHouse = Utils.findRequiredViewAsType(source, R.id.tv_ware_house, "field 'tvWareHouse'", TextView.class);
    // This view is stored without a type check, so any widget type in the layout is accepted; the
    // same holds for `llImgs` and `llViewExpend`.
    target.mRootView = Utils.findRequiredView(source, R.id.ll_root, "field 'mRootView'");
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.rvImgsTop = Utils.findRequiredViewAsType(source, R.id.rv_imgs_top, "field 'rvImgsTop'", RecyclerView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.llViewExpend = Utils.findRequiredView(source, R.id.ll_view_expend, "field 'llViewExpend'");
    view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
    // The field takes the raw view without `castView`, so no type is enforced for it.
    target.llExpend = view;
    llExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    // This id is bound only to the click method and has no activity field, so `plainClickView` is
    // the only reference that lets `unbind` detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_que_provide, "method 'onViewClicked'");
    plainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local variable lets `this.target` be nulled first, so a second call hits the
    // null check and throws.
    PurchaseReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads these fields gets null instead of a
    // view.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTotalNum = null;
    target.tvTotalCount = null;
    target.tvComfirm = null;
    target.llBottom = null;
    target.rvList = null;
    target.etPay = null;
    target.etPayReal = null;
    target.tvArears = null;
    target.tvReceiptType = null;
    target.llSelectType = null;
    target.etRemark = null;
    target.etSupplierNum = null;
    target.etSupplier = null;
    target.tvContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvWareHouse = null;
    target.mRootView = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvAttention = null;
    target.llAttention = null;
    target.rvImgsTop = null;
    target.etTrimPrice = null;
    target.llViewExpend = null;
    target.llExpend = null;
    target.tvExpend = null;
    target.ivExpend = null;

    // Removing the listeners stops taps on these views from calling back into the activity once it
    // is unbound.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    llExpendView.setOnClickListener(null);
    llExpendView = null;
    plainClickView.setOnClickListener(null);
    plainClickView = null;
  }
}
