/*
 * Connects the fragment's view fields and click handlers to the inflated layout, and disconnects
 * them again. The constructor looks up each required view by id, keeps the two clickable links and
 * sends their clicks to onViewClicked. unbind nulls every field and detaches those two listeners,
 * and works only once per binding.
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

public class ColorCardConversionFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ColorCardConversionFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewLookProductDetail;

  private View viewLookClientDetail;

  @UiThread
  public ColorCardConversionFragment_ViewBinding(final ColorCardConversionFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvConversion = Utils.findRequiredViewAsType(source, R.id.tvConversion, "field 'tvConversion'", TextView.class);
    target.tvClothNum = Utils.findRequiredViewAsType(source, R.id.tvClothNum, "field 'tvClothNum'", TextView.class);
    target.tvBigNum = Utils.findRequiredViewAsType(source, R.id.tvBigNum, "field 'tvBigNum'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both so the
    // error for a missing view points at each of them.
    view = Utils.findRequiredView(source, R.id.tv_look_product_detail, "field 'tvLookProductDetail' and method 'onViewClicked'");
    target.tvLookProductDetail = Utils.castView(view, R.id.tv_look_product_detail, "field 'tvLookProductDetail'", TextView.class);
    viewLookProductDetail = view;
    // The debouncing listener hands the click to onViewClicked, which tells the two links apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.productChart = Utils.findRequiredViewAsType(source, R.id.productChart, "field 'productChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tvLookClientDetail, "field 'tvLookClientDetail' and method 'onViewClicked'");
    target.tvLookClientDetail = Utils.castView(view, R.id.tvLookClientDetail, "field 'tvLookClientDetail'", TextView.class);
    viewLookClientDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clientChart = Utils.findRequiredViewAsType(source, R.id.clientChart, "field 'clientChart'", PieChart.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    target.tvCustomerTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomerTitle, "field 'tvCustomerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorCardConversionFragment target = this.target;
    // target is nulled just below, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConversion = null;
    target.tvClothNum = null;
    target.tvBigNum = null;
    target.tvLookProductDetail = null;
    target.productChart = null;
    target.tvLookClientDetail = null;
    target.clientChart = null;
    target.tvProductTitle = null;
    target.tvCustomerTitle = null;

    // The saved view references let the listeners be removed even though the fragment's own fields
    // were nulled above.
    viewLookProductDetail.setOnClickListener(null);
    viewLookProductDetail = null;
    viewLookClientDetail.setOnClickListener(null);
    viewLookClientDetail = null;
  }
}
