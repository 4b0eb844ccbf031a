/*
 * Connects ShelvesManageActivity's view fields to the views in its layout and sends taps on back,
 * submit and add-partition to its onViewClicked. The constructor looks up each id in source and
 * stores the cast view in the activity's field. unbind later clears those fields and removes the
 * click listeners.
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

public class ShelvesManageActivity_ViewBinding implements Unbinder {
  private ShelvesManageActivity target;

  private View ivBackView;

  private View tvSubmitView;

  private View tvAddPartitionView;

  /**
   * Each clickable view is also kept in a field of this class so that unbind can remove its
   * listener, while the title, warehouse and list views are only assigned. A required id that is
   * missing from source throws, and the error carries the given field description.
   */
  @UiThread
  public ShelvesManageActivity_ViewBinding(final ShelvesManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_partition, "field 'tvAddPartition' and method 'onViewClicked'");
    target.tvAddPartition = Utils.castView(view, R.id.tv_add_partition, "field 'tvAddPartition'", TextView.class);
    tvAddPartitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  /**
   * Can run only once, because target is set to null before anything else and a second call
   * throws. It then nulls the activity's six view fields and removes the listeners from the three
   * stored click views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShelvesManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvWarehouse = null;
    target.tvAddPartition = null;
    target.rvList = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAddPartitionView.setOnClickListener(null);
    tvAddPartitionView = null;
  }
}
