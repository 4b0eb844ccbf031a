/*
 * Binds the activity's view fields to layout views by id, and sends clicks on the back and confirm
 * views to onViewClicked. unbind clears the fields and removes both click listeners, so it must
 * follow the constructor and may run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class SelectProductWithAliasActivity_ViewBinding implements Unbinder {
  private SelectProductWithAliasActivity target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131231123;

  /**
   * Keeps the confirm view for the same reason.
   */
  private View view2131231917;

  @UiThread
  public SelectProductWithAliasActivity_ViewBinding(final SelectProductWithAliasActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that comes too soon after the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductWithAliasActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.etSearch = null;
    target.rvSearch = null;
    target.mRootView = null;

    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
  }
}
