/*
 * Connects `ProductInfoAnalysisDetailFragment`'s list, name label and profit label to views in the
 * given layout, failing at once if any id is absent. `unbind` clears those fields, and a second
 * call throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductInfoAnalysisDetailFragment_ViewBinding implements Unbinder {
    private ProductInfoAnalysisDetailFragment target;

    @UiThread
    public ProductInfoAnalysisDetailFragment_ViewBinding(ProductInfoAnalysisDetailFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.tvMaori = Utils.findRequiredViewAsType(source, R.id.tvMaori, "field 'tvMaori'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductInfoAnalysisDetailFragment target = this.target;
        // A null target means `unbind` already ran, so calling it twice throws instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.tvName = null;
        target.tvMaori = null;

    }
}
