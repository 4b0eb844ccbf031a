/*
 * Binds the views of a SaleOrderFilterActivity layout into the activity's fields and sends clicks
 * on six of them to its onViewClicked method. The constructor looks up each view by id under
 * source and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing click listener. unbind undoes this: it drops the target,
 * nulls every bound field, then detaches the listeners through the kept views. It works only once;
 * a second call throws.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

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

public class SaleOrderFilterActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings were already cleared.
   */
  private SaleOrderFilterActivity target;

  /**
   * The six View fields keep the clickable views so unbind can still reach them after the matching
   * target fields are nulled.
   */
  private View ivBackView;

  private View llResetView;

  private View tvConfirmView;

  private View llSelectStoreView;

  private View llSelectOperatorView;

  private View llSelectDeliveryView;

  /**
   * Must run on the UI thread with source containing every id below, since each lookup is
   * required.
   */
  @UiThread
  public SaleOrderFilterActivity_ViewBinding(SaleOrderFilterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the description string only feeds that error
    // message, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener swallows further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves all six clickable views, so the activity must branch on v's id.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are fetched and cast in one step, with no private reference
    // kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_store, "field 'llSelectStore' and method 'onViewClicked'");
    target.llSelectStore = Utils.castView(view, R.id.ll_select_store, "field 'llSelectStore'", LinearLayout.class);
    llSelectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six lists are only bound here; nothing in this class sets their adapters or layout
    // managers.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvType2 = Utils.findRequiredViewAsType(source, R.id.rv_type2, "field 'rvType2'", RecyclerView.class);
    target.rvType3 = Utils.findRequiredViewAsType(source, R.id.rv_type3, "field 'rvType3'", RecyclerView.class);
    target.rvType4 = Utils.findRequiredViewAsType(source, R.id.rv_type4, "field 'rvType4'", RecyclerView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.rvOrderStatus = Utils.findRequiredViewAsType(source, R.id.rv_order_status, "field 'rvOrderStatus'", RecyclerView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_operator, "field 'llSelectOperator' and method 'onViewClicked'");
    target.llSelectOperator = Utils.castView(view, R.id.ll_select_operator, "field 'llSelectOperator'", LinearLayout.class);
    llSelectOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_delivery, "field 'llSelectDelivery' and method 'onViewClicked'");
    target.llSelectDelivery = Utils.castView(view, R.id.ll_select_delivery, "field 'llSelectDelivery'", LinearLayout.class);
    llSelectDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectStore = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'tvSelectStore'", TextView.class);
    // These three are stored as plain View with no cast, so any view type with these ids is
    // accepted.
    target.llOperator = Utils.findRequiredView(source, R.id.ll_operator, "field 'llOperator'");
    target.llDelivery = Utils.findRequiredView(source, R.id.ll_delivery, "field 'llDelivery'");
    target.llStore = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleOrderFilterActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on the
    // already-nulled view fields and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a repeated call reaches the guard above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is released.
    target.ivBack = null;
    target.tvTitle = null;
    target.llReset = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.tvStore = null;
    target.llSelectStore = null;
    target.rvType = null;
    target.rvType2 = null;
    target.rvType3 = null;
    target.rvType4 = null;
    target.rvStatus = null;
    target.rvOrderStatus = null;
    target.tvOperator = null;
    target.llSelectOperator = null;
    target.tvDelivery = null;
    target.llSelectDelivery = null;
    target.tvSelectStore = null;
    target.llOperator = null;
    target.llDelivery = null;
    target.llStore = null;

    // The anonymous listeners capture target, so they are removed through the kept views;
    // otherwise each view would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llSelectStoreView.setOnClickListener(null);
    llSelectStoreView = null;
    llSelectOperatorView.setOnClickListener(null);
    llSelectOperatorView = null;
    llSelectDeliveryView.setOnClickListener(null);
    llSelectDeliveryView = null;
  }
}
