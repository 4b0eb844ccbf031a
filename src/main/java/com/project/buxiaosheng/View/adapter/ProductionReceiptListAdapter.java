/*
 * Binds one summary row per production receipt order: order number, factory, warehouse, product,
 * counts, quantity, the person's name and creation time. The collect type chooses a source label
 * and a flag icon.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProductionReceiptListAdapter extends BaseQuickAdapter<ProductionReceiptListEntity, BaseViewHolder> {
    public ProductionReceiptListAdapter(int layoutResId, @Nullable List<ProductionReceiptListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionReceiptListEntity item) {
        // BaseViewHolder.setText returns the holder, so the calls can be chained.
        holder.setText(R.id.tv_single_number, item.getOrderNo()).
                setText(R.id.tv_factory, item.getFactoryName()).setText(R.id.tv_warehouse, item.getHouseName()).
                setText(R.id.tv_name, item.getProductName()).setText(R.id.tv_product_count, item.getProductCount()).
                setText(R.id.tv_authentication_status, item.getInTotal()).setText(R.id.tv_in_number, item.getInNumber()).
                setText(R.id.tv_weaving_workshop_name, item.getRealName()).setText(R.id.tv_time, item.getCreatedDate());

        ImageView img_flag = holder.getView(R.id.img_flag);
        // Types 0 and 2 both show "送货厂商" but use different icons, and type 1 shows "返修厂商". Any
        // other value sets neither the label nor the icon.
        switch (item.getCollectType()) {
            case 0:
                holder.setText(R.id.tv_source, "送货厂商");
                img_flag.setImageResource(R.mipmap.storage_iflag);
                break;
            case 1:
                holder.setText(R.id.tv_source, "返修厂商");
                img_flag.setImageResource(R.mipmap.return_iflag);
                break;
            case 2:
                holder.setText(R.id.tv_source, "送货厂商");
                img_flag.setImageResource(R.mipmap.in_storage_iflag);
                break;
        }
    }
}
