/*
 * Connects the plan detail screen's sixteen view fields to a SimpleScheduleDetailActivity and
 * sends taps on btnLeft and btnRight to its onViewClicked(View) handler. The constructor must run
 * on the UI thread before the activity uses any of those fields. unbind() reverses it once,
 * nulling the fields and removing both listeners.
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

public class SimpleScheduleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); a second unbind() checks this and throws.
     */
    private SimpleScheduleDetailActivity target;

    /**
     * Kept only so unbind() can detach their listeners; the activity has no field for either
     * button.
     */
    private View btnLeftView;
    private View btnRightView;

    @UiThread
    public SimpleScheduleDetailActivity_ViewBinding(SimpleScheduleDetailActivity target, View source) {
        this.target = target;

        // A missing id throws an exception naming the field, so a layout without one of these
        // views fails as soon as the screen binds.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvProductColor = Utils.findRequiredViewAsType(source, R.id.tvProductColor, "field 'tvProductColor'", TextView.class);
        target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tvProductUnit, "field 'tvProductUnit'", TextView.class);
        target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tvPlanNum, "field 'tvPlanNum'", TextView.class);
        target.tvTagNum = Utils.findRequiredViewAsType(source, R.id.tvTagNum, "field 'tvTagNum'", TextView.class);
        target.tvActualNum = Utils.findRequiredViewAsType(source, R.id.tvActualNum, "field 'tvActualNum'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tvActualPrice, "field 'tvActualPrice'", TextView.class);
        target.tvTagPrice = Utils.findRequiredViewAsType(source, R.id.tvTagPrice, "field 'tvTagPrice'", TextView.class);
        target.tvArrition = Utils.findRequiredViewAsType(source, R.id.tvArrition, "field 'tvArrition'", TextView.class);
        target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tvOutput, "field 'tvOutput'", TextView.class);
        target.rvProcedure = Utils.findRequiredViewAsType(source, R.id.rvProcedure, "field 'rvProcedure'", RecyclerView.class);
        target.rvMaterials = Utils.findRequiredViewAsType(source, R.id.rvMaterials, "field 'rvMaterials'", RecyclerView.class);
        target.llMaterials = Utils.findRequiredViewAsType(source, R.id.llMaterials, "field 'llMaterials'", LinearLayout.class);
        View view;
        // Both buttons go to the same handler, which switches on the id to choose between leaving
        // and opening the editor.
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on btnRight does not
        // start the editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRight, "method 'onViewClicked'");
        btnRightView = view;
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
        // Clearing the field before the rest of the teardown makes a repeated call fail with
        // IllegalStateException instead of nulling fields again.
        SimpleScheduleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvNo = null;
        target.tvProductName = null;
        target.tvProductColor = null;
        target.tvProductUnit = null;
        target.tvPlanNum = null;
        target.tvTagNum = null;
        target.tvActualNum = null;
        target.tvCost = null;
        target.tvActualPrice = null;
        target.tvTagPrice = null;
        target.tvArrition = null;
        target.tvOutput = null;
        target.rvProcedure = null;
        target.rvMaterials = null;
        target.llMaterials = null;

        // Listeners capture the activity, so they are removed to stop a view that outlives the
        // binding from keeping the activity reachable or forwarding clicks to it.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
