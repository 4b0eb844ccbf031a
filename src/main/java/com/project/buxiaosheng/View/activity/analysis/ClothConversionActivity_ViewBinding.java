/*
 * Attaches ClothConversionActivity's back icon, title, tab strip and pager from the inflated
 * layout and routes back-icon taps to onViewClicked. unbind clears the fields and the listener.
 * Binding must happen on the UI thread, and unbind is allowed only once.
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

public class ClothConversionActivity_ViewBinding implements Unbinder {
  private ClothConversionActivity target;

  /**
   * Holds the back view so unbind can still detach its listener after the activity field is
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public ClothConversionActivity_ViewBinding(final ClothConversionActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so a missing iv_back is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    ClothConversionActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tab = null;
    target.vpPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
