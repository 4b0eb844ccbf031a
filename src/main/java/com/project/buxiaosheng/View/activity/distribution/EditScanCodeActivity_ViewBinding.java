/*
 * Connects EditScanCodeActivity's annotated view fields to the inflated layout and routes clicks
 * on the back and finish views to onViewClicked. The constructor finds each view by id and assigns
 * it to the field, and it keeps the two clickable views so unbind can later remove their listeners
 * and null every field.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class EditScanCodeActivity_ViewBinding implements Unbinder {
  private EditScanCodeActivity target;

  /**
   * The back view, kept only so unbind can detach its click listener.
   */
  private View view2131231123;

  /**
   * The finish view, kept so unbind can detach its click listener.
   */
  private View view2131232037;

  @UiThread
  public EditScanCodeActivity_ViewBinding(final EditScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_finish is both a field and a click target, so it is found once, cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131232037 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap cannot set the result
    // and exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvRow = Utils.findRequiredViewAsType(source, R.id.tv_row, "field 'tvRow'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    target.btnTailor = Utils.findRequiredViewAsType(source, R.id.btn_tailor, "field 'btnTailor'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // iv_back has no field in the activity, only the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231123 = view;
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
    EditScanCodeActivity target = this.target;
    // A second unbind call throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFinish = null;
    target.tvProduct = null;
    target.tvRow = null;
    target.tvCount = null;
    target.cbSelectAll = null;
    target.btnTailor = null;
    target.btnDel = null;
    target.rvList = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view2131232037.setOnClickListener(null);
    view2131232037 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
  }
}
