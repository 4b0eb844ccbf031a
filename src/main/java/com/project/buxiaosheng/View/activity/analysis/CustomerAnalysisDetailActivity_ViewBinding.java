/*
 * Wires CustomerAnalysisDetailActivity to its layout: the constructor finds every bound view in
 * the source view, casts it to its field type and assigns it, and forwards clicks on the back,
 * filter and date views to onViewClicked. A missing view or a wrong view type fails right away
 * with a message naming the field. The three clickable views are also kept here, so unbind can
 * detach their listeners after it clears the activity's fields.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class CustomerAnalysisDetailActivity_ViewBinding implements Unbinder {
  private CustomerAnalysisDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next two
   * fields.
   */
  private View view2131231123;

  private View view2131232035;

  private View view2131231131;

  @UiThread
  public CustomerAnalysisDetailActivity_ViewBinding(final CustomerAnalysisDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not
    // an ImageView; the message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231123 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back, filter or date
    // runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131232035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvSaleTotal = Utils.findRequiredViewAsType(source, R.id.tv_sale_total, "field 'tvSaleTotal'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvMaori = Utils.findRequiredViewAsType(source, R.id.tv_maori, "field 'tvMaori'", TextView.class);
    // llMaori is bound as a plain View, so no cast is done and any view type with this id is
    // accepted.
    target.llMaori = Utils.findRequiredView(source, R.id.ll_maori, "field 'llMaori'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAnalysisDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFilter = null;
    target.tvRate = null;
    target.rvList = null;
    target.mToolbar = null;
    target.tvTime = null;
    target.ivDate = null;
    target.tvOne = null;
    target.etSearch = null;
    target.tvSaleNum = null;
    target.tvSaleTotal = null;
    target.tvMoney = null;
    target.tvProfit = null;
    target.tvMaori = null;
    target.llMaori = null;

    // Detaching the listeners breaks their hold on the activity, since each anonymous listener
    // captures target.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131232035.setOnClickListener(null);
    view2131232035 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
  }
}
