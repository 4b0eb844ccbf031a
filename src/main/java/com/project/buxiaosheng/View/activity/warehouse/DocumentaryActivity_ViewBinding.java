/*
 * Binds DocumentaryActivity's title field and wires the back and procurement icons to its
 * onViewClicked; neither icon has a field on the activity, so each view is held here only so its
 * listener can be removed. The constructor throws if any required view is missing under the root.
 * unbind nulls the title, detaches both listeners, and throws if called twice.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class DocumentaryActivity_ViewBinding implements Unbinder {
  private DocumentaryActivity target;

  private View backView;

  private View procurementView;

  @UiThread
  public DocumentaryActivity_ViewBinding(DocumentaryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names only the method because this id has no matching activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_procurement, "method 'onViewClicked'");
    procurementView = view;
    // Both listeners forward to the same handler, which tells the icons apart by view id.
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
    DocumentaryActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    procurementView.setOnClickListener(null);
    procurementView = null;
  }
}
