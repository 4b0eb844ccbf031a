/*
 * Wires StockMultipleModify's annotated view fields and click handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id and casts
 * it to the field's type, then sends back and submit clicks to onViewClicked through debouncing
 * listeners. unbind works only once, because the target reference is cleared the first time.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StockMultipleModify_ViewBinding implements Unbinder {
  private StockMultipleModify target;

  /**
   * Kept only so unbind can remove its click listener; the activity has no field for this view.
   */
  private View ivBackView;

  private View tvSearchView;

  @UiThread
  public StockMultipleModify_ViewBinding(final StockMultipleModify target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error raised when the layout lacks this id or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvShelf = Utils.findRequiredViewAsType(source, R.id.tvShelf, "field 'tvShelf'", AutoCompleteTextView.class);
    target.etBatch = Utils.findRequiredViewAsType(source, R.id.etBatch, "field 'etBatch'", EditText.class);
    target.etComponent = Utils.findRequiredViewAsType(source, R.id.etComponent, "field 'etComponent'", EditText.class);
    target.etBreadth = Utils.findRequiredViewAsType(source, R.id.etBreadth, "field 'etBreadth'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a click that follows too closely on another, which keeps a
    // fast double tap from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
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
    StockMultipleModify target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvShelf = null;
    target.etBatch = null;
    target.etComponent = null;
    target.etBreadth = null;
    target.etWeight = null;

    // Listeners are removed before the references are dropped so the views stop holding this
    // binding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
