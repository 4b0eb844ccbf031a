/*
 * Connects ProductionMaterialPlanActivity to its layout: the constructor stores the title, index,
 * info, product name, color, unit and planned-output texts, the list and the confirm text in the
 * activity's fields. Three views get debounced listeners that call onViewClicked with the clicked
 * view; only tv_comfirm is also a field, while iv_back and ll_bottom get just a listener. unbind
 * clears every field, removes all three listeners and throws if the binding was already released.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionMaterialPlanActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, after which a further unbind throws.
     */
    private ProductionMaterialPlanActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View llBottomView;
    private View tvComfirmView;
    private View ivBackView;

    @UiThread
    public ProductionMaterialPlanActivity_ViewBinding(final ProductionMaterialPlanActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductColor = Utils.findRequiredViewAsType(source, R.id.tv_product_color, "field 'tvProductColor'", TextView.class);
        target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tv_product_unit, "field 'tvProductUnit'", TextView.class);
        target.tvPlanOutput = Utils.findRequiredViewAsType(source, R.id.tv_plan_output, "field 'tvPlanOutput'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Looked up once as a view, then cast into tvComfirm and given a listener, so both refer
        // to the same object.
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        tvComfirmView = view;
        // Passes the clicked view along, which is the only thing that tells the three targets
        // apart, since all of them call the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_bottom is a click target with no activity field.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
        llBottomView = view;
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
        ProductionMaterialPlanActivity target = this.target;
        // Guards against releasing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvIndex = null;
        target.tvInfo = null;
        target.tvProductName = null;
        target.tvProductColor = null;
        target.tvProductUnit = null;
        target.tvPlanOutput = null;
        target.rvList = null;
        target.tvComfirm = null;

        // Listeners are removed so the views stop holding the anonymous listeners that reference
        // the activity.
        tvComfirmView.setOnClickListener(null);
        tvComfirmView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
    }
}
