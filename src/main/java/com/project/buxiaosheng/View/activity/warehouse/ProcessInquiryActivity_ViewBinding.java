/*
 * Connects ProcessInquiryActivity's annotated view fields and its onViewClicked handler to the
 * views of its layout. The back, confirm and time views are each both a field and a click target.
 * Each of these is found once, cast into its field and kept for unbind, and all three pass the
 * clicked view to one onViewClicked, which picks the action by view ID. The remaining views are
 * only looked up and assigned. unbind nulls every field and detaches the three listeners, and it
 * fails if called twice.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProcessInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private ProcessInquiryActivity target;

  /**
   * The three View fields keep the clickable views so unbind can detach their listeners after the
   * activity's own fields are cleared.
   */
  private View view2131231123;

  private View view2131231917;

  private View view2131232443;

  @UiThread
  public ProcessInquiryActivity_ViewBinding(final ProcessInquiryActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both a field and a click target, one lookup is shared: castView checks
    // that the view found here is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked chooses its action by switching on
        // the view ID.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etEstimatedQuantity = Utils.findRequiredViewAsType(source, R.id.et_estimatedQuantity, "field 'etEstimatedQuantity'", EditText.class);
    // Tapping the time field goes through the same handler, which opens the date picker.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131232443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The ll_main view must be a LinearLayout here, or the cast check throws.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'layoutMain'", LinearLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessInquiryActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise act on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.tvProductName = null;
    target.rvList = null;
    target.tvFactory = null;
    target.tvFactoryName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.etEstimatedQuantity = null;
    target.tvTime = null;
    target.etRemark = null;
    target.layoutMain = null;
    target.tvAttention = null;
    target.rvImgs = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
    view2131232443.setOnClickListener(null);
    view2131232443 = null;
  }
}
