/*
 * Attaches AddAliasActivity to its layout views and releases them again. The constructor fills
 * tvTitle, etAlias, rvColors and tvFinish from the source view and sends clicks on tvFinish and
 * the back icon to onViewClicked. unbind nulls those fields and removes both listeners, and it
 * throws if called a second time.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddAliasActivity_ViewBinding implements Unbinder {
  private AddAliasActivity target;

  /**
   * Kept so that unbind can remove the finish button's listener.
   */
  private View finishView;

  private View backView;

  @UiThread
  public AddAliasActivity_ViewBinding(final AddAliasActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etAlias = Utils.findRequiredViewAsType(source, R.id.etAlias, "field 'etAlias'", EditText.class);
    target.rvColors = Utils.findRequiredViewAsType(source, R.id.rvColors, "field 'rvColors'", RecyclerView.class);
    // Throws with a message naming the field and method if tvFinish is not found in the source
    // view.
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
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
    AddAliasActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etAlias = null;
    target.rvColors = null;
    target.tvFinish = null;

    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
