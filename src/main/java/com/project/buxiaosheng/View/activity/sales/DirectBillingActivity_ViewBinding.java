/*
 * Attaches the many form views of DirectBillingActivity from the source view and wires eight
 * clickable views (close, draft, save, pay style, bill type, send, time and more) through
 * debouncing listeners to the activity's single onViewClicked. Only bill type and more are also
 * stored in activity fields; the other six exist in this binding only as listener sources. Every
 * lookup is required, so each id must be in the layout. unbind may run once, clearing every bound
 * field and then removing all eight listeners.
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

/**
 * Binds the views of DirectBillingActivity and sends the clicks of its buttons to onViewClicked.
 */
public class DirectBillingActivity_ViewBinding implements Unbinder {
  private DirectBillingActivity target;

  /**
   * These eight references let unbind reach the clicked views; for close, draft, save, pay style,
   * send and time they are the only references this binding keeps.
   */
  private View ivCloseView;

  private View tvDraftView;

  private View tvSaveView;

  private View tvPayStyleView;

  private View tvBillTypeView;

  private View tvSendView;

  private View tvTimeView;

  private View ivMoreView;

  @UiThread
  public DirectBillingActivity_ViewBinding(final DirectBillingActivity target, View source) {
    this.target = target;

    View view;
    // Views bound only as fields carry no listener, so they need no saved reference.
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // llContact, llSeleTallyTime, llTallyTime, mRootView and mToolBar are checked only as View, so
    // any view type with those ids passes.
    target.llContact = Utils.findRequiredViewAsType(source, R.id.llContact, "field 'llContact'", View.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", AutoCompleteTextView.class);
    target.llSeleTallyTime = Utils.findRequiredViewAsType(source, R.id.llSeleTallyTime, "field 'llSeleTallyTime'", View.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", View.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", View.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tvTallyTime, "field 'tvTallyTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The back icon is a field only here; this binding gives it no click listener.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // ivMore is both a field and a click source, so the same view is cast into the field and also
    // kept in ivMoreView.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.etTrimPrice, "field 'etTrimPrice'", EditText.class);
    target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tvArrearPrice, "field 'tvArrearPrice'", TextView.class);
    target.llTallyTime = Utils.findRequiredViewAsType(source, R.id.llTallyTime, "field 'llTallyTime'", View.class);
    target.etNetreceiptsPrice = Utils.findRequiredViewAsType(source, R.id.etNetreceiptsPrice, "field 'etNetreceiptsPrice'", EditText.class);
    target.llSelectPayType = Utils.findRequiredViewAsType(source, R.id.llSelectPayType, "field 'llSelectPayType'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // Bill type, like ivMore, is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onViewClicked'");
    target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    tvBillTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    // tvPhone is cast to EditText, so the view with this id must be an EditText or a subclass, or
    // the lookup fails.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draft, "method 'onViewClicked'");
    tvDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_style, "method 'onViewClicked'");
    tvPayStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onViewClicked'");
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectBillingActivity target = this.target;
    // target was nulled by the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImgs = null;
    target.rvList = null;
    target.llContact = null;
    target.tvCustomer = null;
    target.llSeleTallyTime = null;
    target.tvNext = null;
    target.mRootView = null;
    target.mToolBar = null;
    target.tvTallyTime = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivSearch = null;
    target.etTrimPrice = null;
    target.tvArrearPrice = null;
    target.llTallyTime = null;
    target.etNetreceiptsPrice = null;
    target.llSelectPayType = null;
    target.etRemark = null;
    target.tvBillType = null;
    target.tvPayType = null;
    target.tvContact = null;
    target.tvPhone = null;

    // Each click listener is removed so the view no longer holds the anonymous listener that
    // refers to the activity, then the saved reference is dropped.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvDraftView.setOnClickListener(null);
    tvDraftView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvPayStyleView.setOnClickListener(null);
    tvPayStyleView = null;
    tvBillTypeView.setOnClickListener(null);
    tvBillTypeView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
