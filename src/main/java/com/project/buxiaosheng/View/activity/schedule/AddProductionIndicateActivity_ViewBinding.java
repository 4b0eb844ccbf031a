/*
 * Connects AddProductionIndicateActivity's views to its fields and sends clicks on the factory,
 * assignee, back, add-product and save views to onViewClicked through DebouncingOnClickListener.
 * The constructor does every lookup and attaches each listener. unbind undoes this: it nulls the
 * target and the view fields, detaches each stored listener, and throws if it is called a second
 * time.
 */
package com.project.buxiaosheng.View.activity.schedule;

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

public class AddProductionIndicateActivity_ViewBinding implements Unbinder {
  private AddProductionIndicateActivity target;

  /**
   * The five view fields keep the clickable views (factory, assignee, back, add product and save)
   * so unbind can detach their listeners.
   */
  private View view2131232025;

  private View view2131231853;

  private View view2131231123;

  private View view2131231104;

  private View view2131231917;

  @UiThread
  public AddProductionIndicateActivity_ViewBinding(final AddProductionIndicateActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error Utils reports when the view is missing or has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
    // tv_factory is both a field and a click target, so it is looked up once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    view2131232025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_assign is handled the same way as tv_factory.
    view = Utils.findRequiredView(source, R.id.tv_assign, "field 'tvAssign' and method 'onViewClicked'");
    target.tvAssign = Utils.castView(view, R.id.tv_assign, "field 'tvAssign'", TextView.class);
    view2131231853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRequirements = Utils.findRequiredViewAsType(source, R.id.et_requirements, "field 'etRequirements'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // img_back, btn_add_product and btn_save have no fields; only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_product, "method 'onViewClicked'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131231917 = view;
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
    AddProductionIndicateActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOrderNo = null;
    target.tvFactory = null;
    target.tvAssign = null;
    target.etRequirements = null;
    target.rvList = null;
    target.etRemark = null;
    target.rvImgs = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    view2131232025.setOnClickListener(null);
    view2131232025 = null;
    view2131231853.setOnClickListener(null);
    view2131231853 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
