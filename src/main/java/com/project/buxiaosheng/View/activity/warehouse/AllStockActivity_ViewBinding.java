/*
 * Binds the AllStockActivity layout to its fields and sends taps on the back and filter icons to
 * target.onViewClicked. The constructor throws if any required view is missing or of the wrong
 * type. unbind nulls the seven fields and detaches the two listeners, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllStockActivity_ViewBinding implements Unbinder {
  private AllStockActivity target;

  /**
   * Holds the view found for R.id.iv_back so unbind can remove its listener; the next field does
   * the same for the view found for R.id.iv_search.
   */
  private View view2131231123;

  private View view2131231191;

  @UiThread
  public AllStockActivity_ViewBinding(final AllStockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // Repeat clicks are debounced, and both icons share one handler that branches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    // mRootView is declared as a plain View, so it is looked up without a cast. It serves as the
    // anchor for the activity's popups.
    target.mRootView = Utils.findRequiredView(source, R.id.rl_root_view, "field 'mRootView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * After this runs, refreshLayout is null, which is why the activity's request callbacks check it
   * before use.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.rvStock = null;
    target.mRootView = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the anonymous classes that captured target.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
  }
}
