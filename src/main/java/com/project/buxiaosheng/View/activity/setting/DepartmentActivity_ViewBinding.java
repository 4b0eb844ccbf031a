/*
 * Wires DepartmentActivity's views from a source view. It finds the back icon, title, name box,
 * edit button, add-member row and member list, and stores them in the activity's fields. Clicks on
 * the back icon, edit button and add-member row all go to one onViewClicked, which tells them
 * apart by view id. unbind clears those fields and the three listeners, and may be called only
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

public class DepartmentActivity_ViewBinding implements Unbinder {
  private DepartmentActivity target;

  /**
   * These three references let unbind detach listeners from the same views after the activity's
   * fields are nulled.
   */
  private View viewIvBack;

  private View viewTvEdit;

  private View viewLlAddMember;

  @UiThread
  public DepartmentActivity_ViewBinding(final DepartmentActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a bound field and a click source, so it is found once, cast to
    // ImageView, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_member, "field 'llAddMember' and method 'onViewClicked'");
    // llAddMember is declared as a plain View, so the found view is assigned without a cast.
    target.llAddMember = view;
    viewLlAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etDepartment = null;
    target.tvEdit = null;
    target.llAddMember = null;
    target.memberList = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewLlAddMember.setOnClickListener(null);
    viewLlAddMember = null;
  }
}
