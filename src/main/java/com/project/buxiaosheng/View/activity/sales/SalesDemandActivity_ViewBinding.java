/*
 * Connects the sales demand form's views to SalesDemandActivity: text inputs, two lists, layout
 * containers and eight clickable controls. The constructor finds each view by id in the source
 * view and fails if one is missing or of the wrong type. It sends clicks from back, search, next,
 * add item, select type, contact, add product and more to the activity's one onViewClicked(View).
 * The clickable views are also kept in this class's own fields. unbind clears the activity's
 * fields first and then uses those kept views to detach every listener, and it may run once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SalesDemandActivity_ViewBinding implements Unbinder {
  private SalesDemandActivity target;

  /**
   * The view fields from here to viewIvMore each hold one clickable view only for unbind to detach
   * its listener.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvNext;

  private View viewIvAddItem;

  private View viewLlSelectType;

  private View viewTvContact;

  private View viewIvAddProduct;

  private View viewIvMore;

  /**
   * Must run with a source view whose layout has every id below; otherwise findRequiredView or
   * castView fails during construction, before any later binding is done.
   */
  @UiThread
  public SalesDemandActivity_ViewBinding(final SalesDemandActivity target, View source) {
    this.target = target;

    View view;
    // castView checks the view found by id against ImageView and reports the field name if the
    // types differ.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every clickable view gets its own debouncing listener that forwards the clicked view, so
    // onViewClicked has to tell the eight controls apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    viewIvAddItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step; it is used for views that have no click
    // handler, so no separate view field is kept for them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    // tvPhone is cast to EditText, so the layout must hold an EditText (or subclass) at tv_phone
    // despite the field's prefix.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.etPrepayment = Utils.findRequiredViewAsType(source, R.id.et_prepayment, "field 'etPrepayment'", EditText.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectType, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_selectType, "field 'llSelectType'", LinearLayout.class);
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.etPrecautions = Utils.findRequiredViewAsType(source, R.id.et_precautions, "field 'etPrecautions'", EditText.class);
    target.rvSales = Utils.findRequiredViewAsType(source, R.id.rvSales, "field 'rvSales'", RecyclerView.class);
    // mRootView and llContact are stored as plain View with no cast, so any view type at these ids
    // is accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_countTotal, "field 'tvCountTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    viewIvAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    // The last click binding; ivMore follows the same pattern as the seven before it.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this binding; the activity's view fields are unusable afterward until a new binding is
   * made.
   */
  @Override
  @CallSuper
  public void unbind() {
    SalesDemandActivity target = this.target;
    // Reading and nulling the target first makes a repeated unbind throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two activity fields set in the constructor are nulled so the activity no longer
    // holds these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvNext = null;
    target.ivAddItem = null;
    target.etName = null;
    target.tvPhone = null;
    target.tvReceivable = null;
    target.etPrepayment = null;
    target.tvPayType = null;
    target.llSelectType = null;
    target.etNote = null;
    target.etPrecautions = null;
    target.rvSales = null;
    target.mRootView = null;
    target.rvImgs = null;
    target.etTotal = null;
    target.tvCountTotal = null;
    target.tvContact = null;
    target.ivAddProduct = null;
    target.llContact = null;
    target.ivMore = null;

    // Each kept view loses its listener before its field is nulled, so later taps on a
    // still-attached view no longer call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvAddItem.setOnClickListener(null);
    viewIvAddItem = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewIvAddProduct.setOnClickListener(null);
    viewIvAddProduct = null;
    // Last of the eight detach steps; a click view added to the constructor needs its own field
    // and a matching pair of lines here.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
