/*
 * Binds the views of a refund form fragment to its fields and routes clicks on five views to the
 * fragment's single onViewClicked handler, which must tell them apart by the view passed in. The
 * constructor does every lookup against the given source view and must run on the UI thread.
 * unbind undoes this once, nulling the fragment's fields and detaching every listener it set. The
 * five clickable views are kept in this object's own fields because unbind still needs them after
 * the fragment's references are cleared.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FactoryRefundFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null is what makes a second unbind call fail.
     */
    private FactoryRefundFragment target;
    /**
     * Each of these five fields keeps a clicked view only so unbind can remove its listener;
     * clickViewF holds the tv_submit view.
     */
    private View makeTimeView;
    private View receiveTimeView;
    private View clickViewD;
    private View clickViewE;
    private View clickViewF;

    @UiThread
    public FactoryRefundFragment_ViewBinding(final FactoryRefundFragment target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
        target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tv_arrears, "field 'tvArrears'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
        target.etReceiptMoney = Utils.findRequiredViewAsType(source, R.id.et_receipt_money, "field 'etReceiptMoney'", EditText.class);
        target.tvReceiptAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_account, "field 'tvReceiptAccount'", TextView.class);
        // The make-time view is both a field and a click target, so it is found once as a plain
        // View, cast for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_make_time, "field 'tvMakeTime' and method 'onViewClicked'");
        target.tvMakeTime = Utils.castView(view, R.id.tv_make_time, "field 'tvMakeTime'", TextView.class);
        makeTimeView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive in quick
        // succession, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // llImg is bound as a plain View with no cast, so any view type at that id is accepted.
        target.llImg = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_receive_time, "field 'tvReceiveTime' and method 'onViewClicked'");
        target.tvReceiveTime = Utils.castView(view2, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
        receiveTimeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The variable view is reused for these click-only views; they get no field on the
        // fragment, only a listener.
        view = Utils.findRequiredView(source, R.id.click_view_d, "method 'onViewClicked'");
        clickViewD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_view_e, "method 'onViewClicked'");
        clickViewE = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        clickViewF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a repeat call sees
        // null and throws instead of clearing twice.
        FactoryRefundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.tvArrears = null;
        target.tvChange = null;
        target.tvRefundType = null;
        target.etReceiptMoney = null;
        target.tvReceiptAccount = null;
        target.tvMakeTime = null;
        target.etRemark = null;
        target.llImg = null;
        target.rvImg = null;
        target.tvReceiveTime = null;

        // Listeners are removed as well as references, because each anonymous listener holds the
        // fragment and would keep it reachable through the views.
        makeTimeView.setOnClickListener(null);
        makeTimeView = null;
        receiveTimeView.setOnClickListener(null);
        receiveTimeView = null;
        clickViewD.setOnClickListener(null);
        clickViewD = null;
        clickViewE.setOnClickListener(null);
        clickViewE = null;
        clickViewF.setOnClickListener(null);
        clickViewF = null;
    }
}
