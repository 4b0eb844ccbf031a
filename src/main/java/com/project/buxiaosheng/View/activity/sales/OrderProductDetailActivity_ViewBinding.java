/*
 * Binds the product detail screen's views by id onto the activity's fields and sends clicks on the
 * back button and the expand row to one `onViewClicked`, which tells them apart by id. A missing
 * or mistyped required view fails the lookup immediately. Both clickable views are kept in fields
 * so `unbind` can detach their listeners after nulling every bound field. `unbind` works once; a
 * second call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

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

/**
 * Description：订单产品详情
 */
public class OrderProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`, and that null is what rejects a repeated call.
   */
  private OrderProductDetailActivity target;

  private View viewIvBack;

  /**
   * Like `viewIvBack`, kept only so `unbind` can remove the listener placed on the expand row.
   */
  private View viewLlExpend;

  @UiThread
  public OrderProductDetailActivity_ViewBinding(final OrderProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tv_demand_num, "field 'tvDemandNum'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    // Reuses the local `view` for the expand row so the same reference becomes the typed field,
    // the stored view, and the click source.
    view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
    target.llExpend = Utils.castView(view, R.id.ll_expend, "field 'llExpend'", LinearLayout.class);
    viewLlExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvColorList = Utils.findRequiredViewAsType(source, R.id.rv_colorList, "field 'rvColorList'", RecyclerView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rvInfo'", RecyclerView.class);
    // `llLayout` is bound as a plain View with no cast, so any view type with this id fits.
    target.llLayout = Utils.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductDetailActivity target = this.target;
    // Fails fast on a second `unbind` instead of nulling fields of an activity that may have been
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvProductName = null;
    target.tvDemandNum = null;
    target.tvExpend = null;
    target.llExpend = null;
    target.rvColorList = null;
    target.rvInfo = null;
    target.llLayout = null;
    target.ivExpend = null;

    // Both listeners capture `target`, so removing them keeps the views from holding the activity
    // once it is unbound.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
  }
}
