/*
 * Shows one numeric value per row, formatted through NumberUtils with 1 as the first argument,
 * followed by an optional pin number in brackets.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class PurchaseItemAdapter extends BaseQuickAdapter<NewDocumentaryEntity.ItemListBean, BaseViewHolder>{
    public PurchaseItemAdapter(int layoutResId, @Nullable List<NewDocumentaryEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDocumentaryEntity.ItemListBean item) {
        TextView textView = helper.getView(R.id.item_alterNum);
        textView.setText(NumberUtils.formatWithDecimals(1, item.getValue()));
        // BaseViewHolder.setGone hides the view when passed false, so an empty or null pin number
        // removes the unit label entirely, while a pin number of 12 shows "(12)".
        if (TextUtils.isEmpty(item.getPinNumber())) {
            helper.setGone(R.id.item_alterUnit, false);
        } else {
            helper.setGone(R.id.item_alterUnit, true);
            helper.setText(R.id.item_alterUnit, "(" + item.getPinNumber() + ")");
        }
    }
}
