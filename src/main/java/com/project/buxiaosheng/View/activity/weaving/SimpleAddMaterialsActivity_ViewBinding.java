/*
 * Ties SimpleAddMaterialsActivity to its layout. Eleven views are found by id and written into the
 * activity's fields. Four clickable views (back button, confirm, add and add-product) each get a
 * DebouncingOnClickListener that calls the single onViewClicked(View) with the tapped view, so the
 * activity tells them apart by id. unbind works once: it nulls every field, then detaches and
 * drops each listener view.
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

public class SimpleAddMaterialsActivity_ViewBinding implements Unbinder {
  /**
   * target is held only until unbind. Once it is null, the binding counts as cleared.
   */
  private SimpleAddMaterialsActivity target;

  /**
   * These four click views have no field in the activity, so the binding keeps its own references
   * to them for unbind to remove the listeners.
   */
  private View btnBackView;

  private View tvConfirmView;

  private View tvAddView;

  private View tvAddProductView;

  @UiThread
  public SimpleAddMaterialsActivity_ViewBinding(final SimpleAddMaterialsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvOutProduct = Utils.findRequiredViewAsType(source, R.id.tv_out_product, "field 'tvOutProduct'", TextView.class);
    target.tvOutColor = Utils.findRequiredViewAsType(source, R.id.tv_out_color, "field 'tvOutColor'", TextView.class);
    target.tvOutUnit = Utils.findRequiredViewAsType(source, R.id.tv_out_unit, "field 'tvOutUnit'", TextView.class);
    target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    target.tvPlanOutput = Utils.findRequiredViewAsType(source, R.id.tv_plan_output, "field 'tvPlanOutput'", TextView.class);
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // The description names only the method, because this id has no matching field. It is the text
    // used in the error when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // The tapped view is passed through unchanged, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for each clickable view. Its value is stored in the matching field
    // before it is overwritten.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_product, "method 'onViewClicked'");
    tvAddProductView = view;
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
    SimpleAddMaterialsActivity target = this.target;
    // A repeated unbind throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvIndex = null;
    target.tvFactoryName = null;
    target.tvOutProduct = null;
    target.tvOutColor = null;
    target.tvOutUnit = null;
    target.tvNeedNum = null;
    target.tvPlanOutput = null;
    target.tvPlanNum = null;
    target.rvMaterials = null;
    target.ivTag = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so this cuts the views' link to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAddProductView.setOnClickListener(null);
    tvAddProductView = null;
  }
}
