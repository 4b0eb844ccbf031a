/*
 * Butter Knife binding for SalerAnalysisFragment: it assigns the three views to the fragment's
 * fields and routes clicks on tvLookProductDetail to onViewClicked. The clicked view is kept in
 * clickView so that unbind can remove the listener as well as null the fields and the fragment
 * reference.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.project.buxiaosheng.R;

public class SalerAnalysisFragment_ViewBinding implements Unbinder {
    private SalerAnalysisFragment fragment;
    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View clickView;

    @UiThread
    public SalerAnalysisFragment_ViewBinding(SalerAnalysisFragment fragment, View source) {
        this.fragment = fragment;
        View viewLocal =
                butterknife.internal.Utils.findRequiredView(source,
                        R.id.tvLookProductDetail,
                        "field 'tvLookProductDetail' and method 'onViewClicked'");
        fragment.tvLookProductDetail =
                butterknife.internal.Utils.castView(viewLocal,
                        R.id.tvLookProductDetail,
                        "field 'tvLookProductDetail'", TextView.class);
        this.clickView = viewLocal;
        // The debouncing listener drops a repeat click that comes right after another, so a double
        // tap does not start the detail page twice.
        viewLocal.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                fragment.onViewClicked();
            }
        });
        fragment.chart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
        fragment.tvTopText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTopText, "field 'tvTopText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalerAnalysisFragment target = fragment;
        // Unbinding twice throws, because the first call clears the fragment reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.tvLookProductDetail = null;
        target.chart = null;
        target.tvTopText = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
