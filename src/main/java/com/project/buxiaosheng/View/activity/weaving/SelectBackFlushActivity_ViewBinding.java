/*
 * Binds the views of SelectBackFlushActivity with ButterKnife. The constructor looks up each
 * required view in source, assigns it to the activity's fields, and attaches debouncing click
 * listeners that forward product-info, back and commit clicks to onViewClicked. unbind reverses
 * all of this, and it can run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SelectBackFlushActivity_ViewBinding implements Unbinder {
  /**
   * Remains non-null until unbind, which uses null to detect a second call.
   */
  private SelectBackFlushActivity target;

  /**
   * The clickable views are kept in fields so unbind can remove their listeners.
   */
  private View view2131232261;

  private View view2131231123;

  private View view2131231917;

  @UiThread
  public SelectBackFlushActivity_ViewBinding(final SelectBackFlushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the view is missing or
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_product_info is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_product_info, "field 'tvProductInfo' and method 'onViewClicked'");
    target.tvProductInfo = Utils.castView(view, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    view2131232261 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which keeps
    // a double tap from triggering two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvCompelete = Utils.findRequiredViewAsType(source, R.id.tv_compelete, "field 'tvCompelete'", TextView.class);
    target.tvUncompelete = Utils.findRequiredViewAsType(source, R.id.tv_uncompelete, "field 'tvUncompelete'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBackFlushActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProductInfo = null;
    target.tvDemand = null;
    target.tvCompelete = null;
    target.tvUncompelete = null;
    target.rvList = null;
    target.tvUnit = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    view2131232261.setOnClickListener(null);
    view2131232261 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
