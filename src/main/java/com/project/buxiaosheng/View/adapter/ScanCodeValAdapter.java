/*
 * Binds the innermost scan-code rows, each showing a code's stock-out quantity and its code
 * string.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ScanCodeValAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean.NumberJsonBean, BaseViewHolder> {

	public ScanCodeValAdapter(int layoutResId,
	                          @Nullable List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(final BaseViewHolder helper, final DistributionDetailEntity.BatchJsonBean.NumberJsonBean item) {
		// The quantity is formatted with formatWithDecimals and 1, without the extra two-decimal
		// step used by the outer rows.
		helper.setText(R.id.tv_quantity, NumberUtils.formatWithDecimals(1,item.getStockOutNum()));
		helper.setText(R.id.tv_code, item.getPinNumber());
	}
}
