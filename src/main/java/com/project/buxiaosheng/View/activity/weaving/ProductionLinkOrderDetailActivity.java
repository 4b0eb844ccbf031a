/*
 * Shows a list of linked orders passed in as JSON under the "entity" extra, parsed into
 * LinkOrderInfoEntity.OrderListBean items and displayed by ProductionLinkOrderAdapter. Tapping a
 * row opens OrderDetailActivity for that order's id with printing enabled.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.LinkOrderInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.adapter.ProductionLinkOrderAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联订单列表
 */
public class ProductionLinkOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rv_list) RecyclerView rvList;

    /**
     * Shared with the adapter, so what is put here in initData is what the list shows.
     */
    private List<LinkOrderInfoEntity.OrderListBean> orderList = new ArrayList<>();
    private ProductionLinkOrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_link_order_detail;
    }

    @Override
    protected void initData() {

        tvTitle.setText("关联订单列表");

        orderList.clear();
        // Cleared first, then filled from the JSON in the "entity" extra; JsonUtils.parseList
        // decides what a missing or malformed string yields.
        orderList.addAll(JsonUtils.parseList(getIntent().getStringExtra("entity"),LinkOrderInfoEntity.OrderListBean.class));

        adapter = new ProductionLinkOrderAdapter(R.layout.item_production_linkorder,orderList);
        adapter.bindToRecyclerView(rvList);
        // position indexes orderList directly, which matches the rows because the adapter was
        // built on this same list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(ProductionLinkOrderDetailActivity.this, OrderDetailActivity.class);
            intent.putExtra("id", orderList.get(position).getId());
            // Asks the detail screen to show its print option.
            intent.putExtra("showPrint", true);
            startPage(intent);
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back arrow leaves through the base class's confirm-exit path.
        exitWithConfirm();
    }
}
