/*
 * Finds the title text and list views by id under the given root and assigns them to the activity.
 * It also routes clicks on back and confirm to onViewClicked. unbind undoes all of this and may
 * run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionMaterialPlanningListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, and that null is the check against a second unbind.
   */
  private ProductionMaterialPlanningListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public ProductionMaterialPlanningListActivity_ViewBinding(
      final ProductionMaterialPlanningListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type. The quoted text names the field
    // in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    ProductionMaterialPlanningListActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
