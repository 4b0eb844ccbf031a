/*
 * Connects ProductionScheduleDetailActivity to its layout. The constructor finds each view by id,
 * casts it and stores it in the activity's fields. It also sends clicks on the back button and the
 * four selector rows to the activity's onViewClicked. References to those five clickable views are
 * kept here so unbind can detach their listeners. unbind then nulls every field it set and refuses
 * a second call.
 */
package com.project.buxiaosheng.View.activity.schedule;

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

public class ProductionScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private ProductionScheduleDetailActivity target;

  /**
   * These five views keep their own references because unbind clears the activity's fields before
   * it removes the listeners.
   */
  private View ivBackView;

  private View llSelectProductView;

  private View llSelectColorView;

  private View llSelectBatchView;

  private View llSelectLinkView;

  /**
   * Must run on the UI thread with the inflated root as source. Every lookup is a required one, so
   * a layout missing any of these ids fails here instead of leaving a null field for later.
   */
  @UiThread
  public ProductionScheduleDetailActivity_ViewBinding(final ProductionScheduleDetailActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the activity field,
    // saved for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // reset, so a fast double tap opens one popup, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectProduct, "field 'llSelectProduct' and method 'onViewClicked'");
    target.llSelectProduct = Utils.castView(view, R.id.ll_selectProduct, "field 'llSelectProduct'", LinearLayout.class);
    llSelectProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvColorName = Utils.findRequiredViewAsType(source, R.id.tv_color_name, "field 'tvColorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectColor, "field 'llSelectColor' and method 'onViewClicked'");
    target.llSelectColor = Utils.castView(view, R.id.ll_selectColor, "field 'llSelectColor'", LinearLayout.class);
    llSelectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
    target.tvBatchName = Utils.findRequiredViewAsType(source, R.id.tv_batchName, "field 'tvBatchName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectBatch, "field 'llSelectBatch' and method 'onViewClicked'");
    target.llSelectBatch = Utils.castView(view, R.id.ll_selectBatch, "field 'llSelectBatch'", LinearLayout.class);
    llSelectBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectLink, "field 'llSelectLink' and method 'onViewClicked'");
    target.llSelectLink = Utils.castView(view, R.id.ll_selectLink, "field 'llSelectLink'", LinearLayout.class);
    llSelectLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tv_estimated_time, "field 'tvEstimatedTime'", TextView.class);
    target.tvEstimatedNum = Utils.findRequiredViewAsType(source, R.id.tv_estimated_num, "field 'tvEstimatedNum'", TextView.class);
    target.tvActualNum = Utils.findRequiredViewAsType(source, R.id.tv_actual_num, "field 'tvActualNum'", TextView.class);
    target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rvMaterial'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // The detail panel is kept as a plain View because the activity only toggles its visibility.
    target.llView = Utils.findRequiredView(source, R.id.ll_view, "field 'llView'");
  }

  /**
   * Detaches this binding from the activity. Call it once; a second call throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local first so the field can be nulled at once while the rest of the
    // method still reaches the activity.
    ProductionScheduleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled, so the activity no longer holds its view
    // tree after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFactoryName = null;
    target.tvProductName = null;
    target.llSelectProduct = null;
    target.tvColorName = null;
    target.llSelectColor = null;
    target.tvPlanNum = null;
    target.tvBatchName = null;
    target.llSelectBatch = null;
    target.tvProcess = null;
    target.tvLink = null;
    target.llSelectLink = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvEstimatedTime = null;
    target.tvEstimatedNum = null;
    target.tvActualNum = null;
    target.rvMaterial = null;
    target.tvRemark = null;
    target.rvImgs = null;
    target.llView = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // activity no longer calls back into it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelectProductView.setOnClickListener(null);
    llSelectProductView = null;
    llSelectColorView.setOnClickListener(null);
    llSelectColorView = null;
    llSelectBatchView.setOnClickListener(null);
    llSelectBatchView = null;
    llSelectLinkView.setOnClickListener(null);
    llSelectLinkView = null;
  }
}
