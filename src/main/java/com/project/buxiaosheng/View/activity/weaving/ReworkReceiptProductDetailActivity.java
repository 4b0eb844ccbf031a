/*
 * Shows a read-only list of rework products. initData parses the "entity" extra as a JSON list of
 * ReworkArrayBean, adds it to items and binds items to the recycler view through the adapter. The
 * back icon is the only action.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReworkReceiptProductDetailAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des     返修入库 - 列表 - 返修产品 - 回显
 */
public class ReworkReceiptProductDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ReworkReceiptProductDetailAdapter detailAdapter;
    /**
     * The adapter is given this list object itself, so it must be filled before binding or the
     * adapter notified after later changes.
     */
    private List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt_product_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("返修产品");
        rvList.setNestedScrollingEnabled(false);

        // A missing or empty extra leaves the list empty, and the screen then shows no rows.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("entity"))) {
            List<ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean> arrayBean = JsonUtils.parseList(getIntent().getStringExtra("entity"), ReworkReceiptDetailEntity.CollectJsonBean.ReworkArrayBean.class);
            items.addAll(arrayBean);
        }
        detailAdapter = new ReworkReceiptProductDetailAdapter(R.layout.item_rv_rework_receipt_product_detail, items);
        detailAdapter.bindToRecyclerView(rvList);
    }

    /**
     * Back is the only handler, and it takes no view because only one view is wired to it.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
