/*
 * Binds ProductionDetailCostActivity's eight views into its fields by resource id and routes
 * back-button clicks to its no-argument onViewClicked; unbind clears those fields and the
 * listener, and throws IllegalStateException if called a second time.
 */
package com.project.buxiaosheng.View.activity.weaving;

import com.project.buxiaosheng.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductionDetailCostActivity_ViewBinding implements Unbinder {
  private ProductionDetailCostActivity target;

  /**
   * Held only so unbind can remove the back button's listener; iv_back has no matching field in
   * the activity.
   */
  private View backView;

  @UiThread
  public ProductionDetailCostActivity_ViewBinding(final ProductionDetailCostActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    target.tvFactoryNo = Utils.findRequiredViewAsType(source, R.id.tv_factory_no, "field 'tvFactoryNo'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The description names only the method, so a missing iv_back reports that the click handler
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the field before the view fields makes a second unbind hit the null check and
    // throw.
    ProductionDetailCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.tvFactory = null;
    target.tvProcess = null;
    target.tvFactoryNo = null;
    target.tvHouseName = null;
    target.rvList = null;

    // Removing the listener releases the anonymous listener that still references target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
