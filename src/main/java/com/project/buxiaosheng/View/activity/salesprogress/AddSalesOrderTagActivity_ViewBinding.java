/*
 * Wires AddSalesOrderTagActivity to its layout. The constructor finds the back button, title, name
 * field, preview, color row and save button by id and stores them in the activity's fields. Clicks
 * on back and save both go to onViewClicked, which tells them apart by view id. unbind clears
 * everything and may run only once.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddSalesOrderTagActivity_ViewBinding implements Unbinder {
  private AddSalesOrderTagActivity target;

  /**
   * Both clickable views are also held here, so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View tvSaveView;

  @UiThread
  public AddSalesOrderTagActivity_ViewBinding(final AddSalesOrderTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout and puts this description in
    // the message, so a renamed view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: a second tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTagName = Utils.findRequiredViewAsType(source, R.id.et_tag_name, "field 'etTagName'", EditText.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    target.llColors = Utils.findRequiredViewAsType(source, R.id.ll_colors, "field 'llColors'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Save uses its own listener instance, but it calls the same onViewClicked as back.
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
    AddSalesOrderTagActivity target = this.target;
    // The target reference is nulled right after this check, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etTagName = null;
    target.tvPreview = null;
    target.llColors = null;
    target.tvSave = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
