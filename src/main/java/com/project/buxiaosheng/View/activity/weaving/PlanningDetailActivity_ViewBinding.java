/*
 * Wires PlanningDetailActivity's annotated fields and click handler to views found under the given
 * root view, and undoes that wiring on unbind. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the target. The colour text and the back button also get
 * debouncing listeners that forward to onViewClicked. Those two views are kept here so unbind can
 * detach their listeners after nulling the target's fields.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class PlanningDetailActivity_ViewBinding implements Unbinder {
  private PlanningDetailActivity target;

  /**
   * Held only so unbind can remove the listener that the constructor attached.
   */
  private View viewBackBtn;

  private View viewTvColor;

  @UiThread
  public PlanningDetailActivity_ViewBinding(final PlanningDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted string names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // tv_color is both a field and a click target, so it is found once, cast for the field and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    viewTvColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tv_demand_num, "field 'tvDemandNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The back button has no field on the target; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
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
    PlanningDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPlanName = null;
    target.tvProductName = null;
    target.tvColor = null;
    target.tvPlanNum = null;
    target.tvDemandNum = null;
    target.rvList = null;
    target.llImg = null;
    target.ivImage = null;

    // Listeners are removed after the fields are nulled, so the views no longer call back into the
    // activity.
    viewTvColor.setOnClickListener(null);
    viewTvColor = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
