/*
 * Connects ProcedureMaterialsDetailActivity to its layout by looking up ten views by id into the
 * activity's fields and wiring the back view's click to onViewClicked. unbind clears those same
 * fields and the listener, then leaves the binding unusable.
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

public class ProcedureMaterialsDetailActivity_ViewBinding implements Unbinder {
  private ProcedureMaterialsDetailActivity target;

  private View backView;

  @UiThread
  public ProcedureMaterialsDetailActivity_ViewBinding(
      final ProcedureMaterialsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the expected
    // class, with the quoted field name in the message. A layout edit that drops a view therefore
    // fails here, when binding, rather than later in initData.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_needNum, "field 'tvNeedNum'", TextView.class);
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_planNum, "field 'tvPlanNum'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.tvProductColor = Utils.findRequiredViewAsType(source, R.id.tv_productColor, "field 'tvProductColor'", TextView.class);
    target.tvOutputNum = Utils.findRequiredViewAsType(source, R.id.tv_outputNum, "field 'tvOutputNum'", TextView.class);
    target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tv_product_unit, "field 'tvProductUnit'", TextView.class);
    target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rv_materials, "field 'rvMaterials'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Debouncing drops a click that arrives before the previous one's handling is re-enabled, so
    // back runs exitWithConfirm at most once per burst of taps.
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
    ProcedureMaterialsDetailActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from calling
    // setOnClickListener on the cleared backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTag = null;
    target.tvIndex = null;
    target.tvNeedNum = null;
    target.tvPlanNum = null;
    target.tvProductName = null;
    target.tvProductColor = null;
    target.tvOutputNum = null;
    target.tvProductUnit = null;
    target.rvMaterials = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
