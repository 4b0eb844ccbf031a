/*
 * Binds VendorFragment's list and search box from the inflated layout and clears them again in
 * unbind. Both lookups are required, so a layout missing either id fails at bind time. A second
 * unbind throws, because the target is cleared on the first call.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class VendorFragment_ViewBinding implements Unbinder {
    private VendorFragment target;

    @UiThread
    public VendorFragment_ViewBinding(VendorFragment target, View source) {
        this.target = target;

        target.rvVendor = Utils.findRequiredViewAsType(source, R.id.rvVendor, "field 'rvVendor'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VendorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVendor = null;
        target.etSearch = null;
    }
}
