/*
 * Binds a PrincipalAnalysisFragment to its layout. Required views are found under the root and
 * assigned to the fragment's fields, and taps on the detail link go through a debouncing listener
 * to onViewClicked. unbind clears the fields and the listener, and fails if called twice.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.buxiaosheng.R;

public class PrincipalAnalysisFragment_ViewBinding implements Unbinder {
    private PrincipalAnalysisFragment target;

    /**
     * Held apart from tvLookProductDetail so that unbind can detach the listener from the same
     * view it was set on.
     */
    private View clickedView;

    @UiThread
    public PrincipalAnalysisFragment_ViewBinding(final PrincipalAnalysisFragment target, View source) {
        this.target = target;

        View view;
        // Fails here with the quoted description if the layout lacks this id, rather than later
        // through a null field.
        view = Utils.findRequiredView(source, R.id.tv_look_product_detail, "field 'tvLookProductDetail' and method 'onViewClicked'");
        target.tvLookProductDetail = Utils.castView(view, R.id.tv_look_product_detail, "field 'tvLookProductDetail'", TextView.class);
        clickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
        target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'tvTopText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrincipalAnalysisFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLookProductDetail = null;
        target.chart = null;
        target.tvTopText = null;

        // Removing the listener releases its reference to the fragment, so the view no longer
        // keeps the fragment alive.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
