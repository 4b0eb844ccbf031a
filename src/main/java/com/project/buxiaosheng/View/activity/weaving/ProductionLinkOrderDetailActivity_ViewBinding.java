/*
 * Connects ProductionLinkOrderDetailActivity to its layout: it binds the title text and the
 * RecyclerView into the activity's fields and gives the back arrow a debounced listener that calls
 * the no-argument onViewClicked. unbind clears both fields, removes that listener and throws if
 * the binding was already released.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * 关联订单列表
 */
public class ProductionLinkOrderDetailActivity_ViewBinding implements Unbinder {
    private ProductionLinkOrderDetailActivity target;

    /**
     * The back arrow has no activity field, so this is the only reference used to remove its
     * listener.
     */
    private View ivBackView;

    @UiThread
    public ProductionLinkOrderDetailActivity_ViewBinding(final ProductionLinkOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Only a listener is wired; the clicked view is not passed on because onViewClicked takes
        // no argument.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductionLinkOrderDetailActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvList = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
