/*
 * Connects FinancingManagementActivity to its layout: the constructor finds the view with id web
 * in source and assigns it to the activity's web field, failing if it is missing or not a WebView;
 * unbind clears the field, and calling it a second time throws.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FinancingManagementActivity_ViewBinding implements Unbinder {
  private FinancingManagementActivity target;

  @UiThread
  public FinancingManagementActivity_ViewBinding(FinancingManagementActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancingManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
