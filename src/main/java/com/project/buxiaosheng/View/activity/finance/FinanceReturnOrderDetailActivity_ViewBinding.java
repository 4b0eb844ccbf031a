/*
 * Connects the refund detail activity's annotated view fields and its click handler to the views
 * of the inflated layout, and releases them again. The constructor looks up each required view by
 * id, casting it where the field has a concrete type. It attaches click listeners to the back and
 * print icons that forward to onViewClicked. unbind nulls every field and detaches those two
 * listeners, and it may be called only once.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FinanceReturnOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, a further unbind call throws.
   */
  private FinanceReturnOrderDetailActivity target;

  /**
   * Keeps the back icon so that unbind can remove its click listener.
   */
  private View view2131231123;

  /**
   * Keeps the print icon so that unbind can remove its click listener.
   */
  private View view2131231191;

  @UiThread
  public FinanceReturnOrderDetailActivity_ViewBinding(final FinanceReturnOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been dispatched, guarding onViewClicked against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_realPrice, "field 'tvRealPrice'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // These fields are declared as plain View in the activity, so no cast is needed.
    target.llCustomerName = Utils.findRequiredView(source, R.id.ll_customer_name, "field 'llCustomerName'");
    target.llCustomerPhone = Utils.findRequiredView(source, R.id.ll_customer_phone, "field 'llCustomerPhone'");
    // The print icon is bound like the back icon: it is looked up, cast, kept for unbinding, and
    // wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_account_time, "field 'tvAccountTime'", TextView.class);
    target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trim_price, "field 'tvTrimPrice'", TextView.class);
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    target.llDrawer = Utils.findRequiredView(source, R.id.ll_drawer, "field 'llDrawer'");
    target.tvDrawer = Utils.findRequiredViewAsType(source, R.id.tv_drawer, "field 'tvDrawer'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
  }

  /**
   * Clears the activity's view references so they are not kept after unbinding, then removes both
   * click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    FinanceReturnOrderDetailActivity target = this.target;
    // A second unbind fails fast, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvOrderNum = null;
    target.tvHouse = null;
    target.tvPayPrice = null;
    target.tvRealPrice = null;
    target.tvDeposit = null;
    target.tvPayType = null;
    target.tvRemark = null;
    target.rvList = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;
    target.tvTotal = null;
    target.llCustomerName = null;
    target.llCustomerPhone = null;
    target.ivSearch = null;
    target.tvAccountTime = null;
    target.tvTrimPrice = null;
    target.tvShouldPay = null;
    target.llDrawer = null;
    target.tvDrawer = null;
    target.rvImgs = null;
    target.llImg = null;
    target.llPrice = null;

    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
  }
}
