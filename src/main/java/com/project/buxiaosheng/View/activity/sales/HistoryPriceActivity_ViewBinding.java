/*
 * Connects HistoryPriceActivity's annotated fields to the views in its layout and routes the
 * clicks of five views to its onViewClicked. The constructor fills the fields and attaches the
 * listeners. unbind later nulls the fields and detaches the listeners, and it may be called only
 * once.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class HistoryPriceActivity_ViewBinding implements Unbinder {
  private HistoryPriceActivity target;

  private View ivBackView;
  private View tvProductView;
  private View tvColorView;
  private View tvCustomerView;
  private View expendBottomView;

  /**
   * Must run on the UI thread after the activity's layout is set, with source being the root that
   * holds all the ids.
   */
  @UiThread
  public HistoryPriceActivity_ViewBinding(final HistoryPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept in a field so unbind can remove its click listener later.
    ivBackView = view;
    // The debouncing listener drops clicks that follow too closely after a handled one, so a
    // double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    tvColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    // mRootView and expendView are bound as plain View, so they need no type cast.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.expendView = Utils.findRequiredView(source, R.id.expend_view, "field 'expendView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // expend_bottom is used only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.expend_bottom, "method 'onViewClicked'");
    expendBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every bound field and detaches each click listener, so the views no longer call back
   * into the activity after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryPriceActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvProduct = null;
    target.tvColor = null;
    target.tvCustomer = null;
    target.rvList = null;
    target.tvMaxPrice = null;
    target.tvMinPrice = null;
    target.mRootView = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.expendView = null;
    target.etSearch = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    tvColorView.setOnClickListener(null);
    tvColorView = null;
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    expendBottomView.setOnClickListener(null);
    expendBottomView = null;
  }
}
