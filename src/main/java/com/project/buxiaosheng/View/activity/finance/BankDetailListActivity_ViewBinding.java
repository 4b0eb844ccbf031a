/*
 * Binds the views of BankDetailListActivity. These are the back, search and date-filter icons, the
 * title, the income, expenditure and date texts, the search box, the list and its
 * SmartRefreshLayout, plus the root and toolbar views. Clicks on the three icons go to the
 * activity's onViewClicked. unbind clears all twelve fields and removes the three click listeners.
 * The ids here use camelCase, such as R.id.ivBack, not the underscore form used by the other
 * screens. The layout therefore has to declare them in exactly this form, or the lookups throw.
 */
package com.project.buxiaosheng.View.activity.finance;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankDetailListActivity_ViewBinding implements Unbinder {
  private BankDetailListActivity target;

  /**
   * There is one handle per clickable view, so unbind can detach its listener. The other bound
   * views have no listeners and need no handle.
   */
  private View ivBackView;

  private View ivSearchView;

  private View ivDateFilterView;

  @UiThread
  public BankDetailListActivity_ViewBinding(final BankDetailListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivSearch is stored on the activity as an ImageView and is also wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date-filter icon follows the same pattern: it is a typed field plus a debounced click
    // that goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivDateFilter, "field 'ivDateFilter' and method 'onViewClicked'");
    target.ivDateFilter = Utils.castView(view, R.id.ivDateFilter, "field 'ivDateFilter'", ImageView.class);
    ivDateFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'tvTotalIncome'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTotalExpenditure = Utils.findRequiredViewAsType(source, R.id.tvTotalExpenditure, "field 'tvTotalExpenditure'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // mRootView and toolBar are looked up without a type check, so they are stored as plain View.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    // toolBar gets no listener, so unbind only has to null the field.
    target.toolBar = Utils.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDetailListActivity target = this.target;
    // Once the bindings are cleared, calling unbind again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivDateFilter = null;
    target.tvTotalIncome = null;
    target.tvDate = null;
    target.tvTotalExpenditure = null;
    target.etSearch = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.mRootView = null;
    target.toolBar = null;

    // Each listener is detached before its handle is dropped, so the view no longer keeps the
    // activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDateFilterView.setOnClickListener(null);
    ivDateFilterView = null;
  }
}
