/*
 * Binds a CustomerNameListActivity's title, search icon and list from a source view into the
 * activity's fields, and sends clicks on the search and back icons to its onViewClicked. The
 * constructor does every lookup at once, and unbind undoes them and may run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class CustomerNameListActivity_ViewBinding implements Unbinder {
  private CustomerNameListActivity target;

  /**
   * Held so unbind can remove the listener set on the search icon.
   */
  private View viewIvSearch;

  /**
   * The back icon has no field on the activity, so this is the only reference unbind has for
   * detaching its listener.
   */
  private View viewIvBack;

  @UiThread
  public CustomerNameListActivity_ViewBinding(final CustomerNameListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if the id is not under source, and the quoted text names
    // the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    CustomerNameListActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.rvList = null;

    // Listeners are detached after the fields are cleared, using the views kept in this class.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
