/*
 * Binds StockTrackActivity's annotated fields to views in the inflated layout and sends back and
 * toolbar-icon clicks to onViewClicked. The back and toolbar-icon views are looked up once and
 * used both for their fields and for their debounced click listeners. unbind nulls every field,
 * which is why the activity's load callbacks check refreshLayout before using it.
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

public class StockTrackActivity_ViewBinding implements Unbinder {
  private StockTrackActivity target;

  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public StockTrackActivity_ViewBinding(final StockTrackActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves the field and the click listener; the description names both so a missing
    // view reports both uses.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView raises an error naming the field if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTrack = Utils.findRequiredViewAsType(source, R.id.rvTrack, "field 'rvTrack'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTrackActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvTrack = null;
    // After this line a pending list response finds refreshLayout null and skips finishing the
    // refresh.
    target.refreshLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
