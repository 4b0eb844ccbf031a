/*
 * Shows the details of one product line, passed as JSON in the "entity" Intent extra: name, colour
 * and unit, in and delivery quantities, settle quantity, price, amount, batch and a summary line,
 * over a list of its detail rows. initData parses the JSON once and fills every view from it. The
 * adapter is built only when parsing yields an object.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionReceiptProductCodeDetailAdapter;
import com.project.buxiaosheng.util.JsonUtils;

//生产收货-品名细码
public class ProductionReceiptProductDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_in_total)
    TextView tvInTotal;
    @BindView(R.id.tv_in_num)
    TextView tvInNum;
    @BindView(R.id.tv_delivery_num)
    TextView tvDeliveryNum;
    @BindView(R.id.tv_settle_num)
    TextView tvSettleNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_batch_num)
    TextView tvBatchNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ProductionReceiptProductCodeDetailAdapter codeAdapter;

    /**
     * Null when parseObject yields nothing; every view then stays blank.
     */
    private AppointCollectDetailEntity.ProcedureCollectItemListBean productBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt_product_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("品名细码");

        // The extra must hold JSON for a ProcedureCollectItemListBean; other content leaves
        // productBean null.
        productBean = JsonUtils.parseObject(getIntent().getStringExtra("entity"), AppointCollectDetailEntity.ProcedureCollectItemListBean.class);

        if (productBean != null) {
            // Product, colour and unit joined with slashes, e.g. "A/B/m".
            tvProductName.setText(productBean.getProductName()+"/"+productBean.getProductColorName()+"/"+productBean.getUnitName());
            tvInNum.setText(productBean.getInNumber());
            tvInTotal.setText(productBean.getInTotal());
            tvDeliveryNum.setText(productBean.getDeliveryNumber());
            tvSettleNum.setText(productBean.getSettleNumber());
            tvPrice.setText(productBean.getProPrice());
            tvAmount.setText(productBean.getProAmount());
            // Summary combines the two in-figures, e.g. an in total of 5 and an in number of 120
            // show as "条数5 / 数量120".
            tvTotal.setText("条数"+productBean.getInTotal()+" / 数量"+productBean.getInNumber());
            tvBatchNum.setText(productBean.getBatchNumber());

            // The detail rows come straight from getValueJson with no copy. This sits inside the
            // null check, so with no bean rvList never gets an adapter.
            codeAdapter = new ProductionReceiptProductCodeDetailAdapter(R.layout.item_product_code_detail, productBean.getValueJson());
            codeAdapter.bindToRecyclerView(rvList);
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
