/*
 * Lists the positions of one flaw, each row numbered and showing its position text and flaw count.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class QualityInspectionCodeFlawsDetailAdapter extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean, BaseViewHolder> {

    public QualityInspectionCodeFlawsDetailAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean> data) {
        super(R.layout.item_quality_inspection_code_flaws_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean item) {

        // Numbering counts from one and uses the device locale: the row at layout position 0 reads
        // as position 1, and position 2 as position 3. The number therefore follows the row's
        // current place in the list rather than any field of the item.
        helper.setText(R.id.tv_position_index, String.format(Locale.getDefault(), "位置%d", helper.getLayoutPosition()+1));
        helper.setText(R.id.tv_position_detail, item.getFlawPosition());
        helper.setText(R.id.tv_flaw_count, item.getFlawNum());

    }



}
