/*
 * Binds KPITimeSelectPop's five view fields from its content view. Clicks on the cancel text and
 * both year arrows go to the popup's onClick, which tells them apart by id. The three clickable
 * views are kept here so unbind can remove their listeners after clearing the popup's fields.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.pop;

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

public class KPITimeSelectPop_ViewBinding implements Unbinder {
  private KPITimeSelectPop target;

  /**
   * Held so unbind can detach the listeners after the popup's own fields have been nulled.
   */
  private View tvCancelView;
  private View ivLastView;
  private View ivNextView;

  @UiThread
  public KPITimeSelectPop_ViewBinding(final KPITimeSelectPop target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the id is missing or the view
    // has a different type.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Debounced, so a second tap that arrives before the first is handled does not move the year
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KPITimeSelectPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.ivLast = null;
    target.tvYear = null;
    target.ivNext = null;
    target.rvMonth = null;

    // Removing the listeners drops their captured reference to the popup from views that may
    // outlive it.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
