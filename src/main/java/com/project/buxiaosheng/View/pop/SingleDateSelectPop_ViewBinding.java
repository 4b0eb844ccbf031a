/*
 * Finds the four arrow ImageViews of SingleDateSelectPop in the given root view and stores them in
 * its fields. It throws an IllegalStateException if one is missing or is not an ImageView; unbind
 * clears those fields.
 */
package com.project.buxiaosheng.View.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SingleDateSelectPop_ViewBinding implements Unbinder {
  private SingleDateSelectPop target;

  /**
   * Attaches no listeners, because the popup wires its own clicks in initViews; so unbind only has
   * fields to clear.
   */
  @UiThread
  public SingleDateSelectPop_ViewBinding(SingleDateSelectPop target, View source) {
    this.target = target;

    target.ivYearLeft = Utils.findRequiredViewAsType(source, R.id.iv_year_left, "field 'ivYearLeft'", ImageView.class);
    target.ivYearRight = Utils.findRequiredViewAsType(source, R.id.iv_year_right, "field 'ivYearRight'", ImageView.class);
    target.ivMonthLeft = Utils.findRequiredViewAsType(source, R.id.iv_month_left, "field 'ivMonthLeft'", ImageView.class);
    target.ivMonthRight = Utils.findRequiredViewAsType(source, R.id.iv_month_right, "field 'ivMonthRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDateSelectPop target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYearLeft = null;
    target.ivYearRight = null;
    target.ivMonthLeft = null;
    target.ivMonthRight = null;
  }
}
