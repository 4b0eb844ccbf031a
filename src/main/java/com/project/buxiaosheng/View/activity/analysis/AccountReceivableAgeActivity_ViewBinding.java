/*
 * Binds the aging screen's views and click handlers into AccountReceivableAgeActivity, and
 * releases them again in unbind. The constructor fills the activity's view fields from the source
 * view. It sends clicks on the search and back icons to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners. It may be called only once for each
 * binding.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.buxiaosheng.R;

/**
 * 应收账龄分析
 */
public class AccountReceivableAgeActivity_ViewBinding implements Unbinder {
    private AccountReceivableAgeActivity target;

    /**
     * Kept so that unbind can remove the click listeners that were added to these two views.
     */
    private View view2131231191;
    private View view2131231123;

    @UiThread
    public AccountReceivableAgeActivity_ViewBinding(final AccountReceivableAgeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // The search icon is both stored on the activity and wired for clicks, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131231191 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after
        // another, so a double tap opens one picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon only gets a click handler. It is not stored on the activity because the
        // activity declares no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231123 = view;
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
        AccountReceivableAgeActivity target = this.target;
        // A second unbind call fails here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvArrear = null;
        target.pieChart = null;
        target.rvList = null;
        target.tvTips = null;
        target.ivSearch = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which refer
        // to the activity.
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
    }
}
