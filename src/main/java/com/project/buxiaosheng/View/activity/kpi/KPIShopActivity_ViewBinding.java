/*
 * Binds KPIShopActivity's view fields to the views with matching ids inside a given root view, and
 * sends clicks on the back icon and the time label to the activity's onClick. The constructor
 * fills the fields. unbind clears them and detaches both click listeners, and it may be called
 * only once.
 */
package com.project.buxiaosheng.View.activity.kpi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.ProgressBarView;
import com.project.buxiaosheng.Widget.ScrollViewPager;

public class KPIShopActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private KPIShopActivity target;

    /**
     * Keeps the back-icon view, and the field below keeps the time-label view, so that unbind can
     * remove the click listeners set here.
     */
    private View view2131231123;
    private View view2131232443;

    @UiThread
    public KPIShopActivity_ViewBinding(final KPIShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from source, so the layout must contain
        // every bound id; the message string names the field and the method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231123 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view2131232443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvStoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_store_detail, "field 'tvStoreDetail'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBarView.class);
        target.tvUndoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_undone_title, "field 'tvUndoneTitle'", TextView.class);
        target.tvUndone = Utils.findRequiredViewAsType(source, R.id.tv_undone, "field 'tvUndone'", TextView.class);
        target.tvDoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_done_title, "field 'tvDoneTitle'", TextView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        target.vpLeaderboard = Utils.findRequiredViewAsType(source, R.id.vp_leaderboard, "field 'vpLeaderboard'", ScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KPIShopActivity target = this.target;
        // A second call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvStoreDetail = null;
        target.pbProgress = null;
        target.tvUndoneTitle = null;
        target.tvUndone = null;
        target.tvDoneTitle = null;
        target.tvDone = null;
        target.tabLayout = null;
        target.vpLeaderboard = null;

        // Removing the listeners drops their references to the activity.
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131232443.setOnClickListener(null);
        view2131232443 = null;
    }
}
