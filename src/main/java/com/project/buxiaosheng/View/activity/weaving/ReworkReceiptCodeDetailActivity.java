/*
 * Displays the batch detail of one received rework line: the batches arrive as a JSON list in the
 * entity extra, with product, unit and colour names as separate extras, and are listed through the
 * adapter.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReworkReceiptDetailEntity;
import com.project.buxiaosheng.View.adapter.ReworkReceiptCodeAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReworkReceiptCodeDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The list is filled before the adapter is created around it, so no refresh call is needed.
     */
    private List<ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean> batchList = new ArrayList<>();
    private ReworkReceiptCodeAdapter productAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt_code_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("收货细码");

        // A missing or empty entity extra shows a toast and leaves via exitWithConfirm without
        // creating an adapter.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("entity"))) {
            batchList.addAll(JsonUtils.parseList(getIntent().getStringExtra("entity"), ReworkReceiptDetailEntity.CollectJsonBean.BatchArrayBean.class));

            // With product "Cotton" and unitName "m" the label reads "Cotton (m)"; a missing extra
            // is formatted as the text null.
            tvProduct.setText(String.format("%s (%s)", getIntent().getStringExtra("product"), getIntent().getStringExtra("unitName")));
            tvColor.setText(getIntent().getStringExtra("color"));

            productAdapter = new ReworkReceiptCodeAdapter(R.layout.item_rework_receipt_code, batchList);
            productAdapter.bindToRecyclerView(rvList);

        } else {
            showToast("获取数据失败");
            exitWithConfirm();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
