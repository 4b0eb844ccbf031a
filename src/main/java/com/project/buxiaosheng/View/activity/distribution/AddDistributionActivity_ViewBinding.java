/*
 * Connects sixteen view fields of AddDistributionActivity to the views in source and sends clicks
 * on six of them to its single onViewClicked(View). Each clickable view is looked up once as a
 * View, cast into its typed field, remembered in a field here and given a debouncing listener. The
 * remaining views are found and typed in one step. unbind nulls every field on the activity, then
 * detaches the six listeners through the remembered views, and it refuses a second call.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddDistributionActivity_ViewBinding implements Unbinder {
  private AddDistributionActivity target;

  private View ivBackView;

  private View tvRelatedView;

  private View tvDesignatedView;

  private View rlAddView;

  private View tvSubmitView;

  private View switchBtnView;

  @UiThread
  public AddDistributionActivity_ViewBinding(final AddDistributionActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view points at the binding
    // that needs it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener captures the final target parameter, not the field, so it keeps calling the
    // activity even after this.target is nulled; only removing it in unbind stops that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related, "field 'tvRelated' and method 'onViewClicked'");
    target.tvRelated = Utils.castView(view, R.id.tv_related, "field 'tvRelated'", TextView.class);
    tvRelatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The AutoCompleteTextView is bound as a field only, with no click handler.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_designated, "field 'tvDesignated' and method 'onViewClicked'");
    target.tvDesignated = Utils.castView(view, R.id.tv_designated, "field 'tvDesignated'", TextView.class);
    tvDesignatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The add row is a RelativeLayout, so the whole row takes the click, not just a button inside
    // it.
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Submit goes through the same debouncing, so a fast double tap does not reach onViewClicked
    // twice in a row.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    switchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDistributionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated call is caught by the check above before it reaches
    // the listeners.
    this.target = null;

    target.ivBack = null;
    target.tvRelated = null;
    target.etName = null;
    target.tvDesignated = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.rvList = null;
    target.rlAdd = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvSubmit = null;
    target.layoutMain = null;
    target.llBottom = null;
    target.tvTitle = null;
    target.switchBtn = null;
    target.llSwitch = null;

    // Each listener is removed before its view reference is dropped; in the other order there
    // would be no reference left to call setOnClickListener on.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRelatedView.setOnClickListener(null);
    tvRelatedView = null;
    tvDesignatedView.setOnClickListener(null);
    tvDesignatedView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
  }
}
