/*
 * Connects WareHouseActivity's view fields and click handling to the inflated layout, and undoes
 * that connection in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. For the back and add icons it also keeps the view and installs a debouncing
 * listener that forwards to onViewClicked. unbind clears the target, nulls every bound field and
 * removes both listeners; a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class WareHouseActivity_ViewBinding implements Unbinder {
	private WareHouseActivity target;

	/**
	 * Kept separately so unbind can still detach the listeners after the target's fields have been
	 * nulled.
	 */
	private View ivBackClickView;
	private View ivSearchClickView;

	@UiThread
	public WareHouseActivity_ViewBinding(WareHouseActivity target, View view) {
		this.target = target;

		View view1;
		// findRequiredView throws when the id is missing from the layout; the description string
		// names the field and method in that error.
		target.ivBack = Utils.castView(view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackClickView = view1;
		// The debouncing listener ignores a repeat click that arrives before the previous one has
		// been handled, so onViewClicked runs once per tap.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivSearch = Utils.castView(view1 = Utils.findRequiredView(view, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'"), R.id.iv_search, "field 'ivSearch'", ImageView.class);
		ivSearchClickView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rvWarehouse = Utils.findRequiredViewAsType(view, R.id.rv_warehouse, "field 'rvWarehouse'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WareHouseActivity target = this.target;
		// A null target means unbind already ran, so a repeat call fails loudly instead of
		// clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.tvTitle = null;
		target.ivSearch = null;
		target.rvWarehouse = null;

		ivBackClickView.setOnClickListener(null);
		ivBackClickView = null;
		ivSearchClickView.setOnClickListener(null);
		ivSearchClickView = null;
	}
}
