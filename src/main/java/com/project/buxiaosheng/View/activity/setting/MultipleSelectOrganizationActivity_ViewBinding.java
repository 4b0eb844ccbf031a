/*
 * Looks up the back button, title, confirm button and expandable list in
 * MultipleSelectOrganizationActivity's inflated view and stores them in the activity's fields. It
 * also routes clicks on both buttons to the activity's onViewClicked(View), and unbind reverses
 * all of this. The constructor must run after the layout exists, and unbind may run at most once
 * afterwards.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class MultipleSelectOrganizationActivity_ViewBinding implements Unbinder {
  private MultipleSelectOrganizationActivity target;

  private View viewIvBack;

  private View viewTvConfirm;

  @UiThread
  public MultipleSelectOrganizationActivity_ViewBinding(final MultipleSelectOrganizationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id, so a
    // missing or renamed id fails at bind time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Both listeners pass the clicked view through, so onViewClicked must tell back and confirm
    // apart by id. ButterKnife's debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleSelectOrganizationActivity target = this.target;
    // A second unbind fails here instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.expandList = null;

    // Removing the listeners releases the anonymous classes that hold the captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
