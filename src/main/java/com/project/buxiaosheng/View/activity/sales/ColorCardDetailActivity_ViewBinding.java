/*
 * Binds ColorCardDetailActivity's annotated view fields to the views found by id in the source
 * view, and sends clicks on the back image to onViewClicked. unbind later clears those fields and
 * the listener. It can run only once per binding; a second call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class ColorCardDetailActivity_ViewBinding implements Unbinder {
  private ColorCardDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public ColorCardDetailActivity_ViewBinding(final ColorCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the click handler. The description string is
    // used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining fields are looked up and cast by type. A missing id or a wrong view type fails
    // here, during binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorCardDetailActivity target = this.target;
    // target is nulled first, which turns a second unbind into this IllegalStateException instead
    // of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvClient = null;
    target.tvPhone = null;
    target.rvProduct = null;
    target.tvRemark = null;
    target.rvImgs = null;

    // The listener is removed as well as the reference, so the view no longer calls back into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
