/*
 * Binds the back image, title text and function grid of SalesActivity by view id and routes back
 * clicks to its no-argument onViewClicked. unbind nulls these fields and detaches the back
 * listener, and a second call throws.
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

public class SalesActivity_ViewBinding implements Unbinder {
  private SalesActivity target;

  /**
   * Held so unbind can remove the back listener after the activity's ivBack field has been
   * cleared.
   */
  private View viewIvBack;

  @UiThread
  public SalesActivity_ViewBinding(final SalesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvSaesFunc = Utils.findRequiredViewAsType(source, R.id.rvSaesFunc, "field 'rvSaesFunc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesActivity target = this.target;
    // A null target shows unbind already ran, so calling it again fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvSaesFunc = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
