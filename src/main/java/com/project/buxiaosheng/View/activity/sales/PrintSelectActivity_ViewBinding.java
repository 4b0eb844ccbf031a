/*
 * Butter Knife binding for the print-selection screen. The constructor looks up each annotated
 * view in the given root, assigns it to the activity's fields, and routes clicks on the back,
 * search and confirm views to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PrintSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PrintSelectActivity target;

  /**
   * Kept here as well as in the activity, because unbind nulls the activity's field before it
   * detaches this view's listener.
   */
  private View ivBackView;

  private View ivSearchView;

  private View tvComfirmPrintView;

  @UiThread
  public PrintSelectActivity_ViewBinding(final PrintSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeated click that arrives before the first has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the three views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm_print, "field 'tvComfirmPrint' and method 'onViewClicked'");
    target.tvComfirmPrint = Utils.castView(view, R.id.tv_comfirm_print, "field 'tvComfirmPrint'", TextView.class);
    tvComfirmPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSelectActivity target = this.target;
    // A second call fails with an exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvComfirmPrint = null;
    target.tagLayout = null;

    // Removing the listeners ends the references the views hold to the activity through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvComfirmPrintView.setOnClickListener(null);
    tvComfirmPrintView = null;
  }
}
