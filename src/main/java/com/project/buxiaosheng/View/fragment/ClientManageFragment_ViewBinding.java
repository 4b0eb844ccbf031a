/*
 * Looks up the three views by id in the given root view and assigns them to the fragment's fields,
 * and fails if any view is missing or has the wrong type. unbind clears those fields and the
 * target reference, so a second call throws.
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

public class ClientManageFragment_ViewBinding implements Unbinder {
  private ClientManageFragment target;

  @UiThread
  public ClientManageFragment_ViewBinding(ClientManageFragment target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvClientList = Utils.findRequiredViewAsType(source, R.id.rv_client_list, "field 'rvClientList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManageFragment target = this.target;
    // Bindings can be cleared only once; a null target marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.rvClientList = null;
    target.refreshLayout = null;
  }
}
