/*
 * Binds StockDemandProcessDetailActivity's view fields and its back-button tap to views found
 * under a source view, and later releases them. The constructor looks up each required id, casts
 * it to the field's type and stores it on the target. The constructor also gives ivBack a
 * debounced click listener. unbind detaches that listener and nulls every field the constructor
 * set, and it may run only once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StockDemandProcessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private StockDemandProcessDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View ivBackView;

  @UiThread
  public StockDemandProcessDetailActivity_ViewBinding(final StockDemandProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method that depend on this id, for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener forwards taps to onViewClicked on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Each remaining field is found by id and cast in one step; a missing id or wrong view type
    // fails here, during binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tvNameType, "field 'tvNameType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDesignate = Utils.findRequiredViewAsType(source, R.id.tvDesignate, "field 'tvDesignate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvTotalDemand = Utils.findRequiredViewAsType(source, R.id.tvTotalDemand, "field 'tvTotalDemand'", TextView.class);
    target.llDemandTotal = Utils.findRequiredViewAsType(source, R.id.llDemandTotal, "field 'llDemandTotal'", LinearLayout.class);
    target.llOutTotal = Utils.findRequiredViewAsType(source, R.id.llOutTotal, "field 'llOutTotal'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDemandProcessDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvNameType = null;
    target.tvName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDesignate = null;
    target.tvRemark = null;
    target.llLayout = null;
    target.rvList = null;
    target.tvTotalDemand = null;
    target.llDemandTotal = null;
    target.llOutTotal = null;
    target.tvProductName = null;

    // Removing the listener drops its reference to the activity, which it holds through the final
    // target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
