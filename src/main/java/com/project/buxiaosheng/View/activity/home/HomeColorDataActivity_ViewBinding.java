/*
 * Binds HomeColorDataActivity's @BindView fields to the views in its layout and sends clicks on
 * the back icon and the time selector row to onViewClicked. The constructor looks up every view
 * under source by id, and unbind nulls the fields and removes both click listeners. The
 * constructor must run before unbind, and unbind may run only once.
 */
package com.project.buxiaosheng.View.activity.home;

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

public class HomeColorDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind call is caught.
   */
  private HomeColorDataActivity target;

  private View backView;

  /**
   * Keeps the selector row so its listener can be removed once target.llSelectTime is cleared.
   */
  private View selectTimeView;

  @UiThread
  public HomeColorDataActivity_ViewBinding(final HomeColorDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Bound both as a field and as a click target; onViewClicked also uses this row as the anchor
    // for the date popups.
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
    target.tvMa = Utils.findRequiredViewAsType(source, R.id.tv_ma, "field 'tvMa'", TextView.class);
    target.tvGj = Utils.findRequiredViewAsType(source, R.id.tv_gj, "field 'tvGj'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The search box is bound here, but its editor-action and text listeners are added by the
    // activity in initData.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeColorDataActivity target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llBottom = null;
    target.tvTime = null;
    target.llSelectTime = null;
    target.rvList = null;
    target.tvMi = null;
    target.tvMa = null;
    target.tvGj = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.etSearch = null;

    // The anonymous listeners hold the activity, so removing them lets it be released after
    // destruction.
    backView.setOnClickListener(null);
    backView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
  }
}
