/*
 * Binds the aging detail screen's views and click handlers into
 * AccountReceivableAgeDetailActivity, and releases them in unbind. The back and search icons are
 * stored on the activity and also send their clicks to onViewClicked through debouncing listeners.
 * The other views are only looked up and assigned. unbind may run once, and it clears every field
 * and listener that the constructor set.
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

import com.project.buxiaosheng.R;

/**
 * 应收账龄详情
 */
public class AccountReceivableAgeDetailActivity_ViewBinding implements Unbinder {
    private AccountReceivableAgeDetailActivity target;

    /**
     * Both views are kept so that unbind can detach their click listeners.
     */
    private View view2131231123;
    private View view2131231191;

    @UiThread
    public AccountReceivableAgeDetailActivity_ViewBinding(final AccountReceivableAgeDetailActivity target, View source) {
        this.target = target;

        View view;
        // Unlike the overview screen's binding, the back icon is also stored here, because this
        // activity declares an ivBack field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231123 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely,
        // so one tap triggers a single action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131231191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountReceivableAgeDetailActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvArrear = null;
        target.rvList = null;

        // Detaching the listeners lets the views stop referring to the activity through the
        // anonymous listeners.
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
    }
}
