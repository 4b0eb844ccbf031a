/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on the back
 * icon, print icon and date row to onViewClicked. The constructor looks each view up by id, and
 * the description string names the field in the error raised when a required view is absent.
 * unbind reverses the work: it sets the fields back to null and removes the three click listeners.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FactoryReconciliationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FactoryReconciliationActivity target;

    /**
     * These three views are kept only so that unbind can take their click listeners off again.
     */
    private View ivBackView;
    private View ivSearchView;
    private View llDateView;

    @UiThread
    public FactoryReconciliationActivity_ViewBinding(final FactoryReconciliationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener lets a fast double tap reach onViewClicked once.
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
        target.etSearchCustom = Utils.findRequiredViewAsType(source, R.id.et_search_custom, "field 'etSearchCustom'", AutoCompleteTextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
        target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        llDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLastArrear = Utils.findRequiredViewAsType(source, R.id.tv_last_arrear, "field 'tvLastArrear'", TextView.class);
        target.tvArrearMoney = Utils.findRequiredViewAsType(source, R.id.tv_arrear_money, "field 'tvArrearMoney'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.toolbar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FactoryReconciliationActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.etSearchCustom = null;
        target.tvCompany = null;
        target.llDate = null;
        target.tvLastArrear = null;
        target.tvArrearMoney = null;
        target.llInfo = null;
        target.rvItem = null;
        target.layoutMain = null;
        target.tvTime = null;
        target.toolbar = null;
        target.refreshLayout = null;

        // Removing the listeners drops the last references that the anonymous listeners hold to
        // the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        llDateView.setOnClickListener(null);
        llDateView = null;
    }
}
