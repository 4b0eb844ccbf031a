/*
 * Binds ProductionScheduleActivity's title, add button, tab layout, search field, date label,
 * pager and date selector by id. Clicks on add, the date selector and back are routed to
 * onViewClicked. Back has no field in the activity and is held only here. unbind nulls the
 * activity's fields and detaches the three listeners; it may run only once.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;

public class ProductionScheduleActivity_ViewBinding implements Unbinder {
    private ProductionScheduleActivity target;

    /**
     * The three clickable views are remembered so unbind can clear their listeners; ivBackView is
     * the only reference to the back button.
     */
    private View ivAddView;
    private View llSelectDateView;
    private View ivBackView;

    @UiThread
    public ProductionScheduleActivity_ViewBinding(final ProductionScheduleActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws if the id is absent. The layout must therefore contain the add
        // button even when activityType later hides it.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_select_date, "field 'llSelectDate' and method 'onViewClicked'");
        // Assigned without a cast because the activity declares llSelectDate as a plain View.
        target.llSelectDate = view;
        llSelectDateView = view;
        // Debounced, so a quick double tap on the date selector reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for its click only; the description names just the method because no field
        // receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        ProductionScheduleActivity target = this.target;
        // target is cleared right after this check, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivAdd = null;
        target.tabLayout = null;
        target.etSearch = null;
        target.tvDate = null;
        target.vpPage = null;
        target.llSelectDate = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back at the activity.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        llSelectDateView.setOnClickListener(null);
        llSelectDateView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
