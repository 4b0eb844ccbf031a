/*
 * Lists the flaws recorded for one code. Each row shows the flaw name, an optional remark,
 * optional photos and a nested list of flaw positions rendered by
 * QualityInspectionCodeFlawsDetailAdapter. The remark and photo sections are hidden when their
 * text is empty and shown otherwise, so recycled rows don't keep another flaw's visibility.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.Arrays;
import java.util.List;

public class QualityInspectionCodeDetailAdapter extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean, BaseViewHolder> {

    public QualityInspectionCodeDetailAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean> data) {
        super(R.layout.item_quality_inspection_code_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean item) {

        helper.setText(R.id.tv_flaw_name, item.getFlawName());
        if(TextUtils.isEmpty(item.getRemark())){
            helper.getView(R.id.ll_remark).setVisibility(View.GONE);//备注
        }else {
            helper.getView(R.id.ll_remark).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_remark, item.getRemark());
        RecyclerView rvImage = helper.getView(R.id.rv_image);//查看图片
        // Nested scrolling is turned off on both inner lists so they size to their content and
        // scroll with the outer page instead of on their own.
        rvImage.setNestedScrollingEnabled(false);
        if(TextUtils.isEmpty(item.getImgs())){
            rvImage.setVisibility(View.GONE);
        }else {
            rvImage.setVisibility(View.VISIBLE);
            // Images arrive as one comma-separated string; "a.jpg,b.jpg" splits into two entries,
            // each shown by ShowImageAdapter.
            ShowImageAdapter imageAdapter = new ShowImageAdapter(Arrays.asList(item.getImgs().split(",")));
            imageAdapter.bindToRecyclerView(rvImage);
        }
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setNestedScrollingEnabled(false);
        QualityInspectionCodeFlawsDetailAdapter childAdapter = new QualityInspectionCodeFlawsDetailAdapter(item.getFlawDetailJson());
        childAdapter.bindToRecyclerView(rv);
    }


}
