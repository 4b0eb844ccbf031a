/*
 * Connects ClientFilterFragment's four view fields to the inflated root and routes clicks on the
 * confirm and add-label views to onViewClicked. The two clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind reverses the binding and may
 * run only once.
 */
package com.project.buxiaosheng.View.fragment;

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

public class ClientFilterFragment_ViewBinding implements Unbinder {
  private ClientFilterFragment target;

  private View tvComfirmView;

  private View tvAddFilterView;

  @UiThread
  public ClientFilterFragment_ViewBinding(final ClientFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a layout
    // mismatch fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to
    // onViewClicked; the view's id then picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSelectAddress = Utils.findRequiredViewAsType(source, R.id.rv_select_address, "field 'rvSelectAddress'", RecyclerView.class);
    target.etCustomItem = Utils.findRequiredViewAsType(source, R.id.et_custom_item, "field 'etCustomItem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_filter, "field 'tvAddFilter' and method 'onViewClicked'");
    target.tvAddFilter = Utils.castView(view, R.id.tv_add_filter, "field 'tvAddFilter'", TextView.class);
    tvAddFilterView = view;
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
    ClientFilterFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComfirm = null;
    target.rvSelectAddress = null;
    target.etCustomItem = null;
    target.tvAddFilter = null;

    // Listeners are removed so the views no longer hold references that lead back to the fragment.
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    tvAddFilterView.setOnClickListener(null);
    tvAddFilterView = null;
  }
}
