package com.project.buxiaosheng.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View registerView;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvUser = Utils.findRequiredViewAsType(source, 2131232505, "field 'tvUser'", EditText.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, 2131232285, "field 'tvPwd'", EditText.class);
    view = Utils.findRequiredView(source, 2131232113, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, 2131232113, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, 2131232513, "field 'tvVersion'", TextView.class);
    target.cbRule = Utils.findRequiredViewAsType(source, 2131230811, "field 'cbRule'", CheckBox.class);
    view = Utils.findRequiredView(source, 2131231300, "field 'llGoRegister' and method 'onViewClicked'");
    target.llGoRegister = view;
    registerView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.tvPwd = null;
    target.tvLogin = null;
    target.tvVersion = null;
    target.cbRule = null;
    target.llGoRegister = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
