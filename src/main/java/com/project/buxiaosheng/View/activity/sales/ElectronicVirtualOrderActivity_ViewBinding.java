/*
 * Binds the views of an ElectronicVirtualOrderActivity layout (two recycler lists, text inputs and
 * buttons) to the activity's fields and sends clicks on six views to one onViewClicked method. The
 * constructor resolves each id against the source view and writes the result into the target. It
 * keeps every clickable view in a private field so that unbind can later detach its listener.
 * unbind clears the target's fields and these listeners, and it may be called only once per
 * instance.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ElectronicVirtualOrderActivity_ViewBinding implements Unbinder {
  private ElectronicVirtualOrderActivity target;

  private View backView;

  private View searchView;

  private View addItemView;

  private View contactView;

  private View nextView;

  /**
   * Holds the click_target view, which has no matching field in the activity; this private
   * reference is the only way unbind can reach it to remove its listener.
   */
  private View clickTargetView;

  @UiThread
  public ElectronicVirtualOrderActivity_ViewBinding(final ElectronicVirtualOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups run one after another, so an id absent from source makes the constructor throw
    // before the later fields are set, leaving the activity only partly bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // All six listeners forward to the same onViewClicked, which has to branch on the id of v.
    // Debouncing drops a repeat tap that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_count_total, "field 'tvCountTotal'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // The layout must supply an AutoCompleteTextView under et_name and an EditText under tv_phone,
    // despite the tv prefix on tvPhone. The type check in each lookup throws otherwise.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRootView and llContact are bound as plain View without a cast, so any view type under these
    // ids is accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'mRootView'");
    target.etHouseAttention = Utils.findRequiredViewAsType(source, R.id.et_house_attention, "field 'etHouseAttention'", EditText.class);
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    // Only a listener is attached here; the description names the method alone because no activity
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.click_target, "method 'onViewClicked'");
    clickTargetView = view;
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
    ElectronicVirtualOrderActivity target = this.target;
    // A second unbind finds target null and throws, because the line below clears it on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvList = null;
    target.ivAddItem = null;
    target.etTotal = null;
    target.tvCountTotal = null;
    target.rvImgs = null;
    target.etName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvReceivable = null;
    target.etRemark = null;
    target.tvNext = null;
    target.mRootView = null;
    target.etHouseAttention = null;
    target.llContact = null;

    // Each stored clickable view gets a null listener so that the anonymous listeners, which
    // capture target, stop holding the activity once it is gone; the view references are then
    // dropped as well.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    addItemView.setOnClickListener(null);
    addItemView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
