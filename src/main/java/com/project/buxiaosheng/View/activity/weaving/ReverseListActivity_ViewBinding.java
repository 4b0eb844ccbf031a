/*
 * Binds ReverseListActivity's views by id and routes clicks to its onViewClicked method, then
 * undoes both steps in unbind. The constructor looks up each required view, casts it where the
 * field type needs it, and assigns it to the activity. Four views get debounced click listeners
 * that all call onViewClicked, which switches on the view id. Those four views are also kept in
 * fields so that unbind can detach their listeners. unbind clears target first, so a second call
 * throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;

public class ReverseListActivity_ViewBinding implements Unbinder {
  private ReverseListActivity target;

  /**
   * Click source views are kept here only so unbind can remove their listeners.
   */
  private View viewLlCheckAll;

  private View viewLlTime;

  private View viewBtnLeft;

  private View viewBtnSubmit;

  @UiThread
  public ReverseListActivity_ViewBinding(final ReverseListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.cbCheckAll = Utils.findRequiredViewAsType(source, R.id.cbCheckAll, "field 'cbCheckAll'", CheckBox.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // llCheckAll is both a bound field and a click source, so it is found once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.llCheckAll, "field 'llCheckAll' and method 'onViewClicked'");
    target.llCheckAll = Utils.castView(view, R.id.llCheckAll, "field 'llCheckAll'", LinearLayout.class);
    viewLlCheckAll = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing a click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTime, "field 'llTime' and method 'onViewClicked'");
    // llTime is declared as a plain View in the activity, so it is assigned without a cast.
    target.llTime = view;
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnLeft and btnSubmit have no activity field; they are looked up only to attach click
    // handling.
    view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    ReverseListActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.etSearch = null;
    target.tvTime = null;
    target.cbCheckAll = null;
    target.rvList = null;
    target.llCheckAll = null;
    target.llTime = null;

    // Detaching the listeners drops each view's reference to the activity through the
    // onViewClicked callbacks.
    viewLlCheckAll.setOnClickListener(null);
    viewLlCheckAll = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
