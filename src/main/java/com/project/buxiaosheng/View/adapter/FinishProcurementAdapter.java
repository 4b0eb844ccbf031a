/*
 * Fills procurement rows with the initiator's name, the supplier, the material and the demanded
 * quantity, and adjusts the margins of the last row through ToastUtils.setMargin.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HandleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class FinishProcurementAdapter extends BaseQuickAdapter<HandleListEntity, BaseViewHolder> {


    public FinishProcurementAdapter(int layoutResId, @Nullable List<HandleListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleListEntity item) {
        String name = item.getInitiatorName();
        // A name longer than three characters is cut to its first three, so "ABCDE" shows "ABC".
        // The initiator name must not be null, since length() is called on it.
        if (name.length() > 3) {
            name = name.substring(0, 3);
            helper.setText(R.id.tvName, name);
        } else {
            helper.setText(R.id.tvName, name);
        }

        helper.setText(R.id.tvSupplier, item.getFactoryName());
        helper.setText(R.id.tvMaterialName, item.getProductName());

        // The quantity is formatted by formatTwoDecimals and prefixed with the "需求量：" label.
        String number = "需求量：" + NumberUtils.formatTwoDecimals(item.getNumber());
        helper.setText(R.id.tvDemandNumber, String.valueOf(number));

        // Only the row whose layout position equals the last index of mData gets setMargin with 10
        // and 2.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        }
    }
}
