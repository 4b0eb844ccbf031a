/*
 * Binds KPISetActivity's annotated fields to views found in the given source view, and routes
 * clicks from six of them to the activity's onClick. The constructor looks up each view by id and
 * casts it to the field's type. For each clickable view it keeps its own reference so unbind can
 * detach the listener later. unbind works only once: it clears the activity's fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.kpi;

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

public class KPISetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private KPISetActivity target;

  /**
   * The clicked views are held here, not through the activity fields, so unbind can still reach
   * them after clearing those fields.
   */
  private View ivBackView;

  private View tvSaveView;

  private View tvLastView;

  private View tvTimeView;

  private View tvNextView;

  private View tvAddKpiView;

  /**
   * findRequiredView throws with the given description when the id is missing from source, so a
   * layout lacking any of these views fails at bind time.
   */
  @UiThread
  public KPISetActivity_ViewBinding(final KPISetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle and rvKpi take no clicks, so they are looked up and cast in one call and no view
    // reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onClick'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_kpi, "field 'tvAddKpi' and method 'onClick'");
    target.tvAddKpi = Utils.castView(view, R.id.tv_add_kpi, "field 'tvAddKpi'", TextView.class);
    tvAddKpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvKpi = Utils.findRequiredViewAsType(source, R.id.rv_kpi, "field 'rvKpi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KPISetActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvLast = null;
    target.tvTime = null;
    target.tvNext = null;
    target.tvAddKpi = null;
    target.rvKpi = null;

    // Clearing the listeners releases the anonymous listeners, which hold the activity as their
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvAddKpiView.setOnClickListener(null);
    tvAddKpiView = null;
  }
}
