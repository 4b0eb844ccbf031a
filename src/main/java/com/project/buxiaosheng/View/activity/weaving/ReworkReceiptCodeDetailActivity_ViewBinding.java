/*
 * Binds the layout views of ReworkReceiptCodeDetailActivity into its fields and routes back-button
 * taps to its no-argument onViewClicked method; unbind reverses this and may run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class ReworkReceiptCodeDetailActivity_ViewBinding implements Unbinder {
    private ReworkReceiptCodeDetailActivity target;

    /**
     * Keeps the back view so unbind can still detach its click listener after the target's ivBack
     * field has been nulled.
     */
    private View ivBackView;

    @UiThread
    public ReworkReceiptCodeDetailActivity_ViewBinding(final ReworkReceiptCodeDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when source has no view with this id, and the string names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores repeat taps that come too soon after one it accepted, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReworkReceiptCodeDetailActivity target = this.target;
        // A null target marks the binding as already cleared, so a second unbind throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvProduct = null;
        target.tvColor = null;
        target.rvList = null;

        // The listener is removed through the kept reference because target.ivBack was already set
        // to null above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
