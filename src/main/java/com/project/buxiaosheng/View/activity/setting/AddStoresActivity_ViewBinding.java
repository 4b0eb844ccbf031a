/*
 * Connects an AddStoresActivity to the views in its layout. The constructor looks up each required
 * view in the source by id, casts it and stores it in the activity's field. For the back, save,
 * type-picker and status-picker views it also adds a click listener that forwards to the
 * activity's onViewClicked. Those four views are kept in this object's own fields so unbind can
 * reach them after it has cleared the activity's fields. unbind may run once: it clears the
 * target, nulls the eight activity fields, then removes the four listeners.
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

public class AddStoresActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; null afterwards is how a repeated unbind is
   * detected.
   */
  private AddStoresActivity target;

  /**
   * Holds the same view as target.ivBack, so unbind can still remove its listener after nulling
   * the activity field.
   */
  private View ivBackView;

  private View tvSaveView;

  private View llSelectTypeView;

  private View llSelectStatusView;

  @UiThread
  public AddStoresActivity_ViewBinding(final AddStoresActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and get no field here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    target.etStoreType = Utils.findRequiredViewAsType(source, R.id.et_store_type, "field 'etStoreType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etStoreStatus = Utils.findRequiredViewAsType(source, R.id.et_store_status, "field 'etStoreStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
    target.llSelectStatus = Utils.castView(view, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
    llSelectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStoresActivity target = this.target;
    // A second unbind call fails here, so callers must pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etStoreName = null;
    target.etStoreType = null;
    target.llSelectType = null;
    target.etStoreStatus = null;
    target.llSelectStatus = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    llSelectStatusView.setOnClickListener(null);
    llSelectStatusView = null;
  }
}
