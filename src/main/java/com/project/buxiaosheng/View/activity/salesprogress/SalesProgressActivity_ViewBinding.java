/*
 * Binds the activity's views by id and sends clicks on the filter, date, scan and back views to
 * onViewClicked, which branches on the view id. Each clicked view is kept in a field so that
 * unbind can detach its listener. unbind clears every bound field and drops the activity
 * reference, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesProgressActivity_ViewBinding implements Unbinder {
    private SalesProgressActivity activity;
    private View filterView;
    private View dateView;
    private View scanView;
    private View backView;

    @UiThread
    public SalesProgressActivity_ViewBinding(SalesProgressActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType throws if the layout lacks the id or the view has a different
        // type; the quoted text names the field in that error.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        activity.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        View filter = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onViewClicked'");
        activity.tvFilter = Utils.castView(filter, R.id.tvFilter, "field 'tvFilter'", TextView.class);
        filterView = filter;
        // DebouncingOnClickListener ignores a click that closely follows another, so a double tap
        // opens a screen only once.
        filter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClicked(source);
            }
        });
        activity.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        View date = Utils.findRequiredView(source, R.id.llSelectDate, "field 'llSelectDate' and method 'onViewClicked'");
        activity.llSelectDate = Utils.castView(date, R.id.llSelectDate, "field 'llSelectDate'", LinearLayout.class);
        dateView = date;
        date.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClicked(source);
            }
        });
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View scan = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
        activity.ivScan = Utils.castView(scan, R.id.ivScan, "field 'ivScan'", ImageView.class);
        scanView = scan;
        scan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClicked(source);
            }
        });
        // The back view gets a click handler but no activity field, so it is kept here only so
        // unbind can detach it.
        backView = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesProgressActivity target = this.activity;
        // A null activity means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the view fields and listeners leaves the views with no reference back to the
        // activity.
        this.activity = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.tvFilter = null;
        target.tvDate = null;
        target.llSelectDate = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.ivScan = null;

        this.filterView.setOnClickListener(null);
        this.filterView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
