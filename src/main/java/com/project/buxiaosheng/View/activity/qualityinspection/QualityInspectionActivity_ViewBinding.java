/*
 * Binds QualityInspectionActivity's view fields and click handler to views under a given root. The
 * constructor looks up each id, assigns the activity field, and attaches debouncing listeners on
 * four ids that all call onViewClicked with the tapped view. unbind reverses this once, nulling
 * the fields and detaching the listeners.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;

public class QualityInspectionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private QualityInspectionActivity activity;
    /**
     * Holds the clickable views so unbind can remove their listeners; the names stand as they are.
     */
    private View view2131231081;
    private View view2131231396;
    private View view2131231416;
    private View view2131231123;
    /**
     * Required lookups fail at once if an id is absent from the root, so the layout must contain
     * every id bound here.
     */
    @UiThread
    public QualityInspectionActivity_ViewBinding(QualityInspectionActivity activity, View view) {
        this.activity = activity;
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description names both the field and the method, so a lookup failure reports both
        // uses of this view.
        View view2131231081 = Utils.findRequiredView(view, R.id.ic_add_quality, "field 'icAddQuality' and method 'onViewClicked'");
        activity.icAddQuality = Utils.castView(view2131231081, R.id.ic_add_quality, "field 'icAddQuality'", ImageView.class);
        this.view2131231081 = view2131231081;
        // Passes the tapped view through so onViewClicked can switch on its id.
        view2131231081.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
        activity.tvHouse = Utils.findRequiredViewAsType(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
        View view2131231396 = Utils.findRequiredView(view, R.id.ll_select_house, "field 'llSelectHouse' and method 'onViewClicked'");
        activity.llSelectHouse = Utils.castView(view2131231396, R.id.ll_select_house, "field 'llSelectHouse'", LinearLayout.class);
        this.view2131231396 = view2131231396;
        view2131231396.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        View view2131231416 = Utils.findRequiredView(view, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
        activity.llSelectTime = Utils.castView(view2131231416, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
        this.view2131231416 = view2131231416;
        view2131231416.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.vpPage = Utils.findRequiredViewAsType(view, R.id.vp_page, "field 'vpPage'", ViewPager.class);
        activity.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        activity.mToolBar = Utils.findRequiredView(view, R.id.mToolBar, "field 'mToolBar'");
        // Back is bound only for clicks; the activity has no field for this view.
        View view2131231123 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.view2131231123 = view2131231123;
        view2131231123.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        QualityInspectionActivity activity = this.activity;
        // A second unbind throws, because the first one set the activity reference to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call sees the bindings as gone.
        this.activity = null;
        activity.tvTitle = null;
        activity.icAddQuality = null;
        activity.tabLayout = null;
        activity.tvHouse = null;
        activity.llSelectHouse = null;
        activity.tvTime = null;
        activity.llSelectTime = null;
        activity.vpPage = null;
        activity.etSearch = null;
        activity.mToolBar = null;
        // Removing each listener stops the views from keeping a reference to the activity through
        // the forwarding closures.
        view2131231081.setOnClickListener(null);
        view2131231081 = null;
        view2131231396.setOnClickListener(null);
        view2131231396 = null;
        view2131231416.setOnClickListener(null);
        view2131231416 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
    }
}
