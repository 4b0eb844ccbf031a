/*
 * Lists unlinked orders, each with a checkbox. Checking or unchecking writes the select flag back
 * to the entity at the row's layout position, so the caller can read the chosen orders from the
 * data list. Each row also shows the customer, deposit, product, creation date, and the product,
 * color and quantity counts.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.UnrelateOrderEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * @Des 关联单据
 */
public class LinkOrdersAdapter extends BaseQuickAdapter<UnrelateOrderEntity, BaseViewHolder> {
    public LinkOrdersAdapter(int layoutResId, @Nullable List<UnrelateOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnrelateOrderEntity item) {
        CheckBox cb = helper.getView(R.id.cb);
        // The checked state is restored from the entity on every bind.
        cb.setChecked(item.isSelect());
        cb.setOnCheckedChangeListener((buttonView, isChecked) ->{
            cb.setChecked(isChecked);
            // The flag is stored through the current layout position, not the captured item.
            mData.get(helper.getLayoutPosition()).setSelect(isChecked);
        });
        helper.setText(R.id.tv_name, item.getCustomerName())
                .setText(R.id.tv_money,"定金："+item.getDeposit());

        // The summary line shows the order's product count, color count and total quantity.
        helper.setText(R.id.textName,item.getProductName())
                .setText(R.id.tv_createdDate,item.getCreated_date())
                .setText(R.id.textHouseConfig,"品名："+item.getProCount()+"，颜色："+item.getColorCount()+"，数量："+item.getNumber());
    }
}
