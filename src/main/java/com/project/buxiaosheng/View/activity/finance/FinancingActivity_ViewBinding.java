/*
 * Binds FinancingActivity's web field to the layout's WebView with id web, and nulls it on unbind;
 * a second unbind throws.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FinancingActivity_ViewBinding implements Unbinder {
  private FinancingActivity target;

  @UiThread
  public FinancingActivity_ViewBinding(FinancingActivity target, View source) {
    this.target = target;

    // This throws when the layout lacks the view or it is not a WebView.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
