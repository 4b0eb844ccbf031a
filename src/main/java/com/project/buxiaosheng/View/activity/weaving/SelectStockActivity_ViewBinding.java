/*
 * Connects SelectStockActivity's view fields to views found by id under a root view, and routes
 * three clicks to the activity. The constructor assigns twelve typed view fields. It keeps the
 * back, commit and warehouse-row views so their listeners can be detached later. Each click passes
 * through DebouncingOnClickListener to the activity's single onViewClicked(View), which branches
 * on the view id. unbind may run once; it nulls the activity's view fields and clears all three
 * listeners.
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

public class SelectStockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a second unbind then throws.
   */
  private SelectStockActivity target;

  private View backView;

  private View commitView;

  private View houseView;

  @UiThread
  public SelectStockActivity_ViewBinding(final SelectStockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds the view under source and checks it is of the given class before it
    // is stored in the activity field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvProductColor = Utils.findRequiredViewAsType(source, R.id.tv_product_color, "field 'tvProductColor'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.tvStockTotal = Utils.findRequiredViewAsType(source, R.id.tv_stock_total, "field 'tvStockTotal'", TextView.class);
    target.tvUsefulNum = Utils.findRequiredViewAsType(source, R.id.tv_useful_num, "field 'tvUsefulNum'", TextView.class);
    // The description string only appears in the error thrown when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The warehouse row is the third click source; it shares onViewClicked with back and commit.
    view = Utils.findRequiredView(source, R.id.ll_house, "method 'onViewClicked'");
    houseView = view;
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
    SelectStockActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.llBottom = null;
    target.tvHouse = null;
    target.ivMore = null;
    target.tvProduct = null;
    target.tvProductColor = null;
    target.rvList = null;
    target.tvStockNum = null;
    target.tvStockTotal = null;
    target.tvUsefulNum = null;

    // Detaching each kept view's listener stops clicks on views that outlive the binding from
    // reaching the released activity.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    houseView.setOnClickListener(null);
    houseView = null;
  }
}
