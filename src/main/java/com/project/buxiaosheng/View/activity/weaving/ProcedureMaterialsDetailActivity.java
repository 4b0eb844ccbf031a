/*
 * Shows the planned materials for one procedure of a pricing plan: demand, planned amount, output,
 * product details and a list of material rows. The plan item arrives as a JSON string in the
 * "entity" extra and is parsed with JsonUtils. The materials list is handed to
 * ProcedureMaterialsAdapter empty and filled afterwards. When the extra is missing, the adapter
 * stays empty and a toast is shown, but the coloured tag is still set.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProcedureMaterialsAdapter;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProcedureMaterialsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_needNum)
    TextView tvNeedNum;
    @BindView(R.id.tv_planNum)
    TextView tvPlanNum;
    @BindView(R.id.tv_outputNum)
    TextView tvOutputNum;
    private ProcedureMaterialsAdapter materialsAdapter;
    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_tag)
    ImageView ivTag;


    private PlanDetailEntity.PricingMaterielListBean pricingBean;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.tv_productColor)
    TextView tvProductColor;
    @BindView(R.id.tv_product_unit)
    TextView tvProductUnit;

    /**
     * Shared with the adapter, which reads it directly; rows are added here and then
     * notifyDataSetChanged is called, so the list reference must not be swapped.
     */
    private List<PlanDetailEntity.PricingMaterielListBean.PricingMaterielDetailsBean> materials = new ArrayList<>();
    private String unitName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_procedure_materials_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("核价规划表-物料详情");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("entity"))) {
            pricingBean = JsonUtils.parseObject(getIntent().getStringExtra("entity"), PlanDetailEntity.PricingMaterielListBean.class);
            // unitName is only read when entity is present; otherwise it is null when passed to
            // the adapter.
            unitName = getIntent().getStringExtra("unitName");
        }
        // Nested scrolling is turned off so the RecyclerView does not handle nested scroll events
        // itself.
        rvMaterials.setNestedScrollingEnabled(false);
        materialsAdapter = new ProcedureMaterialsAdapter(R.layout.item_procedure_materials, materials,unitName);
        materialsAdapter.bindToRecyclerView(rvMaterials);

        if (pricingBean != null) {
            materials.addAll(pricingBean.getPricingMaterielDetails());
            materialsAdapter.notifyDataSetChanged();
            // Each label joins fixed text with a value; for example, sort 2 and name X give "工序2
            // X".
            tvIndex.setText("工序" + pricingBean.getProcedureSort() + " " + pricingBean.getProcedureName());
            tvNeedNum.setText("需求量 " + pricingBean.getDemand());
            tvPlanNum.setText("已规划 " + pricingBean.getPlanned());
            tvOutputNum.setText(pricingBean.getPlannedOutput());
            tvProductName.setText(pricingBean.getProductName());
            tvProductColor.setText(pricingBean.getProductColorName());
            tvProductUnit.setText(pricingBean.getUnit());

        } else {
            showToast("加载数据出错");
        }
        // Position modulo 10 picks the palette entry, so 25 gives entry 5; unlike the parsed
        // fields, this runs in both branches.
        ivTag.setBackgroundColor(Color.parseColor(ColorPalette.colors[getIntent().getIntExtra("position", 0) % 10]));

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

}
