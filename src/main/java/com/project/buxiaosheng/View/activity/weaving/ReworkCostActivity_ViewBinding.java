/*
 * Connects ReworkCostActivity to its layout. The constructor looks up each view by id, stores it
 * in the matching activity field, and routes clicks on the confirm, settle unit and back views
 * through debouncing listeners to onViewClicked. Those three views are also kept here so that
 * unbind can detach their listeners after clearing every bound field. unbind may run only once: it
 * clears its activity reference first, so a second call finds it null and throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ReworkCostActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as already cleared.
     */
    private ReworkCostActivity activity;
    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View backView, confirmView, settleUnitView;

    @UiThread
    public ReworkCostActivity_ViewBinding(ReworkCostActivity activity, View source) {
        this.activity = activity;
        // Each required lookup fails with an exception when the id is absent or the view has
        // another type, so the layout must contain every one of these ids.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up as a plain View first so the same object is both cast into the field and given
        // the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        activity.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        confirmView = view;
        // Passes the click on unless it follows another too closely, so a quick double tap cannot
        // confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        activity.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        activity.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_settle_unit, "field 'tvSettleUnit' and method 'onViewClicked'");
        activity.tvSettleUnit = Utils.castView(view, R.id.tv_settle_unit, "field 'tvSettleUnit'", TextView.class);
        settleUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvBeforeUnit = Utils.findRequiredViewAsType(source, R.id.tv_before_unit, "field 'tvBeforeUnit'", TextView.class);
        activity.etConversion = Utils.findRequiredViewAsType(source, R.id.et_conversion, "field 'etConversion'", EditText.class);
        activity.tvFormerUnit = Utils.findRequiredViewAsType(source, R.id.tv_former_unit, "field 'tvFormerUnit'", TextView.class);
        activity.llUnitConversion = Utils.findRequiredViewAsType(source, R.id.ll_unit_conversion, "field 'llUnitConversion'", LinearLayout.class);
        activity.etSettleNum = Utils.findRequiredViewAsType(source, R.id.et_settle_num, "field 'etSettleNum'", EditText.class);
        activity.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
        activity.tvConversionNum = Utils.findRequiredViewAsType(source, R.id.tv_conversion_num, "field 'tvConversionNum'", TextView.class);
        activity.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
        activity.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_unit_price, "field 'etUnitPrice'", EditText.class);
        activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The back view has no field; it is bound only for its click method.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied before being nulled so the fields can still be cleared through
        // the copy.
        ReworkCostActivity tgt = activity;
        if (tgt == null)
            throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        tgt.tvTitle = null;
        tgt.tvComfirm = null;
        tgt.tvProduct = null;
        tgt.tvNum = null;
        tgt.tvUnit = null;
        tgt.tvSettleUnit = null;
        tgt.tvBeforeUnit = null;
        tgt.etConversion = null;
        tgt.tvFormerUnit = null;
        tgt.llUnitConversion = null;
        tgt.etSettleNum = null;
        tgt.tvBefore = null;
        tgt.tvConversionNum = null;
        tgt.tvUnitName = null;
        tgt.etUnitPrice = null;
        tgt.tvPrice = null;
        
        // Detaching the listeners stops these views from calling into the activity after
        // unbinding.
        confirmView.setOnClickListener(null);
        confirmView = null;
        
        settleUnitView.setOnClickListener(null);
        settleUnitView = null;
        
        backView.setOnClickListener(null);
        backView = null;
    }
}
