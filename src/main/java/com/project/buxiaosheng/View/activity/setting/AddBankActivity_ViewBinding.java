/*
 * Connects AddBankActivity to its layout and later detaches it. The constructor looks up seven
 * views into the activity's fields. It routes clicks on the save button, the back icon and the
 * status row to onViewClicked, and keeps those three views so unbind can remove their listeners.
 * unbind clears the fields and listeners once; a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the signal for a repeated call.
   */
  private AddBankActivity target;

  private View saveView;

  private View backView;

  /**
   * The status row has no field in the activity; it is kept here only so unbind can reach it.
   */
  private View statusView;

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    // tvSave is both a field and a click source, so it is found once, cast into the field, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    saveView = view;
    // The listener is debounced, so a fast double tap on save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInitAmount = Utils.findRequiredViewAsType(source, R.id.llInitAmount, "field 'llInitAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_status, "method 'onViewClicked'");
    statusView = view;
    // Clicks on the status row open the status dialog in the activity.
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
    AddBankActivity target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etBankNum = null;
    target.etBankName = null;
    target.tvStatus = null;
    target.etMoney = null;
    target.tvSave = null;
    target.llInitAmount = null;

    // Removing the listeners ends each anonymous class's hold on the captured activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    statusView.setOnClickListener(null);
    statusView = null;
  }
}
