/*
 * Connects ReworkReceiptInfoActivity to its layout. The constructor looks up each required view by
 * id, checks and casts it to the field's type, assigns it to the activity, and wires four views to
 * onViewClicked. unbind reverses this by clearing the activity fields and detaching those
 * listeners, and it may run only once per binding.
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

public class ReworkReceiptInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private ReworkReceiptInfoActivity target;

  /**
   * The click-wired views are kept here so unbind can remove their listeners even though the
   * activity has no fields for back and save.
   */
  private View ivAddCodeView;

  private View tvModifyView;

  private View ivBackView;

  private View tvSaveView;

  @UiThread
  public ReworkReceiptInfoActivity_ViewBinding(final ReworkReceiptInfoActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable lookup. The description strings name the field and method
    // so that the failure for a missing or wrongly typed view says which binding it was.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.et_factoryName, "field 'etFactoryName'", EditText.class);
    target.etFactoryColor = Utils.findRequiredViewAsType(source, R.id.et_factoryColor, "field 'etFactoryColor'", EditText.class);
    target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_deliveryInfo, "field 'tvDeliveryInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_addCode, "field 'ivAddCode' and method 'onViewClicked'");
    target.ivAddCode = Utils.castView(view, R.id.iv_addCode, "field 'ivAddCode'", ImageView.class);
    ivAddCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled.
    // Each wired view passes itself on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvDeliveryList = Utils.findRequiredViewAsType(source, R.id.rv_deliveryList, "field 'rvDeliveryList'", RecyclerView.class);
    target.llDeliveryView = Utils.findRequiredViewAsType(source, R.id.ll_deliveryView, "field 'llDeliveryView'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.llZongMaView = Utils.findRequiredViewAsType(source, R.id.ll_zongMaView, "field 'llZongMaView'", LinearLayout.class);
    target.etShelf = Utils.findRequiredViewAsType(source, R.id.et_shelf, "field 'etShelf'", EditText.class);
    target.tvInStockInfo = Utils.findRequiredViewAsType(source, R.id.tv_inStockInfo, "field 'tvInStockInfo'", TextView.class);
    // The modify text is both an activity field and a click target, so it is fetched, cast and
    // wired like the add icon.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvInStockList = Utils.findRequiredViewAsType(source, R.id.rv_inStockList, "field 'rvInStockList'", RecyclerView.class);
    target.llInStockView = Utils.findRequiredViewAsType(source, R.id.ll_inStockView, "field 'llInStockView'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    // Back and save are only click targets, with no activity field, so they are fetched without a
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called on a live binding; afterwards neither the activity nor this object keeps
   * references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReworkReceiptInfoActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etFactoryName = null;
    target.etFactoryColor = null;
    target.tvDeliveryInfo = null;
    target.ivAddCode = null;
    target.rvDeliveryList = null;
    target.llDeliveryView = null;
    target.etNumber = null;
    target.etTotal = null;
    target.llZongMaView = null;
    target.etShelf = null;
    target.tvInStockInfo = null;
    target.tvModify = null;
    target.rvInStockList = null;
    target.llInStockView = null;
    target.layoutMain = null;

    // Detaching the listeners removes their references back to the activity before the views are
    // dropped.
    ivAddCodeView.setOnClickListener(null);
    ivAddCodeView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
