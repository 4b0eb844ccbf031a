/*
 * Connects a ColorCardConversionActivity to its layout. The constructor finds the back button,
 * title, tab layout and pager inside source, casts each to its declared type and stores it on the
 * activity. It also sends back-button clicks through a debouncing listener to onViewClicked.
 * unbind later nulls those fields and removes the listener, so it must follow construction and may
 * run only once.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;

public class ColorCardConversionActivity_ViewBinding implements Unbinder {
  private ColorCardConversionActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own ivBack field has
   * been cleared.
   */
  private View viewIvBack;

  @UiThread
  public ColorCardConversionActivity_ViewBinding(final ColorCardConversionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorCardConversionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tab = null;
    target.vpPager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
