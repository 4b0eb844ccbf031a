/*
 * Assigns the layout's WebView to AssetDetailActivity's web field, and clears it on unbind, which
 * throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AssetDetailActivity_ViewBinding implements Unbinder {
  private AssetDetailActivity target;

  @UiThread
  public AssetDetailActivity_ViewBinding(AssetDetailActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
