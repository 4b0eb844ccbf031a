/*
 * Binds one colour line of a purchase receipt: colour name, unit, piece total and unit price, plus
 * a factory colour name and a batch number that are hidden when empty. The price appears only with
 * an amount permission of 1 and is replaced by a dash otherwise. Beneath the line it nests a
 * five-column grid of this colour's values, filled by OutStockXimaAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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

public class PurchaseReceiptListChildAdapter extends BaseQuickAdapter<YesHandleProductEntity.ColorListBean, BaseViewHolder> {
    public PurchaseReceiptListChildAdapter(int layoutResId, @Nullable List<YesHandleProductEntity.ColorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesHandleProductEntity.ColorListBean item) {
        helper.setText(R.id.tv_color, item.getProductColorName());
        helper.setText(R.id.tv_unit, item.getUnitName());
        // The total is concatenated with an empty string so that setText always receives text,
        // whatever type the getter returns.
        helper.setText(R.id.tv_total, item.getTotal() + "");

        //有权限时才显示单价
        if (UserManager.getInstance().getAmountPermission(mContext) == 1 ) {
            helper.setText(R.id.tv_price, NumberUtils.formatTwoDecimals(item.getPrice()));
        }else{
            helper.setText(R.id.tv_price, "-");
        }
        // The empty branches hide the view and the filled branches make it visible again, so a
        // recycled row hidden for one item is shown again for the next.
        if (!TextUtils.isEmpty(item.getFactoryColorName())) {
            helper.setText(R.id.tv_factory_color_name, "[" + item.getFactoryColorName() + "]");
            helper.getView(R.id.tv_factory_color_name).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_factory_color_name).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getBatchNumber())) {
            helper.setText(R.id.tv_batch, "(" + item.getBatchNumber() + ")");
            helper.getView(R.id.tv_batch).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_batch).setVisibility(View.GONE);
        }

        // With five columns, twelve values lay out as rows of five, five and two. The grid and its
        // adapter are rebuilt on each bind so a recycled row never keeps another colour's values.
        RecyclerView childRv = helper.getView(R.id.rv_color);
        childRv.setLayoutManager(new GridLayoutManager(mContext, 5));
        OutStockXimaAdapter childAdapter = new OutStockXimaAdapter(R.layout.item_in_stock_xima, item.getValList());
        childAdapter.bindToRecyclerView(childRv);
    }
}
