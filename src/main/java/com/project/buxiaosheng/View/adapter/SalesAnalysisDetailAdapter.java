/*
 * Binds SalespersonAnalysisEntity rows into a layout that the caller chooses. That layout must
 * contain the name, number, total, turnover, maori and rate views that convert looks up.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SalespersonAnalysisEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SalesAnalysisDetailAdapter extends BaseQuickAdapter<SalespersonAnalysisEntity, BaseViewHolder> {
    public SalesAnalysisDetailAdapter(int layoutResId, @Nullable List<SalespersonAnalysisEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalespersonAnalysisEntity item) {
        // Only turnover goes through NumberUtils.formatTwoDecimals. The other values appear as the
        // entity returns them, with 条 or % appended by string concatenation.
        helper.setText(R.id.name, item.getDrawerName())
                .setText(R.id.number, item.getNumber())
                .setText(R.id.total, item.getTotal() + "条")
                .setText(R.id.turnover, NumberUtils.formatTwoDecimals(item.getTurnover()))
                .setText(R.id.maori, item.getMaori())
                .setText(R.id.rate, item.getRate() + "%");
    }
}
