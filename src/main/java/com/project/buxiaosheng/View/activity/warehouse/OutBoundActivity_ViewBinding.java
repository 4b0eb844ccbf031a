/*
 * Connects OutBoundActivity's view fields and its click handler to the views of an inflated
 * layout, and later undoes that connection. The constructor looks up each required view by ID
 * inside source and stores it in the matching activity field. It then attaches debounced click
 * listeners to the back and confirm views, and both listeners forward the clicked view to
 * target.onViewClicked. unbind reverses all of this and may run only once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Holds the activity while bindings are live; unbind sets it to null, which also marks the
 * bindings as cleared.
 */
public class OutBoundActivity_ViewBinding implements Unbinder {
  private OutBoundActivity target;

  /**
   * The back view is kept here only so that unbind can detach its click listener later.
   */
  private View view2131231123;

  private View view2131231917;

  @UiThread
  public OutBoundActivity_ViewBinding(final OutBoundActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the layout
    // lacks that ID or the view has the wrong type, so a layout edit fails fast here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tvTotalNum'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_totalCount, "field 'tvTotalCount'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvOutbound = Utils.findRequiredViewAsType(source, R.id.rv_outbound, "field 'rvOutbound'", RecyclerView.class);
    // Bound as a plain View with no cast, because the field only needs the generic type.
    target.mRootView = Utils.findRequiredView(source, R.id.ll_main, "field 'mRootView'");
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231123 = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so onViewClicked sees
    // one click per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    view2131231917 = view;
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
    OutBoundActivity target = this.target;
    // A second unbind call fails here instead of silently dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAttention = null;
    target.tvOrderNum = null;
    target.tvTotalNum = null;
    target.tvTotalCount = null;
    target.llBottom = null;
    target.rvOutbound = null;
    target.mRootView = null;
    target.rvImgs = null;
    target.llImgs = null;

    // Clearing the listeners is what releases the activity, since each anonymous listener captured
    // target directly.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
