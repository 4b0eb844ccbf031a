/*
 * Connects the activity's fields and click handling to the layout. Each required view is looked up
 * in source and cast to its field type, and the three clickable views, back, search and filter,
 * send clicks through DebouncingOnClickListener to onViewClicked, which switches on the view id.
 * The constructor fills the fields, and unbind clears them and removes the listeners. unbind can
 * succeed only once.
 */
package com.project.buxiaosheng.View.activity.sales;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VirtualOrderListActivity_ViewBinding implements Unbinder {
    private VirtualOrderListActivity target;

    /**
     * These keep the clickable views so unbind can remove their listeners after the activity's own
     * fields have been cleared.
     */
    private View ivBackView;
    private View ivSearchView;
    private View ivFilterView;

    @UiThread
    public VirtualOrderListActivity_ViewBinding(VirtualOrderListActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws if the id is not in source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType both looks up the view and casts it to the given class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolBar = Utils.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
        // The ivFilter field is declared as a plain View, so it needs no cast.
        target.ivFilter = view;
        ivFilterView = view;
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
        VirtualOrderListActivity target = this.target;
        // target is set to null only here, so a second call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rvOrderList = null;
        target.ivSearch = null;
        target.mToolBar = null;
        target.tvTime = null;
        target.refreshLayout = null;
        target.etSearch = null;
        target.ivFilter = null;
        // The listeners are removed after the fields are cleared, using the views kept by this
        // binding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
