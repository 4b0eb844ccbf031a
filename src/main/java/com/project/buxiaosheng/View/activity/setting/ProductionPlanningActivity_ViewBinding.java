/*
 * Connects ProductionPlanningActivity's fields to the views in the given source view, and sends
 * clicks on the new-plan button and the back view to its onViewClicked through debouncing
 * listeners. unbind may be called only once; it nulls the fields and removes both listeners.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductionPlanningActivity_ViewBinding implements Unbinder {
  private ProductionPlanningActivity target;

  private View tvNewPlanningView;

  /**
   * The back view has no field in the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View backView;

  @UiThread
  public ProductionPlanningActivity_ViewBinding(final ProductionPlanningActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNewPlanning, "field 'tvNewPlanning' and method 'onViewClicked'");
    target.tvNewPlanning = Utils.castView(view, R.id.tvNewPlanning, "field 'tvNewPlanning'", TextView.class);
    tvNewPlanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click, so nothing is cast or assigned to the target.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionPlanningActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvNewPlanning = null;

    // Listeners are removed through the stored views, because the target's own fields are already
    // null at this point.
    tvNewPlanningView.setOnClickListener(null);
    tvNewPlanningView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
