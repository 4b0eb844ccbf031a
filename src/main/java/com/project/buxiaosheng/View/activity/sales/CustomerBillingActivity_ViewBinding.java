/*
 * Connects CustomerBillingActivity's fields to views in its inflated layout and sends clicks on
 * six of those views to its onViewClicked method. The constructor looks up each view by resource
 * id inside source, casting it where the field has a specific type, and keeps the six clickable
 * views in its own fields. unbind reverses all of this: afterwards the activity's view fields are
 * null and the six views have no click listener. A second call to unbind throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class CustomerBillingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  private CustomerBillingActivity target;

  /**
   * Each clickable view is held here as well as in the activity, so unbind can still clear its
   * listener after it has nulled the activity's fields.
   */
  private View viewIvBack;

  private View viewIvExpend;

  private View viewTvBank;

  private View viewTvNext;

  private View viewTvBillType;

  private View viewIvMore;

  @UiThread
  public CustomerBillingActivity_ViewBinding(final CustomerBillingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error. A layout without iv_back therefore fails here, not later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the type separately and fails if iv_back is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once. All six clickable views share that one handler, so it must
    // branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_expend, "field 'ivExpend' and method 'onViewClicked'");
    target.ivExpend = Utils.castView(view, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    viewIvExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCustomName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etReceivable = Utils.findRequiredViewAsType(source, R.id.et_receivable, "field 'etReceivable'", EditText.class);
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etDeposit'", EditText.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    viewTvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRootView, llContact and mainView are bound as plain View, so no class check is made for
    // them.
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.tv_billType, "field 'tvBillType' and method 'onViewClicked'");
    target.tvBillType = Utils.castView(view, R.id.tv_billType, "field 'tvBillType'", TextView.class);
    viewTvBillType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainView = Utils.findRequiredView(source, R.id.main_layout, "field 'mainView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the statements below can still reach
    // the activity.
    CustomerBillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAttention = null;
    target.rvImgs = null;
    target.rvProducts = null;
    target.ivExpend = null;
    target.rvList = null;
    target.tvCustomName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.etReceivable = null;
    target.etDeposit = null;
    target.etTrimPrice = null;
    target.tvArrear = null;
    target.tvBank = null;
    target.etRemark = null;
    target.tvNext = null;
    target.mRootView = null;
    target.tvBillType = null;
    target.llContact = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.llNumber = null;
    target.ivMore = null;
    target.mainView = null;

    // Clearing the listeners drops each anonymous listener, and with it the activity it reaches
    // through the captured target parameter.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvExpend.setOnClickListener(null);
    viewIvExpend = null;
    viewTvBank.setOnClickListener(null);
    viewTvBank = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvBillType.setOnClickListener(null);
    viewTvBillType = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
