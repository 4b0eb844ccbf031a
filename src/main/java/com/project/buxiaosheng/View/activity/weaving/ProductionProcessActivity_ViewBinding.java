/*
 * Connects ProductionProcessActivity's fifteen view fields and five click targets (search, expand,
 * back, confirm and submit) to its layout, and releases them again. The constructor looks up each
 * view by id, assigns it to the activity, and routes every click to the activity's onViewClicked,
 * which must tell the five apart by view id. unbind nulls all the fields and detaches the
 * listeners, and it may run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class ProductionProcessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings were already released.
   */
  private ProductionProcessActivity target;

  /**
   * Each of these five references exists only so unbind can remove its click listener.
   */
  private View searchButton;

  private View expandButton;

  private View backButton;

  private View confirmButton;

  private View submitButton;

  /**
   * Every lookup is required, so the layout must contain each id, or construction throws with the
   * quoted field name.
   */
  @UiThread
  public ProductionProcessActivity_ViewBinding(final ProductionProcessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The search icon is both a field on the activity and a click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field tvGroup is bound to the view with id tv_date_and_tag; the field name and the
    // layout id differ.
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_date_and_tag, "field 'tvGroup'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The expand icon is both a field and a click target, like the search icon.
    view = Utils.findRequiredView(source, R.id.ic_expand, "field 'icExpand' and method 'onViewClicked'");
    target.icExpand = Utils.castView(view, R.id.ic_expand, "field 'icExpand'", ImageView.class);
    expandButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
    // etTagNum is the only editable field bound here; the other numbers are shown in TextViews.
    target.etTagNum = Utils.findRequiredViewAsType(source, R.id.et_tag_num, "field 'etTagNum'", EditText.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tv_real_num, "field 'tvRealNum'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tv_demand_num, "field 'tvDemandNum'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvWastage = Utils.findRequiredViewAsType(source, R.id.tv_wastage, "field 'tvWastage'", TextView.class);
    target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tvOutput'", TextView.class);
    target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rv_process, "field 'rvProcess'", RecyclerView.class);
    // Back, confirm and submit are bound only for clicks and have no activity fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitButton = view;
    // Like the other four, the submit click goes through a debouncing listener, so a fast double
    // tap calls onViewClicked once.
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
    ProductionProcessActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any code in the activity that still runs must not assume the
    // views exist.
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvGroup = null;
    target.tvTotal = null;
    target.llGroup = null;
    target.rvList = null;
    target.icExpand = null;
    target.tvPlanNum = null;
    target.etTagNum = null;
    target.tvRealNum = null;
    target.tvDemandNum = null;
    target.ivTag = null;
    target.tvWastage = null;
    target.tvOutput = null;
    target.rvProcess = null;

    // Removing the listeners drops the click callbacks that hold the activity.
    searchButton.setOnClickListener(null);
    searchButton = null;
    expandButton.setOnClickListener(null);
    expandButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
