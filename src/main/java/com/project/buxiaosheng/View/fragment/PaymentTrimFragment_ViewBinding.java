/*
 * Wires a PaymentTrimFragment to its layout: the constructor looks up each required view under the
 * given root, stores it in the fragment's fields and routes taps on the save view to
 * onViewClicked, and unbind undoes all of this. The binding keeps the fragment and the clicked
 * view only so that unbind can clear them, so it must be built after the layout exists and unbound
 * exactly once.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class PaymentTrimFragment_ViewBinding implements Unbinder {
    private PaymentTrimFragment target;

    /**
     * Kept apart from the fragment's field so that unbind can still detach the listener after
     * tvSave has been set to null.
     */
    private View clickedView;

    @UiThread
    public PaymentTrimFragment_ViewBinding(final PaymentTrimFragment target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the exception message if the id is missing or has the
        // wrong type, so a layout without tv_save fails here, at bind time.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        clickedView = view;
        // The debouncing listener ignores taps that arrive while a click is still being handled,
        // so a double tap on save calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
        target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
        target.tvArrearAfter = Utils.findRequiredViewAsType(source, R.id.tv_arrear_after, "field 'tvArrearAfter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentTrimFragment target = this.target;
        // A second call to unbind fails at once instead of quietly setting the fields to null
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSave = null;
        target.tvNameType = null;
        target.etName = null;
        target.tvArrear = null;
        target.etMoney = null;
        target.etRemark = null;
        target.tvTallyTime = null;
        target.tvArrearAfter = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps the fragment alive.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
