/*
 * Binds the modify screen's views and click handlers. The constructor looks up each required view
 * in the given root and assigns it to the activity's fields. Taps on back and confirm go through
 * debounced listeners to onViewClicked. unbind reverses all of this by nulling the fields and
 * detaching both listeners, and it may run only once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ModifyXimaActivity_ViewBinding implements Unbinder {
  private ModifyXimaActivity target;

  private View viewIvBack;

  /**
   * Kept only so unbind can detach the listener. The confirm view has no field on the activity and
   * only drives onViewClicked.
   */
  private View viewTvConfirm;

  @UiThread
  public ModifyXimaActivity_ViewBinding(final ModifyXimaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.etOutNum = Utils.findRequiredViewAsType(source, R.id.et_out_num, "field 'etOutNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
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
    ModifyXimaActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws before
    // touching any released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvStock = null;
    target.etOutNum = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
