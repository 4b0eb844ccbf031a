/*
 * Binds the eleven view fields of the indication detail screen and a debounced click on the back
 * icon that calls onViewClicked. unbind nulls every field and detaches that listener; it may run
 * only once.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionScheduleListDetailActivity_ViewBinding implements Unbinder {
  private ProductionScheduleListDetailActivity target;

  /**
   * Kept so unbind can remove the click listener again.
   */
  private View ivBack;

  @UiThread
  public ProductionScheduleListDetailActivity_ViewBinding(
      final ProductionScheduleListDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvCreateName'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvToPeople = Utils.findRequiredViewAsType(source, R.id.tv_to_people, "field 'tvToPeople'", TextView.class);
    target.tvMatter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // Bound as a plain View because only its visibility is changed.
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener drops rapid repeat taps, so the confirm dialog is not opened twice.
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
    ProductionScheduleListDetailActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvCreateName = null;
    target.tvOrderName = null;
    target.tvFactoryName = null;
    target.tvToPeople = null;
    target.tvMatter = null;
    target.rvList = null;
    target.tvRemark = null;
    target.rvImgs = null;
    target.llRemark = null;

    // Removing the listener stops the back view from keeping the activity reachable through it.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
