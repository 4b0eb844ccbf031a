/*
 * Binds the views of AddDistributionSuccessActivity and sends clicks on the back icon, the detail
 * text and the back text to its single onViewClicked handler. The constructor looks up each view
 * in source and stores it either on the activity or in a private field of this class. unbind
 * reverses that: it clears the activity's view fields and detaches every click listener. The
 * constructor has to run before any of the activity's view fields are read, and unbind may be
 * called only once.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddDistributionSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private AddDistributionSuccessActivity target;

  /**
   * Only the views that get a click listener are kept here, so unbind can take their listeners off
   * again. The views held only in the activity's fields need no such handle.
   */
  private View viewIvBack;

  private View viewTvDetail;

  private View viewTvBack;

  @UiThread
  public AddDistributionSuccessActivity_ViewBinding(final AddDistributionSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message. castView then checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops repeat clicks that come in before it re-enables itself on
    // the main thread, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    // tv_detail and tv_back are bound for their clicks only. The activity keeps no field for them,
    // so the only reference to each is held here.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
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
    AddDistributionSuccessActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderNo = null;

    // Detaching the listeners drops the anonymous classes' hold on the target activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
