/*
 * Binds the person-in-charge analysis screen's back arrow, title, tab bar and pager to the
 * activity's fields through ButterKnife's Utils helpers. Only the back arrow gets a click
 * listener, and unbind later removes it.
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

public class PrincipalAnalysisActivity_ViewBinding implements Unbinder {
  private PrincipalAnalysisActivity target;

  private View ivBackView;

  /**
   * Each view is required, so a missing id or wrong type throws with the quoted field description.
   * The back arrow's debounced listener calls onViewClicked with no arguments.
   */
  @UiThread
  public PrincipalAnalysisActivity_ViewBinding(final PrincipalAnalysisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  /**
   * A second call throws because target was already cleared. The back arrow's listener is detached
   * after the fields are set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrincipalAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.vpPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
