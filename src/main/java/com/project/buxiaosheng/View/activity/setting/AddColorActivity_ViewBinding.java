/*
 * Connects AddColorActivity's annotated fields to views found under the given root and routes
 * clicks on the back, confirm and batch-add views to onViewClicked. Each lookup is required, so
 * the constructor fails if any id is missing from the inflated layout. unbind reverses the work by
 * nulling the fields and detaching the listeners.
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

public class AddColorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private AddColorActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231123;

  private View view2131231917;

  private View view2131231806;

  @UiThread
  public AddColorActivity_ViewBinding(final AddColorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // A debouncing listener drops a repeated click arriving right after one is handled, so a fast
    // double tap does not run onViewClicked twice.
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
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_color, "field 'tvAddColor' and method 'onViewClicked'");
    target.tvAddColor = Utils.castView(view, R.id.tv_add_color, "field 'tvAddColor'", TextView.class);
    view2131231806 = view;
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
    AddColorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.rvList = null;
    target.etNum = null;
    target.tvCount = null;
    target.tvAddColor = null;

    // Removing the listeners means the views no longer reference the activity through them.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
    view2131231806.setOnClickListener(null);
    view2131231806 = null;
  }
}
