/*
 * Binds BigSheetFragment's pie chart field and sends clicks on the "more" view to onViewClicked.
 * unbind nulls the chart field and removes the click listener, and it can run only once.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.buxiaosheng.R;

public class BigSheetFragment_ViewBinding implements Unbinder {
  private BigSheetFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View moreView;

  @UiThread
  public BigSheetFragment_ViewBinding(final BigSheetFragment target, View source) {
    this.target = target;

    View view;
    target.bigChart = Utils.findRequiredViewAsType(source, R.id.big_chart, "field 'bigChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tv_big_sheet_more, "method 'onViewClicked'");
    moreView = view;
    // The debouncing listener drops quick repeat clicks, so one tap starts one detail screen.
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
    BigSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.bigChart = null;

    // Removing the listener stops later clicks from reaching a fragment whose bindings are gone.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
