/*
 * Binds WeavAndDyeActivity's title, segment tab bar, view pager and back button from source, and
 * sends back clicks to the activity's no-argument onViewClicked. unbind clears the fields and
 * detaches the listener, and it throws if called a second time.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;

public class WeavAndDyeActivity_ViewBinding implements Unbinder {
  private WeavAndDyeActivity target;

  private View ivBackView;

  @UiThread
  public WeavAndDyeActivity_ViewBinding(final WeavAndDyeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    // The ivBack field is bound to the backView id, and castView requires that view to be an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.backView, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.backView, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    WeavAndDyeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.vpPager = null;
    target.ivBack = null;

    // The saved reference is used because target.ivBack was nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
