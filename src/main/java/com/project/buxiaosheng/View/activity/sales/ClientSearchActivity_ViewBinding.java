/*
 * Assigns ClientSearchActivity's back, title, search box and list views from the inflated layout,
 * and routes back-button clicks, with repeat taps debounced, to onViewClicked. unbind nulls those
 * fields and removes the single click listener. Calling it a second time throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class ClientSearchActivity_ViewBinding implements Unbinder {
  private ClientSearchActivity target;

  /**
   * Kept so unbind can detach the back button's listener after target.ivBack is nulled.
   */
  private View ivBackView;

  @UiThread
  public ClientSearchActivity_ViewBinding(ClientSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rvCustomer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSearchActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rvCustomer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
