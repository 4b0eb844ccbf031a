/*
 * Connects NotApprovedFragment's tab strip and pager fields to the views with ids tab_layout and
 * viewpager in its inflated layout, and nulls them again on unbind.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;

public class NotApprovedFragment_ViewBinding implements Unbinder {
  private NotApprovedFragment target;

  @UiThread
  public NotApprovedFragment_ViewBinding(NotApprovedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or of another type, and names the field
    // in its message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotApprovedFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
