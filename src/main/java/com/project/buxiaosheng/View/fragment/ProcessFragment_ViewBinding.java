/*
 * Connects a ProcessFragment to its layout. The constructor looks up each required view under the
 * given root, casts it and stores it in the fragment's fields. It also attaches debounced click
 * listeners to the process picker, the person picker and the submit view, and each listener calls
 * the fragment's onViewClicked with the clicked view. unbind reverses this once: it nulls the
 * fields and detaches the listeners, so the fragment stops holding views after its layout is gone.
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

public class ProcessFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ProcessFragment target;

  /**
   * The submit view and the two pickers are kept in fields only so unbind can remove their click
   * listeners later.
   */
  private View viewPublishOrder;

  private View viewSelectProcess;

  private View viewSelectPerson;

  @UiThread
  public ProcessFragment_ViewBinding(final ProcessFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is absent from source. A
    // layout change that drops a view therefore fails here, not later as a null field.
    target.tvNeedTotal = Utils.findRequiredViewAsType(source, R.id.tv_need_total, "field 'tvNeedTotal'", TextView.class);
    target.tvNumTotal = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tvNumTotal'", TextView.class);
    target.llDemandTotal = Utils.findRequiredViewAsType(source, R.id.ll_demand_total, "field 'llDemandTotal'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvAssigned = Utils.findRequiredViewAsType(source, R.id.rv_assigned_man, "field 'rvAssigned'", RecyclerView.class);
    target.etProcessInfo = Utils.findRequiredViewAsType(source, R.id.et_process_info, "field 'etProcessInfo'", AutoCompleteTextView.class);
    target.tvProcessType = Utils.findRequiredViewAsType(source, R.id.tv_process_type, "field 'tvProcessType'", TextView.class);
    // Found as a plain View first because the same view is both a field and a click target; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_select_process, "field 'llSelectProcess' and method 'onViewClicked'");
    target.llSelectProcess = Utils.castView(view, R.id.ll_select_process, "field 'llSelectProcess'", LinearLayout.class);
    viewSelectProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same handler, which must tell the views apart by the id of
        // v.
        target.onViewClicked(v);
      }
    });
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etAssignedPerson = Utils.findRequiredViewAsType(source, R.id.et_assigned_person, "field 'etAssignedPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_person, "field 'llSelectPerson' and method 'onViewClicked'");
    target.llSelectPerson = Utils.castView(view, R.id.ll_select_person, "field 'llSelectPerson'", LinearLayout.class);
    viewSelectPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.mRootView = Utils.findRequiredView(source, R.id.nest_scrollview, "field 'mRootView'");
    // The submit view is bound only for clicks, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewPublishOrder = view;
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
    ProcessFragment target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNeedTotal = null;
    target.tvNumTotal = null;
    target.llDemandTotal = null;
    target.llBottom = null;
    target.rvAssigned = null;
    target.etProcessInfo = null;
    target.tvProcessType = null;
    target.llSelectProcess = null;
    target.tvContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etAssignedPerson = null;
    target.llSelectPerson = null;
    target.etRemark = null;
    target.mRootView = null;

    // Detaching the listeners removes the views' path to the fragment, which each anonymous
    // listener captures.
    viewSelectProcess.setOnClickListener(null);
    viewSelectProcess = null;
    viewSelectPerson.setOnClickListener(null);
    viewSelectPerson = null;
    viewPublishOrder.setOnClickListener(null);
    viewPublishOrder = null;
  }
}
