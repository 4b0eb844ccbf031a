/*
 * Wires the activity's layout to its fields and clicks. The constructor looks up each required
 * view, stores it in the matching field of target, and gives six views a debouncing listener that
 * forwards to target.onViewClicked. The view fields here keep those clickable views so that unbind
 * can detach their listeners. unbind clears the target's view fields and every listener, and a
 * second call throws.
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

public class EditProductionProgressActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already gone.
     */
    private EditProductionProgressActivity target;

    /**
     * Kept only so unbind can remove this view's listener; the five view fields below serve the
     * same role.
     */
    private View view2131231428;

    private View view2131231288;

    private View view2131231168;

    private View view2131231990;

    private View view2131231123;

    private View view2131231924;

    @UiThread
    public EditProductionProgressActivity_ViewBinding(final EditProductionProgressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout mismatch fails here at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
        // This row is both stored in llStartTime and made clickable, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        view2131231428 = view;
        // DebouncingOnClickListener ignores clicks that follow another one too closely, so a
        // double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        view2131231288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_notice_creator, "field 'ivNoticeCreator' and method 'onViewClicked'");
        target.ivNoticeCreator = Utils.castView(view, R.id.iv_notice_creator, "field 'ivNoticeCreator'", ImageView.class);
        view2131231168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_designate, "field 'tvDesignate' and method 'onViewClicked'");
        target.tvDesignate = Utils.castView(view, R.id.tv_designate, "field 'tvDesignate'", TextView.class);
        view2131231990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back and submit have no field; they only get the click route.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131231123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        view2131231924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProductionProgressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields are nulled, so the binding already
        // counts as cleared while the rest of unbind runs.
        this.target = null;

        target.tvTitle = null;
        target.rvTab = null;
        target.llStartTime = null;
        target.tvStartTime = null;
        target.llEndTime = null;
        target.tvEndTime = null;
        target.etRemark = null;
        target.rvImg = null;
        target.ivNoticeCreator = null;
        target.tvDesignate = null;

        // Removing each listener releases the anonymous listener, which holds a reference to
        // target.
        view2131231428.setOnClickListener(null);
        view2131231428 = null;
        view2131231288.setOnClickListener(null);
        view2131231288 = null;
        view2131231168.setOnClickListener(null);
        view2131231168 = null;
        view2131231990.setOnClickListener(null);
        view2131231990 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231924.setOnClickListener(null);
        view2131231924 = null;
    }
}
