/*
 * Binds QualityInspectionCodeDetailActivity's view fields and its back-click handler to views
 * under a given root. The constructor assigns every field and wires only iv_back for clicks.
 * unbind nulls all fields and detaches that listener, and may run only once.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class QualityInspectionCodeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; setting it to null is how a repeat unbind is
     * detected.
     */
    private QualityInspectionCodeDetailActivity activity;
    /**
     * Kept so unbind can remove the back listener; the name stands as it is.
     */
    private View view2131231123;

    /**
     * Each lookup is required, so every id here must exist in the root view.
     */
    @UiThread
    public QualityInspectionCodeDetailActivity_ViewBinding(QualityInspectionCodeDetailActivity activity, View view) {
        this.activity = activity;
        // The description names both the field and the click method, because one view serves both.
        View view2131231123 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view2131231123, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.view2131231123 = view2131231123;
        view2131231123.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked, because back is the only click this
                // activity handles.
                activity.onViewClicked();
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvLabelNum = Utils.findRequiredViewAsType(view, R.id.tv_label_num, "field 'tvLabelNum'", TextView.class);
        activity.tvActualNum = Utils.findRequiredViewAsType(view, R.id.tv_actual_num, "field 'tvActualNum'", TextView.class);
        activity.tvFlawsTypeNum = Utils.findRequiredViewAsType(view, R.id.tv_flaws_type_num, "field 'tvFlawsTypeNum'", TextView.class);
        activity.tvFlawsPositionNum = Utils.findRequiredViewAsType(view, R.id.tv_flaws_position_num, "field 'tvFlawsPositionNum'", TextView.class);
        activity.tvFlawsNum = Utils.findRequiredViewAsType(view, R.id.tv_flaws_num, "field 'tvFlawsNum'", TextView.class);
        activity.tvFlawsDetail = Utils.findRequiredViewAsType(view, R.id.tv_flaws_detail, "field 'tvFlawsDetail'", TextView.class);
        activity.rvFlaws = Utils.findRequiredViewAsType(view, R.id.rv_flaws, "field 'rvFlaws'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        QualityInspectionCodeDetailActivity activity = this.activity;
        // Throws when unbind runs again after the reference was already cleared.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields so that a repeat call fails at the check.
        this.activity = null;
        activity.ivBack = null;
        activity.tvTitle = null;
        activity.tvLabelNum = null;
        activity.tvActualNum = null;
        activity.tvFlawsTypeNum = null;
        activity.tvFlawsPositionNum = null;
        activity.tvFlawsNum = null;
        activity.tvFlawsDetail = null;
        activity.rvFlaws = null;
        // Detaching the listener stops the back view from holding the activity after unbind.
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
    }
}
