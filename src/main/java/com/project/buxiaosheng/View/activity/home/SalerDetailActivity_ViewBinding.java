/*
 * Binds SalerDetailActivity's views by id into its annotated fields and forwards clicks on the
 * back icon and mView to onViewClicked, where the activity picks the action by view id. Each
 * lookup is required, so a layout lacking any of these ids fails during construction. unbind nulls
 * all bound fields and removes both click listeners; calling it a second time throws.
 */
package com.project.buxiaosheng.View.activity.home;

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

public class SalerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind reads and clears it before
     * touching any field.
     */
    private SalerDetailActivity target;

    /**
     * Only the two views that got listeners are remembered; the others need no cleanup beyond
     * nulling the activity's field.
     */
    private View viewIvBack;
    private View viewMView;

    @UiThread
    public SalerDetailActivity_ViewBinding(final SalerDetailActivity target, View source) {
        this.target = target;

        View view;
        // The id lookup and the cast to ImageView are split so the same View can both fill ivBack
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
        target.tvMa = Utils.findRequiredViewAsType(source, R.id.tv_ma, "field 'tvMa'", TextView.class);
        target.tvGj = Utils.findRequiredViewAsType(source, R.id.tv_gj, "field 'tvGj'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // mView needs no cast because the field is a plain View; its clicks open the date popup in
        // the activity.
        view = Utils.findRequiredView(source, R.id.m_view, "field 'mView' and method 'onViewClicked'");
        target.mView = view;
        viewMView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalerDetailActivity target = this.target;
        // Guards against a double unbind, which would otherwise dereference the already nulled
        // listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rvList = null;
        target.tvMi = null;
        target.tvMa = null;
        target.tvGj = null;
        target.tvCount = null;
        target.tvMoney = null;
        target.mView = null;
        target.tvTime = null;
        target.tvTotal = null;
        target.etSearch = null;

        // Listeners are removed after the fields, so the views stop holding anonymous listeners
        // that reference the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewMView.setOnClickListener(null);
        viewMView = null;
    }
}
