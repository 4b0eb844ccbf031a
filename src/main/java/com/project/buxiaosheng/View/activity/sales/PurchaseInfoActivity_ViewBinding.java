/*
 * Butter Knife binding for the procurement list screen. It looks up the back arrow, title and list
 * view in the root and assigns them to the activity. Only the back arrow's clicks are wired,
 * through a debouncing listener, to the parameterless onViewClicked. unbind clears the fields and
 * that listener and throws if it is called a second time.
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

public class PurchaseInfoActivity_ViewBinding implements Unbinder {
  private PurchaseInfoActivity target;

  private View ivBackView;

  @UiThread
  public PurchaseInfoActivity_ViewBinding(final PurchaseInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click handler takes no arguments, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;

    // The listener is detached through the saved view because target.ivBack is already null at
    // this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
