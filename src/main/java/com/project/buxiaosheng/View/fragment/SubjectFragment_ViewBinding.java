/*
 * Binds SubjectFragment's list, search box and search button from the inflated layout, and sends
 * taps on the button to onViewClicked. unbind clears those references and removes the listener.
 * Each lookup is required, so a layout missing any of the three ids fails at bind time.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SubjectFragment_ViewBinding implements Unbinder {
    private SubjectFragment target;

    private View tvSearchView;

    @UiThread
    public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
        this.target = target;

        View view;
        target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rvSubject, "field 'rvSubject'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        // The view is kept so that unbind can detach its click listener later.
        tvSearchView = view;
        // ButterKnife's debouncing listener drops a second tap that arrives before the first has
        // been handled, so a double tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectFragment target = this.target;
        // unbind may be called only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSubject = null;
        target.etSearch = null;
        target.tvSearch = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
