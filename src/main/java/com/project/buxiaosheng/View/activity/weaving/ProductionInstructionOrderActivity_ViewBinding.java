/*
 * Connects ProductionInstructionOrderActivity to its layout: each required view is looked up by id
 * and stored in the activity's field. Four views, the search icon, the designator text, the back
 * button and the commit button, get debounced click listeners that all call onViewClicked with the
 * clicked view. Those four views are kept in this object so unbind can remove their listeners;
 * unbind also clears every bound field and throws if called twice.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionInstructionOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, after which a null target means the binding is already released.
     */
    private ProductionInstructionOrderActivity target;

    /**
     * Kept for unbind only; ivBackView holds btn_back and tvSubmitView holds btn_commit, neither
     * of which has an activity field.
     */
    private View ivSearchView;
    private View tvDesignatorView;
    private View ivBackView;
    private View tvSubmitView;

    @UiThread
    public ProductionInstructionOrderActivity_ViewBinding(final ProductionInstructionOrderActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Found as a plain view first, so the same object can be cast into the field and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvProcedure = Utils.findRequiredViewAsType(source, R.id.tv_procedure, "field 'tvProcedure'", TextView.class);
        target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
        // The product list and, below, the image list are bound as RecyclerViews; no adapters are
        // set here.
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        // tvDesignator is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_designator, "field 'tvDesignator' and method 'onViewClicked'");
        target.tvDesignator = Utils.castView(view, R.id.tv_designator, "field 'tvDesignator'", TextView.class);
        tvDesignatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        // Bound as a plain View without a cast, from the cl_root_view id.
        target.mRootView = Utils.findRequiredView(source, R.id.cl_root_view, "field 'mRootView'");
        // Only a listener is attached here; the back button has no field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Commit button, wired the same way as the back button.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        tvSubmitView = view;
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
        ProductionInstructionOrderActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSearch = null;
        target.tvOrderDate = null;
        target.tvOrderNo = null;
        target.tvProcedure = null;
        target.tvFactory = null;
        target.rvProduct = null;
        target.tvDesignator = null;
        target.etRemark = null;
        target.rvImgs = null;
        target.mRootView = null;

        // Each listener is removed before its reference is dropped, so the views no longer reach
        // the activity through them.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvDesignatorView.setOnClickListener(null);
        tvDesignatorView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
