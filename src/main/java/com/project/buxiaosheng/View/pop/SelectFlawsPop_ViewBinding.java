/*
 * Looks up SelectFlawsPop's five views in the given root view and sends confirm clicks to
 * onViewClicked. The lookup throws an IllegalStateException if any id is missing or has the wrong
 * type. unbind may run only once; it nulls those fields and removes the confirm listener.
 */
package com.project.buxiaosheng.View.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SelectFlawsPop_ViewBinding implements Unbinder {
  private SelectFlawsPop target;

  /**
   * Kept so that unbind can still remove the confirm listener after the popup's own field has been
   * cleared.
   */
  private View viewTvComfirm;

  @UiThread
  public SelectFlawsPop_ViewBinding(final SelectFlawsPop target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvFlaws = Utils.findRequiredViewAsType(source, R.id.rv_flaws, "field 'rvFlaws'", RecyclerView.class);
    target.etFlaws = Utils.findRequiredViewAsType(source, R.id.et_flaws, "field 'etFlaws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.llAddFlaws = Utils.findRequiredViewAsType(source, R.id.ll_add_flaws, "field 'llAddFlaws'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFlawsPop target = this.target;
    // A second unbind throws here instead of failing on the confirm view that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvFlaws = null;
    target.etFlaws = null;
    target.tvComfirm = null;
    target.llAddFlaws = null;

    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
