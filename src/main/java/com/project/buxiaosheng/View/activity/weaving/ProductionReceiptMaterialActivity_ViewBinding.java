/*
 * Links ProductionReceiptMaterialActivity's header text views and list to the views found under
 * the given root and routes back-button clicks to its onViewClicked. The back button is not kept
 * as a field of the activity; this class holds it only so unbind can remove its listener. unbind
 * clears everything once and throws if called again.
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

public class ProductionReceiptMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private ProductionReceiptMaterialActivity target;

  private View backView;

  @UiThread
  public ProductionReceiptMaterialActivity_ViewBinding(ProductionReceiptMaterialActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id or the view has the wrong type,
    // and the message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvOutTotal = Utils.findRequiredViewAsType(source, R.id.tv_out_total, "field 'tvOutTotal'", TextView.class);
    target.tvOutNum = Utils.findRequiredViewAsType(source, R.id.tv_out_num, "field 'tvOutNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The message mentions only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops repeated quick clicks, so one tap runs exitWithConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionReceiptMaterialActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProduct = null;
    target.tvOutTotal = null;
    target.tvOutNum = null;
    target.rvList = null;

    // Detaching the listener stops the view from calling back into an activity whose bindings were
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
