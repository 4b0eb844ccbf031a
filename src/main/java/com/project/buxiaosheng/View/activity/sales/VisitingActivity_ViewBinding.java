/*
 * Butter Knife binding for VisitingActivity. The constructor looks up each annotated view by id,
 * casts it to the field's type and stores it in the activity. It gives six of the views click
 * listeners that forward to onViewClicked, and keeps those views so unbind can detach the
 * listeners later. unbind nulls every field and listener, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class VisitingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private VisitingActivity target;

  /**
   * These six views are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View tvComfirmView;
  private View tvVisitWayView;
  private View ivSearchView;
  private View ivPhotoView;
  private View ivDeleteView;

  @UiThread
  public VisitingActivity_ViewBinding(final VisitingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled. A fast double tap on confirm therefore opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are looked up and cast in one call, and no reference to them
    // is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTarget = Utils.findRequiredViewAsType(source, R.id.et_target, "field 'etTarget'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_way, "field 'tvVisitWay' and method 'onViewClicked'");
    target.tvVisitWay = Utils.castView(view, R.id.tv_visit_way, "field 'tvVisitWay'", TextView.class);
    tvVisitWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIssues = Utils.findRequiredViewAsType(source, R.id.et_issues, "field 'etIssues'", EditText.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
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
    VisitingActivity target = this.target;
    // Calling unbind twice fails here rather than silently touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.etTarget = null;
    target.tvVisitWay = null;
    target.etIssues = null;
    target.etResult = null;
    target.etRemark = null;
    target.ivSearch = null;
    target.ivPhoto = null;
    target.ivDelete = null;

    // Removes each listener before dropping the view reference, so the views no longer hold the
    // activity through the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvComfirmView.setOnClickListener(null);
    tvComfirmView = null;
    tvVisitWayView.setOnClickListener(null);
    tvVisitWayView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
