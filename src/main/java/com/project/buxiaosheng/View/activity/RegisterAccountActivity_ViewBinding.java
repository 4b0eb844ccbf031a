/*
 * Wires RegisterAccountActivity's back icon, title and phone row to the layout. The back icon and
 * the phone row both get debouncing listeners that pass the tapped view to the single
 * onViewClicked, which tells them apart by id. Those two views are remembered so unbind can later
 * remove their listeners.
 */
package com.project.buxiaosheng.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class RegisterAccountActivity_ViewBinding implements Unbinder {
    private RegisterAccountActivity target;

    private View ivBackView;
    private View llPhoneView;

    @UiThread
    public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, with a message naming both the field and
        // the method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title has no click handler, so it is looked up and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        llPhoneView = view;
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
        RegisterAccountActivity target = this.target;
        // A second unbind throws because the first one clears target. The target's fields are
        // nulled before the listeners are removed from the two remembered views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.llPhone = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llPhoneView.setOnClickListener(null);
        llPhoneView = null;
    }
}
