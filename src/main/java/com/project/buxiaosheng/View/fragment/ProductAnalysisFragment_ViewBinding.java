/*
 * Connects a ProductAnalysisFragment to its layout. The constructor stores the chart, the title
 * text and the detail link in the fragment's fields, and gives the link a debounced click listener
 * that calls onViewClicked. unbind runs once and throws on a second call; it nulls the three
 * fields and removes the listener so the view no longer reaches the fragment.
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

public class ProductAnalysisFragment_ViewBinding implements Unbinder {
  private ProductAnalysisFragment target;

  /**
   * Kept only so unbind can detach the link's listener.
   */
  private View viewLookProductDetail;

  @UiThread
  public ProductAnalysisFragment_ViewBinding(final ProductAnalysisFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View because it is both a field and a click target; a missing id fails here
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.tvLookProductDetail, "field 'tvLookProductDetail' and method 'onViewClicked'");
    target.tvLookProductDetail = Utils.castView(view, R.id.tvLookProductDetail, "field 'tvLookProductDetail'", TextView.class);
    viewLookProductDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
    target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tvTopText, "field 'tvTopText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookProductDetail = null;
    target.chart = null;
    target.tvTopText = null;

    viewLookProductDetail.setOnClickListener(null);
    viewLookProductDetail = null;
  }
}
