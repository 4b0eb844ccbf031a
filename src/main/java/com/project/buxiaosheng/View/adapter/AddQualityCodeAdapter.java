/*
 * Shows one inspected code with its pin count in brackets. For example, a pin number of 12 appears
 * as "(12)" next to the label value.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class AddQualityCodeAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean, BaseViewHolder>{
    public AddQualityCodeAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean> data) {
        super(R.layout.item_add_quality_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean item) {

        TextView tvCode = (TextView) helper.getView(R.id.tv_code);
        TextView tvCount = (TextView) helper.getView(R.id.tv_count);

        tvCode.setText(item.getLabelValue());
        tvCount.setText(String.format("(%s)", item.getPinNumber()));

    }
}
