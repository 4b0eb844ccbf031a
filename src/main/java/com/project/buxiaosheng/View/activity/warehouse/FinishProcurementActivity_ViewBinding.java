/*
 * Connects FinishProcurementActivity to its layout: each required view is found by id, stored in
 * the activity field, and back and search taps are routed to onViewClicked. The two clickable
 * views are kept so that unbind can remove their listeners before it nulls the fields.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

public class FinishProcurementActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  private FinishProcurementActivity target;

  private View viewBack;

  /**
   * Held only so that unbind can detach the search icon's click listener.
   */
  private View viewSearch;

  @UiThread
  public FinishProcurementActivity_ViewBinding(final FinishProcurementActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description when the id is missing; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Debounced so that a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvFinish = Utils.findRequiredViewAsType(source, R.id.rv_finish, "field 'rvFinish'", RecyclerView.class);
    // Bound as a plain View; the activity uses it only as the anchor for its popups.
    target.toolBar = Utils.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishProcurementActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so that the activity holds no view references after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.rvFinish = null;
    target.toolBar = null;
    target.ivSearch = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so a stray tap cannot reach the
    // unbound activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
