/*
 * Connects AddWareHouseActivity's annotated fields to views in a source view and routes their
 * clicks. The constructor looks up each view by id, casts it to the field's type, and for the five
 * clickable views also keeps a reference and sets a DebouncingOnClickListener that forwards to
 * onViewClicked. A required view missing from the layout makes the lookup throw. unbind reverses
 * all of this and may run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddWareHouseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AddWareHouseActivity target;

  /**
   * This and the four fields below keep the clickable views so that unbind can remove the
   * listeners it set on them.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewLlSelectStatus;

  private View viewLlSelectFactory;

  private View viewLlShelves;

  @UiThread
  public AddWareHouseActivity_ViewBinding(final AddWareHouseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is raised when this id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on save does not
    // start two requests.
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
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
    target.llSelectStatus = Utils.castView(view, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
    viewLlSelectStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_factory, "field 'llSelectFactory' and method 'onViewClicked'");
    target.llSelectFactory = Utils.castView(view, R.id.ll_select_factory, "field 'llSelectFactory'", LinearLayout.class);
    viewLlSelectFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRootView is declared as a plain View, so it is bound without a cast.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.ll_shelves, "field 'llShelves' and method 'onViewClicked'");
    // llShelves is a plain View field, so the found view is assigned directly, unlike the typed
    // rows above.
    target.llShelves = view;
    viewLlShelves = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
    // llAssociateVendor gets no listener; only its visibility is driven by the activity.
    target.llAssociateVendor = Utils.findRequiredView(source, R.id.ll_associate_vendor, "field 'llAssociateVendor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWareHouseActivity target = this.target;
    // Fails fast on a repeated unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the binding from keeping the activity's views reachable.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etName = null;
    target.tvStatus = null;
    target.llSelectStatus = null;
    target.tvFactory = null;
    target.llSelectFactory = null;
    target.mRootView = null;
    target.llShelves = null;
    target.tvShelves = null;
    target.llAssociateVendor = null;

    // Detaching the listeners stops the views from calling back into the activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlSelectStatus.setOnClickListener(null);
    viewLlSelectStatus = null;
    viewLlSelectFactory.setOnClickListener(null);
    viewLlSelectFactory = null;
    viewLlShelves.setOnClickListener(null);
    viewLlShelves = null;
  }
}
