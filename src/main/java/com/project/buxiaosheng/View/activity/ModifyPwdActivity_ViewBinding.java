/*
 * Connects ModifyPwdActivity's two password fields and confirm button to views in the inflated
 * layout, and routes clicks on the confirm button to onViewClicked; unbind later clears those
 * references.
 */
package com.project.buxiaosheng.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    private View tvComfirmView;

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        View view;
        target.etSetNewPwd = Utils.findRequiredViewAsType(source, R.id.et_set_new_pwd, "field 'etSetNewPwd'", EditText.class);
        target.etComfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_comfirm_pwd, "field 'etComfirmPwd'", EditText.class);
        // The lookup fails with a message naming both the field and the click method if the id is
        // absent; the view is kept in tvComfirmView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        tvComfirmView = view;
        // The debouncing listener ignores repeat taps that arrive before it re-enables, which
        // keeps a quick double tap from sending two reset requests.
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
        ModifyPwdActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSetNewPwd = null;
        target.etComfirmPwd = null;
        target.tvComfirm = null;

        tvComfirmView.setOnClickListener(null);
        tvComfirmView = null;
    }
}
