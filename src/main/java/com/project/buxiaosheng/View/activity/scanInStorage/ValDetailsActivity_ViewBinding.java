/*
 * Fills ValDetailsActivity's five view fields from the layout root by id and sends back-button
 * clicks to its onViewClicked. unbind clears the fields and detaches the listener, and it throws
 * if run twice.
 */
package com.project.buxiaosheng.View.activity.scanInStorage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.NestedExpandaleListView;

public class ValDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ValDetailsActivity target;

    /**
     * The only handle on the back button, kept so unbind can remove its listener.
     */
    private View ivBackView;

    @UiThread
    public ValDetailsActivity_ViewBinding(final ValDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // The list is cast to the project's NestedExpandaleListView, so the layout must declare
        // that type under this id.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NestedExpandaleListView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // Debounced, so rapid repeat taps are ignored.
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
        // Copied before the field is cleared, so the fields below can still be nulled.
        ValDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvProductName = null;
        target.tvTotal = null;
        target.tvCount = null;
        target.rvList = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
