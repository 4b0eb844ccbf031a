/*
 * Connects HomeFragment's six annotated fields to views found under the given root and sends
 * clicks on the three title views to onViewClicked. The constructor does every lookup, and a
 * missing id or a wrong view type throws there. unbind reverses the work: it nulls the fragment's
 * fields and detaches the listeners, and a second call throws because target is already null.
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listeners after the fragment's own fields are
   * cleared.
   */
  private View tvBigView;
  private View tvBoardView;
  private View tvSalesView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.bigChart = Utils.findRequiredViewAsType(source, R.id.bigChart, "field 'bigChart'", PieChart.class);
    target.boardClothChart = Utils.findRequiredViewAsType(source, R.id.boardChart, "field 'boardClothChart'", PieChart.class);
    target.salesChart = Utils.findRequiredViewAsType(source, R.id.salesChart, "field 'salesChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tvBig, "field 'tvBig' and method 'onViewClicked'");
    target.tvBig = Utils.castView(view, R.id.tvBig, "field 'tvBig'", TextView.class);
    tvBigView = view;
    // The debouncing listener ignores a click that comes before an earlier one has finished, so a
    // double tap opens the detail page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBoard, "field 'tvBoard' and method 'onViewClicked'");
    target.tvBoard = Utils.castView(view, R.id.tvBoard, "field 'tvBoard'", TextView.class);
    tvBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onViewClicked'");
    target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
    tvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any further unbind call hits the check above and
    // throws.
    this.target = null;

    target.bigChart = null;
    target.boardClothChart = null;
    target.salesChart = null;
    target.tvBig = null;
    target.tvBoard = null;
    target.tvSales = null;

    // Removing the listeners drops their references to the fragment, whose fields were nulled just
    // above.
    tvBigView.setOnClickListener(null);
    tvBigView = null;
    tvBoardView.setOnClickListener(null);
    tvBoardView = null;
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
  }
}
