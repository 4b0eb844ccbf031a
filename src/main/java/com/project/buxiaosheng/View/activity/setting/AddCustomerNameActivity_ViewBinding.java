/*
 * Binds AddCustomerNameActivity's title, finish button, customer autocomplete field, customer name
 * field, color list and system name label by id. Clicks on finish and back are sent to the
 * activity's onViewClicked. The back button is held only in this class. unbind releases everything
 * once; a second call throws.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddCustomerNameActivity_ViewBinding implements Unbinder {
  private AddCustomerNameActivity target;

  /**
   * The clickable views are held so unbind can detach their listeners after the activity's fields
   * are cleared.
   */
  private View tvFinishView;

  private View ivBackView;

  @UiThread
  public AddCustomerNameActivity_ViewBinding(final AddCustomerNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Finish is both stored in the activity and clickable, so it is looked up once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The customer field must be an AutoCompleteTextView and the name field an EditText;
    // findRequiredViewAsType throws if the layout holds another type.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", AutoCompleteTextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", EditText.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
    target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tv_system_name, "field 'tvSystemName'", TextView.class);
    // Bound for its click only, because the activity has no field for the back button.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    AddCustomerNameActivity target = this.target;
    // target is nulled right after this check, so a repeated call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFinish = null;
    target.tvCustomer = null;
    target.tvCustomerName = null;
    target.rvColor = null;
    target.tvSystemName = null;

    // Only finish and back had listeners attached, so these two are the only ones detached.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
