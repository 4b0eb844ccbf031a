/*
 * Connects the views of the charge-back screen's layout to fields of ChargeBackActivity and sends
 * clicks on the back and search icons to its onViewClicked. The constructor does all the lookups
 * and listener wiring in one pass, and unbind undoes them. Between the two calls the activity's
 * view fields are non-null, and after unbind they are null again.
 */
package com.project.buxiaosheng.View.activity.sales;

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

/**
 * Holds the target activity and the two clickable views, so unbind can detach their listeners
 * later. A null target marks the bindings as already cleared.
 */
public class ChargeBackActivity_ViewBinding implements Unbinder {
    private ChargeBackActivity target;
    private View viewBack;
    private View viewSearch;

    @UiThread
    public ChargeBackActivity_ViewBinding(final ChargeBackActivity chargeBackActivity, View view) {
        this.target = chargeBackActivity;
        // findRequiredView fails at once if the layout lacks this id, and the description string
        // is used in that error message.
        View backButton = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        chargeBackActivity.ivBack = Utils.castView(backButton, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewBack = backButton;
        // DebouncingOnClickListener drops a click that arrives while another click is still being
        // handled, so a fast double tap calls onViewClicked once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                chargeBackActivity.onViewClicked(view2);
            }
        });
        chargeBackActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View searchButton = Utils.findRequiredView(view, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        chargeBackActivity.ivSearch = Utils.castView(searchButton, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        this.viewSearch = searchButton;
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                chargeBackActivity.onViewClicked(view2);
            }
        });
        chargeBackActivity.rvSales = Utils.findRequiredViewAsType(view, R.id.rv_sales, "field 'rvSales'", RecyclerView.class);
        chargeBackActivity.mRootView = Utils.findRequiredView(view, R.id.framelayout, "field 'mRootView'");
    }

    /**
     * Can run only once: it nulls the target first, so a second call reaches the
     * IllegalStateException below.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChargeBackActivity chargeBackActivity = this.target;
        if (chargeBackActivity != null) {
            this.target = null;
            chargeBackActivity.ivBack = null;
            chargeBackActivity.tvTitle = null;
            chargeBackActivity.ivSearch = null;
            chargeBackActivity.rvSales = null;
            chargeBackActivity.mRootView = null;
            // Listeners are removed so the views no longer keep a reference to the activity
            // through the anonymous listener classes.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
