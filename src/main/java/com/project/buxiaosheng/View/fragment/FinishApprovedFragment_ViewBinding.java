/*
 * Connects FinishApprovedFragment to its inflated layout by looking up the tab layout and the
 * pager by id. A missing view or wrong type raises an exception naming the field. unbind clears
 * target first, so a second call throws, then nulls both view fields so the fragment keeps no
 * views.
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

public class FinishApprovedFragment_ViewBinding implements Unbinder {
  private FinishApprovedFragment target;

  @UiThread
  public FinishApprovedFragment_ViewBinding(FinishApprovedFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishApprovedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
