/*
 * Connects the activity's fields to views in the inflated layout and sends clicks on the back
 * icon, filter text and date row to onViewClicked. The constructor looks up each id under source.
 * A required view that is missing or of the wrong type fails right away, and the message names the
 * field or method. Each click listener is a debouncing listener. The three clickable views are
 * kept in fields so unbind can remove their listeners after clearing the activity's view fields.
 */
package com.project.buxiaosheng.View.activity.analysis;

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

public class ProductAnalysisDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ProductAnalysisDetailActivity target;
    private View viewIvBack;
    private View viewTvFilter;
    private View viewLlDate;

    @UiThread
    public ProductAnalysisDetailActivity_ViewBinding(ProductAnalysisDetailActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both stored in its field and given the click handler, so the lookup
        // message names both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        viewTvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // From here on, view is the root again, so these lookups search the same tree as source.
        view = source;
        target.mToolbar = Utils.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(view, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.tvSaleTotal = Utils.findRequiredViewAsType(view, R.id.tv_sale_total, "field 'tvSaleTotal'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(view, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        target.tvMaori = Utils.findRequiredViewAsType(view, R.id.tv_maori, "field 'tvMaori'", TextView.class);
        target.llMaori = Utils.findRequiredView(view, R.id.ll_maori, "field 'llMaori'");

        // The date row has no field on the activity; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
        viewLlDate = view;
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
        ProductAnalysisDetailActivity target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvFilter = null;
        target.tvRate = null;
        target.rvList = null;
        target.tvTime = null;
        target.mToolbar = null;
        target.etSearch = null;
        target.tvSaleNum = null;
        target.tvSaleTotal = null;
        target.tvMoney = null;
        target.tvProfit = null;
        target.tvMaori = null;
        target.llMaori = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through the click handlers.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
        viewLlDate.setOnClickListener(null);
        viewLlDate = null;
    }
}
