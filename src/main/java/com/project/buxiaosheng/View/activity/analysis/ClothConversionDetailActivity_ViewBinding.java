/*
 * Attaches ClothConversionDetailActivity's eight view fields from the inflated layout. Taps on the
 * back icon, the shop filter and the time icon all go to the same onViewClicked(View), which tells
 * them apart by view id. unbind nulls the fields, removes the three listeners and may run only
 * once.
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

public class ClothConversionDetailActivity_ViewBinding implements Unbinder {
    private ClothConversionDetailActivity target;

    /**
     * The three clickable views are held here so unbind can detach their listeners. iv_time has no
     * field in the activity, so this is the only reference kept to it.
     */
    private View ivBackView;
    private View tvFilterView;
    private View ivTimeView;

    @UiThread
    public ClothConversionDetailActivity_ViewBinding(final ClothConversionDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so a
        // missing view is caught at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The tapped view is passed through as p0, so the switch on getId in onViewClicked picks
        // the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_filter is both a field and a click target, so it is cast, stored, and given a
        // listener.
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
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // iv_time is looked up only for its click, so no cast or field assignment follows.
        view = Utils.findRequiredView(source, R.id.iv_time, "method 'onViewClicked'");
        ivTimeView = view;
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
        ClothConversionDetailActivity target = this.target;
        // Calling unbind again throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvFilter = null;
        target.tvRate = null;
        target.rvList = null;
        target.mToolbar = null;
        target.tvTime = null;
        target.etSearch = null;

        // The listeners are removed through the references kept above, since the activity fields
        // are already null by this point.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        ivTimeView.setOnClickListener(null);
        ivTimeView = null;
    }
}
