/*
 * Connects PurchaseInquiryActivity to its inflated layout. The constructor looks up the view for
 * each @BindView field by id in source, casts it to the field's type and assigns it. It also gives
 * the back, confirm and time views debouncing click listeners that forward to onViewClicked.
 * unbind reverses all of this.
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

public class PurchaseInquiryActivity_ViewBinding implements Unbinder {
  private PurchaseInquiryActivity target;

  /**
   * The three clickable views are kept here so their listeners can still be removed after the
   * target's fields are set to null.
   */
  private View viewBack;

  private View viewConfirm;

  private View viewTime;

  /**
   * The description strings go into the error Butter Knife raises when an id is missing from
   * source, naming the field and method that needed that view.
   */
  @UiThread
  public PurchaseInquiryActivity_ViewBinding(final PurchaseInquiryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivTtile_back_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivTtile_back_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Butter Knife's debouncing listener ignores repeated taps that arrive before the current
    // click has finished dispatching, so a double tap on confirm does not reach onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no listener are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_title_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitle_title_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tvTitle_title_comfirm, "field 'tvComfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvInquiry_list_productName, "field 'tvProductName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvInquiry_list_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvInquiry_list_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvInquiry_list_address, "field 'tvAddress'", TextView.class);
    target.etEstimatedQuantity = Utils.findRequiredViewAsType(source, R.id.etInquiry_list_estimatedQuantity, "field 'etEstimatedQuantity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvInquiry_list_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvInquiry_list_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etInquiry_list_remark, "field 'etRemark'", EditText.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rl_inquiry_root, "field 'mRootView'");
    target.rvDibu = Utils.findRequiredViewAsType(source, R.id.rv_inquiry_factory_select, "field 'rvDibu'", RecyclerView.class);
    target.llDibu = Utils.findRequiredViewAsType(source, R.id.ll_factory_select, "field 'llDibu'", LinearLayout.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tvInquiry_factory, "field 'tvFactory'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tvInquiry_list_factoryName, "field 'tvFactoryName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvInquiry_list_purchaseList, "field 'rvList'", RecyclerView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tvInquiry_list_attention, "field 'tvAttention'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvInquiry_list_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInquiryActivity target = this.target;
    // The target reference is the only record of whether binding is still live, so a second unbind
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.tvProductName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.etEstimatedQuantity = null;
    target.tvTime = null;
    target.etRemark = null;
    target.mRootView = null;
    target.rvDibu = null;
    target.llDibu = null;
    target.tvFactory = null;
    target.tvFactoryName = null;
    target.rvList = null;
    target.tvAttention = null;
    target.rvImgs = null;

    // Removing the listeners lets the views stop calling into an activity whose bindings have been
    // cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
