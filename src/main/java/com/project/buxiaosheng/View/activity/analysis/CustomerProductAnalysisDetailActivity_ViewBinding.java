/*
 * Connects the activity to its layout. The constructor finds each required view, stores it in the
 * activity's field, and routes clicks on back, ll_option and tv_filter to onViewClicked. It must
 * run before the activity touches any bound field. unbind reverses this: it drops the target,
 * nulls every field it set, and detaches the three click listeners. A second unbind throws
 * IllegalStateException.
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

public class CustomerProductAnalysisDetailActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; null afterwards marks the bindings as cleared.
     */
    private CustomerProductAnalysisDetailActivity target;
    /**
     * These three hold the clickable views as assigned in the constructor (back, option, filter),
     * so unbind can remove their listeners.
     */
    private View view2131231123;
    private View view2131231131;
    private View view2131232035;

    @UiThread
    public CustomerProductAnalysisDetailActivity_ViewBinding(final CustomerProductAnalysisDetailActivity customerProductAnalysisDetailActivity, View view) {
        this.target = customerProductAnalysisDetailActivity;
        // Fails with the given description if the layout lacks this id, instead of leaving the
        // field null.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        customerProductAnalysisDetailActivity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.view2131231123 = backView;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled, so a double tap does not run onViewClicked twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customerProductAnalysisDetailActivity.onViewClicked(view2);
            }
        });
        customerProductAnalysisDetailActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View filterView = Utils.findRequiredView(view, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        customerProductAnalysisDetailActivity.tvFilter = Utils.castView(filterView, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        this.view2131232035 = filterView;
        filterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customerProductAnalysisDetailActivity.onViewClicked(view2);
            }
        });
        customerProductAnalysisDetailActivity.tvRate = Utils.findRequiredViewAsType(view, R.id.tv_rate, "field 'tvRate'", TextView.class);
        customerProductAnalysisDetailActivity.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        customerProductAnalysisDetailActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.mToolbar, "field 'mToolbar'", RelativeLayout.class);
        customerProductAnalysisDetailActivity.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        customerProductAnalysisDetailActivity.tvOne = Utils.findRequiredViewAsType(view, R.id.tv_one, "field 'tvOne'", TextView.class);
        customerProductAnalysisDetailActivity.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        customerProductAnalysisDetailActivity.tvSaleNum = Utils.findRequiredViewAsType(view, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        customerProductAnalysisDetailActivity.tvSaleTotal = Utils.findRequiredViewAsType(view, R.id.tv_sale_total, "field 'tvSaleTotal'", TextView.class);
        customerProductAnalysisDetailActivity.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        customerProductAnalysisDetailActivity.tvProfit = Utils.findRequiredViewAsType(view, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        customerProductAnalysisDetailActivity.tvMaori = Utils.findRequiredViewAsType(view, R.id.tv_maori, "field 'tvMaori'", TextView.class);
        customerProductAnalysisDetailActivity.llMaori = Utils.findRequiredView(view, R.id.ll_maori, "field 'llMaori'");
        // ll_option has no field in the activity and is looked up only for its click, so its view
        // is kept here for unbind alone.
        View optionView = Utils.findRequiredView(view, R.id.ll_option, "method 'onViewClicked'");
        this.view2131231131 = optionView;
        optionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customerProductAnalysisDetailActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerProductAnalysisDetailActivity customerProductAnalysisDetailActivity = this.target;
        // Guards against a second unbind, after the fields and listeners are already gone.
        if (customerProductAnalysisDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        customerProductAnalysisDetailActivity.ivBack = null;
        customerProductAnalysisDetailActivity.tvTitle = null;
        customerProductAnalysisDetailActivity.tvFilter = null;
        customerProductAnalysisDetailActivity.tvRate = null;
        customerProductAnalysisDetailActivity.rvList = null;
        customerProductAnalysisDetailActivity.mToolbar = null;
        customerProductAnalysisDetailActivity.tvTime = null;
        customerProductAnalysisDetailActivity.tvOne = null;
        customerProductAnalysisDetailActivity.etSearch = null;
        customerProductAnalysisDetailActivity.tvSaleNum = null;
        customerProductAnalysisDetailActivity.tvSaleTotal = null;
        customerProductAnalysisDetailActivity.tvMoney = null;
        customerProductAnalysisDetailActivity.tvProfit = null;
        customerProductAnalysisDetailActivity.tvMaori = null;
        customerProductAnalysisDetailActivity.llMaori = null;
        // Removing the listeners releases the anonymous listeners, each of which holds the
        // activity.
        this.view2131231123.setOnClickListener(null);
        this.view2131231123 = null;
        this.view2131232035.setOnClickListener(null);
        this.view2131232035 = null;
        this.view2131231131.setOnClickListener(null);
        this.view2131231131 = null;
    }
}
