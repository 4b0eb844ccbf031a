/*
 * Connects a ColorCardConversionDetailActivity to its layout. The constructor finds each required
 * view in source, casts it and stores it on the activity. The back button, shop filter and date
 * row get debouncing listeners that all call onViewClicked with the clicked view, and the activity
 * switches on its id. unbind nulls those fields and detaches the three listeners; it may run only
 * once, after construction.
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

public class ColorCardConversionDetailActivity_ViewBinding implements Unbinder {
  private ColorCardConversionDetailActivity target;

  /**
   * Kept, like the two fields below, so unbind can remove click listeners without relying on the
   * activity's fields.
   */
  private View viewIvBack;

  private View viewTvFilter;

  private View viewLlDate;

  @UiThread
  public ColorCardConversionDetailActivity_ViewBinding(
      final ColorCardConversionDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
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
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.el_search, "field 'etSearch'", EditText.class);
    // The date row is looked up only for its click listener and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    viewLlDate = view;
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
    ColorCardConversionDetailActivity target = this.target;
    // Throws on a second call because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFilter = null;
    target.tvRate = null;
    target.rvList = null;
    target.mToolbar = null;
    target.tvTime = null;
    target.etSearch = null;

    // Listeners are removed through the views kept in this binding, since the activity's fields
    // are already null here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewLlDate.setOnClickListener(null);
    viewLlDate = null;
  }
}
