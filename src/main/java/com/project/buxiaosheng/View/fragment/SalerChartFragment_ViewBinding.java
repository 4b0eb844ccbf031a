/*
 * Butter Knife binding for `SalerChartFragment`. It finds the `tv_sales` text and the
 * `sales_chart` pie chart, assigns them to the fragment and sends debounced clicks on `tv_sales`
 * to `onViewClicked`. `unbind` clears the fields and the listener, and throws if it is called
 * again.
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

public class SalerChartFragment_ViewBinding implements Unbinder {
  private SalerChartFragment target;

  /**
   * Held so the listener can be detached in `unbind` independently of the fragment's field.
   */
  private View tvSalesView;

  @UiThread
  public SalerChartFragment_ViewBinding(final SalerChartFragment target, View source) {
    this.target = target;

    View view;
    // A missing `tv_sales` view makes this throw, with a message naming the field and click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onViewClicked'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    tvSalesView = view;
    // Debouncing filters quick repeated taps before they reach `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.salesChart = Utils.findRequiredViewAsType(source, R.id.sales_chart, "field 'salesChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalerChartFragment target = this.target;
    // A second `unbind` finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSales = null;
    target.salesChart = null;

    // Detaching the listener drops the view's reference back to the fragment.
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
  }
}
