/*
 * Connects a StockDemanProcessFragment to the views of its inflated layout and later disconnects
 * it. The constructor looks up each view by resource id inside source, casts it to the field's
 * declared type and stores it on the target. Four of these views (the confirm text, the process
 * selector, the designated selector and the add-product icon) also get click listeners that
 * forward to target.onViewClicked. unbind may run only once after construction: it nulls every
 * bound field and removes the four listeners.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class StockDemanProcessFragment_ViewBinding implements Unbinder {
  private StockDemanProcessFragment target;

  /**
   * Each clickable view is also held here, apart from the target's field, so unbind can still
   * reach it to remove its listener after the target fields are cleared.
   */
  private View tvComfirmView;

  private View llSelectProcessView;

  private View llSelectDesignatedView;

  private View ivAddProductView;

  @UiThread
  public StockDemanProcessFragment_ViewBinding(final StockDemanProcessFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and names the field in its message, so a layout missing one of these ids fails at bind
    // time rather than later.
    target.tvTotalDemand = Utils.findRequiredViewAsType(source, R.id.tv_total_demand, "field 'tvTotalDemand'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    // Clickable views are found and cast in two steps so the uncast view can be kept for the
    // listener and for unbind. The description names both the field and the click method because
    // it is used in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    // DebouncingOnClickListener ignores further clicks on this or any other debounced view until
    // the current click has been handled and the main thread runs its reset, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etProcess = Utils.findRequiredViewAsType(source, R.id.et_process, "field 'etProcess'", AutoCompleteTextView.class);
    target.tvProcessType = Utils.findRequiredViewAsType(source, R.id.tv_process_type, "field 'tvProcessType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_process, "field 'llSelectProcess' and method 'onViewClicked'");
    target.llSelectProcess = Utils.castView(view, R.id.ll_select_process, "field 'llSelectProcess'", LinearLayout.class);
    llSelectProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.tvDesignated = Utils.findRequiredViewAsType(source, R.id.tv_designated, "field 'tvDesignated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_designated, "field 'llSelectDesignated' and method 'onViewClicked'");
    target.llSelectDesignated = Utils.castView(view, R.id.ll_select_designated, "field 'llSelectDesignated'", LinearLayout.class);
    llSelectDesignatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // mRootView is declared as a plain View, so no type check is done for it.
    target.mRootView = Utils.findRequiredView(source, R.id.fl_content, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    ivAddProductView = view;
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
    StockDemanProcessFragment target = this.target;
    // A second unbind, or one after the bindings are cleared, throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above catches any repeated
    // call.
    this.target = null;

    target.tvTotalDemand = null;
    target.tvTotalNum = null;
    target.tvComfirm = null;
    target.llBottom = null;
    target.rvList = null;
    target.etProcess = null;
    target.tvProcessType = null;
    target.llSelectProcess = null;
    target.tvContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvDesignated = null;
    target.llSelectDesignated = null;
    target.etRemark = null;
    target.mRootView = null;
    target.ivAddProduct = null;

    // Removing the listeners drops the anonymous classes that capture target, so a later click on
    // these views no longer reaches the fragment.
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    llSelectProcessView.setOnClickListener(null);
    llSelectProcessView = null;
    llSelectDesignatedView.setOnClickListener(null);
    llSelectDesignatedView = null;
    ivAddProductView.setOnClickListener(null);
    ivAddProductView = null;
  }
}
