/*
 * Connects MatchActivity's annotated fields to views looked up by id in the source layout, and
 * routes clicks on the back, confirm and select-match views to onViewClicked. Each lookup requires
 * the view to exist. The three clickable views are kept in fields so that unbind can detach their
 * listeners after clearing the target's view fields. unbind works once per binding.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class MatchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null on unbind, which is how a second unbind is detected.
   */
  private MatchActivity target;

  /**
   * The three views with click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131231123;

  private View view2131231917;

  private View view2131231399;

  @UiThread
  public MatchActivity_ViewBinding(final MatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, so a layout missing any of these
    // views breaks the binding instead of leaving a field null.
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // Every listener forwards the clicked view itself, so onViewClicked tells the three sources
    // apart with a switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tvMatch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_match, "field 'llSelectMatch' and method 'onViewClicked'");
    target.llSelectMatch = Utils.castView(view, R.id.ll_select_match, "field 'llSelectMatch'", LinearLayout.class);
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMatch = Utils.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatch'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.rvList = null;
    target.tvMatch = null;
    target.llSelectMatch = null;
    target.llMatch = null;
    target.etRemark = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
  }
}
