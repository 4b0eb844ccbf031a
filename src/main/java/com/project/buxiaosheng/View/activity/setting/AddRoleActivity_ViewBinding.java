/*
 * Connects AddRoleActivity's annotated view fields to the views found by id in a source view, and
 * sends taps on the back and finish views to onViewClicked. The constructor has to run before the
 * activity touches any of those fields. Every lookup is required, so a layout missing one of the
 * ids fails during binding rather than later. unbind undoes all of this and can run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddRoleActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private AddRoleActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View ivBackClickView;
    private View tvFinishClickView;

    @UiThread
    public AddRoleActivity_ViewBinding(AddRoleActivity target, View source) {
        this.target = target;

        View view;
        // This view serves both as the ivBack field and as the click source for onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click binding are only looked up, cast to their type and assigned.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.memberRole = Utils.findRequiredViewAsType(source, R.id.member_role, "field 'memberRole'", TextView.class);
        target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rv_phone, "field 'rvPhone'", RecyclerView.class);
        target.rvPC = Utils.findRequiredViewAsType(source, R.id.rv_PC, "field 'rvPC'", RecyclerView.class);
        target.pcRole = Utils.findRequiredViewAsType(source, R.id.pc_role, "field 'pcRole'", TextView.class);
        target.miniRole = Utils.findRequiredViewAsType(source, R.id.mini_role, "field 'miniRole'", TextView.class);
        target.rvMini = Utils.findRequiredViewAsType(source, R.id.rv_mini, "field 'rvMini'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddRoleActivity target = this.target;
        // A second call finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field the constructor set is nulled so the activity no longer holds the views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvFinish = null;
        target.guideline = null;
        target.textView3 = null;
        target.name = null;
        target.etName = null;
        target.remark = null;
        target.etRemark = null;
        target.constraintLayout = null;
        target.memberRole = null;
        target.rvPhone = null;
        target.rvPC = null;
        target.pcRole = null;
        target.miniRole = null;
        target.rvMini = null;

        // Removing the listeners drops the views' references back to the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvFinishClickView.setOnClickListener(null);
        tvFinishClickView = null;
    }
}
