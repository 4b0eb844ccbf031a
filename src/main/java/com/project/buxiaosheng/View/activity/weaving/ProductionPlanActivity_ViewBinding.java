/*
 * Finds the plan screen's views by id under the given root and assigns them to the activity's
 * fields. It attaches click listeners to seven views, and each one forwards to onViewClicked.
 * Order number, begin plan, end plan and expand are both fields and click targets. Back, plan and
 * save are click targets only. unbind nulls every field, detaches every listener and may run only
 * once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, and that null is what makes a second unbind
   * throw.
   */
  private ProductionPlanActivity target;

  /**
   * Holds the view whose listener unbind must detach. This applies to each of the seven view
   * fields below.
   */
  private View orderNoView;

  private View beginPlanView;

  private View endPlanView;

  private View expandView;

  private View backView;

  private View planView;

  private View saveView;

  @UiThread
  public ProductionPlanActivity_ViewBinding(final ProductionPlanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under the root or it is not a TextView. The quoted
    // description names the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The description names both the field and the click method, so a missing view is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo' and method 'onViewClicked'");
    // Casts the view already found instead of searching again, so the field and the click target
    // are the same view.
    target.tvOrderNo = Utils.castView(view, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    orderNoView = view;
    // Debouncing drops quick repeated clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.llSingleOrder = Utils.findRequiredViewAsType(source, R.id.ll_single_order, "field 'llSingleOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_begin_plan, "field 'tvBeginPlan' and method 'onViewClicked'");
    target.tvBeginPlan = Utils.castView(view, R.id.tv_begin_plan, "field 'tvBeginPlan'", TextView.class);
    beginPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_plan, "field 'tvEndPlan' and method 'onViewClicked'");
    target.tvEndPlan = Utils.castView(view, R.id.tv_end_plan, "field 'tvEndPlan'", TextView.class);
    endPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etProductionDemand = Utils.findRequiredViewAsType(source, R.id.et_production_demand, "field 'etProductionDemand'", EditText.class);
    target.rvMergeList = Utils.findRequiredViewAsType(source, R.id.rv_merge_list, "field 'rvMergeList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvNotMerge = Utils.findRequiredViewAsType(source, R.id.rv_not_merge, "field 'rvNotMerge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'onViewClicked'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvColorNum = Utils.findRequiredViewAsType(source, R.id.tv_color_num, "field 'tvColorNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // Looked up as a plain View with no type check, since only the root container is needed.
    target.mRootView = Utils.findRequiredView(source, R.id.main_content, "field 'mRootView'");
    // Back, plan and save have no activity field. The view is held only in this class for later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan, "method 'onViewClicked'");
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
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
    ProductionPlanActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of this layout.
    target.tvTitle = null;
    target.tvType = null;
    target.tvOrderNo = null;
    target.ivRight = null;
    target.tvDepartment = null;
    target.tvOperator = null;
    target.tvCustomer = null;
    target.tvDeposit = null;
    target.llSingleOrder = null;
    target.tvBeginPlan = null;
    target.tvEndPlan = null;
    target.etProductionDemand = null;
    target.rvMergeList = null;
    target.tvTotal = null;
    target.rvNotMerge = null;
    target.ivExpand = null;
    target.tvProductNum = null;
    target.tvColorNum = null;
    target.tvTotalNum = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.mRootView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    orderNoView.setOnClickListener(null);
    orderNoView = null;
    beginPlanView.setOnClickListener(null);
    beginPlanView = null;
    endPlanView.setOnClickListener(null);
    endPlanView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    backView.setOnClickListener(null);
    backView = null;
    planView.setOnClickListener(null);
    planView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
