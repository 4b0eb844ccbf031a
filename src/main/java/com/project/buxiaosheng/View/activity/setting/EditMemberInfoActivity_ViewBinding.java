/*
 * Binds the views of the member-editing screen to fields of an EditMemberInfoActivity and wires
 * fourteen clickable views to that activity's single onViewClicked handler. The constructor looks
 * up each view by id in the given root, casts it to the field's type and stores it on the target.
 * For clickable views it also keeps its own reference, so the listener can be removed later.
 * unbind reverses both steps and may be called only once; after it the target's view fields are
 * null, so the activity must not touch them.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class EditMemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and then uses that null to detect a second call.
   */
  private EditMemberInfoActivity target;

  /**
   * Each viewXxx field keeps the view a click listener was set on, apart from the target's field,
   * so unbind can still detach the listener after it has nulled the target's fields.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewLlSelectDepartment;

  private View viewIvAddRoot;

  private View viewTvMonday;

  private View viewTvTuesday;

  private View viewTvWednesday;

  private View viewTvThurday;

  private View viewTvFriday;

  private View viewTvSaturday;

  private View viewTvSunday;

  private View viewLlSelectStartTime;

  private View viewLlSelectEndTime;

  private View viewLlSelectCompany;

  @UiThread
  public EditMemberInfoActivity_ViewBinding(final EditMemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType when the same view
    // also needs a listener, so the uncast View can be kept in viewIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once. The clicked view is passed on, so the handler must tell
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_department, "field 'llSelectDepartment' and method 'onViewClicked'");
    target.llSelectDepartment = Utils.castView(view, R.id.ll_select_department, "field 'llSelectDepartment'", LinearLayout.class);
    viewLlSelectDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_root, "field 'ivAddRoot' and method 'onViewClicked'");
    target.ivAddRoot = Utils.castView(view, R.id.iv_add_root, "field 'ivAddRoot'", ImageView.class);
    viewIvAddRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the seven weekday views gets its own listener, but all of them forward to the same
    // handler, which has to tell the days apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_monday, "field 'tvMonday' and method 'onViewClicked'");
    target.tvMonday = Utils.castView(view, R.id.tv_monday, "field 'tvMonday'", TextView.class);
    viewTvMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday' and method 'onViewClicked'");
    target.tvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
    viewTvTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday' and method 'onViewClicked'");
    target.tvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
    viewTvWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id, the target field name and the unbind entry must stay in step. An id change
    // that is not matched here makes this lookup throw at bind time.
    view = Utils.findRequiredView(source, R.id.tv_thurday, "field 'tvThurday' and method 'onViewClicked'");
    target.tvThurday = Utils.castView(view, R.id.tv_thurday, "field 'tvThurday'", TextView.class);
    viewTvThurday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friday, "field 'tvFriday' and method 'onViewClicked'");
    target.tvFriday = Utils.castView(view, R.id.tv_friday, "field 'tvFriday'", TextView.class);
    viewTvFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday' and method 'onViewClicked'");
    target.tvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
    viewTvSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday' and method 'onViewClicked'");
    target.tvSunday = Utils.castView(view, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    viewTvSunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_start_time, "field 'llSelectStartTime' and method 'onViewClicked'");
    target.llSelectStartTime = Utils.castView(view, R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    viewLlSelectStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_end_time, "field 'llSelectEndTime' and method 'onViewClicked'");
    target.llSelectEndTime = Utils.castView(view, R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
    viewLlSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llTimeControl and llCompany are fetched with findRequiredView and no cast, so these fields
    // hold a plain View. The views must still exist in the layout.
    target.llTimeControl = Utils.findRequiredView(source, R.id.ll_time_control, "field 'llTimeControl'");
    target.llCompany = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany'");
    view = Utils.findRequiredView(source, R.id.ll_select_company, "field 'llSelectCompany' and method 'onViewClicked'");
    // Unlike the other clickable layouts, llSelectCompany is stored without castView, so no type
    // check is done. The same object goes to both the target field and viewLlSelectCompany.
    target.llSelectCompany = view;
    viewLlSelectCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the statements below can still
    // reach the activity. A second call finds null and throws IllegalStateException.
    EditMemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to the view tree. The listener
    // views are handled separately below because these fields are already cleared.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvDepartment = null;
    target.llSelectDepartment = null;
    target.etName = null;
    target.etPhone = null;
    target.etPassword = null;
    target.rvRoot = null;
    target.ivAddRoot = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThurday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.tvStartTime = null;
    target.llSelectStartTime = null;
    target.tvEndTime = null;
    target.llSelectEndTime = null;
    target.llTimeControl = null;
    target.llCompany = null;
    target.llSelectCompany = null;
    target.tvCompany = null;

    // Each anonymous listener captures target, so setting it to null stops the views from holding
    // on to the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlSelectDepartment.setOnClickListener(null);
    viewLlSelectDepartment = null;
    viewIvAddRoot.setOnClickListener(null);
    viewIvAddRoot = null;
    viewTvMonday.setOnClickListener(null);
    viewTvMonday = null;
    viewTvTuesday.setOnClickListener(null);
    viewTvTuesday = null;
    viewTvWednesday.setOnClickListener(null);
    viewTvWednesday = null;
    viewTvThurday.setOnClickListener(null);
    viewTvThurday = null;
    viewTvFriday.setOnClickListener(null);
    viewTvFriday = null;
    viewTvSaturday.setOnClickListener(null);
    viewTvSaturday = null;
    viewTvSunday.setOnClickListener(null);
    viewTvSunday = null;
    viewLlSelectStartTime.setOnClickListener(null);
    viewLlSelectStartTime = null;
    viewLlSelectEndTime.setOnClickListener(null);
    viewLlSelectEndTime = null;
    viewLlSelectCompany.setOnClickListener(null);
    viewLlSelectCompany = null;
  }
}
