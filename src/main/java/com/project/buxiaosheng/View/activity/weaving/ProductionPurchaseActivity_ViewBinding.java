/*
 * Wires ProductionPurchaseActivity's fields and click handler to its layout in the style of
 * ButterKnife. The constructor looks up each view in source by id and assigns it to the activity's
 * field. Each of the four clickable views is stored in its own field and given a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it nulls every
 * field, removes the listeners and can run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionPurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that marks the binding as cleared.
     */
    private ProductionPurchaseActivity target;

    /**
     * These hold the clickable views only so that unbind can remove their listeners afterwards.
     */
    private View view2131231123;
    private View view2131231917;
    private View view2131232025;
    private View view2131232137;

    @UiThread
    public ProductionPurchaseActivity_ViewBinding(final ProductionPurchaseActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field if the id is missing
        // from the layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
        target.tvCompelete = Utils.findRequiredViewAsType(source, R.id.tv_compelete, "field 'tvCompelete'", TextView.class);
        target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
        // tv_factory is both a field and a click source, so it is found once as a plain View, then
        // cast for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
        target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
        view2131232025 = view;
        // The debouncing listener drops taps that come in rapid succession, so one tap cannot open
        // the vendor popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onViewClicked'");
        target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
        view2131232137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.mRootView = Utils.findRequiredView(source, R.id.v_root, "field 'mRootView'");
        // tv_cancel and tv_submit have no field in the activity, so they are looked up only to
        // attach the click handler.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131231123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131231917 = view;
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
        ProductionPurchaseActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the binding counts as released even if a later
        // step fails.
        this.target = null;

        target.tvTitle = null;
        target.tvProduct = null;
        target.rvList = null;
        target.tvDemand = null;
        target.tvCompelete = null;
        target.tvNeed = null;
        target.tvFactory = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvMember = null;
        target.etRemark = null;
        target.mRootView = null;

        // Removing the listeners drops their reference to the activity, so the views no longer
        // keep it alive.
        view2131232025.setOnClickListener(null);
        view2131232025 = null;
        view2131232137.setOnClickListener(null);
        view2131232137 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231917.setOnClickListener(null);
        view2131231917 = null;
    }
}
