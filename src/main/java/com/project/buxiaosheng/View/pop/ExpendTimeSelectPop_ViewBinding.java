/*
 * Fills the two text-view fields of an ExpendTimeSelectPop from its content view and clears them
 * on unbind. No click listeners are attached here; the popup sets its own in initViews.
 */
package com.project.buxiaosheng.View.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ExpendTimeSelectPop_ViewBinding implements Unbinder {
  private ExpendTimeSelectPop target;

  @UiThread
  public ExpendTimeSelectPop_ViewBinding(ExpendTimeSelectPop target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpendTimeSelectPop target = this.target;
    // The first unbind clears target, so any later call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvComfirm = null;
  }
}
