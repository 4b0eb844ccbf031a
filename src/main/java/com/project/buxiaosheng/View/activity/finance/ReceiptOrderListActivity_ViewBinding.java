/*
 * Connects ReceiptOrderListActivity's fields to the views in the source layout and sends clicks on
 * the back, search and date-filter icons through debouncing listeners to the activity's
 * onViewClicked. Every lookup is required, so the layout must already contain all nine ids when
 * the constructor runs. unbind may run once: it clears the activity's fields and then detaches the
 * three listeners.
 */
package com.project.buxiaosheng.View.activity.finance;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of ReceiptOrderListActivity. The back, search and date-filter clicks all go to
 * onViewClicked, which switches on the view id.
 */
public class ReceiptOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null means the bindings were already cleared, which is how a second
   * unbind is detected.
   */
  private ReceiptOrderListActivity target;

  /**
   * The clickable views are kept apart from the target's fields because unbind nulls those fields
   * first and still needs these references to remove the listeners.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewIvDateFilter;

  @UiThread
  public ReceiptOrderListActivity_ViewBinding(ReceiptOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date_filter, "field 'ivDateFilter' and method 'onViewClicked'");
    target.ivDateFilter = Utils.castView(view, R.id.iv_date_filter, "field 'ivDateFilter'", ImageView.class);
    viewIvDateFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // mRootView is looked up as a plain View with no cast, so any view type with this id is
    // accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.content, "field 'mRootView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderListActivity target = this.target;
    // A repeated unbind fails here instead of running again on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvDate = null;
    target.ivDateFilter = null;
    target.rvList = null;
    target.mRootView = null;
    target.refreshLayout = null;
    target.etSearch = null;

    // Removing each listener means the view no longer holds the anonymous listener that refers to
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvDateFilter.setOnClickListener(null);
    viewIvDateFilter = null;
  }
}
