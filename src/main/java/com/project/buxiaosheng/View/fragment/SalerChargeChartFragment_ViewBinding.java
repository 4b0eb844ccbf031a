/*
 * Butter Knife binding for `SalerChargeChartFragment`: the constructor finds `tv_sales` and
 * `sales_chart` in the inflated view, stores them in the fragment's fields and routes clicks on
 * `tv_sales` to `onViewClicked`. `unbind` reverses all of this and throws if called a second time.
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

public class SalerChargeChartFragment_ViewBinding implements Unbinder {
  private SalerChargeChartFragment target;

  /**
   * Kept separately so `unbind` can still remove the click listener after the fragment's fields
   * have been cleared.
   */
  private View tvSalesView;

  @UiThread
  public SalerChargeChartFragment_ViewBinding(final SalerChargeChartFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if `tv_sales` is missing from the layout; the message names the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tvSales' and method 'onViewClicked'");
    target.tvSales = Utils.castView(view, R.id.tv_sales, "field 'tvSales'", TextView.class);
    tvSalesView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not open the
    // detail page twice.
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
    SalerChargeChartFragment target = this.target;
    // `target` is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSales = null;
    target.salesChart = null;

    // Removing the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
  }
}
