/*
 * Connects a StockExchangeActivity to its layout. The constructor resolves views by id and casts
 * them into the activity's fields. It attaches a debounced click listener to the back, search,
 * confirm, outgoing-warehouse, incoming-warehouse and add-item views, and each listener forwards
 * to target.onViewClicked. The six clicked views are also kept here, so unbind can detach their
 * listeners after nulling the nine fields; unbind may run only once.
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

public class StockExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; unbind nulls it and treats an already-null value as a repeated
   * call.
   */
  private StockExchangeActivity target;

  /**
   * Each of these six View fields holds a clicked view only so that unbind can remove its
   * listener.
   */
  private View backView;

  private View searchView;

  private View confirmView;

  private View outView;

  private View inView;

  private View addItemView;

  @UiThread
  public StockExchangeActivity_ViewBinding(final StockExchangeActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, the view is fetched once and cast to its
    // field type, and the same object gets the listener. The description string names both uses in
    // the message ButterKnife reports when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in, "field 'tvIn' and method 'onViewClicked'");
    target.tvIn = Utils.castView(view, R.id.tv_in, "field 'tvIn'", TextView.class);
    inView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // add_item is wired only for clicks and has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.add_item, "method 'onViewClicked'");
    addItemView = view;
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
    StockExchangeActivity target = this.target;
    // Guards against a second unbind; the first call nulls target before clearing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvComfirm = null;
    target.tvOut = null;
    target.tvIn = null;
    target.rvList = null;
    target.tvTotal = null;
    target.tvNumber = null;

    // Listeners are detached before the stored views are released, so a later click cannot reach
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    outView.setOnClickListener(null);
    outView = null;
    inView.setOnClickListener(null);
    inView = null;
    addItemView.setOnClickListener(null);
    addItemView = null;
  }
}
