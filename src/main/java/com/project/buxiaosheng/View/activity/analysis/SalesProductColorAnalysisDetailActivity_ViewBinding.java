/*
 * Connects SalesProductColorAnalysisDetailActivity to its layout. The constructor looks up each
 * required view by id and casts it into the activity's fields. Clicks on the back, filter and date
 * views go to onViewClicked through debouncing listeners. unbind reverses all of this and can run
 * only once.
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

public class SalesProductColorAnalysisDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which then marks the bindings as released.
     */
    private SalesProductColorAnalysisDetailActivity target;

    /**
     * Views with click listeners are kept here so that unbind can detach them; the date view has
     * no field in the activity and is held only here.
     */
    private View viewIvBack;
    private View viewTvFilter;
    private View viewTvDate;

    @UiThread
    public SalesProductColorAnalysisDetailActivity_ViewBinding(final SalesProductColorAnalysisDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from source, so
        // each listed view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener filters out repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are only looked up and cast into their fields.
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
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.tvSaleTotal = Utils.findRequiredViewAsType(source, R.id.tv_sale_total, "field 'tvSaleTotal'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
        // tv_date is bound only for its click, and no activity field receives it.
        view = Utils.findRequiredView(source, R.id.tv_date, "method 'onViewClicked'");
        viewTvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SalesProductColorAnalysisDetailActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so the check above catches any later call.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvFilter = null;
        target.tvRate = null;
        target.rvList = null;
        target.mToolbar = null;
        target.tvTime = null;
        target.tvOne = null;
        target.etSearch = null;
        target.tvSaleNum = null;
        target.tvSaleTotal = null;
        target.tvMoney = null;
        target.tvProfit = null;

        // The listeners are removed so these views no longer call into the activity after
        // unbinding.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
    }
}
