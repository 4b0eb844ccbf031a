/*
 * Binds the login-time screen's views to ControlLoginTimeActivity's fields and sends clicks on the
 * back icon, the seven day labels, the two time rows and the save button to its single
 * onViewClicked handler. The constructor finds each view in source and casts it onto the target.
 * For each clickable view it also keeps its own reference, so unbind can later remove exactly the
 * listeners it set. unbind must follow construction and may run only once: it nulls the target's
 * fields, then detaches and drops the listeners.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ControlLoginTimeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    private ControlLoginTimeActivity target;

    /**
     * These references cover exactly the views that get a click listener. tvTitle, tvStartTime and
     * tvEndTime are bound with findRequiredViewAsType and get no listener, so unbind has nothing
     * to detach for them.
     */
    private View ivBackView;
    private View tvMondayView;
    private View tvTuesdayView;
    private View tvWednesdayView;
    private View tvThurdayView;
    private View tvFridayView;
    private View tvSaturdayView;
    private View tvSundayView;
    private View llSelectStartTimeView;
    private View llSelectEndTimeView;
    private View tvSaveView;

    @UiThread
    public ControlLoginTimeActivity_ViewBinding(final ControlLoginTimeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the layout lacks this id, and
        // castView throws if the view is not the declared type, so layout mismatches fail at bind
        // time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a click that comes while an earlier one is still being
        // handled, so a fast double tap toggles a day or starts a save only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Every day label is bound the same way and sends its click to the same onViewClicked,
        // which tells the days apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_monday, "field 'tvMonday' and method 'onViewClicked'");
        target.tvMonday = Utils.castView(view, R.id.tv_monday, "field 'tvMonday'", TextView.class);
        tvMondayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday' and method 'onViewClicked'");
        target.tvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
        tvTuesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday' and method 'onViewClicked'");
        target.tvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
        tvWednesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_thurday, "field 'tvThurday' and method 'onViewClicked'");
        target.tvThurday = Utils.castView(view, R.id.tv_thurday, "field 'tvThurday'", TextView.class);
        tvThurdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friday, "field 'tvFriday' and method 'onViewClicked'");
        target.tvFriday = Utils.castView(view, R.id.tv_friday, "field 'tvFriday'", TextView.class);
        tvFridayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday' and method 'onViewClicked'");
        target.tvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
        tvSaturdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday' and method 'onViewClicked'");
        target.tvSunday = Utils.castView(view, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
        tvSundayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The time TextView only displays the value; the row around it, llSelectStartTime, is the
        // view wired to onViewClicked. The end time below is bound the same way.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_start_time, "field 'llSelectStartTime' and method 'onViewClicked'");
        target.llSelectStartTime = Utils.castView(view, R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
        llSelectStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_end_time, "field 'llSelectEndTime' and method 'onViewClicked'");
        target.llSelectEndTime = Utils.castView(view, R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
        llSelectEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save button uses the same handler; only its id sends it to the save branch.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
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
        ControlLoginTimeActivity target = this.target;
        // A second unbind fails here instead of reaching the view references already set to null
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields are cleared first, so the activity no longer holds views from the
        // layout it was bound to.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMonday = null;
        target.tvTuesday = null;
        target.tvWednesday = null;
        target.tvThurday = null;
        target.tvFriday = null;
        target.tvSaturday = null;
        target.tvSunday = null;
        target.tvStartTime = null;
        target.llSelectStartTime = null;
        target.tvEndTime = null;
        target.llSelectEndTime = null;
        target.tvSave = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would keep it reachable through the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvMondayView.setOnClickListener(null);
        tvMondayView = null;
        tvTuesdayView.setOnClickListener(null);
        tvTuesdayView = null;
        tvWednesdayView.setOnClickListener(null);
        tvWednesdayView = null;
        tvThurdayView.setOnClickListener(null);
        tvThurdayView = null;
        tvFridayView.setOnClickListener(null);
        tvFridayView = null;
        tvSaturdayView.setOnClickListener(null);
        tvSaturdayView = null;
        tvSundayView.setOnClickListener(null);
        tvSundayView = null;
        llSelectStartTimeView.setOnClickListener(null);
        llSelectStartTimeView = null;
        llSelectEndTimeView.setOnClickListener(null);
        llSelectEndTimeView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
