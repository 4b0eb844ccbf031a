/*
 * Binds the views of OrderProductProcessDetailActivity by resource ID, casting each to the type of
 * its field and assigning it. It also attaches click listeners to iv_back and ll_expend, and both
 * listeners forward the tapped view to onViewClicked. unbind reverses this: it nulls every field,
 * detaches the two listeners, and clears its own target so that a second call fails.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class OrderProductProcessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private OrderProductProcessDetailActivity target;

  /**
   * Kept so unbind can detach the click listener without going through the target's field.
   */
  private View ivBackView;

  /**
   * Held for the same reason as ivBackView, for the ll_expend listener.
   */
  private View llExpendView;

  @UiThread
  public OrderProductProcessDetailActivity_ViewBinding(final OrderProductProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Looks the view up by ID and fails with the given description if the layout lacks it; the
    // same view then serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields need no listener, so lookup and cast are done in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tv_demandNum, "field 'tvDemandNum'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    // ll_expend is both a field and a click source, so it is bound like iv_back.
    view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
    target.llExpend = Utils.castView(view, R.id.ll_expend, "field 'llExpend'", LinearLayout.class);
    llExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvColorList = Utils.findRequiredViewAsType(source, R.id.rv_colorList, "field 'rvColorList'", RecyclerView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductProcessDetailActivity target = this.target;
    // A second unbind gets an exception here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvProductName = null;
    target.tvDemandNum = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.llExpend = null;
    target.rvColorList = null;
    target.llLayout = null;
    target.rvInfo = null;

    // Listeners are detached after the target's fields are nulled; the two saved views are then
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llExpendView.setOnClickListener(null);
    llExpendView = null;
  }
}
