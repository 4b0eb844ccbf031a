/*
 * Binds DeliveryAddressManageActivity's back button, title, add-address button and list to views
 * in its layout. Debounced clicks on the back and add buttons go to the activity's onViewClicked,
 * which branches on the view id. Both clickable views are also held in this object so unbind can
 * detach their listeners after the activity's fields are nulled. unbind clears target first and
 * throws IllegalStateException if called a second time.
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

public class DeliveryAddressManageActivity_ViewBinding implements Unbinder {
  private DeliveryAddressManageActivity target;

  private View viewIvBack;

  private View viewTvAddAddress;

  @UiThread
  public DeliveryAddressManageActivity_ViewBinding(
      final DeliveryAddressManageActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back or tv_addAddress is missing, or is of the wrong class, construction throws with
    // the field named in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This is the activity layout's own tv_addAddress; the empty view's button with the same id is
    // a separate view that the activity wires itself.
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_addAddress, "field 'tvAddAddress'", TextView.class);
    viewTvAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvAddAddress = null;
    target.rvList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddAddress.setOnClickListener(null);
    viewTvAddAddress = null;
  }
}
