/*
 * Binds SharedInventoryActivity's eight view fields by id and routes clicks on the back, search
 * and exchange views to the single onViewClicked(View) handler through debouncing listeners;
 * unbind nulls the fields and detaches the listeners.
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

public class SharedInventoryActivity_ViewBinding implements Unbinder {
  private SharedInventoryActivity target;

  /**
   * The three clickable views are stored so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvExchange;

  @UiThread
  public SharedInventoryActivity_ViewBinding(final SharedInventoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description if the id is missing from the layout,
    // so the layout and these fields must stay in step.
    target.tvMemters = Utils.findRequiredViewAsType(source, R.id.tv_memters, "field 'tvMemters'", TextView.class);
    target.tvCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tvCodeNum'", TextView.class);
    target.tvKgNum = Utils.findRequiredViewAsType(source, R.id.tv_kg_num, "field 'tvKgNum'", TextView.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so that onViewClicked can switch on its id; the
        // search and exchange listeners do the same.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedInventoryActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemters = null;
    target.tvCodeNum = null;
    target.tvKgNum = null;
    target.rvStock = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.tvExchange = null;
    target.tvTitle = null;

    // Listeners are removed through the stored references, since the target's fields were nulled
    // just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
  }
}
