/*
 * Binds AddMemberActivity's form to its layout: name, login and password fields, the role list,
 * department and shop pickers, seven weekday labels, a time-control block with start and end
 * times, and the finish and back buttons. Thirteen clickable views all forward to the one
 * onViewClicked, which must tell them apart by view id. unbind nulls the activity's nineteen
 * fields and detaches all thirteen listeners. It may run only once.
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

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  /**
   * There is one reference per clickable view so unbind can clear its listener; views without a
   * click handler are not held here.
   */
  private View ivBackView;

  private View tvDepartmentView;

  private View tvMondayView;

  private View tvTuesdayView;

  private View tvWednesdayView;

  private View tvThursdayView;

  private View tvFridayView;

  private View tvSaturdayView;

  private View tvSundayView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvFinishView;

  private View tvShopView;

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing and names the field and method from this
    // description, so a layout change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener here is a separate debounced instance. A second tap on the same view before
    // the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'etMemberName'", EditText.class);
    // Department is clickable as well as stored in the activity, unlike the login fields bound
    // below.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    tvDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain input fields and the role list are only looked up and cast; they get no listener.
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etLogin'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_loginPwd, "field 'etLoginPwd'", EditText.class);
    target.rvRoles = Utils.findRequiredViewAsType(source, R.id.rv_roles, "field 'rvRoles'", RecyclerView.class);
    // Monday through Sunday are bound the same way, each with its own listener, and each calls
    // onViewClicked. Which day a tap belongs to is known only from the view id.
    view = Utils.findRequiredView(source, R.id.tv_monday, "field 'tvMonday' and method 'onViewClicked'");
    target.tvMonday = Utils.castView(view, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    tvMondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as Monday; the view is stored both in the activity field and in the private
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday' and method 'onViewClicked'");
    target.tvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    tvTuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday' and method 'onViewClicked'");
    target.tvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    tvWednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thursday, "field 'tvThursday' and method 'onViewClicked'");
    target.tvThursday = Utils.castView(view, R.id.tv_thursday, "field 'tvThursday'", TextView.class);
    tvThursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friday, "field 'tvFriday' and method 'onViewClicked'");
    target.tvFriday = Utils.castView(view, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    tvFridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday' and method 'onViewClicked'");
    target.tvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    tvSaturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sunday closes the run of seven day views; adding or removing a day means changing the
    // constructor, the field list and unbind together.
    view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday' and method 'onViewClicked'");
    target.tvSunday = Utils.castView(view, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    tvSundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no cast and no listener; only the start and end time views get
    // clicks.
    target.llTimeControl = Utils.findRequiredView(source, R.id.ll_time_control, "field 'llTimeControl'");
    // Start and end time are wired identically, and both forward to onViewClicked like the day
    // views.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finish gets the same debounced forwarding, so a quick double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shop is bound last but is wired exactly like department.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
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
    AddMemberActivity target = this.target;
    // target is set to null just after this check, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen activity fields are cleared, so the activity keeps no view references after
    // unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.etMemberName = null;
    target.tvDepartment = null;
    target.etLogin = null;
    target.etLoginPwd = null;
    target.rvRoles = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.llTimeControl = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvFinish = null;
    target.tvShop = null;

    // Each listener is removed before its reference is dropped, so no view keeps a click handler
    // that points back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvMondayView.setOnClickListener(null);
    tvMondayView = null;
    tvTuesdayView.setOnClickListener(null);
    tvTuesdayView = null;
    tvWednesdayView.setOnClickListener(null);
    tvWednesdayView = null;
    tvThursdayView.setOnClickListener(null);
    tvThursdayView = null;
    tvFridayView.setOnClickListener(null);
    tvFridayView = null;
    tvSaturdayView.setOnClickListener(null);
    tvSaturdayView = null;
    tvSundayView.setOnClickListener(null);
    tvSundayView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    // Shop is the last of the thirteen clickable views to be released, matching the order in which
    // they were bound.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
  }
}
