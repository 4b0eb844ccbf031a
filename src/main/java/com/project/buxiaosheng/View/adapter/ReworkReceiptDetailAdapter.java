/*
 * Fills one row per rework receipt collection entry with its product, color, batch, quantity,
 * price and amount fields, and wires two tappable sections that open detail screens. Tapping the
 * code section serializes the entry's batch array to JSON and sends it, with the product, color
 * and unit names, to the code detail activity. Tapping the rework section serializes only the
 * rework array, for the product detail activity. The JSON travels as a string extra under the key
 * entity, so each receiving screen must parse it back into the matching bean type.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptCodeDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptProductDetailActivity;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.List;

public class ReworkReceiptDetailAdapter extends BaseQuickAdapter<ReworkReceiptDetailEntity.CollectJsonBean, BaseViewHolder> {
    public ReworkReceiptDetailAdapter(int layoutResId, @Nullable List<ReworkReceiptDetailEntity.CollectJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReworkReceiptDetailEntity.CollectJsonBean item) {
        // The product cell joins name and unit as name(unit); for example, a product Cotton with
        // unit kg shows Cotton(kg). The remaining chained setText calls copy each getter into its
        // own view.
        helper.setText(R.id.tv_product, String.format("%s(%s)", item.getProductName(), item.getUnitName()))
                .setText(R.id.tv_color, 			  	item.getProductColorName())
                .setText(R.id.tv_collect_batch,         item.getCollectBatchNum())
                .setText(R.id.tv_num,                 	item.getInTotal())
                .setText(R.id.tv_pay_num,               item.getDeliveryNumber())
                .setText(R.id.tv_return_num,			item.getInNumber())
                .setText(R.id.tv_settle_num,            item.getSettleNumber())
                .setText(R.id.tv_cost_price,			item.getProPrice())
                .setText(R.id.tv_cost_total,            item.getProAmount())
                .setText(R.id.tv_process,			  	item.getOtherAmount())
                .setText(R.id.tv_product_bath,          item.getProNum())
                .setText(R.id.tv_color_batch,      		item.getColorNum())
                .setText(R.id.tv_batch_num,             item.getBatchNum())
                .setText(R.id.tv_total,                 item.getTotal())
                .setText(R.id.tv_bath_value,      		item.getValue());

        LinearLayout ll_code_detail= helper.getView(R.id.ll_code_detail);
        LinearLayout ll_rework_detail= helper.getView(R.id.ll_rework_detail);
        // The listeners capture this binding's item and are reassigned on every bind, so a
        // recycled row opens the entry it currently shows.
        ll_code_detail.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ReworkReceiptCodeDetailActivity.class);
            // The batch array is passed as a JSON string, so it is serialized here and must be
            // decoded by the activity.
            intent.putExtra("entity", JsonUtils.toJson(item.getBatchArray()));
            intent.putExtra("product", item.getProductName());
            intent.putExtra("color", item.getProductColorName());
            intent.putExtra("unitName", item.getUnitName());
            mContext.startActivity(intent);
        });
        ll_rework_detail.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ReworkReceiptProductDetailActivity.class);
            // Only the rework array is sent here; no product, color or unit name extras are added.
            intent.putExtra("entity", JsonUtils.toJson(item.getReworkArray()));
            mContext.startActivity(intent);
        });
    }
}
