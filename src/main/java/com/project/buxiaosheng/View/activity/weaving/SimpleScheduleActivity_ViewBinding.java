/*
 * Connects the pricing-plan edit screen's widgets to the fields of a SimpleScheduleActivity and
 * sends taps on six views to its single onViewClicked(View) handler, which must tell them apart by
 * view id. The constructor looks up every view under the given root and must run on the UI thread
 * before the activity touches any bound field. unbind() undoes it: it nulls the activity's view
 * fields and detaches every listener, and it works only once per binding.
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

public class SimpleScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind(); a null value marks the binding as already
     * released.
     */
    private SimpleScheduleActivity target;

    /**
     * The clickable views are kept here, not only on the activity, so unbind() can remove their
     * listeners. This includes the three views that have no activity field at all.
     */
    private View productNameView;
    private View productColorView;
    private View addProcessView;
    private View btnLeftView;
    private View temporaryNextView;
    private View addFileView;

    @UiThread
    public SimpleScheduleActivity_ViewBinding(SimpleScheduleActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id, and the message names the field.
        // A layout change that drops a view therefore fails at bind time, not later as a null
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.etScheduleNo = Utils.findRequiredViewAsType(source, R.id.etScheduleNo, "field 'etScheduleNo'", EditText.class);
        View view;
        // Looked up as a plain View first because the same view is both the typed field and a
        // click source. castView then checks that it really is a TextView.
        view = Utils.findRequiredView(source, R.id.tvProductName, "field 'tvProductName' and method 'onViewClicked'");
        target.tvProductName = Utils.castView(view, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        productNameView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProductColor, "field 'tvProductColor' and method 'onViewClicked'");
        target.tvProductColor = Utils.castView(view, R.id.tvProductColor, "field 'tvProductColor'", TextView.class);
        productColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tvProductUnit, "field 'tvProductUnit'", TextView.class);
        target.etPlanGoods = Utils.findRequiredViewAsType(source, R.id.etPlanGoods, "field 'etPlanGoods'", EditText.class);
        target.tvPlanUnit = Utils.findRequiredViewAsType(source, R.id.tvPlanUnit, "field 'tvPlanUnit'", TextView.class);
        target.etTagsNum = Utils.findRequiredViewAsType(source, R.id.etTagsNum, "field 'etTagsNum'", EditText.class);
        target.tvRealPlan = Utils.findRequiredViewAsType(source, R.id.tvRealPlan, "field 'tvRealPlan'", TextView.class);
        target.tvRealUnit = Utils.findRequiredViewAsType(source, R.id.tvRealUnit, "field 'tvRealUnit'", TextView.class);
        target.tvTotalAttrition = Utils.findRequiredViewAsType(source, R.id.tvTotalAttrition, "field 'tvTotalAttrition'", TextView.class);
        target.tvTotalOutput = Utils.findRequiredViewAsType(source, R.id.tvTotalOutput, "field 'tvTotalOutput'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // ivAddProcess is stored on the activity as an ImageView and also forwards its taps to the
        // shared handler.
        view = Utils.findRequiredView(source, R.id.ivAddProcess, "field 'ivAddProcess' and method 'onViewClicked'");
        target.ivAddProcess = Utils.castView(view, R.id.ivAddProcess, "field 'ivAddProcess'", ImageView.class);
        addProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRootView is bound as a LinearLayout, so a layout that uses another container type for
        // this id fails at bind time.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        // btnLeft, tvTemporaryNext and tvAddFile are click targets only. The activity has no field
        // for them, so the binding's own fields hold their only references.
        view = Utils.findRequiredView(source, R.id.btnLeft, "method 'onViewClicked'");
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTemporaryNext, "method 'onViewClicked'");
        temporaryNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddFile, "method 'onViewClicked'");
        addFileView = view;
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
        // Copying to a local and clearing the field before anything else makes a second call throw
        // IllegalStateException instead of touching fields that were already cleared.
        SimpleScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llBottom = null;
        target.etScheduleNo = null;
        target.tvProductName = null;
        target.tvProductColor = null;
        target.tvProductUnit = null;
        target.etPlanGoods = null;
        target.tvPlanUnit = null;
        target.etTagsNum = null;
        target.tvRealPlan = null;
        target.tvRealUnit = null;
        target.tvTotalAttrition = null;
        target.tvTotalOutput = null;
        target.rvList = null;
        target.ivAddProcess = null;
        target.mRootView = null;

        // Listeners are removed because each one captures the activity. Otherwise a view that
        // outlives the binding would keep the activity reachable and could still forward clicks to
        // it.
        productNameView.setOnClickListener(null);
        productNameView = null;
        productColorView.setOnClickListener(null);
        productColorView = null;
        addProcessView.setOnClickListener(null);
        addProcessView = null;
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        temporaryNextView.setOnClickListener(null);
        temporaryNextView = null;
        addFileView.setOnClickListener(null);
        addFileView = null;
    }
}
