/*
 * Connects IntoAssetActivity to its layout: the constructor finds the view with id web in source
 * and stores it in the activity's web field, failing if absent or not a WebView; unbind clears it
 * and throws if called again.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class IntoAssetActivity_ViewBinding implements Unbinder {
  private IntoAssetActivity target;

  @UiThread
  public IntoAssetActivity_ViewBinding(IntoAssetActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntoAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
