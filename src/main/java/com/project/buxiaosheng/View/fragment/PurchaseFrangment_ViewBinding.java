/*
 * Connects PurchaseFrangment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id, assigns it to the fragment, and sends clicks on
 * the select-person row and the right button to onViewClicked through debouncing listeners. unbind
 * later nulls those fields and removes both listeners.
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

public class PurchaseFrangment_ViewBinding implements Unbinder {
  private PurchaseFrangment target;

  /**
   * Holds the select-person row so that unbind can remove its click listener.
   */
  private View view2131231404;

  /**
   * Holds the right button. The fragment has no field for it, so this is the only reference used
   * to remove its listener.
   */
  private View view2131231917;

  @UiThread
  public PurchaseFrangment_ViewBinding(final PurchaseFrangment target, View source) {
    this.target = target;

    View view;
    target.tvDemandTotal = Utils.findRequiredViewAsType(source, R.id.tv_demand_total, "field 'tvDemandTotal'", TextView.class);
    target.rvAssigned = Utils.findRequiredViewAsType(source, R.id.rv_assigned, "field 'rvAssigned'", RecyclerView.class);
    target.tvVendorInfo = Utils.findRequiredViewAsType(source, R.id.tv_vendor_info, "field 'tvVendorInfo'", AutoCompleteTextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAssignedPerson = Utils.findRequiredViewAsType(source, R.id.et_assigned_person, "field 'etAssignedPerson'", TextView.class);
    // One lookup serves both the llSelectPerson field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_select_person, "field 'llSelectPerson' and method 'onViewClicked'");
    target.llSelectPerson = Utils.castView(view, R.id.ll_select_person, "field 'llSelectPerson'", LinearLayout.class);
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    view2131231917 = view;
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
    PurchaseFrangment target = this.target;
    // A second unbind fails at once, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDemandTotal = null;
    target.rvAssigned = null;
    target.tvVendorInfo = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.etAssignedPerson = null;
    target.llSelectPerson = null;
    target.etRemark = null;
    target.mRootView = null;

    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
