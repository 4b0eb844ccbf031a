/*
 * Connects OnlyCalendarNoShadowPop's view fields to the views inside a given root view, and routes
 * clicks on the four arrows, cancel and confirm to its onViewClicked. The constructor looks up
 * each view by id and fails fast if one is missing or has the wrong type. It keeps the clickable
 * views in its own fields so that unbind can detach their listeners. unbind may run only once: it
 * nulls the popup's view fields and drops every reference this object holds.
 */
package com.project.buxiaosheng.View.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.FilterCalendar;

public class OnlyCalendarNoShadowPop_ViewBinding implements Unbinder {
  /**
   * Popup being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private OnlyCalendarNoShadowPop target;

  /**
   * The clickable views are kept apart from the popup's fields because unbind clears those fields
   * before it removes the click listeners.
   */
  private View viewIvYearLeft;

  private View viewIvYearRight;

  private View viewIvMonthLeft;

  private View viewIvMonthRight;

  private View viewTvCancel;

  private View viewTvComfirm;

  @UiThread
  public OnlyCalendarNoShadowPop_ViewBinding(final OnlyCalendarNoShadowPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, quoting this text, when the id is absent
    // from source. castView does the same when the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_year_left, "field 'ivYearLeft' and method 'onViewClicked'");
    target.ivYearLeft = Utils.castView(view, R.id.iv_year_left, "field 'ivYearLeft'", ImageView.class);
    viewIvYearLeft = view;
    // DebouncingOnClickListener collapses rapid repeated taps instead of letting each one fire, so
    // the year or month does not jump several steps on one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display text or dates are looked up and type-checked in one step and get no
    // listener.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_year_right, "field 'ivYearRight' and method 'onViewClicked'");
    target.ivYearRight = Utils.castView(view, R.id.iv_year_right, "field 'ivYearRight'", ImageView.class);
    viewIvYearRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_month_left, "field 'ivMonthLeft' and method 'onViewClicked'");
    target.ivMonthLeft = Utils.castView(view, R.id.iv_month_left, "field 'ivMonthLeft'", ImageView.class);
    viewIvMonthLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_month_right, "field 'ivMonthRight' and method 'onViewClicked'");
    target.ivMonthRight = Utils.castView(view, R.id.iv_month_right, "field 'ivMonthRight'", ImageView.class);
    viewIvMonthRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", FilterCalendar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyCalendarNoShadowPop target = this.target;
    // Guards against a second call, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYearLeft = null;
    target.tvYear = null;
    target.ivYearRight = null;
    target.ivMonthLeft = null;
    target.tvMonth = null;
    target.ivMonthRight = null;
    target.calendar = null;
    target.tvCancel = null;
    target.tvComfirm = null;

    // Removing the listeners releases the anonymous classes that hold the final target reference.
    viewIvYearLeft.setOnClickListener(null);
    viewIvYearLeft = null;
    viewIvYearRight.setOnClickListener(null);
    viewIvYearRight = null;
    viewIvMonthLeft.setOnClickListener(null);
    viewIvMonthLeft = null;
    viewIvMonthRight.setOnClickListener(null);
    viewIvMonthRight = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
