/*
 * Shows quality inspection records, each with house name, real name, product, colour, creation
 * date and a status badge. A qualityType of 0 marks an inspection still in progress: the badge
 * offers to continue and forwards the record id to the registered OnBtnClickListener. Any other
 * value marks the record as finished and stocked, and its badge is not clickable.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class QualityInspectionAdapter extends BaseQuickAdapter<QualityInspectionEntity, BaseViewHolder> {
    public QualityInspectionAdapter(@Nullable List<QualityInspectionEntity> data) {
        super(R.layout.item_quality_inspection, data);
    }

    /**
     * The listener is read when a badge is tapped, not when the row is bound, so a listener set
     * after the list is shown still receives clicks. While it is null, taps are ignored.
     */
    private OnBtnClickListener onBtnClickListener;
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionEntity item) {
        helper.setText(R.id.tv_person, item.getHouseName());
        helper.setText(R.id.tv_supplier_name, item.getRealName());
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_color, item.getProductColorName());
        helper.setText(R.id.tv_date, item.getCreatedDate());
        TextView tvWarehousing = helper.getView(R.id.tv_warehousing);
        TextView tvQueryStatus = helper.getView(R.id.tv_query_status);
        if (item.getQualityType() == 0) {
            tvQueryStatus.setText("继续质检");
            tvQueryStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_normal));
            tvQueryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.quality_inspection_red_bg));

            tvWarehousing.setText("未入库");
            tvWarehousing.setTextColor(ContextCompat.getColor(mContext, R.color.gray9));
            // Setting a click listener also makes the view clickable again. This undoes the
            // setClickable(false) applied when this recycled row last showed a finished record.
            tvQueryStatus.setOnClickListener(view -> {
                if (onBtnClickListener != null) onBtnClickListener.onClick(item.getId());
            });
        }else{
            tvQueryStatus.setText("已完成");
            tvQueryStatus.setTextColor(Color.parseColor("#55DA04"));
            tvQueryStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.quality_inspection_green_bg));

            tvWarehousing.setText("已入库");
            tvWarehousing.setTextColor(ContextCompat.getColor(mContext, R.color.blue_normal));
            tvQueryStatus.setOnClickListener(null);
            tvQueryStatus.setClickable(false);
        }

    }

    public interface OnBtnClickListener{
        void onClick(long id);
    }
}
