/*
 * Shows the output products of a production plan as name, colour and unit, with an editable
 * quantity. Every text change stores the typed text on the item at the row's current position and
 * posts "update_production_product_num" on the EventBus.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionProcessProductAdapter extends BaseQuickAdapter<ProductionPlanEntity.ProJsonBean, BaseViewHolder> {

    public ProductionProcessProductAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionPlanEntity.ProJsonBean item) {
        holder.setText(R.id.tv_name, item.getProductName());
        holder.setText(R.id.tv_color, item.getProductColorName());
        holder.setText(R.id.tv_unit, item.getUnit());
        EditText etNum = holder.getView(R.id.et_num);
        // The number is shown as stored, with no formatting applied, unlike the pricing-detail
        // variant.
        etNum.setText(item.getNumber());
        etNum.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The raw text, including an empty string, is stored as the item's number; no
                // numeric check happens here.
                mData.get(holder.getLayoutPosition()).setNumber(s.toString());
                EventBus.getDefault().post("", "update_production_product_num");
            }
        });

    }
}
