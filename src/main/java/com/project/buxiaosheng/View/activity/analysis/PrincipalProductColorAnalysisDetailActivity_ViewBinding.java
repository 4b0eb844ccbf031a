/*
 * Binds the detail activity's views by id and wires its click handlers. The constructor looks up
 * each required view, casts it and stores it in the target's fields. The iv_back, tv_filter and
 * iv_date views get debounced listeners that forward to onViewClicked(View), which branches on the
 * view id. The clicked views are also kept here so that unbind can detach their listeners after
 * nulling the target's fields; a second unbind throws.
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

public class PrincipalProductColorAnalysisDetailActivity_ViewBinding implements Unbinder {
  private PrincipalProductColorAnalysisDetailActivity target;

  /**
   * Holds the iv_back view so unbind can remove its click listener.
   */
  private View view2131231123;

  /**
   * Holds the tv_filter view for the same purpose.
   */
  private View view2131232035;

  /**
   * Holds the iv_date view, which has no matching field in the activity.
   */
  private View view2131231131;

  @UiThread
  public PrincipalProductColorAnalysisDetailActivity_ViewBinding(
      final PrincipalProductColorAnalysisDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap cannot open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131232035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvSaleTotal = Utils.findRequiredViewAsType(source, R.id.tv_sale_total, "field 'tvSaleTotal'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    // iv_date is bound only for its click handler, so no field on the target is assigned.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    view2131231131 = view;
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
    PrincipalProductColorAnalysisDetailActivity target = this.target;
    // Because target is nulled below, a second unbind call reaches this check and throws.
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

    // Listeners are removed so the views no longer reference this binding or the activity after
    // unbinding.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131232035.setOnClickListener(null);
    view2131232035 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
  }
}
