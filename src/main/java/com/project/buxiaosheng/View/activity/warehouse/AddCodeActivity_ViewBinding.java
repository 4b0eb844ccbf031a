/*
 * Connects AddCodeActivity's view fields and click handling to the inflated layout, and undoes
 * that connection in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. For the back icon and the confirm text it also keeps the view and installs a
 * debouncing listener that forwards to onViewClicked. unbind clears the target, nulls the five
 * bound fields and removes both listeners; a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

public class AddCodeActivity_ViewBinding implements Unbinder {
	private AddCodeActivity target;

	/**
	 * Click views kept so their listeners can be removed in unbind after the target is released.
	 */
	private View ivBackClickView;
	private View tvComfirmClickView;

	@UiThread
	public AddCodeActivity_ViewBinding(AddCodeActivity target, View view) {
		this.target = target;

		View view1;
		// findRequiredView throws when the id is missing; the string names the field and handler
		// for that error.
		target.ivBack = Utils.castView(view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackClickView = view1;
		// Repeat taps arriving before the first is handled are dropped, so confirm cannot fire
		// twice from one burst of clicks.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvComfirm = Utils.castView(view1 = Utils.findRequiredView(view, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'"), R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
		tvComfirmClickView = view1;
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rvCode = Utils.findRequiredViewAsType(view, R.id.rv_code, "field 'rvCode'", RecyclerView.class);
		target.tvTotalNumber = Utils.findRequiredViewAsType(view, R.id.tv_total_number, "field 'tvTotalNumber'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddCodeActivity target = this.target;
		// A null target means the bindings were already cleared, and the call fails instead of
		// repeating.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.tvTitle = null;
		target.tvComfirm = null;
		target.rvCode = null;
		target.tvTotalNumber = null;

		ivBackClickView.setOnClickListener(null);
		ivBackClickView = null;
		tvComfirmClickView.setOnClickListener(null);
		tvComfirmClickView = null;
	}
}
