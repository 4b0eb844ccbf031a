/*
 * Binds CustomerBillingCodeDetailActivity's list, back button and title to views in its layout,
 * and sends debounced back-button clicks to the activity's onClick. The back-button view is also
 * kept in this object so unbind can remove its listener after it nulls the activity's fields. A
 * second call to unbind throws IllegalStateException.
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

public class CustomerBillingCodeDetailActivity_ViewBinding implements Unbinder {
  private CustomerBillingCodeDetailActivity target;

  private View viewIvBack;

  @UiThread
  public CustomerBillingCodeDetailActivity_ViewBinding(
      final CustomerBillingCodeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or, for typed lookups, if the view is of
    // another class. The quoted text names the field in the error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerBillingCodeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivBack = null;
    target.tvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
