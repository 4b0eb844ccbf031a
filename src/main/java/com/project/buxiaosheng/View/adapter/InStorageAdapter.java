/*
 * Binds one processed stock-in product per row. The row shows its name, with the factory product
 * name in parentheses when there is one, plus its totals, its purchase, stock-in and settlement
 * quantities, and the payable amount, which is masked as "-" unless the amount permission equals
 * 1. Each row then builds its own color list with InStorageProcessItemAdapter. The nesting goes on
 * from there into that adapter's five-column value grids and bottom lists.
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

/**
 * @Description: 已经处理的入库单商品列表适配器
 */
public class InStorageAdapter extends BaseQuickAdapter<YesHandleProductEntity, BaseViewHolder> {
    public InStorageAdapter(int layoutResId, @Nullable List<YesHandleProductEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesHandleProductEntity item) {
        if (!TextUtils.isEmpty(item.getFactoryProductName())) {
            helper.setText(R.id.product_name, item.getProductName() + "(" + item.getFactoryProductName() + ")");
        }else {
            helper.setText(R.id.product_name, item.getProductName());
        }
        // A total number that parses to zero hides the whole remaining-quantity block; any other
        // value shows it with two decimals. The else branch has to set VISIBLE again because a
        // recycled row may arrive already hidden.
        if (NumberUtils.toDouble(item.getTotalNumber()) == 0) {
            helper.getView(R.id.product_number_ll).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.product_number_ll).setVisibility(View.VISIBLE);
            helper.setText(R.id.remain_buy_number_tv, NumberUtils.formatTwoDecimals(item.getTotalNumber()));
        }
        helper.setText(R.id.product_total_tv, "入库条数合计：" + item.getTotal());
        helper.setText(R.id.buy_number_tv, "采购数量：" + NumberUtils.formatTwoDecimals(item.getBuyNum()));

        //有金额权限时显示具体金额，否则显示 “-”
        if (UserManager.getInstance().getAmountPermission(mContext) == 1) {
            helper.setText(R.id.plan_number_tv, "本单应付金额：" + NumberUtils.formatTwoDecimals(item.getReceivableAmount()));
        } else {
            helper.setText(R.id.plan_number_tv, "本单应付金额：" + "-");
        }
        helper.setText(R.id.product_in_storage_number, "入库数量：" + NumberUtils.formatTwoDecimals(item.getHouseNum()));
        helper.setText(R.id.product_out_accuse_tv, "结算数量：" + NumberUtils.formatTwoDecimals(item.getSettlementNum()));

        RecyclerView colorRecyclerView = helper.getView(R.id.color_recycler_view);
        // A new layout manager and child adapter are created on every bind, so the inner list
        // always holds the color list of the product now at this position.
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        InStorageProcessItemAdapter itemAdapter = new InStorageProcessItemAdapter(R.layout.item_instorage_process_layout,
                mData.get(helper.getLayoutPosition()).getColorList());
        itemAdapter.bindToRecyclerView(colorRecyclerView);
    }
}
