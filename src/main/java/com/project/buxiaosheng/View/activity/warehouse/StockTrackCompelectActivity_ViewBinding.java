/*
 * Binds the back icon, title, list and refresh layout into the activity by view id. It also routes
 * back-icon clicks through a debouncing listener to onViewClicked. unbind nulls those fields and
 * removes the listener, and a second unbind throws.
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

public class StockTrackCompelectActivity_ViewBinding implements Unbinder {
  private StockTrackCompelectActivity target;

  private View ivBackView;

  @UiThread
  public StockTrackCompelectActivity_ViewBinding(final StockTrackCompelectActivity target,
      View source) {
    this.target = target;

    View view;
    // The same back-icon view fills the ivBack field and receives the click listener. ivBackView
    // keeps it so unbind can remove the listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTrack = Utils.findRequiredViewAsType(source, R.id.rv_track, "field 'rvTrack'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTrackCompelectActivity target = this.target;
    // unbind may run only once; target is nulled next so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvTrack = null;
    target.refreshLayout = null;

    // Removing the listener stops a click that arrives after unbinding from calling into an
    // activity whose fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
