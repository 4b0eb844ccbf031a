/*
 * Connects the activity's view fields and click handler to the views inside a root view, and
 * undoes this in unbind. The constructor looks up each required view by id, which fails with the
 * quoted field description if a view is missing, and routes finish and back clicks to
 * onViewClicked. unbind nulls the fields and detaches the listeners, and may run only once per
 * binding.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddSupplyNameActivity_ViewBinding implements Unbinder {
  private AddSupplyNameActivity target;

  private View finishView;

  private View backView;

  @UiThread
  public AddSupplyNameActivity_ViewBinding(final AddSupplyNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tvSystemName, "field 'tvSystemName'", TextView.class);
    target.tvSupply = Utils.findRequiredViewAsType(source, R.id.tvSupply, "field 'tvSupply'", AutoCompleteTextView.class);
    target.tvSupplyName = Utils.findRequiredViewAsType(source, R.id.tvSupplyName, "field 'tvSupplyName'", EditText.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rvColor, "field 'rvColor'", RecyclerView.class);
    // tvFinish is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    finishView = view;
    // The debouncing listener drops repeated taps that come in too quickly, so one tap submits one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivBack only takes clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSupplyNameActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSystemName = null;
    target.tvSupply = null;
    target.tvSupplyName = null;
    target.rvColor = null;
    target.tvFinish = null;

    // Detaching the listeners stops these views from holding onto the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
