/*
 * Connects ScanCodeActivity's annotated view fields to the inflated layout and routes clicks on
 * the back and finish views to onViewClicked. The constructor looks up each view by id, keeps the
 * two clickable views and attaches debouncing listeners to them. unbind reverses this by nulling
 * every field and removing those listeners, and it may be called only once.
 */
package com.project.buxiaosheng.View.activity.distribution;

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

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * The back view, kept only so unbind can remove its listener.
   */
  private View view2131231123;

  /**
   * The finish view, kept only so unbind can remove its listener.
   */
  private View view2131232037;

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // has the wrong view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back is both a field and a click target, so it is found once, cast to ImageView and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one tap cannot trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSumRow = Utils.findRequiredViewAsType(source, R.id.tv_sum_row, "field 'tvSumRow'", TextView.class);
    target.tvSumBatch = Utils.findRequiredViewAsType(source, R.id.tv_sum_batch, "field 'tvSumBatch'", TextView.class);
    target.tvSumCount = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tvSumCount'", TextView.class);
    target.tvSumVariety = Utils.findRequiredViewAsType(source, R.id.tv_sum_variety, "field 'tvSumVariety'", TextView.class);
    // tv_finish stays bound even when the activity hides it because there is no order id.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131232037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind call fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvSubmit = null;
    target.rvList = null;
    target.tvSumRow = null;
    target.tvSumBatch = null;
    target.tvSumCount = null;
    target.tvSumVariety = null;
    target.tvFinish = null;

    // Removing the listeners stops the views from holding the activity through their callbacks.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131232037.setOnClickListener(null);
    view2131232037 = null;
  }
}
