/*
 * Connects FinanceReceiptDetailActivity's annotated fields and its click handler to views found
 * inside a given source view. The constructor looks up each id, checks its type, and assigns the
 * result to the target. It also attaches a debounced click listener on the back icon that calls
 * onViewClicked. unbind reverses this by clearing every field and that listener. It may run only
 * once, because a second call finds target null and throws.
 */
package com.project.buxiaosheng.View.activity.finance;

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

public class FinanceReceiptDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private FinanceReceiptDetailActivity target;

    /**
     * The back view, kept so unbind can remove its click listener.
     */
    private View view2131231123;

    @UiThread
    public FinanceReceiptDetailActivity_ViewBinding(final FinanceReceiptDetailActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error that includes this description if the id is
        // missing from source.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231123 = view;
        // The debouncing listener ignores rapid repeated taps, so a quick double tap does not
        // start the exit confirmation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
        target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
        // Container rows are bound as plain View; the activity only changes their visibility.
        target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
        target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
        target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.tvReceiptName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tvReceiptName'", TextView.class);
        target.llReceiptBank = Utils.findRequiredView(source, R.id.ll_receipt_bank, "field 'llReceiptBank'");
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
        target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
        target.llReceiveTime = Utils.findRequiredView(source, R.id.ll_receive_time, "field 'llReceiveTime'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceReceiptDetailActivity target = this.target;
        // Guards against a second unbind; by then every field has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvReceipt = null;
        target.tvPay = null;
        target.tvRemark = null;
        target.tvTallyTime = null;
        target.tvApprovalRemark = null;
        target.llTrimMoney = null;
        target.tvTrimMoney = null;
        target.llImgs = null;
        target.rvImgs = null;
        target.tvReceiptName = null;
        target.llReceiptBank = null;
        target.tvNameType = null;
        target.tvReceiveTime = null;
        target.llReceiveTime = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the activity.
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
    }
}
