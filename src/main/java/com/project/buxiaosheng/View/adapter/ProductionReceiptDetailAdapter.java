/*
 * Binds read-only detail cards, one per product of a weaving receipt. Each card shows a
 * name/color/unit title, received rolls and quantity, delivery and settlement amounts, unit price,
 * total amount and batch, and passes most numbers through NumberUtils.formatWithDecimals with 2.
 * Tapping a card opens the product detail screen with the whole item serialized to JSON. Each card
 * also hosts a nested list of its materials, bound by ProductionReceiptDetailChildAdapter with a
 * layout chosen by feed type.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptProductDetailActivity;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 描述:织造详情适配器
 */

public class ProductionReceiptDetailAdapter extends BaseQuickAdapter<AppointCollectDetailEntity.ProcedureCollectItemListBean, BaseViewHolder> {
    public ProductionReceiptDetailAdapter(int layoutResId, @Nullable List<AppointCollectDetailEntity.ProcedureCollectItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectDetailEntity.ProcedureCollectItemListBean item) {
        LinearLayout linearLayout_bg = holder.getView(R.id.linearLayout_bg);
        RecyclerView recyclerView_child = holder.getView(R.id.recyclerView_child);
        // Nested scrolling is turned off so the inner material list does not scroll on its own
        // inside the outer list.
        recyclerView_child.setNestedScrollingEnabled(false);
        // 产品名称
        holder.setText(R.id.tv_title, item.getProductName() + "/" + item.getProductColorName() + "/" + item.getUnitName());
        // 进货总条数
        holder.setText(R.id.tv_stripe_count, item.getInTotal());
        holder.setText(R.id.tv_bs_form_number, NumberUtils.formatWithDecimals(2, item.getInNumber()));
        // 送货量 pDeliveryNumber
        holder.setText(R.id.tv_delivery_number, NumberUtils.formatWithDecimals(2, item.getDeliveryNumber()));
        // 结算量 pSettleNumber
        holder.setText(R.id.tv_settle_number, NumberUtils.formatWithDecimals(2, item.getSettleNumber()));
        // 单价 proPrice
        holder.setText(R.id.tv_unit_price, NumberUtils.formatWithDecimals(2, item.getProPrice()));
        // 总金额  proAmount
        holder.setText(R.id.tv_total_amount, NumberUtils.formatWithDecimals(2, item.getProAmount()));
        // 批次
        holder.setText(R.id.tv_batch, item.getBatchNumber());
        // The status line shows inTotal and inNumber raw, while the quantity field above shows the
        // formatted form.
        holder.setText(R.id.tv_authentication_status, "条数" + item.getInTotal() + " / 数量" + item.getInNumber());

        linearLayout_bg.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ProductionReceiptProductDetailActivity.class);
            // The receiving activity must read "entity" back as the same bean type that toJson
            // wrote.
            intent.putExtra("entity", JsonUtils.toJson(item));
            mContext.startActivity(intent);
        });
        ProductionReceiptDetailChildAdapter productionReceiptDetailChildAdapter;
        // Feed type 0 uses the regular child layout and any other value uses the reverse layout.
        // The feed type is also passed in, so the child adapter fills the fields that match that
        // layout.
        if (item.getFeedType() == 0) {
            productionReceiptDetailChildAdapter = new ProductionReceiptDetailChildAdapter(R.layout.item_production_receipt_detail_child, item.getMaterielJson(), item.getFeedType());
        } else {
            productionReceiptDetailChildAdapter = new ProductionReceiptDetailChildAdapter(R.layout.item_production_receipt_detail_child_reverse, item.getMaterielJson(), item.getFeedType());
        }
        // A new child adapter is created and bound on every bind, replacing whatever the recycled
        // inner RecyclerView held before.
        productionReceiptDetailChildAdapter.bindToRecyclerView(recyclerView_child);
    }
}
