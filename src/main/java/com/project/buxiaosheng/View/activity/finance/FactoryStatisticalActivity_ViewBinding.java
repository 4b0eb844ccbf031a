/*
 * Binds each view field of FactoryStatisticalActivity from the given source view. It wires the
 * back, product, color, factory, time and expand views to onViewClicked through debouncing
 * listeners, and unbind undoes both. Every view is looked up as required, so a layout missing one
 * of these ids fails during binding. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FactoryStatisticalActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private FactoryStatisticalActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind can detach its listener.
   */
  private View ivBackView;

  private View tvProductView;

  private View tvColorView;

  private View tvFactoryView;

  private View tvTimeView;

  private View expendButtonView;

  @UiThread
  public FactoryStatisticalActivity_ViewBinding(FactoryStatisticalActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and is used in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it to the field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the click to the
    // activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    tvFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // toolBar, mRootView and expendView are declared as plain View, so no cast type is given.
    target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.expendView = Utils.findRequiredView(source, R.id.expend_view, "field 'expendView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The activity has no field for ll_expend, so this view is kept only here so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.ll_expend, "method 'onViewClicked'");
    expendButtonView = view;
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
    // The target is copied to a local and cleared first, so a repeated call reaches the null check
    // and throws.
    FactoryStatisticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;
    target.tvMaxPrice = null;
    target.tvMinPrice = null;
    target.llBottom = null;
    target.tvProduct = null;
    target.tvColor = null;
    target.tvFactory = null;
    target.tvTime = null;
    target.rvList = null;
    target.toolBar = null;
    target.mRootView = null;
    target.tvTotal = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.expendView = null;
    target.etSearch = null;

    // Listeners are removed so the views no longer call back into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    tvColorView.setOnClickListener(null);
    tvColorView = null;
    tvFactoryView.setOnClickListener(null);
    tvFactoryView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    expendButtonView.setOnClickListener(null);
    expendButtonView = null;
  }
}
