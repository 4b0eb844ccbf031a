/*
 * Binds the views of the in-storage detail layout to the matching fields of
 * InStorageDetailActivity. The constructor looks up each id in source, casts it to the field's
 * widget type and assigns it to the activity. It gives the back button a debounced listener that
 * calls the activity's no-argument onViewClicked. unbind nulls every assigned field and detaches
 * that listener. It may run only once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

public class InStorageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the binding was already
   * cleared, which unbind checks before doing anything.
   */
  private InStorageDetailActivity target;

  /**
   * Holds the back button apart from target.ivBack, so unbind can still detach its listener after
   * the activity's fields have been nulled.
   */
  private View ivBackView;

  @UiThread
  public InStorageDetailActivity_ViewBinding(final InStorageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if source lacks
    // iv_back, so a mismatched layout fails at bind time rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a further click until the main thread's next pass, so a
    // quick double tap reaches the no-argument onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each line below finds the id and casts it to the declared widget type in one step; a missing
    // view or one of another type throws during binding.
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
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // llImgs is looked up without a cast, so any kind of view with this id is accepted.
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InStorageDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulled target.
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
    target.tvDrawerName = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvApprovalRemark = null;

    // Removing the listener from the retained view drops the anonymous listener's reference to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
