/*
 * Binds the activity's views by id and sends clicks on the back, date and filter views to
 * onViewClicked. The constructor assigns each required view to the target's fields and keeps the
 * three clickable views so unbind can detach their listeners. unbind clears target first, so a
 * second call throws, and then nulls every bound field.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class CustomerConversionDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private CustomerConversionDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View ivBackView;
    private View tvFilterView;
    private View ivDateView;

    @UiThread
    public CustomerConversionDetailActivity_ViewBinding(final CustomerConversionDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // The view is required; the error text names both the field and the click method that
        // depend on it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before passing the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
        target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
        ivDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CustomerConversionDetailActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeat call fails at the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvFilter = null;
        target.tvRate = null;
        target.rvList = null;
        target.mToolbar = null;
        target.tvTime = null;
        target.ivDate = null;
        target.etSearch = null;

        // Removing the listeners stops these views from holding the activity through the click
        // handlers.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        ivDateView.setOnClickListener(null);
        ivDateView = null;
    }
}
