/*
 * Binds the conversion fragment's three summary text views, two pie charts and two detail links by
 * id, and routes clicks on the two links to its onViewClicked. The constructor assigns the fields
 * and keeps the two clickable views so unbind can detach their listeners. unbind nulls every field
 * and throws if it is called a second time.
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

public class ClothConversionFragment_ViewBinding implements Unbinder {
  private ClothConversionFragment target;

  /**
   * Held only for unbind, which removes its click listener; tvLookClientDetailView is kept for the
   * same reason.
   */
  private View tvLookProductDetailView;

  private View tvLookClientDetailView;

  @UiThread
  public ClothConversionFragment_ViewBinding(final ClothConversionFragment target, View source) {
    this.target = target;

    View view;
    target.tvConversion = Utils.findRequiredViewAsType(source, R.id.tv_conversion, "field 'tvConversion'", TextView.class);
    target.tvClothNum = Utils.findRequiredViewAsType(source, R.id.tv_cloth_num, "field 'tvClothNum'", TextView.class);
    target.tvBigNum = Utils.findRequiredViewAsType(source, R.id.tv_big_num, "field 'tvBigNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_product_detail, "field 'tvLookProductDetail' and method 'onViewClicked'");
    target.tvLookProductDetail = Utils.castView(view, R.id.tv_look_product_detail, "field 'tvLookProductDetail'", TextView.class);
    tvLookProductDetailView = view;
    // The debounced listener passes the clicked view through, and onViewClicked switches on its id
    // to choose the detail page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound by type as PieChart, so the view with this id must be a PieChart or the lookup throws.
    target.productChart = Utils.findRequiredViewAsType(source, R.id.product_chart, "field 'productChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tv_look_client_detail, "field 'tvLookClientDetail' and method 'onViewClicked'");
    target.tvLookClientDetail = Utils.castView(view, R.id.tv_look_client_detail, "field 'tvLookClientDetail'", TextView.class);
    tvLookClientDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clientChart = Utils.findRequiredViewAsType(source, R.id.client_chart, "field 'clientChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothConversionFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConversion = null;
    target.tvClothNum = null;
    target.tvBigNum = null;
    target.tvLookProductDetail = null;
    target.productChart = null;
    target.tvLookClientDetail = null;
    target.clientChart = null;

    // Detaching the listeners means the link views stop referencing the anonymous listeners, which
    // hold the fragment.
    tvLookProductDetailView.setOnClickListener(null);
    tvLookProductDetailView = null;
    tvLookClientDetailView.setOnClickListener(null);
    tvLookClientDetailView = null;
  }
}
