/*
 * Generated ButterKnife binding for ReconciliationActivity: the constructor looks up each
 * annotated view in source, writes it into the activity's fields, and routes the back, print and
 * date views to onViewClicked through DebouncingOnClickListener. unbind reverses this by nulling
 * those fields and removing the three click listeners; it can run only once, since a second call
 * finds target null and throws.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReconciliationActivity_ViewBinding implements Unbinder {
  private ReconciliationActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own fields are nulled.
   */
  private View ivBackView;

  private View ivSearchView;

  private View llDateView;

  /**
   * findRequiredView throws, using the given description in its message, if an id is missing from
   * source, so a layout lacking any of these views fails at binding time rather than later.
   */
  @UiThread
  public ReconciliationActivity_ViewBinding(ReconciliationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after one it has just
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchCustom = Utils.findRequiredViewAsType(source, R.id.et_search_custom, "field 'etSearchCustom'", AutoCompleteTextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLastArrear = Utils.findRequiredViewAsType(source, R.id.tv_last_arrear, "field 'tvLastArrear'", TextView.class);
    target.tvArrearMoney = Utils.findRequiredViewAsType(source, R.id.tv_arrear_money, "field 'tvArrearMoney'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    // mRootView and toolbar are bound as plain View, so no cast check is made for them.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReconciliationActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearchCustom = null;
    target.tvCompany = null;
    target.llDate = null;
    target.tvLastArrear = null;
    target.tvArrearMoney = null;
    target.llInfo = null;
    target.rvItem = null;
    target.mRootView = null;
    target.tvTime = null;
    target.toolbar = null;
    target.refreshLayout = null;

    // Listeners are removed last, through the views kept in these fields, because the activity's
    // own references are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
