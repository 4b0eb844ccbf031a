/*
 * Ties WeavDyeStockActivity to its layout. The constructor finds the title, the back icon and the
 * list by id, stores them in the activity's fields, and sends back-icon taps to onViewClicked
 * through a DebouncingOnClickListener. unbind reverses this exactly once: it nulls the fields and
 * removes the click listener, so the views stop holding the activity.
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

public class WeavDyeStockActivity_ViewBinding implements Unbinder {
  private WeavDyeStockActivity target;

  private View ivBackView;

  @UiThread
  public WeavDyeStockActivity_ViewBinding(final WeavDyeStockActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The back view is looked up once untyped. It is cast into ivBack and also kept in ivBackView,
    // so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.backView, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.backView, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures target. Removing it in unbind breaks that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeavDyeStockActivity target = this.target;
    // Calling unbind twice throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rvList = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
