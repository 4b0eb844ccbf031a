/*
 * Attaches the views of SelectCodeActivity's layout to its fields and sends clicks on six of them
 * to onViewClicked. The constructor looks up each view by id under source. A missing view or one
 * of the wrong type throws, so a layout change must keep these ids and types. The six clickable
 * views are also kept in their own fields so that unbind can remove their listeners. unbind nulls
 * the activity's view fields and clears those listeners, and it can run only once per binding.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.NestedExpandaleListView;

public class SelectCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private SelectCodeActivity target;

  /**
   * Back button, kept only so unbind can remove its click listener.
   */
  private View view2131231123;

  /**
   * Warehouse selector, kept so unbind can remove its click listener.
   */
  private View view2131232519;

  /**
   * Product selector, kept so unbind can remove its click listener.
   */
  private View view2131232254;

  /**
   * Colour selector, kept so unbind can remove its click listener.
   */
  private View view2131232255;

  /**
   * Submit button, kept so unbind can remove its click listener.
   */
  private View view2131232417;

  /**
   * Pre-order details button, kept so unbind can remove its click listener.
   */
  private View view2131231917;

  @UiThread
  public SelectCodeActivity_ViewBinding(final SelectCodeActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap cannot submit twice or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse' and method 'onViewClicked'");
    target.tvWarehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    view2131232519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    view2131232254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_color, "field 'tvProductColor' and method 'onViewClicked'");
    target.tvProductColor = Utils.castView(view, R.id.tv_product_color, "field 'tvProductColor'", TextView.class);
    view2131232255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInventoryCount = Utils.findRequiredViewAsType(source, R.id.tv_inventory_count, "field 'tvInventoryCount'", TextView.class);
    target.tvInventoryRow = Utils.findRequiredViewAsType(source, R.id.tv_inventory_row, "field 'tvInventoryRow'", TextView.class);
    target.tvUsableCount = Utils.findRequiredViewAsType(source, R.id.tv_usable_count, "field 'tvUsableCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NestedExpandaleListView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131232417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCodeActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.includeTitle = null;
    target.tvWarehouse = null;
    target.tvProduct = null;
    target.tvProductColor = null;
    target.tvInventoryCount = null;
    target.tvInventoryRow = null;
    target.tvUsableCount = null;
    target.rvList = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvSubmit = null;
    target.llBottom = null;
    target.layoutMain = null;
    target.tvComfirm = null;

    // Each listener is cleared before its reference is dropped, so the view no longer calls back
    // into the activity.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131232519.setOnClickListener(null);
    view2131232519 = null;
    view2131232254.setOnClickListener(null);
    view2131232254 = null;
    view2131232255.setOnClickListener(null);
    view2131232255 = null;
    view2131232417.setOnClickListener(null);
    view2131232417 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
