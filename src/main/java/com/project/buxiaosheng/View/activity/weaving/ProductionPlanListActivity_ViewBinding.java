/*
 * Connects ProductionPlanListActivity's annotated fields and click handlers to its layout, and
 * releases them again. The constructor looks up each required view by id and assigns it to the
 * activity's field. The add, date, back and filter views all route taps to onViewClicked, which
 * switches on the view id. unbind nulls every field and removes those listeners, and it may run
 * only once per binding.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductionPlanListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private ProductionPlanListActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View addProductionButton;

  private View dateButton;

  /**
   * Back and filter have no activity field, so these references are the only handle unbind has on
   * them.
   */
  private View backButton;

  private View filterButton;

  @UiThread
  public ProductionPlanListActivity_ViewBinding(final ProductionPlanListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_production, "field 'ivAddProduction' and method 'onViewClicked'");
    target.ivAddProduction = Utils.castView(view, R.id.iv_add_production, "field 'ivAddProduction'", ImageView.class);
    addProductionButton = view;
    // ButterKnife's debouncing listener drops a second click that comes right after the first, so
    // a double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    dateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    // Bound only for its click; the activity keeps no field for the back button.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
    filterButton = view;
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
    ProductionPlanListActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the activity null-checks refreshLayout in callbacks that arrive
    // late.
    target.tvTitle = null;
    target.etSearch = null;
    target.tvDate = null;
    target.rvList = null;
    target.ivAddProduction = null;
    target.ivDate = null;
    target.refreshLayout = null;
    target.tabLayout = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    addProductionButton.setOnClickListener(null);
    addProductionButton = null;
    dateButton.setOnClickListener(null);
    dateButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    filterButton.setOnClickListener(null);
    filterButton = null;
  }
}
