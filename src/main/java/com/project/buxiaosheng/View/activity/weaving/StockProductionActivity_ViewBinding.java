/*
 * Connects StockProductionActivity's sixteen view fields to the views under a root and sends taps
 * on eight views to its single onViewClicked(View) handler, which has to switch on the view id.
 * Four of those click targets, tvBeginPlan, tvEndPlan, ivExpand and tvComfirm, are also stored as
 * fields. The other four are kept only inside the binding. The constructor must run on the UI
 * thread before the activity reads any bound field, and unbind() undoes everything exactly once.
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

public class StockProductionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); null afterwards, which is how a repeated unbind() is
     * detected.
     */
    private StockProductionActivity target;

    /**
     * One field per clickable view, so unbind() can remove every listener, including those on
     * views the activity never stores.
     */
    private View beginPlanView;
    private View endPlanView;
    private View expandView;
    private View comfirmView;
    private View btnLeftView;
    private View createOrderNoView;
    private View addProductionView;
    private View addImgView;

    @UiThread
    public StockProductionActivity_ViewBinding(StockProductionActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the layout lacks the id, so
        // a missing view is reported at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        View view;
        // Fetched as a plain View and then cast, because the same view must be both a TextView
        // field and a click source.
        view = Utils.findRequiredView(source, R.id.tvBeginPlan, "field 'tvBeginPlan' and method 'onViewClicked'");
        target.tvBeginPlan = Utils.castView(view, R.id.tvBeginPlan, "field 'tvBeginPlan'", TextView.class);
        beginPlanView = view;
        // The debouncing listener drops rapid repeat taps, so one double tap produces a single
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndPlan, "field 'tvEndPlan' and method 'onViewClicked'");
        target.tvEndPlan = Utils.castView(view, R.id.tvEndPlan, "field 'tvEndPlan'", TextView.class);
        endPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etProductionDemand = Utils.findRequiredViewAsType(source, R.id.etProductionDemand, "field 'etProductionDemand'", EditText.class);
        target.rvMergeList = Utils.findRequiredViewAsType(source, R.id.rvMergeList, "field 'rvMergeList'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.rvNotMerge = Utils.findRequiredViewAsType(source, R.id.rvNotMerge, "field 'rvNotMerge'", RecyclerView.class);
        // ivExpand is checked to be an ImageView before it is stored, then wired to the shared
        // handler like the other click targets.
        view = Utils.findRequiredView(source, R.id.ivExpand, "field 'ivExpand' and method 'onViewClicked'");
        target.ivExpand = Utils.castView(view, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
        expandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tvProductNum, "field 'tvProductNum'", TextView.class);
        target.tvColorNum = Utils.findRequiredViewAsType(source, R.id.tvColorNum, "field 'tvColorNum'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
        // tvComfirm is bound under this spelling; the field name and the view id must match it
        // exactly.
        view = Utils.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tvComfirm, "field 'tvComfirm'", TextView.class);
        comfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        // mRootView is looked up without a cast, so any view type with this id is accepted and the
        // field is typed as a plain View.
        target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
        // btnLeft, ivCreateOrderNo, ivAddProduction and ivAddImg are click targets only; the
        // activity has no field for them.
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCreateOrderNo, "method 'onViewClicked'");
        createOrderNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddProduction, "method 'onViewClicked'");
        addProductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddImg, "method 'onViewClicked'");
        addImgView = view;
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
        // Taking a local copy and clearing the field first means a second call throws
        // IllegalStateException instead of repeating the teardown.
        StockProductionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity drops its view
        // references after unbinding.
        target.tvTitle = null;
        target.tvType = null;
        target.tvBeginPlan = null;
        target.tvEndPlan = null;
        target.etProductionDemand = null;
        target.rvMergeList = null;
        target.tvTotal = null;
        target.rvNotMerge = null;
        target.ivExpand = null;
        target.tvProductNum = null;
        target.tvColorNum = null;
        target.etRemark = null;
        target.rvImgs = null;
        target.tvComfirm = null;
        target.tvTotalNum = null;
        target.mRootView = null;

        // Each listener holds the activity, so it is detached to stop a surviving view from
        // keeping the activity reachable or forwarding late clicks.
        beginPlanView.setOnClickListener(null);
        beginPlanView = null;
        endPlanView.setOnClickListener(null);
        endPlanView = null;
        expandView.setOnClickListener(null);
        expandView = null;
        comfirmView.setOnClickListener(null);
        comfirmView = null;
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        createOrderNoView.setOnClickListener(null);
        createOrderNoView = null;
        addProductionView.setOnClickListener(null);
        addProductionView = null;
        addImgView.setOnClickListener(null);
        addImgView = null;
    }
}
