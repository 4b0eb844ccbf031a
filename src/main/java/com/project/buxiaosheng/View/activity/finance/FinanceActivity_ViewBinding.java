/*
 * Binds ivBack, tvTitle and rvFinanceItem from the source view and sends back-button taps to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener, and
 * throws IllegalStateException if called a second time.
 */
package com.project.buxiaosheng.View.activity.finance;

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

public class FinanceActivity_ViewBinding implements Unbinder {
  private FinanceActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View ivBackView;

  @UiThread
  public FinanceActivity_ViewBinding(FinanceActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvFinanceItem = Utils.findRequiredViewAsType(source, R.id.rv_finance_item, "field 'rvFinanceItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvFinanceItem = null;

    // Removing the listener leaves the back view with no reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
