/*
 * Connects BankTransferListActivity's fields to views under source and routes clicks on the back
 * and search icons to onViewClicked. The clicked view is passed along so the activity can switch
 * on its id. unbind reverses this once: it nulls every field, detaches both listeners and drops
 * the target.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankTransferListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. Null afterwards signals that the bindings were already cleared.
     */
    private BankTransferListActivity target;

    /**
     * These two views are kept only so unbind can detach their click listeners.
     */
    private View ivBackView;
    private View ivSearchView;

    @UiThread
    public BankTransferListActivity_ViewBinding(final BankTransferListActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the click method, and shows up in the error if
        // source lacks the id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so a burst of taps results in a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The local view variable is reused for the search icon, after the back icon's reference
        // was stored in ivBackView.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // mRootView is declared as plain View, so no cast is needed. The activity anchors its
        // popups on it.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        // The refresh layout must be a SmartRefreshLayout, or the typed lookup fails.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankTransferListActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.tvTime = null;
        target.rvList = null;
        target.mRootView = null;
        target.refreshLayout = null;

        // Listeners are removed before the view references are dropped, so neither icon still
        // calls into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
