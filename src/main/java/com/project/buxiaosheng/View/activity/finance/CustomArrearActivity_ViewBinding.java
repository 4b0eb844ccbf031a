/*
 * Finds the activity's views by id, stores them in its annotated fields, and routes clicks on the
 * back and search icons to onViewClicked. unbind reverses this by nulling the fields and removing
 * both click listeners. The constructor must run before the activity touches those fields. unbind
 * works once only, because it clears target before anything else and a second call throws.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomArrearActivity_ViewBinding implements Unbinder {
    private CustomArrearActivity target;

    /**
     * Kept so unbind can detach their listeners.
     */
    private View ivBackView;
    private View ivSearchView;

    @UiThread
    public CustomArrearActivity_ViewBinding(final CustomArrearActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
        target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomArrearActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of acting on nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on the views; the tvArrear null check in
        // the activity depends on this.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.rvList = null;
        target.mRootView = null;
        target.tvArrear = null;
        target.refreshLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
