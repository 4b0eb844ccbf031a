/*
 * Binds FactoryArrearActivity's views to its layout. Each required id is looked up into the
 * matching activity field, and the back and search icons also send their clicks to onViewClicked
 * through a debouncing listener. Those two views are kept so that unbind can remove their
 * listeners after it clears every bound field and the target.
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

public class FactoryArrearActivity_ViewBinding implements Unbinder {
    private FactoryArrearActivity target;

    private View ivBackView;
    private View ivSearchView;

    @UiThread
    public FactoryArrearActivity_ViewBinding(final FactoryArrearActivity target, View source) {
        this.target = target;


        // A missing id makes findRequiredView throw with the field and method named, so a layout
        // change shows up when the activity binds.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // mRootView is bound as a plain View with no cast because the activity field is declared
        // as View.
        target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
        target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FactoryArrearActivity target = this.target;
        // Throwing on a second call means each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.rvList = null;
        target.mRootView = null;
        target.tvArrear = null;
        target.refreshLayout = null;

        // Removing the listeners ends their reference to the activity through target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
