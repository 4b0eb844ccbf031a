/*
 * Connects AddDeliveryAddressActivity's seven view fields to its layout, and sends clicks on the
 * back, default and confirm views to onViewClicked, which chooses the action by view id. Those
 * three views are also kept here so that unbind can remove their listeners after it clears the
 * activity's fields. unbind throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddDeliveryAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AddDeliveryAddressActivity target;

    private View viewIvBack;
    private View viewIvDefault;
    private View viewTvConfirm;

    /**
     * Must run on the UI thread. If the layout lacks any of the seven ids, this throws
     * IllegalStateException naming the field, and the same happens when a view's type does not
     * match its field.
     */
    @UiThread
    public AddDeliveryAddressActivity_ViewBinding(final AddDeliveryAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        // The click on this view leads to the toggle in onViewClicked, which saveAddress later
        // reads as defaultType.
        view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'onViewClicked'");
        target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        viewIvDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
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
        AddDeliveryAddressActivity target = this.target;
        // The second and later calls fail here, because the first call nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etName = null;
        target.etPhone = null;
        target.etAddress = null;
        target.ivDefault = null;
        target.tvConfirm = null;

        // Detaching the listeners drops the views' references to the captured activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvDefault.setOnClickListener(null);
        viewIvDefault = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
