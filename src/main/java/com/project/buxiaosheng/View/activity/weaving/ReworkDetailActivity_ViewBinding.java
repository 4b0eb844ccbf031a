/*
 * Attaches a ReworkDetailActivity's view fields to the views found under a given root and routes
 * taps on the back area to the activity's no-argument onViewClicked; unbind reverses both and may
 * run only once per binding.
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

/**
 * Binds the detail screen's views by id and wires the back area; every lookup is required, so a
 * layout missing any of these ids fails at construction rather than later on first use.
 */
public class ReworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind treats null here as a second call and throws.
   */
  private ReworkDetailActivity target;

  /**
   * Keeps the ll_back view so unbind can still remove its click listener after the activity's
   * fields are cleared.
   */
  private View ivBackView;

  @UiThread
  public ReworkDetailActivity_ViewBinding(final ReworkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tvPlanNo = Utils.findRequiredViewAsType(source, R.id.tv_plan_no, "field 'tvPlanNo'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // llImg and llRemark are bound as plain View with no type check, so any view class carrying
    // these ids is accepted.
    target.llImg = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap triggers onViewClicked once.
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
    ReworkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above even though
    // the local still points to the activity.
    this.target = null;

    target.tvTitle = null;
    target.tvCreateTime = null;
    target.tvFactory = null;
    target.tvPlanNo = null;
    target.tvOrderNo = null;
    target.rvList = null;
    target.tvRemark = null;
    target.rvImgs = null;
    target.llImg = null;
    target.llRemark = null;

    // Removing the listener drops the view's hold on the anonymous listener, which in turn
    // references the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
