/*
 * Connects a CodeInspectionActivity to its layout. The constructor finds each required view by id,
 * assigns it to the matching activity field, and forwards clicks on the back, add-inspection and
 * confirm views to the activity's onViewClicked. Those three views are also kept here so that
 * unbind can detach their listeners before clearing every field. It must be constructed before the
 * activity uses its fields; unbind works once, then throws.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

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

public class CodeInspectionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings have already been released.
     */
    private CodeInspectionActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View backClickView;
    private View addInspectionClickView;
    private View confirmClickView;

    @UiThread
    public CodeInspectionActivity_ViewBinding(CodeInspectionActivity target, View source) {
        this.target = target;

        // Fails with the quoted description if the layout lacks the id; castView then checks that
        // the view is an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backClickView = view;
        // Filters rapid repeated clicks; the activity tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tvPin'", TextView.class);
        target.tvLabelCode = Utils.findRequiredViewAsType(source, R.id.tv_label_code, "field 'tvLabelCode'", TextView.class);
        target.etActualCode = Utils.findRequiredViewAsType(source, R.id.et_actual_code, "field 'etActualCode'", EditText.class);
        target.rvFlaws = Utils.findRequiredViewAsType(source, R.id.rv_flaws, "field 'rvFlaws'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_inspection, "field 'ivAddInspection' and method 'onViewClicked'");
        target.ivAddInspection = Utils.castView(view, R.id.iv_add_inspection, "field 'ivAddInspection'", ImageView.class);
        addInspectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFlawTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_flaw_type_num, "field 'tvFlawTypeNum'", TextView.class);
        target.tvFlawPositionNum = Utils.findRequiredViewAsType(source, R.id.tv_flaw_position_num, "field 'tvFlawPositionNum'", TextView.class);
        // The id spelling tv_comfirm matches the case in the activity's switch, so both must
        // change together.
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        confirmClickView = view;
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
        CodeInspectionActivity target = this.target;
        // Checked before clearing, so a second call throws rather than failing on null listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the field references lets the views be released together with the layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvPin = null;
        target.tvLabelCode = null;
        target.etActualCode = null;
        target.rvFlaws = null;
        target.ivAddInspection = null;
        target.tvFlawTypeNum = null;
        target.tvFlawPositionNum = null;
        target.tvComfirm = null;

        // Removing the listeners stops detached views from calling back into the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        addInspectionClickView.setOnClickListener(null);
        addInspectionClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
