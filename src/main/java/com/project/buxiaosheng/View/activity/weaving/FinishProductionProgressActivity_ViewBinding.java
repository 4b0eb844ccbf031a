/*
 * Connects the layout of FinishProductionProgressActivity to its view fields and its click
 * handler. The constructor looks up each view by id in source and stores it in the activity's
 * fields. It routes every clickable view to onViewClicked through a DebouncingOnClickListener.
 * Views that only take clicks are held in this object alone, so unbind can remove their listeners.
 * unbind may run once: it nulls the activity's view fields and detaches every listener.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FinishProductionProgressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private FinishProductionProgressActivity target;

    /**
     * Views that had click listeners set here, kept so unbind can remove those listeners.
     */
    private View llStartTimeView;
    private View llEndTimeView;
    private View ivNoticeCreatorView;
    private View tvDesignateView;
    private View backButton;
    private View submitButton;
    private View finishDateButton;

    @UiThread
    public FinishProductionProgressActivity_ViewBinding(final FinishProductionProgressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // names the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_finishDate, "field 'tvFinishDate'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_startTime, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = Utils.castView(view, R.id.ll_startTime, "field 'llStartTime'", LinearLayout.class);
        llStartTimeView = view;
        // DebouncingOnClickListener filters out clicks that arrive in quick succession, then
        // passes the view to onViewClicked, which switches on its id.
        llStartTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_endTime, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = Utils.castView(view, R.id.ll_endTime, "field 'llEndTime'", LinearLayout.class);
        llEndTimeView = view;
        llEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_noticeCreator, "field 'ivNoticeCreator' and method 'onViewClicked'");
        target.ivNoticeCreator = Utils.castView(view, R.id.iv_noticeCreator, "field 'ivNoticeCreator'", ImageView.class);
        ivNoticeCreatorView = view;
        ivNoticeCreatorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_designate, "field 'tvDesignate' and method 'onViewClicked'");
        target.tvDesignate = Utils.castView(view, R.id.tv_designate, "field 'tvDesignate'", TextView.class);
        tvDesignateView = view;
        tvDesignateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back, confirm and finish-date buttons have no field in the activity; they are looked
        // up only so the click handler can be attached.
        backButton = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        submitButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        finishDateButton = Utils.findRequiredView(source, R.id.btn_finishDate, "method 'onViewClicked'");
        finishDateButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishProductionProgressActivity target = this.target;
        // A second call fails here, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding on to views after unbinding.
        target.tvTitle = null;
        target.tvFinishDate = null;
        target.llStartTime = null;
        target.tvStartTime = null;
        target.llEndTime = null;
        target.tvEndTime = null;
        target.etRemark = null;
        target.rvImg = null;
        target.ivNoticeCreator = null;
        target.tvDesignate = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        llStartTimeView.setOnClickListener(null);
        llStartTimeView = null;
        llEndTimeView.setOnClickListener(null);
        llEndTimeView = null;
        ivNoticeCreatorView.setOnClickListener(null);
        ivNoticeCreatorView = null;
        tvDesignateView.setOnClickListener(null);
        tvDesignateView = null;
        backButton.setOnClickListener(null);
        backButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
        finishDateButton.setOnClickListener(null);
        finishDateButton = null;
    }
}
