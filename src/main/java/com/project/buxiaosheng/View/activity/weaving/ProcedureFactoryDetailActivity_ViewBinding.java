/*
 * Binds ProcedureFactoryDetailActivity's five view fields by id and wires the back view to
 * onViewClicked, which takes no argument, so the clicked view is dropped. findRequiredViewAsType
 * throws if an id is missing from the layout or the view has another type, and it names the field
 * in the message.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProcedureFactoryDetailActivity_ViewBinding implements Unbinder {
  private ProcedureFactoryDetailActivity target;

  private View backView;

  @UiThread
  public ProcedureFactoryDetailActivity_ViewBinding(final ProcedureFactoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProcedureName = Utils.findRequiredViewAsType(source, R.id.tv_procedureName, "field 'tvProcedureName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rvFactory = Utils.findRequiredViewAsType(source, R.id.rv_factory, "field 'rvFactory'", RecyclerView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a second click that arrives before the first one's handling
    // frame ends, so a double tap does not run exitWithConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcedureFactoryDetailActivity target = this.target;
    // target is cleared first, so unbinding twice throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProcedureName = null;
    target.tvType = null;
    target.rvFactory = null;
    target.ivTag = null;

    // Removing the listener drops the activity reference that the anonymous listener holds.
    backView.setOnClickListener(null);
    backView = null;
  }
}
