/*
 * Connects BankTransferDetailActivity's view fields to views found under source and routes
 * back-icon clicks to onViewClicked. unbind undoes this: it nulls every field, detaches the
 * listener and drops the target. unbind may run only once.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class BankTransferDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
     */
    private BankTransferDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View ivBackView;

    @UiThread
    public BankTransferDetailActivity_ViewBinding(final BankTransferDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and appears in the error raised
        // when source lacks this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap triggers onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each lookup both finds the view and casts it to the field's type, failing if the id is
        // absent or the type differs.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvOutBank = Utils.findRequiredViewAsType(source, R.id.tv_out_bank, "field 'tvOutBank'", TextView.class);
        target.tvInBank = Utils.findRequiredViewAsType(source, R.id.tv_in_bank, "field 'tvInBank'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankTransferDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvAmount = null;
        target.tvOutBank = null;
        target.tvInBank = null;
        target.tvRemark = null;
        target.tvTallyTime = null;

        // Removing the listener stops the view from keeping a reference to the activity through
        // the anonymous class.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
