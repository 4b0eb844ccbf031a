/*
 * Connects a ProductGroupActivity to its layout: each required view is found by id, cast where a
 * specific type is needed, and assigned to the activity's field. The back button, the manage
 * toggle and the add-group button each get a debounced listener that calls onViewClicked, which
 * branches on the clicked view's id. Those three views are also held here so unbind, called once
 * after construction, can remove their listeners along with the field references.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class ProductGroupActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a null here marks the bindings as already cleared.
     */
    private ProductGroupActivity target;

    private View ivBackView;
    private View tvGroupManageView;
    private View tvAddGroupView;

    @UiThread
    public ProductGroupActivity_ViewBinding(final ProductGroupActivity target, View source) {
        this.target = target;

        View view;
        // If the layout has no view with this id, findRequiredView throws, and the quoted
        // description names the missing field and click method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive in quick
        // succession, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_group_manage, "field 'tvGroupManage' and method 'onViewClicked'");
        target.tvGroupManage = Utils.castView(view, R.id.tv_group_manage, "field 'tvGroupManage'", TextView.class);
        tvGroupManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearchGroup = Utils.findRequiredViewAsType(source, R.id.et_search_group, "field 'etSearchGroup'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onViewClicked'");
        target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
        tvAddGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
        // llBottom is bound as a plain View, so any view type with this id is accepted.
        target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductGroupActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled listener
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvGroupManage = null;
        target.etSearchGroup = null;
        target.rvList = null;
        target.tvAddGroup = null;
        target.etGroupName = null;
        target.llBottom = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvGroupManageView.setOnClickListener(null);
        tvGroupManageView = null;
        tvAddGroupView.setOnClickListener(null);
        tvAddGroupView = null;
    }
}
