/*
 * Binds one batch row inside a scanned product: the batch number, the total and the formatted
 * number. Each bind creates a new ScanCodeValAdapter so the batch's code entries appear in its
 * nested list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ScanCodeBatchAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean, BaseViewHolder> {

	public ScanCodeBatchAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(final BaseViewHolder helper, final DistributionDetailEntity.BatchJsonBean item) {
		// The number uses the same two-step formatting as the product row in ScanCodeAdapter, so
		// batch and product figures line up.
		helper.setText(R.id.tv_batch, item.getBatchNumber())
				.setText(R.id.tv_number, "" + item.getTotal())
				.setText(R.id.tv_total, NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, item.getNumber())));

		RecyclerView recyclerView = helper.getView(R.id.recycler_view_code);
		// The nested adapter is rebuilt on each bind, so a recycled batch row shows this batch's
		// codes.
		ScanCodeValAdapter mAdapter = new ScanCodeValAdapter(R.layout.item_scan_code_val, item.getNumberJson());
		mAdapter.bindToRecyclerView(recyclerView);
	}
}
