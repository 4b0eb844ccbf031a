/*
 * Butter Knife view binding for ExpendActivity. The constructor looks up each bound id in the
 * source view, throwing if a view is absent, and assigns it to the activity's field. The six
 * clickable views (back, list icon, type row, time row, approver row and confirm button) are wired
 * to onViewClicked through DebouncingOnClickListener. It keeps references to those six views so
 * unbind can detach their listeners and null every bound field.
 */
package com.project.buxiaosheng.View.activity.finance;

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

public class ExpendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, so a second unbind can be detected.
   */
  private ExpendActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewBack;

  private View viewSearch;

  private View viewSelectType;

  private View viewSelectTime;

  private View viewSelectApprover;

  private View viewConfirm;

  @UiThread
  public ExpendActivity_ViewBinding(final ExpendActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the click method, and is used in the error raised
    // when the id is missing or has the wrong view type.
    view = Utils.findRequiredView(source, R.id.iv_Left, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_Left, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Right, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_Right, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpendType = Utils.findRequiredViewAsType(source, R.id.tv_expendType, "field 'tvExpendType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectType, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_selectType, "field 'llSelectType'", LinearLayout.class);
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectTime, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_selectTime, "field 'llSelectTime'", LinearLayout.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectApprover, "field 'llSelectApprover' and method 'onViewClicked'");
    target.llSelectApprover = Utils.castView(view, R.id.ll_selectApprover, "field 'llSelectApprover'", LinearLayout.class);
    viewSelectApprover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // mRootView is bound as a plain View with no cast.
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  /**
   * Must be called at most once; clearing the fields and listeners lets the activity's views be
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpendActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvExpendType = null;
    target.llSelectType = null;
    target.tvTime = null;
    target.llSelectTime = null;
    target.tvApprover = null;
    target.llSelectApprover = null;
    target.etRemark = null;
    target.mRootView = null;
    target.tvComfirm = null;
    target.etCost = null;
    target.rvImgs = null;

    // Removing each listener drops the anonymous class's reference to the activity held by that
    // view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewSelectApprover.setOnClickListener(null);
    viewSelectApprover = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
