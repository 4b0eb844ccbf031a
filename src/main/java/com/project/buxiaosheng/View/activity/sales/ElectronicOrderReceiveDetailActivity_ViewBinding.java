/*
 * Connects ElectronicOrderReceiveDetailActivity's thirteen display fields and its back button to
 * the layout through ButterKnife. The constructor looks up each view by id and assigns it. Only
 * iv_back gets a debounced click listener, which calls the no-argument onViewClicked. unbind
 * clears the fields and that listener, and it may run only once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Holds the target and the back button so unbind can clear both.
 */
public class ElectronicOrderReceiveDetailActivity_ViewBinding implements Unbinder {
  private ElectronicOrderReceiveDetailActivity target;

  private View viewIvBack;

  @UiThread
  public ElectronicOrderReceiveDetailActivity_ViewBinding(
          final ElectronicOrderReceiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view is not of the
    // given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDrawer = Utils.findRequiredViewAsType(source, R.id.tv_drawer, "field 'tvDrawer'", TextView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    target.ivApprovalStatus = Utils.findRequiredViewAsType(source, R.id.iv_approval_status, "field 'ivApprovalStatus'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The handler takes no view, so the clicked view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicOrderReceiveDetailActivity target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDrawer = null;
    target.tvApprover = null;
    target.ivApprovalStatus = null;
    target.tvOrderType = null;
    target.tvCustomerName = null;
    target.tvMoney = null;
    target.tvFee = null;
    target.tvBank = null;
    target.tvReceiveTime = null;
    target.tvTallyTime = null;
    target.tvRemark = null;

    // Removing the listener drops the back button's reference to the target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
