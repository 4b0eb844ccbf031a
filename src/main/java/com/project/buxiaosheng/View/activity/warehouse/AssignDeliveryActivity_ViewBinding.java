/*
 * Connects AssignDeliveryActivity to its layout. The constructor looks up each required view by id
 * and casts it into the activity's fields. It also gives the four clickable views a debouncing
 * listener that passes the tapped view to onViewClicked, and keeps those views in its own fields
 * so unbind can take the listeners off later. unbind clears the activity's view fields and
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssignDeliveryActivity_ViewBinding implements Unbinder {
  private AssignDeliveryActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View view2131231123;

  private View view2131231191;

  private View view2131230810;

  private View view2131231917;

  @UiThread
  public AssignDeliveryActivity_ViewBinding(final AssignDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // or renamed id shows up as soon as the views are bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // Because the listener debounces, a tap that lands right after another is dropped, and
    // onViewClicked sees one click at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbCheckAll, "field 'cbCheckAll' and method 'onViewClicked'");
    target.cbCheckAll = Utils.castView(view, R.id.cbCheckAll, "field 'cbCheckAll'", CheckBox.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tvComfirm, "field 'tvComfirm'", TextView.class);
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignDeliveryActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.cbCheckAll = null;
    target.tvComfirm = null;
    target.rvList = null;
    target.refreshLayout = null;

    // Removing the listeners drops their reference to the activity along with the views'
    // references to them.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
