/*
 * Binds SelectProductActivity's views by id into its fields and routes clicks on both the back
 * image and the confirm text to onViewClicked. The constructor keeps both clickable views so
 * unbind can remove their listeners. unbind clears every bound field and listener and may run only
 * once.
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

public class SelectProductActivity_ViewBinding implements Unbinder {
  private SelectProductActivity target;

  private View ivBackView;

  /**
   * Kept so unbind can remove the confirm view's click listener.
   */
  private View tvComfirmView;

  @UiThread
  public SelectProductActivity_ViewBinding(final SelectProductActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click listeners pass the clicked view, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    // mRootView is bound as a plain View with no cast; the activity uses it only as the anchor for
    // the filter popup.
    target.mRootView = Utils.findRequiredView(source, R.id.main_content, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductActivity target = this.target;
    // A null target means unbind already ran, so a second call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.etSearch = null;
    target.rvSearch = null;
    target.mRootView = null;

    // Both listeners are removed so neither view keeps a reference to the listener, which holds
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
  }
}
