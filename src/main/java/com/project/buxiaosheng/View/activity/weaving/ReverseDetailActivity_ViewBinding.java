/*
 * Binds ReverseDetailActivity's title, two lists and warehouse text view by id, and routes
 * back-button taps to its no-argument onViewClicked. The back view is not an activity field, so it
 * is kept here only so that unbind can detach its listener.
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

public class ReverseDetailActivity_ViewBinding implements Unbinder {
  private ReverseDetailActivity target;

  private View backView;

  @UiThread
  public ReverseDetailActivity_ViewBinding(final ReverseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    // The back view is looked up only for its click listener and is never cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReverseDetailActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvProduct = null;
    target.rvMaterials = null;
    target.tvHouse = null;

    // Detaching the listener drops the reference it holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
