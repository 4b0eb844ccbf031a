/*
 * Binds ModifyColorActivity's back button, title, confirm button and two DeleteEditTextView inputs
 * to the layout, and sends back and confirm clicks to the activity's onViewClicked. Each id is
 * required, so a missing view or a view of another class makes the constructor throw. unbind nulls
 * the fields, detaches both listeners and throws if it runs a second time.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.DeleteEditTextView;

public class ModifyColorActivity_ViewBinding implements Unbinder {
  private ModifyColorActivity target;

  private View viewIvBack;

  private View viewTvComfirm;

  @UiThread
  public ModifyColorActivity_ViewBinding(final ModifyColorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both inputs are cast to DeleteEditTextView, so the layout must declare that class for
    // det_text and det_text2.
    target.detText = Utils.findRequiredViewAsType(source, R.id.det_text, "field 'detText'", DeleteEditTextView.class);
    target.detText2 = Utils.findRequiredViewAsType(source, R.id.det_text2, "field 'detText2'", DeleteEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.detText = null;
    target.detText2 = null;

    // The listeners capture target; removing them keeps the views from holding on to the finished
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
