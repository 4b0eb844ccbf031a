/*
 * Connects ClientListFragment's recycler, count text and refresh layout to the root view and fails
 * at bind time if any id is missing. unbind sets all three to null, which is why the fragment's
 * loaders check tvCount and refreshLayout for null before using them.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientListFragment_ViewBinding implements Unbinder {
  private ClientListFragment target;

  @UiThread
  public ClientListFragment_ViewBinding(ClientListFragment target, View source) {
    this.target = target;

    target.rvClientList = Utils.findRequiredViewAsType(source, R.id.rv_client_list, "field 'rvClientList'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientListFragment target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClientList = null;
    target.tvCount = null;
    target.refreshLayout = null;
  }
}
