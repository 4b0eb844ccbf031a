/*
 * Lists the products of a pricing detail as read-only name, colour and unit, plus an editable
 * quantity per row. Each keystroke in the quantity field stores the raw text on the item at the
 * row's current position and posts "update_production_product_num" on the EventBus.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionProcessDetailAdapter extends BaseQuickAdapter<PricingDetailEntity.ProJsonBean, BaseViewHolder> {

    public ProductionProcessDetailAdapter(int layoutResId, @Nullable List<PricingDetailEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PricingDetailEntity.ProJsonBean item) {
        holder.setText(R.id.tv_name, item.getProductName());
        holder.setText(R.id.tv_color, item.getProductColorName());
        holder.setText(R.id.tv_unit, item.getUnit());
        EditText etNum = holder.getView(R.id.et_num);
        // The stored number is shown with one decimal place through NumberUtils, while edits are
        // stored back as the unformatted text typed.
        etNum.setText(NumberUtils.formatWithDecimals(1,item.getNumber()));
        etNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The item is looked up by the holder's current layout position rather than the
                // bound item, so the text goes to the entry now shown in this row.
                mData.get(holder.getLayoutPosition()).setNumber(s.toString());
                EventBus.getDefault().post("", "update_production_product_num");
            }
        });
    }
}
