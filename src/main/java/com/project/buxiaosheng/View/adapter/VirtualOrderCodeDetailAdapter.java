/*
 * Lists the color lines of one ordered product in read-only form: color, unit, total and price,
 * followed by a four-column grid of that line's code values. The delete icon is hidden on every
 * row, and the price shows only when the host activity reports the price role.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NeedOrderDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.VirtualOrderDetailActivity;

import java.util.List;

public class VirtualOrderCodeDetailAdapter extends BaseQuickAdapter<NeedOrderDetailEntity.ProductDtoListBean.ItemListBean, BaseViewHolder> {
    public VirtualOrderCodeDetailAdapter(int layoutResId, @Nullable List<NeedOrderDetailEntity.ProductDtoListBean.ItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedOrderDetailEntity.ProductDtoListBean.ItemListBean item) {
        helper.setText(R.id.tv_color, item.getProductColorName());
        helper.setText(R.id.tv_unit, item.getUnitName());
        helper.setText(R.id.tv_num, item.getTotal());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.getView(R.id.iv_del).setVisibility(View.GONE);
        // mContext is cast to VirtualOrderDetailActivity, so this adapter only works when its list
        // sits inside that activity.
        helper.getView(R.id.tv_price).setVisibility(((VirtualOrderDetailActivity) mContext).hasPriceRole() ? View.VISIBLE : View.GONE);
        RecyclerView copes = helper.getView(R.id.rv_codes);
        // Each bind builds a new grid manager and a new StringCodeAdapter for the nested list of
        // code values.
        copes.setLayoutManager(new GridLayoutManager(mContext, 4));
        StringCodeAdapter adapter2 = new StringCodeAdapter(R.layout.item_string_codes, item.getCodeValueArr());
        adapter2.bindToRecyclerView(copes);
    }
}
