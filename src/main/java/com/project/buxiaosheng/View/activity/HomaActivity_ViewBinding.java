/*
 * Wires the home activity's views to its fields and sends taps to its single onViewClicked
 * handler. The constructor looks up each view in source by id and casts it to the field's type.
 * For the sale, finance, house, setting and guide views it also keeps the view in a private field
 * and installs a debouncing click listener. unbind reverses this: it clears every activity field,
 * removes those listeners and drops the kept views, so it can succeed only once after the
 * constructor has run.
 */
package com.project.buxiaosheng.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HomaActivity target;

  /**
   * The sale, finance, house and setting views are kept here as well as in the activity's fields,
   * so unbind can still detach their click listeners after the activity fields are nulled.
   */
  private View saleView;

  private View financeView;

  private View houseView;

  private View settingView;

  // View bound only for its click handler, without a field on the activity
  private View clickOnlyView;

  @UiThread
  public HomaActivity_ViewBinding(HomaActivity target, View source) {
    this.target = target;

    // Reused for every view that also needs a listener: findRequiredView fetches it untyped,
    // castView checks its type for the field, and the same reference is then kept and given a
    // listener.
    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvSaleUpcoming = Utils.findRequiredViewAsType(source, R.id.tv_sale_upcoming, "field 'tvSaleUpcoming'", TextView.class);
    // Every id here is required; when a view is missing, the lookup fails and uses the description
    // string to name the field and method that could not be bound.
    view = Utils.findRequiredView(source, R.id.view_sale, "field 'viewSale' and method 'onViewClicked'");
    target.viewSale = Utils.castView(view, R.id.view_sale, "field 'viewSale'", LinearLayout.class);
    saleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All four areas share
    // onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFinanceUpcoming = Utils.findRequiredViewAsType(source, R.id.tv_finance_upcoming, "field 'tvFinanceUpcoming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_finance, "field 'viewFinance' and method 'onViewClicked'");
    target.viewFinance = Utils.castView(view, R.id.view_finance, "field 'viewFinance'", LinearLayout.class);
    financeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHouseUpcoming = Utils.findRequiredViewAsType(source, R.id.tv_house_upcoming, "field 'tvHouseUpcoming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_house, "field 'viewHouse' and method 'onViewClicked'");
    target.viewHouse = Utils.castView(view, R.id.view_house, "field 'viewHouse'", LinearLayout.class);
    houseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'rvBtn'", RecyclerView.class);
    target.tabDataBoard = Utils.findRequiredViewAsType(source, R.id.tab_data_board, "field 'tabDataBoard'", TabLayout.class);
    target.viewDataBoard = Utils.findRequiredViewAsType(source, R.id.view_data_board, "field 'viewDataBoard'", LinearLayout.class);
    target.viewDataChart = Utils.findRequiredViewAsType(source, R.id.view_data_chart, "field 'viewDataChart'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpDataChart = Utils.findRequiredViewAsType(source, R.id.vp_data_chart, "field 'vpDataChart'", ViewPager.class);
    target.vpDataBoard = Utils.findRequiredViewAsType(source, R.id.vp_data_board, "field 'vpDataBoard'", ViewPager.class);
    // llGuide is looked up here as a typed field and again below by the same id for its click
    // listener; both lookups resolve to the same view.
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds only the click, since the field was already assigned above; the view is kept in
    // clickOnlyView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_guide, "method 'onViewClicked'");
    clickOnlyView = view;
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
    HomaActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released even while the
    // activity object is still referenced.
    target.tvUserName = null;
    target.tvCompanyName = null;
    target.tvSaleUpcoming = null;
    target.viewSale = null;
    target.tvFinanceUpcoming = null;
    target.viewFinance = null;
    target.tvHouseUpcoming = null;
    target.viewHouse = null;
    target.rvBtn = null;
    target.tabDataBoard = null;
    target.viewDataBoard = null;
    target.viewDataChart = null;
    target.tabLayout = null;
    target.vpDataChart = null;
    target.vpDataBoard = null;
    target.llGuide = null;
    target.refreshLayout = null;
    target.ivSetting = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    saleView.setOnClickListener(null);
    saleView = null;
    financeView.setOnClickListener(null);
    financeView = null;
    houseView.setOnClickListener(null);
    houseView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    clickOnlyView.setOnClickListener(null);
    clickOnlyView = null;
  }
}
