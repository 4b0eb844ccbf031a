/*
 * Connects VirtualOrderActivity to the views of its inflated layout. The constructor looks up each
 * required view by resource id, checks its class where a typed field is expected, and stores it on
 * the activity. It also wires eight clickable views to the activity's single onViewClicked handler
 * through debounced listeners, and remembers those views so unbind can detach the listeners. The
 * constructor runs on the UI thread before the activity reads its bound fields. unbind may succeed
 * only once and leaves every bound field null.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class VirtualOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind nulls it, so a repeated unbind call can be detected.
   */
  private VirtualOrderActivity target;

  /**
   * Exists only so unbind can clear this view's listener; the seven similar fields below serve the
   * same purpose.
   */
  private View ivBackView;

  private View ivSearchView;

  private View ivAddItemView;

  private View tvContactView;

  private View tvReceiptTypeView;

  private View tvNextView;

  private View ivMoreView;

  private View ivAddProductView;

  /**
   * Any id missing from the layout, or any view of the wrong class, makes this constructor throw.
   * The message names the quoted field or method, so the failure points straight at the mismatched
   * binding.
   */
  @UiThread
  public VirtualOrderActivity_ViewBinding(final VirtualOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All eight listeners forward to one onViewClicked, so the activity must branch on the view it
    // receives. The debouncing base class drops a click that follows another debounced click too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    ivAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_count_total, "field 'tvCountTotal'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // Checked against AutoCompleteTextView, so a plain EditText under this id would fail the cast
    // here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view is checked against EditText, so the layout must hold an editable field for this id.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etDeposit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_receipt_type, "field 'tvReceiptType' and method 'onViewClicked'");
    target.tvReceiptType = Utils.castView(view, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    tvReceiptTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Uncast lookups like this one accept any view class for the id.
    target.mRootView = Utils.findRequiredView(source, R.id.content_view, "field 'mRootView'");
    target.etHouseAttention = Utils.findRequiredViewAsType(source, R.id.et_house_attention, "field 'etHouseAttention'", EditText.class);
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    // Stored without a cast, unlike the other clickable views, so the activity field receives the
    // view as a plain View.
    target.ivMore = view;
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentView = Utils.findRequiredView(source, R.id.content_layout, "field 'contentView'");
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    ivAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Drops the activity's view references and the click listeners that captured target. Overrides
   * must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    VirtualOrderActivity target = this.target;
    // Fails on a second call because the first call already cleared this.target.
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
    target.etDeposit = null;
    target.tvReceiptType = null;
    target.etRemark = null;
    target.tvNext = null;
    target.mRootView = null;
    target.etHouseAttention = null;
    target.llContact = null;
    target.ivMore = null;
    target.contentView = null;
    target.ivAddProduct = null;

    // The listeners are removed through the remembered views, since the activity's fields were
    // just set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivAddItemView.setOnClickListener(null);
    ivAddItemView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvReceiptTypeView.setOnClickListener(null);
    tvReceiptTypeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivAddProductView.setOnClickListener(null);
    ivAddProductView = null;
  }
}
