/*
 * Butter Knife binding for ReturnFormFragment: the constructor looks up the four annotated views
 * in the inflated layout and assigns them to the fragment's fields, and unbind drops the fragment
 * reference and nulls those fields. The lookups use the required-view helpers, which throw if a
 * view id is missing or the view has the wrong type.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnFormFragment_ViewBinding implements Unbinder {
    private ReturnFormFragment fragment;

    @UiThread
    public ReturnFormFragment_ViewBinding(ReturnFormFragment fragment, View source) {
        this.fragment = fragment;
        fragment.rvApproval = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvApproval, "field 'rvApproval'", RecyclerView.class);
        fragment.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        fragment.llTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
        fragment.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnFormFragment target = this.fragment;
        // A second unbind finds the reference already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        target.rvApproval = null;
        target.refreshLayout = null;
        target.llTime = null;
        target.tvTime = null;
    }
}
