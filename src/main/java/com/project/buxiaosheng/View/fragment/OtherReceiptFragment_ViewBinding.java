/*
 * Connects an OtherReceiptFragment's layout to its fields and sends clicks on five views (the save
 * text and four selector rows) to the fragment's single onViewClicked(View) handler, which tells
 * them apart by the view passed in. The constructor looks up each view in the given root and casts
 * it to its field type. For clickable views it also keeps the view in a private field so unbind
 * can later detach its listener. unbind nulls every bound field and listener, and it may run only
 * once per binding.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class OtherReceiptFragment_ViewBinding implements Unbinder {
  private OtherReceiptFragment target;

  /**
   * Held only so unbind can remove the click listener; the other view fields below follow the same
   * pattern.
   */
  private View viewSave;

  private View viewSelectSubject;

  private View viewSelectType;

  private View viewSelectDate;

  private View viewSelectMember;

  @UiThread
  public OtherReceiptFragment_ViewBinding(final OtherReceiptFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent from the layout; the description
    // string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so changing the layout to another view
    // type fails here at binding time.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has finished
    // being handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_subject, "field 'llSelectSubject' and method 'onViewClicked'");
    target.llSelectSubject = Utils.castView(view, R.id.ll_select_subject, "field 'llSelectSubject'", LinearLayout.class);
    viewSelectSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_date, "field 'llSelectDate' and method 'onViewClicked'");
    target.llSelectDate = Utils.castView(view, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    viewSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_member, "field 'llSelectMember' and method 'onViewClicked'");
    target.llSelectMember = Utils.castView(view, R.id.ll_select_member, "field 'llSelectMember'", LinearLayout.class);
    viewSelectMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherReceiptFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvSubject = null;
    target.llSelectSubject = null;
    target.etPrice = null;
    target.tvType = null;
    target.llSelectType = null;
    target.tvDate = null;
    target.llSelectDate = null;
    target.tvMember = null;
    target.llSelectMember = null;
    target.etRemark = null;
    target.rvImgs = null;

    // Each anonymous listener holds the fragment, so the listeners must be removed or the fragment
    // stays reachable from the views.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSelectSubject.setOnClickListener(null);
    viewSelectSubject = null;
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewSelectMember.setOnClickListener(null);
    viewSelectMember = null;
  }
}
