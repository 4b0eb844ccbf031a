/*
 * Butter Knife view binding for StockDemandDetailActivity. The constructor finds each view by id
 * inside source, casts it where a type is needed, and assigns it to the activity's package-visible
 * field. It also wires the back icon to onViewClicked through a debouncing click listener. unbind
 * nulls every field it assigned and removes that listener, and a second call throws
 * IllegalStateException. Each lookup is a required one, so a layout without one of these ids fails
 * at bind time with a message naming the field.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StockDemandDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; set to null by unbind, which is also how a
     * repeated unbind is detected.
     */
    private StockDemandDetailActivity target;

    /**
     * Held apart from target.ivBack so the click listener can still be removed after the
     * activity's field has been nulled.
     */
    private View viewIvBack;

    @UiThread
    public StockDemandDetailActivity_ViewBinding(final StockDemandDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message if the id is absent; it names both
        // the field and the method wired to this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, which is why unbind detaches it.
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType combines the lookup and the cast in one call, because these views
        // need no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDesignate = Utils.findRequiredViewAsType(source, R.id.tv_designate, "field 'tvDesignate'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.rvCloth = Utils.findRequiredViewAsType(source, R.id.rv_cloth, "field 'rvCloth'", RecyclerView.class);
        target.llCloth = Utils.findRequiredViewAsType(source, R.id.ll_cloth, "field 'llCloth'", LinearLayout.class);
        target.tvTotalDemand = Utils.findRequiredViewAsType(source, R.id.tv_total_demand, "field 'tvTotalDemand'", TextView.class);
        // The field is declared as a plain View, so only the lookup is done and no cast is
        // applied.
        target.llLayout = Utils.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
        target.llDemandTotal = Utils.findRequiredViewAsType(source, R.id.ll_demand_total, "field 'llDemandTotal'", LinearLayout.class);
        target.llOutTotal = Utils.findRequiredViewAsType(source, R.id.ll_out_total, "field 'llOutTotal'", LinearLayout.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockDemandDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise null the fields of an already
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind hits the guard above.
        this.target = null;

        // Every field assigned in the constructor is nulled, so the activity no longer holds views
        // of the layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvDesignate = null;
        target.tvRemark = null;
        target.rvProduct = null;
        target.rvCloth = null;
        target.llCloth = null;
        target.tvTotalDemand = null;
        target.llLayout = null;
        target.llDemandTotal = null;
        target.llOutTotal = null;
        target.llProduct = null;
        target.tvNameType = null;
        target.tvProductName = null;

        // Removing the listener breaks the path from the view back to the activity through the
        // captured target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
