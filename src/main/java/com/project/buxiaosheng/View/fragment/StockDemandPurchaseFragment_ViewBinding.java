/*
 * Connects a StockDemandPurchaseFragment to the views of its inflated layout and disconnects it
 * again. The constructor finds each view by id in source, casts it to the field's type and assigns
 * it to the fragment. The confirm text, the assignee selector and the add-product icon also get
 * debounced click listeners that call the fragment's onViewClicked. unbind nulls all those fields
 * and removes the three listeners, and it may be called only once.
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

public class StockDemandPurchaseFragment_ViewBinding implements Unbinder {
  private StockDemandPurchaseFragment target;

  /**
   * Clickable views are kept here as well, so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View tvComfirmView;

  private View llSelectDesignatedView;

  private View ivAddProductView;

  @UiThread
  public StockDemandPurchaseFragment_ViewBinding(final StockDemandPurchaseFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, with the field name in the message.
    target.tvTotalDemand = Utils.findRequiredViewAsType(source, R.id.tv_total_demand, "field 'tvTotalDemand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    // Debouncing drops clicks that arrive before the current one has been handled, so a double tap
    // on confirm opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // etCompanyName gets no listener here; the fragment attaches its own adapter and listeners in
    // initViews.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", AutoCompleteTextView.class);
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
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    ivAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRootView is bound as a plain View, without a type check; the fragment passes it to its list
    // adapter.
    target.mRootView = Utils.findRequiredView(source, R.id.fl_content, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDemandPurchaseFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDemand = null;
    target.tvComfirm = null;
    target.llBottom = null;
    target.rvList = null;
    target.etCompanyName = null;
    target.tvContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvDesignated = null;
    target.llSelectDesignated = null;
    target.etRemark = null;
    target.ivAddProduct = null;
    target.mRootView = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so later clicks
    // on these views no longer reach it.
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    llSelectDesignatedView.setOnClickListener(null);
    llSelectDesignatedView = null;
    ivAddProductView.setOnClickListener(null);
    ivAddProductView = null;
  }
}
