/*
 * Binds the views of the AddEmptyActivity layout to the activity's fields and routes five of them
 * (ivBack, tvComfirm, ivTips, rbPlus, rbLess) to the single target.onViewClicked handler. The
 * constructor looks up every view in source and fails at once if any is missing or of the wrong
 * type. unbind undoes the work in reverse: it nulls the activity's fields, then detaches the five
 * click listeners it kept. It may be called only once per binding.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Holds the activity and the clickable views for the life of the binding, so that unbind can later
 * clear what the constructor set.
 */
public class AddEmptyActivity_ViewBinding implements Unbinder {
  private AddEmptyActivity target;

  /**
   * Keeps the view found for R.id.iv_back so unbind can remove its click listener; the four fields
   * below play the same role for the other clickable views.
   */
  private View view2131231123;

  private View view2131231917;

  private View view2131231201;

  private View view2131231542;

  private View view2131231540;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from source, and the quoted
   * description string names the field in that error.
   */
  @UiThread
  public AddEmptyActivity_ViewBinding(final AddEmptyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // The debouncing listener ignores a repeat click that arrives while an earlier one is still
    // pending, then hands the clicked view to onViewClicked, which has to tell the five views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; it is used for the views that take no
    // click listener.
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
    target.tvStockTime = Utils.findRequiredViewAsType(source, R.id.tv_stock_time, "field 'tvStockTime'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvBatchNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_num, "field 'tvBatchNum'", TextView.class);
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    target.tvStockDate = Utils.findRequiredViewAsType(source, R.id.tv_stock_date, "field 'tvStockDate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onViewClicked'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etEmpty, etRemark and etTotal are bound as EditText, so the activity reads typed values from
    // them rather than from the TextViews.
    target.etEmpty = Utils.findRequiredViewAsType(source, R.id.et_empty, "field 'etEmpty'", EditText.class);
    // rbPlus and rbLess each get their own click listener, while the enclosing rbGroup (bound
    // below) gets none.
    view = Utils.findRequiredView(source, R.id.rb_plus, "field 'rbPlus' and method 'onViewClicked'");
    target.rbPlus = Utils.castView(view, R.id.rb_plus, "field 'rbPlus'", RadioButton.class);
    view2131231542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_less, "field 'rbLess' and method 'onViewClicked'");
    target.rbLess = Utils.castView(view, R.id.rb_less, "field 'rbLess'", RadioButton.class);
    view2131231540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rbGroup'", RadioGroup.class);
    target.tvComponent = Utils.findRequiredViewAsType(source, R.id.tv_component, "field 'tvComponent'", TextView.class);
    target.tvBreadth = Utils.findRequiredViewAsType(source, R.id.tv_breadth, "field 'tvBreadth'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.llUnitPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_unit_price_cost, "field 'llUnitPriceCost'", LinearLayout.class);
    target.llPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_price_cost, "field 'llPriceCost'", LinearLayout.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
  }

  /**
   * Taking target into a local and nulling this.target first makes a second call hit the
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.tvStockTime = null;
    target.tvWarehouse = null;
    target.tvProductName = null;
    target.tvColor = null;
    target.tvCountNum = null;
    target.tvTotalNum = null;
    target.tvUnit = null;
    target.tvBatchNum = null;
    target.tvShelves = null;
    target.tvStockDate = null;
    target.tvRemark = null;
    target.ivTips = null;
    target.etEmpty = null;
    target.rbPlus = null;
    target.rbLess = null;
    target.rbGroup = null;
    target.tvComponent = null;
    target.tvBreadth = null;
    target.tvWeight = null;
    target.etRemark = null;
    target.llTotal = null;
    target.etTotal = null;
    target.llUnitPriceCost = null;
    target.llPriceCost = null;
    target.tvCostPrice = null;
    target.tvCostAmount = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer hold the activity through it.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231542.setOnClickListener(null);
    view2131231542 = null;
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
  }
}
