/*
 * Connects ClientDemandActivity to its inflated layout: the constructor finds the title, list,
 * search icon and refresh layout by id, stores them in the activity's fields, and sends clicks on
 * both the search icon and the back view to the same onViewClicked, which tells them apart by view
 * id. unbind clears those fields and both listeners exactly once; calling it again throws because
 * target is already null.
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

public class ClientDemandActivity_ViewBinding implements Unbinder {
  private ClientDemandActivity target;

  /**
   * Held so unbind can remove the search icon's click listener.
   */
  private View viewSearch;

  private View viewBack;

  @UiThread
  public ClientDemandActivity_ViewBinding(final ClientDemandActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvDemand = Utils.findRequiredViewAsType(source, R.id.rv_demand, "field 'rvDemand'", RecyclerView.class);
    // One lookup serves both the ivSearch field and the click handler; castView then checks that
    // the view is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back view is only wired for clicks and is stored in no field of the activity.
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClicked'");
    viewBack = view;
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
    ClientDemandActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvDemand = null;
    target.ivSearch = null;
    target.refreshLayout = null;

    // Listeners are removed so the detached views stop calling into the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
