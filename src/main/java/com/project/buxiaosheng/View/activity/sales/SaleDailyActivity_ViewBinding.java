/*
 * Connects the sales daily screen's views to fields of SaleDailyActivity and routes clicks on
 * three of them to its onViewClicked(View) handler. The constructor looks up every view by id in
 * the given source view and assigns it to the activity. It also keeps the clickable views in
 * private fields. unbind later clears the activity's fields and removes those listeners, and it
 * may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target activity until unbind; a null target means the bindings were already cleared.
 */
public class SaleDailyActivity_ViewBinding implements Unbinder {
  private SaleDailyActivity target;

  /**
   * Kept only so unbind can take the click listener off this view after the activity's field is
   * nulled.
   */
  private View viewIvBack;

  private View viewIvTimeSelect;

  private View viewTvFilter;

  @UiThread
  public SaleDailyActivity_ViewBinding(final SaleDailyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method in the description if the
    // layout lacks this id, so a missing view is caught when binding rather than on a later click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener filters rapid repeated clicks, then passes the clicked view on so
    // one handler serves the back, time-select and filter views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.tvSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_saleVolume, "field 'tvSaleVolume'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tvTimeLimit, "field 'tvTimeLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_timeSelect, "field 'ivTimeSelect' and method 'onViewClicked'");
    target.ivTimeSelect = Utils.castView(view, R.id.iv_timeSelect, "field 'ivTimeSelect'", ImageView.class);
    viewIvTimeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The toolbar is stored as a plain View with no cast, so any view type with this id is
    // accepted.
    target.mToolBar = Utils.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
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
    SaleDailyActivity target = this.target;
    // The target is read into a local variable and the field is nulled before the other work, so a
    // second call throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvReceivable = null;
    target.tvSaleVolume = null;
    target.tvTimeLimit = null;
    target.ivTimeSelect = null;
    target.rvList = null;
    target.mToolBar = null;
    target.refreshLayout = null;
    target.tvFilter = null;

    // Listeners are detached from the views kept by this binding, because the activity's own
    // fields are already null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTimeSelect.setOnClickListener(null);
    viewIvTimeSelect = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
  }
}
