/*
 * Lists customers, showing only each customer's name in tv_name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * @Title com.project.buxiaosheng.View.adapter.SelectCustomerAdapter
 * @Description 客户选择
 */
public class SelectCustomerAdapter extends BaseQuickAdapter<CustomerFunListEntity, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_name, which convert fills for each customer.
     */
    public SelectCustomerAdapter(int layoutResId, @Nullable List<CustomerFunListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFunListEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.layout_select);
    }

}
