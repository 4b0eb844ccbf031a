/*
 * Connects ProductionInstructionListActivity to its layout: the constructor finds each required
 * view by id and stores it in the activity's field. It also gives the filter icon, the date row
 * and the back button debounced click listeners that all call onViewClicked. The clickable views
 * are kept here so unbind can detach their listeners, and unbind also clears the activity's
 * fields; a second unbind throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class ProductionInstructionListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private ProductionInstructionListActivity target;

    /**
     * Held only to remove their click listeners in unbind; the back button has no activity field,
     * so this is its only reference.
     */
    private View ivSearchView;
    private View llSelectDateView;
    private View ivBackView;

    @UiThread
    public ProductionInstructionListActivity_ViewBinding(final ProductionInstructionListActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the layout lacks the id or the view has another type; the quoted text names the
        // field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        // Debounced so that a rapid second tap is dropped instead of running onViewClicked twice.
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
        // The date row is stored as a plain View, so no cast is needed.
        target.llSelectDate = view;
        llSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        ProductionInstructionListActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSearch = null;
        target.tabLayout = null;
        target.etSearch = null;
        target.tvDate = null;
        target.vpPage = null;
        target.llSelectDate = null;

        // Removing the listeners drops the references those anonymous listeners hold to the
        // activity.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        llSelectDateView.setOnClickListener(null);
        llSelectDateView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
