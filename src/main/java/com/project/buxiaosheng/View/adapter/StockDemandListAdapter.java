/*
 * Binds each stock-demand record to one list row showing the supplier, the product, a type label,
 * the quantity formatted to two decimals, the creation date and a shortened initiator name.
 * Tapping the row's action view opens ProcurementListActivity with the record's buyId and a type
 * of 1, so that screen depends on reading those two extras.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.StockNeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProcurementListActivity;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockDemandListAdapter extends BaseQuickAdapter<StockNeedListEntity, BaseViewHolder> {

    public StockDemandListAdapter(int layoutResId, @Nullable List<StockNeedListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockNeedListEntity item) {
        String name = item.getInitiatorName();
        helper.setText(R.id.tv_supplier_name, item.getFactoryName());
        helper.setText(R.id.tv_product, item.getProductName());

        TextView tvaction = helper.getView(R.id.tv_action);

        // Only purchaseType 0 gets the first label; every other value, not just 1, shows the
        // second.
        if (item.getPurchaseType() == 0) {
            helper.setText(R.id.tv_purchase_type, "采购");
        } else {
            helper.setText(R.id.tv_purchase_type, "加工");
        }

        helper.setText(R.id.tv_number, NumberUtils.formatTwoDecimals(item.getNumber()));
        helper.setText(R.id.tv_startTime, DateUtils.getInstance().formatDate(item.getCreateTime()));


        // Names longer than three characters are cut to their first three, so a five-character
        // name shows only its first three characters. Shorter names are shown whole.
        if (name.length() > 3) {
            helper.setText(R.id.tv_operator, name.substring(0, 3));
        } else {
            helper.setText(R.id.tv_operator, name);
        }
        // The lambda captures the item of this bind, and every bind sets a new listener, so the
        // extras carry the buyId of the record the row currently shows.
        tvaction.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ProcurementListActivity.class);
            intent.putExtra("buyId", item.getBuyId());
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        });
    }
}
