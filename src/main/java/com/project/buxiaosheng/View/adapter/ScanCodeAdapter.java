/*
 * Binds the top level of a three-level scan-code list, where each product row holds a nested list
 * of batches and each batch holds a nested list of codes. Each bind shows the product and colour,
 * the total and the formatted number. It wires two buttons that report the row position and an
 * operation type to an optional ScanButtonListener. It also builds a fresh ScanCodeBatchAdapter
 * for the row's batch list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ScanCodeAdapter extends BaseQuickAdapter<DistributionDetailEntity, BaseViewHolder> {

	private ScanButtonListener onButtonClickListener;

	public ScanCodeAdapter(int layoutResId, @Nullable List<DistributionDetailEntity> data) {
		super(layoutResId, data);
	}

	public void setOnButtonClickListener(ScanButtonListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	@Override
	protected void convert(final BaseViewHolder helper, final DistributionDetailEntity item) {
		// The number is passed through formatWithDecimals with 1 and then through
		// formatTwoDecimals.
		helper.setText(R.id.tv_product, item.getProductName() + " / " + item.getProductColorName())
				.setText(R.id.tv_number, "" + item.getTotal())
				.setText(R.id.tv_total, NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, item.getNumber())));

		View button1 = helper.getView(R.id.btn_1);
		View button2 = helper.getView(R.id.btn_2);
		// The first button reports operation type 2 and the second reports 1. The position is read
		// when the click happens, so it follows the row's current place in the adapter.
		button1.setOnClickListener(v -> {
			if (onButtonClickListener != null){
				onButtonClickListener.onItemButtonClick(helper.getLayoutPosition(), 2);
			}
		});
		button2.setOnClickListener(v -> {
			if (onButtonClickListener != null){
				onButtonClickListener.onItemButtonClick(helper.getLayoutPosition(), 1);
			}
		});

		RecyclerView recyclerView = helper.getView(R.id.recycler_view);
		// A new batch adapter is created on every bind, so a recycled row is rebound to this
		// item's batches instead of keeping the previous ones.
		ScanCodeBatchAdapter mAdapter = new ScanCodeBatchAdapter(R.layout.item_scan_code_batch, item.getBatchJson());
		mAdapter.bindToRecyclerView(recyclerView);
	}

	public interface ScanButtonListener {
		void onItemButtonClick(int position, int opType);
	}
}
