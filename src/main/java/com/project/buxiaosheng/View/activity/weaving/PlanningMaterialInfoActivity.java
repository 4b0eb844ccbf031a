/*
 * Shows one production step's details and its factories' material list for editing, then returns
 * the step to PlanningMaterialActivity. The step arrives as JSON together with its list position
 * and the unit name. On submit, the step is serialised back with showFactory set and with that
 * same position.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.PlanningMaterialInfoAdapter;
import com.project.buxiaosheng.util.JsonUtils;

/**
 * 物料规划
 */
public class PlanningMaterialInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_procedure_name)
    TextView tvProcedureName;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.tv_plan_output)
    TextView tvPlanOutput;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private PlanningMaterialInfoAdapter adapter;

    /**
     * The step being edited; the adapter receives its factory list directly.
     */
    private PricingPlanningEntity.MaterielJsonBean materiel;
    private String unitName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planning_material_info;
    }

    @Override
    protected void initData() {
        tvTitle.setText("物料信息");

        unitName = getIntent().getStringExtra("unitName");

        tvIndex.setText(getIntent().getStringExtra("indexName"));

        materiel = JsonUtils.parseObject(getIntent().getStringExtra("data"), PricingPlanningEntity.MaterielJsonBean.class);

        // Demand and planned output are shown in the screen's unit, while the product name carries
        // the step's own unit in brackets.
        tvDemand.setText(String.format("%s%s", materiel.getDemand(), unitName));
        tvProcedureName.setText(materiel.getProcedureName());
        tvProductName.setText(String.format("%s (%s)", materiel.getProductName(), materiel.getUnitName()));
        tvProductColor.setText(materiel.getProductColorName());
        tvPlanOutput.setText(String.format("%s%s", materiel.getPlanProduction(), unitName));

        rvList.setNestedScrollingEnabled(false);

        adapter = new PlanningMaterialInfoAdapter(materiel.getFactoryJson(), unitName, materiel.getDemand());
        adapter.bindToRecyclerView(rvList);
    }

    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.tv_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                exitWithConfirm();
                break;
            case R.id.tv_add_product:
                // Opens product creation without waiting for a result.
                startPage(new Intent(this, AddProductActivity.class));
                break;
            case R.id.tv_submit:
                // The returned step is marked to show its factories.
                materiel.setShowFactory(true);

                // The position extra is echoed back unchanged; if it was absent, -1 is returned
                // and the parent reports a data error instead of replacing anything.
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("entity", JsonUtils.toJson(materiel))
                        .putExtra("position", getIntent().getIntExtra("position", -1)));

                exitWithConfirm();
                break;
        }
    }
}
