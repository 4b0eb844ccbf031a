/*
 * Connects SalerAnalysisActivity's ivBack, tvTitle, tabLayout and vpPager fields to views found by
 * id in the given root view. Only ivBack gets a debounced click listener, and it calls the
 * activity's no-argument onViewClicked. unbind nulls the fields and detaches that listener, and
 * throws if it is called twice.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;

public class SalerAnalysisActivity_ViewBinding implements Unbinder {
    private SalerAnalysisActivity target;

    private View ivBackClickView;

    @UiThread
    public SalerAnalysisActivity_ViewBinding(SalerAnalysisActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // The activity's handler takes no argument, so the clicked view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalerAnalysisActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.vpPager = null;

        // The back button's listener is the only one removed, because it is the only one that was
        // set.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
    }
}
