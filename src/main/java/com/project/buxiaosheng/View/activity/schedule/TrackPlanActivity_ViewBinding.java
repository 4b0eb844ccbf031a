/*
 * Wires a TrackPlanActivity to the views of its inflated layout and later detaches them. The
 * constructor looks up each required view by id in the source view and stores it in the activity's
 * fields. It routes clicks on seven views to the activity's single onViewClicked handler, which
 * must tell them apart by view id. The clickable views are also kept here so that unbind can
 * remove their listeners. unbind must run after the constructor and only once, because a second
 * call throws.
 */
package com.project.buxiaosheng.View.activity.schedule;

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

import com.project.buxiaosheng.R;

public class TrackPlanActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TrackPlanActivity target;

  /**
   * Held only so unbind can clear the listener on the production status view; the other View
   * fields below serve the same purpose for their own views.
   */
  private View productionStatusView;

  private View startTimeView;

  private View endTimeView;

  private View addItemView;

  private View confirmView;

  private View backView;

  private View actionView;

  @UiThread
  public TrackPlanActivity_ViewBinding(final TrackPlanActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is found once, cast into the typed field where
    // the activity has one, remembered in a field here, and then given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvCraft = Utils.findRequiredViewAsType(source, R.id.tv_craft, "field 'tvCraft'", TextView.class);
    target.tvProcedureName = Utils.findRequiredViewAsType(source, R.id.tv_procedure_name, "field 'tvProcedureName'", TextView.class);
    target.tvProductColorName = Utils.findRequiredViewAsType(source, R.id.tv_product_color_name, "field 'tvProductColorName'", TextView.class);
    target.tvBatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_batch_number, "field 'tvBatchNumber'", TextView.class);
    // Utils.findRequiredView throws an exception naming the quoted field and method if the id is
    // absent from the source view, so a layout mismatch shows at bind time rather than as a null
    // later.
    view = Utils.findRequiredView(source, R.id.tv_production_status, "field 'tvProductionStatus' and method 'onViewClicked'");
    target.tvProductionStatus = Utils.castView(view, R.id.tv_production_status, "field 'tvProductionStatus'", TextView.class);
    productionStatusView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, and the activity branches on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPlanProductionNum = Utils.findRequiredViewAsType(source, R.id.et_plan_production_num, "field 'etPlanProductionNum'", EditText.class);
    target.etProductionNum = Utils.findRequiredViewAsType(source, R.id.et_production_num, "field 'etProductionNum'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and the action row have no field in the activity; they are bound only for
    // their clicks.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_action, "method 'onViewClicked'");
    actionView = view;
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
    // The activity is copied to a local before the field is nulled, so its view fields can still
    // be cleared below.
    TrackPlanActivity target = this.target;
    // A second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFactoryName = null;
    target.tvCraft = null;
    target.tvProcedureName = null;
    target.tvProductColorName = null;
    target.tvBatchNumber = null;
    target.tvProductionStatus = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etPlanProductionNum = null;
    target.etProductionNum = null;
    target.rvList = null;
    target.ivAddItem = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.tvComfirm = null;

    // Removing the listeners drops each anonymous listener's hold on the activity, since each one
    // captures target.
    productionStatusView.setOnClickListener(null);
    productionStatusView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    addItemView.setOnClickListener(null);
    addItemView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
