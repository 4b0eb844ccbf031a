/*
 * Connects the activity's annotated view fields and its click handler to the inflated layout. The
 * constructor looks up each required view, assigns the fields, and puts a debouncing listener on
 * six clickable views that all send clicks to `onViewClicked`. It keeps those views so that
 * `unbind` can remove the listeners and clear every reference once.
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

public class AddPlanningActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`; a second unbind then finds it null and throws.
     */
    private AddPlanningActivity target;

    /**
     * The six clicked views are kept only so that `unbind` can detach their listeners.
     */
    private View viewSave;
    private View viewNext;
    private View viewSelectProduct;
    private View viewSelectColor;
    private View viewAddProcess;
    private View viewPhoto;

    @UiThread
    public AddPlanningActivity_ViewBinding(final AddPlanningActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist in the layout with a matching type. The description
        // string names the field in the error raised when it does not.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPlanningName = Utils.findRequiredViewAsType(source, R.id.et_planning_name, "field 'etPlanningName'", EditText.class);
        target.tvLinkProduct = Utils.findRequiredViewAsType(source, R.id.tv_link_product, "field 'tvLinkProduct'", TextView.class);
        target.tvLinkColor = Utils.findRequiredViewAsType(source, R.id.tv_link_color, "field 'tvLinkColor'", TextView.class);
        target.tvDemandNeed = Utils.findRequiredViewAsType(source, R.id.tv_demand_need, "field 'tvDemandNeed'", TextView.class);
        target.ivProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'ivProcess'", ImageView.class);
        target.tvAttrition = Utils.findRequiredViewAsType(source, R.id.tv_attrition, "field 'tvAttrition'", TextView.class);
        target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tvOutput'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvDemandUnit = Utils.findRequiredViewAsType(source, R.id.tv_demand_unit, "field 'tvDemandUnit'", TextView.class);
        // A `DebouncingOnClickListener` wraps each click so rapid repeat taps do not fire the
        // handler more than once in a burst, and then calls `onViewClicked` with the tapped view.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_product, "method 'onViewClicked'");
        viewSelectProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_color, "method 'onViewClicked'");
        viewSelectColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_process, "method 'onViewClicked'");
        viewAddProcess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
        viewPhoto = view;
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
        // Copying to a local first lets the method clear `this.target` and still reach the
        // activity's fields.
        AddPlanningActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's view fields so it does not keep references to views after
        // unbinding.
        target.tvTitle = null;
        target.etPlanningName = null;
        target.tvLinkProduct = null;
        target.tvLinkColor = null;
        target.tvDemandNeed = null;
        target.ivProcess = null;
        target.tvAttrition = null;
        target.tvOutput = null;
        target.rvList = null;
        target.tvDemandUnit = null;

        // Removes each listener before dropping the reference, so no stale listener can call the
        // activity.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewSelectProduct.setOnClickListener(null);
        viewSelectProduct = null;
        viewSelectColor.setOnClickListener(null);
        viewSelectColor = null;
        viewAddProcess.setOnClickListener(null);
        viewAddProcess = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
    }
}
