/*
 * Finds each detail view by its id and stores it in the activity's fields, and sends back-icon
 * clicks through a debouncing listener to onViewClicked. Views that must be TextViews are cast
 * checked against that type. The three row containers are kept as plain Views, since the activity
 * only changes their visibility. unbind nulls every field and removes the listener, and it may run
 * once only.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StoreOperationDetailActivity_ViewBinding implements Unbinder {
  private StoreOperationDetailActivity target;

  private View ivBackView;

  @UiThread
  public StoreOperationDetailActivity_ViewBinding(final StoreOperationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is found once, used both for the ivBack field and for the click listener, and
    // held in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener makes doClick ignore further clicks that arrive right after one is
    // handled, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType call names the field in its message, so a layout missing the id
    // or holding a different view type fails here at bind time instead of later in showDetail.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHousename = Utils.findRequiredViewAsType(source, R.id.tv_housename, "field 'tvHousename'", TextView.class);
    target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tvProductname'", TextView.class);
    target.tvProductcolor = Utils.findRequiredViewAsType(source, R.id.tv_productcolor, "field 'tvProductcolor'", TextView.class);
    target.tvUnitname = Utils.findRequiredViewAsType(source, R.id.tv_unitname, "field 'tvUnitname'", TextView.class);
    target.tvOriginalnumber = Utils.findRequiredViewAsType(source, R.id.tv_originalnumber, "field 'tvOriginalnumber'", TextView.class);
    target.tvDataOneName = Utils.findRequiredViewAsType(source, R.id.tv_data_one_name, "field 'tvDataOneName'", TextView.class);
    target.tvDataOne = Utils.findRequiredViewAsType(source, R.id.tv_data_one, "field 'tvDataOne'", TextView.class);
    target.tvDataTwoName = Utils.findRequiredViewAsType(source, R.id.tv_data_two_name, "field 'tvDataTwoName'", TextView.class);
    target.tvDataTwo = Utils.findRequiredViewAsType(source, R.id.tv_data_two, "field 'tvDataTwo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // llRemark, llOriginalTotal, llNowTotal and llOperator use findRequiredView with no cast,
    // matching their View-typed fields.
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llOriginalTotal = Utils.findRequiredView(source, R.id.ll_originalTotal, "field 'llOriginalTotal'");
    target.tvOriginalTotal = Utils.findRequiredViewAsType(source, R.id.tv_originalTotal, "field 'tvOriginalTotal'", TextView.class);
    target.llNowTotal = Utils.findRequiredView(source, R.id.ll_nowtotal, "field 'llNowTotal'");
    target.tvNowTotal = Utils.findRequiredViewAsType(source, R.id.tv_nowtotal, "field 'tvNowTotal'", TextView.class);
    target.llOperator = Utils.findRequiredView(source, R.id.ll_operator, "field 'llOperator'");
    target.tvOperatorTotal = Utils.findRequiredViewAsType(source, R.id.tv_operatortotal, "field 'tvOperatorTotal'", TextView.class);
    target.tvOperatorData = Utils.findRequiredViewAsType(source, R.id.tv_operatordata, "field 'tvOperatorData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOperationDetailActivity target = this.target;
    // A second unbind throws because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no view references after unbinding; any
    // field added to the activity needs a matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvHousename = null;
    target.tvProductname = null;
    target.tvProductcolor = null;
    target.tvUnitname = null;
    target.tvOriginalnumber = null;
    target.tvDataOneName = null;
    target.tvDataOne = null;
    target.tvDataTwoName = null;
    target.tvDataTwo = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.llOriginalTotal = null;
    target.tvOriginalTotal = null;
    target.llNowTotal = null;
    target.tvNowTotal = null;
    target.llOperator = null;
    target.tvOperatorTotal = null;
    target.tvOperatorData = null;

    // The listener is removed last, using the reference kept in ivBackView, because the activity's
    // ivBack field is already null by now.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
