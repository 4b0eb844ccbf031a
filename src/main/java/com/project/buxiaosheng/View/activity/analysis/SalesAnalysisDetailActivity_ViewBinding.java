/*
 * Connects SalesAnalysisDetailActivity's view fields to views found by id in the source view and
 * routes clicks on the back button, the filter text and the date layout to onViewClicked. The
 * constructor must run on the UI thread. unbind nulls every bound field and detaches the three
 * click listeners, and a second call throws IllegalStateException.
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

public class SalesAnalysisDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private SalesAnalysisDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View ivBackView;
    private View tvFilterView;
    private View layoutDateView;

    @UiThread
    public SalesAnalysisDetailActivity_ViewBinding(final SalesAnalysisDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a click that comes in while another bound click is
        // still being handled, which stops a double tap from opening two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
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
        // layout_date has no field on the activity, so only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.layout_date, "method 'onViewClicked'");
        layoutDateView = view;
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
        // Copies the target before clearing the field, so a second unbind reaches the exception
        // instead of running again.
        SalesAnalysisDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listeners ends their reference to the activity, since each anonymous
        // listener captures the target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        layoutDateView.setOnClickListener(null);
        layoutDateView = null;
    }
}
