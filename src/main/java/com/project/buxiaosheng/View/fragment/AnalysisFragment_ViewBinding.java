/*
 * Connects the five `TextView` fields of `AnalysisFragment` to views in its inflated layout and
 * clears them again. The constructor looks up each id in `source` and assigns the cast view.
 * `unbind` drops its own reference before nulling the fields, so it can run only once per binding.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  @UiThread
  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from `source` or the view is not a
    // `TextView`; the quoted field name is used in that error message.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses, "field 'tvExpenses'", TextView.class);
    target.tvUncollected = Utils.findRequiredViewAsType(source, R.id.tv_uncollected, "field 'tvUncollected'", TextView.class);
    target.tvUnpaid = Utils.findRequiredViewAsType(source, R.id.tv_unpaid, "field 'tvUnpaid'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisFragment target = this.target;
    // A second call finds `target` already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncome = null;
    target.tvExpenses = null;
    target.tvUncollected = null;
    target.tvUnpaid = null;
    target.tvBalance = null;
  }
}
