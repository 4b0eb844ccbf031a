/*
 * Binds the views of the refund list layout to ChargeBackListActivity's fields and sends clicks on
 * the back, search and filter icons to its onViewClicked. The constructor must run before the
 * activity touches any bound field. unbind nulls those fields and detaches all three click
 * listeners, and it may be called only once.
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

/**
 * Keeps the target and the three clickable views so unbind can remove their listeners. A null
 * target means unbind already ran.
 */
public class ChargeBackListActivity_ViewBinding implements Unbinder {
    private ChargeBackListActivity target;
    private View viewBack;
    private View viewSearch;
    private View viewFilter;

    @UiThread
    public ChargeBackListActivity_ViewBinding(final ChargeBackListActivity chargeBackListActivity, View view) {
        this.target = chargeBackListActivity;
        // The back icon is both stored in a field and wired to a click. The lookup fails at once
        // if the layout lacks the id.
        View backButton = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        chargeBackListActivity.ivBack = Utils.castView(backButton, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewBack = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                chargeBackListActivity.onViewClicked(view2);
            }
        });
        chargeBackListActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View searchButton = Utils.findRequiredView(view, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        chargeBackListActivity.ivSearch = Utils.castView(searchButton, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        this.viewSearch = searchButton;
        // The debouncing listener ignores a second click that comes while the first is being
        // handled, so quick taps do not open two date popups.
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                chargeBackListActivity.onViewClicked(view2);
            }
        });
        chargeBackListActivity.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        chargeBackListActivity.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        chargeBackListActivity.rvList = Utils.findRequiredViewAsType(view, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // Bound as a plain View because the activity only uses it as the anchor for the date
        // popups.
        chargeBackListActivity.mToolBar = Utils.findRequiredView(view, R.id.toolBar, "field 'mToolBar'");
        chargeBackListActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The filter icon is only wired for clicks: the activity has no field for it, so only
        // viewFilter keeps a reference to it.
        View filterButton = Utils.findRequiredView(view, R.id.iv_filter, "method 'onViewClicked'");
        this.viewFilter = filterButton;
        filterButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                chargeBackListActivity.onViewClicked(view2);
            }
        });
    }

    /**
     * Clears the target first, so a repeated call throws instead of clearing things twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChargeBackListActivity chargeBackListActivity = this.target;
        if (chargeBackListActivity != null) {
            this.target = null;
            chargeBackListActivity.ivBack = null;
            chargeBackListActivity.tvTitle = null;
            chargeBackListActivity.ivSearch = null;
            chargeBackListActivity.etSearch = null;
            chargeBackListActivity.tvTime = null;
            chargeBackListActivity.rvList = null;
            chargeBackListActivity.mToolBar = null;
            chargeBackListActivity.refreshLayout = null;
            // Detaching each listener stops the views from holding the activity through the
            // anonymous listeners. All three views are handled, the filter icon included.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            this.viewFilter.setOnClickListener(null);
            this.viewFilter = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
