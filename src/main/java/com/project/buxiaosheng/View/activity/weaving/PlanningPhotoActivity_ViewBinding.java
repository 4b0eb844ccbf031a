/*
 * Connects PlanningPhotoActivity to its layout: the constructor looks up the list, title and back
 * views by id, stores the first two in the activity's fields, and routes back clicks to
 * onViewClicked with the clicked view. unbind reverses this once; a second call throws because
 * target is already null.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class PlanningPhotoActivity_ViewBinding implements Unbinder {
  private PlanningPhotoActivity target;

  private View backView;

  @UiThread
  public PlanningPhotoActivity_ViewBinding(final PlanningPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click's
    // handling is re-enabled, so one burst of taps triggers one exit.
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
    PlanningPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImage = null;
    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
