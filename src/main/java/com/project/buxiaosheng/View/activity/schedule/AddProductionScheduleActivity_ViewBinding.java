/*
 * Connects the fields and click handler of AddProductionScheduleActivity to its layout through
 * ButterKnife. The constructor finds the title, factory, list and order-number views in the source
 * view and assigns them to the activity, and it fails if a required view is missing. The factory,
 * cancel, add-product and submit views each get a debouncing listener that calls onViewClicked
 * with the view that was clicked. unbind clears the activity's fields and removes those listeners.
 */
package com.project.buxiaosheng.View.activity.schedule;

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

public class AddProductionScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is why a second unbind throws.
   */
  private AddProductionScheduleActivity target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131232025;

  private View view2131231123;

  private View view2131231104;

  private View view2131231917;

  @UiThread
  public AddProductionScheduleActivity_ViewBinding(final AddProductionScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_factory is both a bound field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    view2131232025 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to the shared
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_product, "method 'onViewClicked'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductionScheduleActivity target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFactory = null;
    target.rvList = null;
    target.etOrderNo = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    view2131232025.setOnClickListener(null);
    view2131232025 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
