/*
 * Connects FinancingDetailActivity to its layout: the constructor looks up the view with id web in
 * source and stores it in the activity's web field, failing if it is absent or not a WebView, and
 * unbind clears that field; a second unbind throws because target is already null.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FinancingDetailActivity_ViewBinding implements Unbinder {
  private FinancingDetailActivity target;

  @UiThread
  public FinancingDetailActivity_ViewBinding(FinancingDetailActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
