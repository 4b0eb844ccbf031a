/*
 * Connects ProductionInstructionFilterActivity to its layout. The constructor finds each required
 * view in source, casts it and stores it in the activity's field, and attaches click listeners to
 * nine views that all call onViewClicked. It keeps its own references to those nine clickable
 * views so that unbind can detach their listeners after nulling the activity's view fields. The
 * constructor must run before the activity touches any bound view, and unbind may be called only
 * once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * @Description 生产指令筛选页面的视图绑定
 */
public class ProductionInstructionFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private ProductionInstructionFilterActivity target;

    /**
     * These fields reference the nine views that get click listeners and are kept only so unbind
     * can remove those listeners. iv_back is among them even though the activity has no field for
     * it.
     */
    private View view2131231123;
    private View view2131231353;
    private View view2131231294;
    private View view2131231354;
    private View view2131231255;
    private View view2131231263;
    private View view2131231280;
    private View view2131231376;
    private View view2131231924;

    @UiThread
    public ProductionInstructionFilterActivity_ViewBinding(final ProductionInstructionFilterActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_procedure, "field 'llProcedure' and method 'onViewClicked'");
        target.llProcedure = Utils.castView(view, R.id.ll_procedure, "field 'llProcedure'", LinearLayout.class);
        view2131231353 = view;
        // DebouncingOnClickListener ignores a click that follows right after another, so a fast
        // double tap on a row opens one popup or page, not two. doClick forwards the view so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProcedure = Utils.findRequiredViewAsType(source, R.id.tv_procedure, "field 'tvProcedure'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_factory, "field 'llFactory' and method 'onViewClicked'");
        target.llFactory = Utils.castView(view, R.id.ll_factory, "field 'llFactory'", LinearLayout.class);
        view2131231294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
        target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
        view2131231354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_color, "field 'llColor' and method 'onViewClicked'");
        target.llColor = Utils.castView(view, R.id.ll_color, "field 'llColor'", LinearLayout.class);
        view2131231255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_creator, "field 'llCreator' and method 'onViewClicked'");
        target.llCreator = Utils.castView(view, R.id.ll_creator, "field 'llCreator'", LinearLayout.class);
        view2131231263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_designator, "field 'llDesignator' and method 'onViewClicked'");
        target.llDesignator = Utils.castView(view, R.id.ll_designator, "field 'llDesignator'", LinearLayout.class);
        view2131231280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDesignate = Utils.findRequiredViewAsType(source, R.id.tv_designate, "field 'tvDesignate'", TextView.class);
        // The list rows and their RecyclerViews are bound without listeners; item taps are handled
        // by the adapters the activity sets up.
        target.llProductionType = Utils.findRequiredViewAsType(source, R.id.ll_production_type, "field 'llProductionType'", LinearLayout.class);
        target.rvProductionType = Utils.findRequiredViewAsType(source, R.id.rv_production_type, "field 'rvProductionType'", RecyclerView.class);
        target.llPriority = Utils.findRequiredViewAsType(source, R.id.ll_priority, "field 'llPriority'", LinearLayout.class);
        target.rvPriority = Utils.findRequiredViewAsType(source, R.id.rv_priority, "field 'rvPriority'", RecyclerView.class);
        target.llProgressStatus = Utils.findRequiredViewAsType(source, R.id.ll_progress_status, "field 'llProgressStatus'", LinearLayout.class);
        target.rvProgressStatus = Utils.findRequiredViewAsType(source, R.id.rv_progress_status, "field 'rvProgressStatus'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_reset, "field 'llReset' and method 'onViewClicked'");
        target.llReset = Utils.castView(view, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
        view2131231376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view2131231924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back is bound only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131231123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first call nulled target. The
     * activity's view fields are cleared first, then each stored view has its listener set to
     * null, so no view keeps a reference back to target.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProductionInstructionFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llProcedure = null;
        target.tvProcedure = null;
        target.llFactory = null;
        target.tvFactory = null;
        target.llProduct = null;
        target.tvProduct = null;
        target.llColor = null;
        target.tvColor = null;
        target.llCreator = null;
        target.tvCreator = null;
        target.llDesignator = null;
        target.tvDesignate = null;
        target.llProductionType = null;
        target.rvProductionType = null;
        target.llPriority = null;
        target.rvPriority = null;
        target.llProgressStatus = null;
        target.rvProgressStatus = null;
        target.llReset = null;
        target.tvConfirm = null;

        // Each stored view drops its listener and then its reference; the order of these pairs
        // does not matter.
        view2131231353.setOnClickListener(null);
        view2131231353 = null;
        view2131231294.setOnClickListener(null);
        view2131231294 = null;
        view2131231354.setOnClickListener(null);
        view2131231354 = null;
        view2131231255.setOnClickListener(null);
        view2131231255 = null;
        view2131231263.setOnClickListener(null);
        view2131231263 = null;
        view2131231280.setOnClickListener(null);
        view2131231280 = null;
        view2131231376.setOnClickListener(null);
        view2131231376 = null;
        view2131231924.setOnClickListener(null);
        view2131231924 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
    }
}
