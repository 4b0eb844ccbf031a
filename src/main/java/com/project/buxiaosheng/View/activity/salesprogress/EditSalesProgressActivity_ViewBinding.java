/*
 * Connects EditSalesProgressActivity to its layout: the constructor looks up each annotated view
 * in the source view and stores it in the activity's field, and wires the back, delivery and
 * confirm views to onViewClicked through debouncing click listeners. unbind reverses this by
 * clearing the activity's view fields and detaching those three listeners, and it may run only
 * once.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class EditSalesProgressActivity_ViewBinding implements Unbinder {
  private EditSalesProgressActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231123;

  private View view2131231976;

  private View view2131231924;

  @UiThread
  public EditSalesProgressActivity_ViewBinding(final EditSalesProgressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks the id, so every
    // listed view must exist.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is released, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery' and method 'onViewClicked'");
    target.tvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    view2131231976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131231924 = view;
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
    EditSalesProgressActivity target = this.target;
    // A second unbind finds target null and throws, so unbinding must happen exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvTab = null;
    target.etRemark = null;
    target.rvImg = null;
    target.switchBtn = null;
    target.tvDelivery = null;
    target.tvConfirm = null;

    // Listeners are removed so these views no longer route clicks to the released activity.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231976.setOnClickListener(null);
    view2131231976 = null;
    view2131231924.setOnClickListener(null);
    view2131231924 = null;
  }
}
