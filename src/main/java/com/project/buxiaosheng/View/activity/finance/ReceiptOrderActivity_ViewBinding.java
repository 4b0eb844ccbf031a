/*
 * Binds the views of ReceiptOrderActivity: the back and search icons, the title, a ViewPager and a
 * SlidingTabLayout. Clicks on the two icons go to the activity's onViewClicked. unbind clears the
 * five fields and detaches both listeners, and it throws if it is called again.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;

public class ReceiptOrderActivity_ViewBinding implements Unbinder {
  private ReceiptOrderActivity target;

  /**
   * There is one handle for each view that gets a listener. unbind uses these to detach the
   * listeners.
   */
  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public ReceiptOrderActivity_ViewBinding(final ReceiptOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The search icon is both a field and a click target, like the back icon above.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and the tab layout are only bound here. Linking them to each other is left to the
    // activity.
    target.vpReceiptOrder = Utils.findRequiredViewAsType(source, R.id.vp_receipt_order, "field 'vpReceiptOrder'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderActivity target = this.target;
    // Because this.target is set to null, a repeat call to unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.vpReceiptOrder = null;
    target.tabLayout = null;

    // Removing the listeners releases the anonymous classes that refer to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
