/*
 * Connects PrincipalProductAnalysisDetailActivity's bound fields and its onViewClicked handler to
 * views found by id in the source view. The constructor looks up each view and casts it to the
 * field's type, and it attaches a DebouncingOnClickListener to iv_back, tv_filter and iv_date,
 * each forwarding to onViewClicked. The views that carry listeners are kept in the view2131231123,
 * view2131232035 and view2131231131 fields so that unbind can detach them. unbind works once: it
 * clears the target's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class PrincipalProductAnalysisDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private PrincipalProductAnalysisDetailActivity target;

  /**
   * Holds the iv_back view so its listener can be removed in unbind.
   */
  private View view2131231123;

  /**
   * Holds the tv_filter view so its listener can be removed in unbind.
   */
  private View view2131232035;

  /**
   * Holds the iv_date view so its listener can be removed in unbind.
   */
  private View view2131231131;

  @UiThread
  public PrincipalProductAnalysisDetailActivity_ViewBinding(
      final PrincipalProductAnalysisDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // All three listeners route to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131232035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvSaleTotal = Utils.findRequiredViewAsType(source, R.id.tv_sale_total, "field 'tvSaleTotal'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    // Only the click is bound for this id, no field.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    view2131231131 = view;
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
    PrincipalProductAnalysisDetailActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFilter = null;
    target.tvRate = null;
    target.rvList = null;
    target.mToolbar = null;
    target.tvTime = null;
    target.tvOne = null;
    target.etSearch = null;
    target.tvSaleNum = null;
    target.tvSaleTotal = null;
    target.tvMoney = null;
    target.tvProfit = null;

    // Detaching the listeners drops their captured references to the activity along with the
    // views.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131232035.setOnClickListener(null);
    view2131232035 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
  }
}
