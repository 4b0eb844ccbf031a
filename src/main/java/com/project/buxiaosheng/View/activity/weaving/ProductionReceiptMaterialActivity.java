/*
 * Shows one material item, passed as JSON in the "entity" Intent extra, as a header line (product,
 * colour and unit, quantity out and total) over a list of its detail rows. The JSON is parsed once
 * in initData, and the detail rows are copied into the list that backs the adapter.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionReceiptMaterialCodeAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

//生产收货-物料细码
public class ProductionReceiptMaterialActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_out_total)
    TextView tvOutTotal;
    @BindView(R.id.tv_out_num)
    TextView tvOutNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ProductionReceiptMaterialCodeAdapter codeAdapter;

    /**
     * Null when parseObject yields nothing; the header then stays blank and the list stays empty.
     */
    private AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean materialBean;
    /**
     * Backs the adapter, so it is filled before the adapter is built and never reassigned.
     */
    private List<AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.MaterielArrBean> materialArrList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt_material;
    }

    @Override
    protected void initData() {
        tvTitle.setText("物料细码");

        materialBean = JsonUtils.parseObject(getIntent().getStringExtra("entity"), AppointCollectDetailEntity.ProcedureCollectItemListBean.MaterielJsonBean.class);

        if (materialBean!=null) {
            // Header joins three fields with slashes, e.g. product "A", colour "B" and unit "m"
            // show as "A/B/m".
            tvProduct.setText(materialBean.getProductName()+"/"+materialBean.getProductColorName()+"/"+materialBean.getUnitName());
            tvOutNum.setText(materialBean.getOutNumber());
            tvOutTotal.setText(materialBean.getTotal());

            materialArrList.addAll(materialBean.getMaterielArr());
        }

        // The adapter is built even when no bean was parsed, so the screen still shows an empty
        // list.
        codeAdapter = new ProductionReceiptMaterialCodeAdapter(R.layout.item_material_code, materialArrList);
        codeAdapter.bindToRecyclerView(rvList);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
