/*
 * Binds the views of StockExchangeDetailActivity and routes its taps. The constructor looks up
 * each required view in source, assigns it to the activity's field, and gives the back and search
 * icons debouncing click listeners that call onViewClicked; unbind reverses this and may run only
 * once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

public class StockExchangeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here is how a second unbind is detected.
   */
  private StockExchangeDetailActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View backView;

  private View searchView;

  @UiThread
  public StockExchangeDetailActivity_ViewBinding(final StockExchangeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in source, so every id bound
    // here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeated taps arriving together before calling doClick, so a
    // double tap does not open two dialogs or start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tvOperator, "field 'tvOperator'", TextView.class);
    target.tvOutHouse = Utils.findRequiredViewAsType(source, R.id.tvOutHouse, "field 'tvOutHouse'", TextView.class);
    target.tvInHouse = Utils.findRequiredViewAsType(source, R.id.tvInHouse, "field 'tvInHouse'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    searchView = view;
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
    StockExchangeDetailActivity target = this.target;
    // A second call finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvOperator = null;
    target.tvOutHouse = null;
    target.tvInHouse = null;
    target.rvList = null;
    target.ivSearch = null;

    // Removing the listeners stops the views holding the anonymous classes that point at the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
