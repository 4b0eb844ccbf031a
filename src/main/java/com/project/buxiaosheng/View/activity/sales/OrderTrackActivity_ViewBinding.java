/*
 * Connects OrderTrackActivity to its layout by filling each field with the view looked up by id
 * under source, with a descriptive error if a view is missing or has the wrong type. Clicks on the
 * back icon, search icon and time label all go to onViewClicked(View), which tells them apart by
 * id. The three clickable views are kept so unbind can strip their listeners after nulling the
 * activity's fields. unbind may run only once.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class OrderTrackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding was already released.
   */
  private OrderTrackActivity target;

  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvTime;

  @UiThread
  public OrderTrackActivity_ViewBinding(final OrderTrackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener collapses rapid repeat taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.orderTab, "field 'orderTab'", CommonTabLayout.class);
    // filterView is bound as a plain View because the activity only uses it as the anchor for its
    // date popups.
    target.filterView = Utils.findRequiredView(source, R.id.filterView, "field 'filterView'");
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
    // The time label opens the date popup, so it is bound with a click listener like the two
    // icons.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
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
    OrderTrackActivity target = this.target;
    // A second unbind call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.orderTab = null;
    target.filterView = null;
    target.vpOrder = null;
    target.tvTime = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    // All three stored views get their listeners detached, so none keeps a reference to the
    // activity.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}
