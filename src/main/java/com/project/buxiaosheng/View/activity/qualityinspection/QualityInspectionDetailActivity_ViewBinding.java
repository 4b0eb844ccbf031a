/*
 * Connects the activity's annotated fields to views under the given root. The constructor looks up
 * each id, checks its type and assigns the field, and unbind clears all of them again. The back
 * and product-detail views also get click listeners that forward to onViewClicked. Those two views
 * are kept here so unbind can detach their listeners. unbind may run only once, and a second call
 * throws.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class QualityInspectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private QualityInspectionDetailActivity target;

  /**
   * These two view references are held only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View tvProductDetailView;

  @UiThread
  public QualityInspectionDetailActivity_ViewBinding(final QualityInspectionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, and findRequiredView
    // reports it when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_productDetail, "field 'tvProductDetail' and method 'onViewClicked'");
    target.tvProductDetail = Utils.castView(view, R.id.tv_productDetail, "field 'tvProductDetail'", TextView.class);
    tvProductDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQualityTime = Utils.findRequiredViewAsType(source, R.id.tv_qualityTime, "field 'tvQualityTime'", TextView.class);
    target.tvQualityHouse = Utils.findRequiredViewAsType(source, R.id.tv_qualityHouse, "field 'tvQualityHouse'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvRequirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tvRequirement'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // Plain lookups without a cast, because these two fields are typed as View.
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRequirements = Utils.findRequiredView(source, R.id.ll_requirements, "field 'llRequirements'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityInspectionDetailActivity target = this.target;
    // Guards against a second unbind, after target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvProductDetail = null;
    target.tvQualityTime = null;
    target.tvQualityHouse = null;
    target.tvProductName = null;
    target.rvDetail = null;
    target.tvRequirement = null;
    target.tvRemark = null;
    target.rvImgs = null;
    target.llRemark = null;
    target.llRequirements = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvProductDetailView.setOnClickListener(null);
    tvProductDetailView = null;
  }
}
