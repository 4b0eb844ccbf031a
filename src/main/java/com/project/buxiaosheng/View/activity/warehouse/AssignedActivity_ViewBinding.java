/*
 * Connects AssignedActivity to its inflated layout: the constructor looks up the title, tab bar
 * and pager by id and stores them in the activity's fields, then routes clicks on the back view to
 * onViewClicked. unbind undoes this once, nulling those fields and the listener; a second call
 * throws because target is already cleared.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;

public class AssignedActivity_ViewBinding implements Unbinder {
  private AssignedActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View viewBack;

  @UiThread
  public AssignedActivity_ViewBinding(final AssignedActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source or the view has another type,
    // naming the quoted field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
    target.vpAssigned = Utils.findRequiredViewAsType(source, R.id.vp_assigned, "field 'vpAssigned'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so a repeated unbind fails the check above instead of running twice.
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.vpAssigned = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
