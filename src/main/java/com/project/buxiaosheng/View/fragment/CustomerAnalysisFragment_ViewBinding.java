/*
 * Binds a CustomerAnalysisFragment's views from a layout root: the constructor finds the detail
 * text view, pie chart and top text view by id, stores them in the fragment's fields and sends the
 * detail view's clicks to onViewClicked. unbind undoes this once, clearing the fields and the
 * click listener.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.buxiaosheng.R;

public class CustomerAnalysisFragment_ViewBinding implements Unbinder {
  private CustomerAnalysisFragment target;

  /**
   * Kept apart from the fragment field so unbind can still remove the click listener after
   * tvLookProductDetail is nulled.
   */
  private View lookProductDetailView;

  @UiThread
  public CustomerAnalysisFragment_ViewBinding(final CustomerAnalysisFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_look_product_detail, "field 'tvLookProductDetail' and method 'onViewClicked'");
    target.tvLookProductDetail = Utils.castView(view, R.id.tv_look_product_detail, "field 'tvLookProductDetail'", TextView.class);
    lookProductDetailView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
    target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tv_action_money, "field 'tvTopText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAnalysisFragment target = this.target;
    // A second unbind fails here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookProductDetail = null;
    target.chart = null;
    target.tvTopText = null;

    lookProductDetailView.setOnClickListener(null);
    lookProductDetailView = null;
  }
}
