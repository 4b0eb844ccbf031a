/*
 * Binds the eleven fields of DirectQuantificationActivity from the inflated source view. The back
 * and confirm views also receive debouncing click listeners that call target.onViewClicked, and
 * those two views are kept here so their listeners can be removed later. unbind nulls every bound
 * field, detaches both listeners, and throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class DirectQuantificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DirectQuantificationActivity target;

  private View viewIvBack;

  private View viewTvComfirm;

  /**
   * Runs on the UI thread; each lookup is required, so the layout must contain every id used
   * below.
   */
  @UiThread
  public DirectQuantificationActivity_ViewBinding(final DirectQuantificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method and appears in the error when the
    // id is missing.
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
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to LinearLayout, so ll_bottom must be a LinearLayout in the layout.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvOutStock = Utils.findRequiredViewAsType(source, R.id.tv_out_stock, "field 'tvOutStock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectQuantificationActivity target = this.target;
    // A second call throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvNumber = null;
    target.tvComfirm = null;
    target.llBottom = null;
    target.tvName = null;
    target.tvColor = null;
    target.rvList = null;
    target.tvStock = null;
    target.tvOutStock = null;

    // Detached through the stored views, since the matching fields on target were nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
