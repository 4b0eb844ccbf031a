/*
 * Binds StatusFilterPop's confirm text view and status RecyclerView from the given root view,
 * throwing an IllegalStateException if a view is missing or has the wrong type. It forwards
 * confirm clicks to onViewClicked through a debouncing listener, which collapses rapid repeated
 * taps.
 */
package com.project.buxiaosheng.View.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StatusFilterPop_ViewBinding implements Unbinder {
  private StatusFilterPop target;

  /**
   * Held so that unbind can detach the listener after target.tvComfirm has been nulled.
   */
  private View viewTvComfirm;

  @UiThread
  public StatusFilterPop_ViewBinding(final StatusFilterPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusFilterPop target = this.target;
    // Calling unbind twice throws here instead of touching the cleared view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComfirm = null;
    target.rvSelect = null;

    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
