/*
 * Wires StockCostsActivity's view fields and its two click handlers to the views in source, and
 * undoes this on unbind. The back and search icons are first looked up as plain Views, so one
 * lookup can be cast into the field and also given a DebouncingOnClickListener that calls
 * target.onViewClicked with the clicked view. Those views are also kept here so that unbind can
 * remove their listeners. Each required lookup throws if the id is absent or the view has the
 * wrong type, so the layout must contain all nine ids.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StockCostsActivity_ViewBinding implements Unbinder {
  private StockCostsActivity target;

  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public StockCostsActivity_ViewBinding(final StockCostsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same handler, which must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKgNum = Utils.findRequiredViewAsType(source, R.id.tv_kg_num, "field 'tvKgNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvMemters = Utils.findRequiredViewAsType(source, R.id.tv_memters, "field 'tvMemters'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
    target.tvCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tvCodeNum'", TextView.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockCostsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.tvKgNum = null;
    target.tvTotal = null;
    target.tvMemters = null;
    target.tvCostAmount = null;
    target.tvCodeNum = null;
    target.rvStock = null;
    target.toolbar = null;

    // Removing the listeners from the kept views stops them calling into the activity after
    // unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
