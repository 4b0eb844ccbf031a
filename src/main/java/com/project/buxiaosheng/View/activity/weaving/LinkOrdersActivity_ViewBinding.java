/*
 * Connects LinkOrdersActivity's view fields and click handler to the inflated layout, and releases
 * them again. The constructor looks up each required view by id, assigns six fields and routes
 * clicks on iv_date, iv_back and tv_generate through debouncing listeners into onViewClicked.
 * unbind nulls the fields and detaches those listeners. A second call to unbind throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class LinkOrdersActivity_ViewBinding implements Unbinder {
  private LinkOrdersActivity target;

  /**
   * These click-target views are kept only so unbind can detach their listeners.
   */
  private View ivDateView;

  private View ivBackView;

  private View tvGenerateView;

  @UiThread
  public LinkOrdersActivity_ViewBinding(final LinkOrdersActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type raises an error. The quoted text names the field
    // in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_date is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back and tv_generate have no field and only receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate, "method 'onViewClicked'");
    tvGenerateView = view;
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
    LinkOrdersActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.rvList = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.ivDate = null;

    // Clearing the listeners removes their references to the activity.
    ivDateView.setOnClickListener(null);
    ivDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGenerateView.setOnClickListener(null);
    tvGenerateView = null;
  }
}
