/*
 * Fills the shared report row layout with per-drawer analysis figures, using the same fields and
 * formatting as the principal report, but with the drawer name as the title.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PrincipalDetailAnalysisEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class PrincipalInfoDetailAnalysisAdapter extends BaseQuickAdapter<PrincipalDetailAnalysisEntity, BaseViewHolder> {

    public PrincipalInfoDetailAnalysisAdapter(@Nullable List<PrincipalDetailAnalysisEntity> data) {
        super(R.layout.item_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrincipalDetailAnalysisEntity item) {
        // The row's name comes from the drawer name. The "%%" in the format prints a literal
        // percent sign after the rate.
        helper.setText(R.id.name, item.getDrawerName())
                .setText(R.id.number, item.getNumber())
                .setText(R.id.quantity, String.format("条数%s", item.getTotal() + ""))
                .setText(R.id.income, item.getTurnover())
                .setText(R.id.profit, item.getMaori())
                .setText(R.id.gains, String.format("%s%%", item.getRate()))
        ;
    }
}
