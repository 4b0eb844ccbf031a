/*
 * Looks up each view of the order detail screen inside `source` by id, stores it in the matching
 * field of the activity, and routes back-button clicks to the activity's `onViewClicked`. Each
 * lookup fails at once when a required view is missing or has the wrong type, and the description
 * string names the field in that error. `unbind` reverses the work: it nulls every field and
 * detaches the click listener. It may run only once per binding, because `target` doubles as the
 * "still bound" flag.
 */
package com.project.buxiaosheng.View.activity.sales;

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

/**
 * Description：订单详情
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until `unbind`. Null here means the bindings were already cleared, and
   * `unbind` then refuses to run again.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so `unbind` can remove the click listener that the constructor puts on the back
   * view.
   */
  private View viewIvBack;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back view is fetched as a plain View first so the same reference can serve as the typed
    // field, the stored `viewIvBack`, and the listener host.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back reaches
    // `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receiptType, "field 'tvReceiptType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // `llImgs` is bound without a type cast, so any view type with this id is accepted.
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawerName, "field 'tvDrawerName'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approvalRemark, "field 'tvApprovalRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second `unbind` call fails fast here instead of nulling fields of an activity that may
    // have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the fields, so even if a later step throws, the binding already
    // counts as released.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCustomer = null;
    target.tvPhone = null;
    target.tvOrderNum = null;
    target.tvPrice = null;
    target.tvReceiptType = null;
    target.tvRemark = null;
    target.tvAttention = null;
    target.rvList = null;
    target.tvTime = null;
    target.ivSearch = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvContact = null;
    target.tvUnitPrice = null;
    target.tvDrawerName = null;
    target.tvApprovalRemark = null;

    // Detaching the listener matters because the anonymous listener captures `target`; otherwise
    // the view would keep the activity reachable after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
