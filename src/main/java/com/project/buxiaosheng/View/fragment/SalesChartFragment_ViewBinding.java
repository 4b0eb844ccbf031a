/*
 * Butter Knife binding that looks up the `lineChart` view in the inflated layout and assigns it to
 * `SalesChartFragment.lineChart`. `unbind` nulls that field and throws if bindings were already
 * cleared.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.project.buxiaosheng.R;

public class SalesChartFragment_ViewBinding implements Unbinder {
  private SalesChartFragment target;

  @UiThread
  public SalesChartFragment_ViewBinding(SalesChartFragment target, View source) {
    this.target = target;

    // Throws if the layout has no `lineChart` view or if that view is not a `LineChart`.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesChartFragment target = this.target;
    // Guards against a second `unbind`, because `target` is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
