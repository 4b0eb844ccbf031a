/*
 * Connects ModifyShelfActivity's back button, title, save button and shelf field to views looked
 * up by id in the source layout, and sends clicks on back and save to onViewClicked. Each lookup
 * requires the view to exist. The two clickable views are kept so unbind can remove their
 * listeners after clearing the target's fields, and a second unbind throws.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ModifyShelfActivity_ViewBinding implements Unbinder {
  private ModifyShelfActivity target;

  /**
   * The back and save views, kept only so unbind can detach their click listeners.
   */
  private View view2131231123;

  private View view2131232369;

  @UiThread
  public ModifyShelfActivity_ViewBinding(final ModifyShelfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // Both listeners pass the clicked view on, so onViewClicked tells back and save apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131232369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShelf = Utils.findRequiredViewAsType(source, R.id.tv_shelf, "field 'tvShelf'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyShelfActivity target = this.target;
    // target is null after the first unbind, so calling unbind again throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvShelf = null;

    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131232369.setOnClickListener(null);
    view2131232369 = null;
  }
}
