/*
 * Connects the activity's annotated fields to views inside the given source view and routes clicks
 * on the back icon to onViewClicked. The constructor looks up each view by id with
 * findRequiredView or findRequiredViewAsType and assigns it to the target's field. unbind reverses
 * this by setting every field to null and removing the click listener. target and backView are
 * held only between these two calls, and unbind can succeed only once.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FactoryReconciliationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind checks for null here to detect that the
   * bindings were already released.
   */
  private FactoryReconciliationDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon after target.ivBack has
   * been set to null.
   */
  private View backView;

  @UiThread
  public FactoryReconciliationDetailActivity_ViewBinding(final FactoryReconciliationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and used for both the field and the click listener. The
    // description string names both, so the error raised when the view is missing identifies each
    // use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCopewithPrice = Utils.findRequiredViewAsType(source, R.id.tv_copewith_price, "field 'tvCopewithPrice'", TextView.class);
    target.tvRealpayPrice = Utils.findRequiredViewAsType(source, R.id.tv_realpay_price, "field 'tvRealpayPrice'", TextView.class);
    target.tvArrearsPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrears_price, "field 'tvArrearsPrice'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvFactoryno = Utils.findRequiredViewAsType(source, R.id.tv_factoryno, "field 'tvFactoryno'", TextView.class);
    target.tvProvideNo = Utils.findRequiredViewAsType(source, R.id.tv_provide_no, "field 'tvProvideNo'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvProvideName = Utils.findRequiredViewAsType(source, R.id.tv_provide_name, "field 'tvProvideName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trim_price, "field 'tvTrimPrice'", TextView.class);
    // llImgs is bound as a plain View because the activity only changes its visibility.
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryReconciliationDetailActivity target = this.target;
    // A second call to unbind fails here instead of setting fields to null on a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.tvCopewithPrice = null;
    target.tvRealpayPrice = null;
    target.tvArrearsPrice = null;
    target.tvBankName = null;
    target.tvHouse = null;
    target.tvFactoryno = null;
    target.tvProvideNo = null;
    target.tvFactoryName = null;
    target.tvProvideName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.rvList = null;
    target.tvTotal = null;
    target.tvPrice = null;
    target.tvTrimPrice = null;
    target.llImgs = null;
    target.rvImgs = null;
    target.tvApprovalRemark = null;

    // The listener is removed through the saved backView, because target.ivBack was already set to
    // null above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
