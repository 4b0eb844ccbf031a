/*
 * Connects the colour detail screen's fields to views in its layout through ButterKnife's Utils
 * helpers, and connects the back, filter and date views to its onViewClicked handler. The
 * constructor looks up and type-checks each view, assigns it to the activity's field and, for
 * clickable views, keeps the view so unbind can detach its listener. unbind sets the activity's
 * fields back to null, removes the click listeners, and can run only once.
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

/**
 * Holds the target activity and the three clickable views so unbind can undo exactly what the
 * constructor set.
 */
public class CustomerProductColorAnalysisDetailActivity_ViewBinding implements Unbinder {
  private CustomerProductColorAnalysisDetailActivity target;

  private View ivBackView;

  private View tvFilterView;

  private View dateView;

  /**
   * Every lookup is required. If a view id is missing, or a view has the wrong type, the quoted
   * description is used in the exception message and binding stops.
   */
  @UiThread
  public CustomerProductColorAnalysisDetailActivity_ViewBinding(
      final CustomerProductColorAnalysisDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores taps that arrive too soon after a handled one, then passes
    // the tapped view to onViewClicked so the switch there can tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    target.tvMaori = Utils.findRequiredViewAsType(source, R.id.tv_maori, "field 'tvMaori'", TextView.class);
    // llMaori is declared as a plain View, so it needs no cast.
    target.llMaori = Utils.findRequiredView(source, R.id.ll_maori, "field 'llMaori'");
    // date_view has no field in the activity. It is looked up only to attach the click listener
    // and is kept in dateView for unbind.
    view = Utils.findRequiredView(source, R.id.date_view, "method 'onViewClicked'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Calling this a second time throws, because target is set to null on the first call. Fields are
   * cleared before listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerProductColorAnalysisDetailActivity target = this.target;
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
    target.tvMaori = null;
    target.llMaori = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
