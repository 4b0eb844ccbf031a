/*
 * Connects ProductInfoFilterActivity's annotated fields to the views found in the given source
 * view, and routes clicks on back, group, reset and confirm to its onViewClicked. The constructor
 * looks up each required view by id and casts it to the field's type. Each click listener is a
 * DebouncingOnClickListener, so rapid repeated taps are collapsed into one. unbind may be called
 * only once; it nulls the target's fields and detaches the four click listeners.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductInfoFilterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ProductInfoFilterActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View ivBackView;

  private View tvGroupView;

  private View llResetView;

  private View llComfirmView;

  @UiThread
  public ProductInfoFilterActivity_ViewBinding(final ProductInfoFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the layout lacks this
    // id, so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvCode = Utils.findRequiredViewAsType(source, R.id.rvCode, "field 'rvCode'", RecyclerView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rvStatus, "field 'rvStatus'", RecyclerView.class);
    target.rvSource = Utils.findRequiredViewAsType(source, R.id.rvSource, "field 'rvSource'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvGroup, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.llReset, "field 'llReset'", LinearLayout.class);
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llComfirm, "field 'llComfirm' and method 'onViewClicked'");
    target.llComfirm = Utils.castView(view, R.id.llComfirm, "field 'llComfirm'", LinearLayout.class);
    llComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoFilterActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvCode = null;
    target.rvStatus = null;
    target.rvSource = null;
    target.rvType = null;
    target.tvGroup = null;
    target.llReset = null;
    target.llComfirm = null;
    target.llBottom = null;

    // Listener removal uses the stored view references, because the target's fields were already
    // set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
    llComfirmView.setOnClickListener(null);
    llComfirmView = null;
  }
}
