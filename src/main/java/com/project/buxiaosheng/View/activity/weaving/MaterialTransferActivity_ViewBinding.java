/*
 * Connects the activity's fields and click handling to its layout. The constructor looks up each
 * view by id in source and assigns it to the matching activity field. For the six clickable ids it
 * attaches a debouncing listener that forwards to onViewClicked. It keeps its own reference to
 * each of those six views so unbind can detach the listeners later. unbind nulls every field and
 * can run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Holds the activity from construction until unbind. A null target marks the bindings as already
 * cleared.
 */
public class MaterialTransferActivity_ViewBinding implements Unbinder {
  private MaterialTransferActivity target;

  /**
   * Click-bound views kept only so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View viewType;

  private View viewOut;

  private View viewIn;

  private View viewOutProduct;

  /**
   * tv_back and tv_complete have no activity field, so these two references are the only handles
   * unbind has on them.
   */
  private View viewBack;

  private View viewComplete;

  @UiThread
  public MaterialTransferActivity_ViewBinding(final MaterialTransferActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_on_back, "field 'tvTitle'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvCompelete = Utils.findRequiredViewAsType(source, R.id.tv_compelete, "field 'tvCompelete'", TextView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast into the field, stored
    // for unbind, then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewType = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks, so one burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    viewOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in, "field 'tvIn' and method 'onViewClicked'");
    target.tvIn = Utils.castView(view, R.id.tv_in, "field 'tvIn'", TextView.class);
    viewIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_product, "field 'tvOutProduct' and method 'onViewClicked'");
    target.tvOutProduct = Utils.castView(view, R.id.tv_out_product, "field 'tvOutProduct'", TextView.class);
    viewOutProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.llZongma = Utils.findRequiredViewAsType(source, R.id.ll_zongma, "field 'llZongma'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvXima = Utils.findRequiredViewAsType(source, R.id.rv_xima, "field 'rvXima'", RecyclerView.class);
    target.llXima = Utils.findRequiredViewAsType(source, R.id.ll_xima, "field 'llXima'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Bound only for the click, with no field assigned; the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    viewComplete = view;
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
    MaterialTransferActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvProduct = null;
    target.rvList = null;
    target.tvDemand = null;
    target.tvCompelete = null;
    target.tvNeed = null;
    target.tvType = null;
    target.tvOut = null;
    target.tvIn = null;
    target.tvOutProduct = null;
    target.tvColor = null;
    target.etNumber = null;
    target.etTotal = null;
    target.llZongma = null;
    target.tvTotal = null;
    target.rvXima = null;
    target.llXima = null;
    target.etRemark = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewType.setOnClickListener(null);
    viewType = null;
    viewOut.setOnClickListener(null);
    viewOut = null;
    viewIn.setOnClickListener(null);
    viewIn = null;
    viewOutProduct.setOnClickListener(null);
    viewOutProduct = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
