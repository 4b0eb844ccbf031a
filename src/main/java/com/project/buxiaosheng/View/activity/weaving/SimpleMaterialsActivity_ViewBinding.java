/*
 * Binds SimpleMaterialsActivity to its layout: the constructor sets the activity's title and list
 * fields and routes the back and submit clicks to onViewClicked. The clicked views are kept so
 * unbind can remove their listeners. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SimpleMaterialsActivity_ViewBinding implements Unbinder {
    private SimpleMaterialsActivity target;

    /**
     * Held only so unbind can detach the listeners after the activity's fields have been cleared.
     */
    private View viewReBack;
    private View viewSubmit;

    @UiThread
    public SimpleMaterialsActivity_ViewBinding(final SimpleMaterialsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type, so layout changes surface immediately.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
        viewReBack = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens the submit
        // dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        viewSubmit = view;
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
        SimpleMaterialsActivity target = this.target;
        // target doubles as a bound flag: a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvList = null;

        viewReBack.setOnClickListener(null);
        viewReBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
