/*
 * Binds BoardClothChartFragment's pie chart field and routes clicks on the "more" view to
 * onViewClicked. unbind nulls the field, detaches the click listener and throws if it is called
 * again.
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

public class BoardClothChartFragment_ViewBinding implements Unbinder {
  private BoardClothChartFragment target;

  /**
   * Stored so unbind can remove the click listener from this exact view.
   */
  private View moreView;

  @UiThread
  public BoardClothChartFragment_ViewBinding(final BoardClothChartFragment target, View source) {
    this.target = target;

    View view;
    // The chart id must exist in the inflated view as a PieChart. ButterKnife reports the quoted
    // field name if it does not.
    target.boardClothChart = Utils.findRequiredViewAsType(source, R.id.board_cloth_chart, "field 'boardClothChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tv_board_cloth_more, "method 'onViewClicked'");
    moreView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // detail screens.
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
    BoardClothChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the exception above.
    this.target = null;

    target.boardClothChart = null;

    // Detaching the listener stops clicks from calling onViewClicked on a fragment that is no
    // longer bound.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
