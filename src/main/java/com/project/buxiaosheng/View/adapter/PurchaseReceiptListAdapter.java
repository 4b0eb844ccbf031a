/*
 * Binds purchase receipt products into list rows. Each row shows the product name, with the
 * factory name in brackets when there is one, and quantities formatted to two decimals. It also
 * shows the amount payable and nests a vertical list of that product's colours, rendered by
 * PurchaseReceiptListChildAdapter. The amount appears only when UserManager reports an amount
 * permission of 1; otherwise a dash takes its place.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class PurchaseReceiptListAdapter extends BaseQuickAdapter<YesHandleProductEntity, BaseViewHolder> {
    public PurchaseReceiptListAdapter(int layoutResId, @Nullable List<YesHandleProductEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesHandleProductEntity item) {
        if (!TextUtils.isEmpty(item.getFactoryProductName())) {
            helper.setText(R.id.tv_product_name, "品名：" + item.getProductName() + "(" + item.getFactoryProductName() + ")");
        } else {
            helper.setText(R.id.tv_product_name, "品名：" + item.getProductName());
        }
        // The requirement line is hidden when the total parses to zero and made visible otherwise.
        // Setting both states matters because a recycled row may still carry the hidden state from
        // a previous item.
        if (NumberUtils.toDouble(item.getTotalNumber())==0) {
            helper.getView(R.id.tv_request_num).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_request_num).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_request_num, "需求量：" + NumberUtils.formatTwoDecimals(item.getTotalNumber()));
        }
        helper.setText(R.id.tv_total, String.valueOf("入库条数合计：" + item.getTotal()));
        helper.setText(R.id.tv_buy_num, "采购数量：" + NumberUtils.formatTwoDecimals(item.getBuyNum()));
        //有权限时才显示金额
        if (UserManager.getInstance().getAmountPermission(mContext) == 1) {
            helper.setText(R.id.tv_should_pay, "本单应付金额：" + NumberUtils.formatTwoDecimals(item.getReceivableAmount()));
        }else{
            helper.setText(R.id.tv_should_pay, "本单应付金额：-");
        }

        helper.setText(R.id.tv_storage_num, "入库数量：" + NumberUtils.formatTwoDecimals(item.getHouseNum()));
        helper.setText(R.id.tv_pay_num, "结算数量：" + NumberUtils.formatTwoDecimals(item.getSettlementNum()));
        // A new layout manager and child adapter are created on every bind. This way the nested
        // list always shows this item's colour list rather than whatever the recycled row showed
        // before.
        RecyclerView rv = helper.getView(R.id.rv_colors);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        PurchaseReceiptListChildAdapter childAdapter = new PurchaseReceiptListChildAdapter(R.layout.item_purchase_receipt_list, item.getColorList());
        childAdapter.bindToRecyclerView(rv);
    }
}
