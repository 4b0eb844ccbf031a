/*
 * Edits the per-factory materials of one process step in a production plan. The whole plan arrives
 * as JSON in the "entity" extra, and "position" picks the step from its materiel list. That step's
 * factory list is shown through ProductionMaterialPlanAdapter together with the "unitName" extra.
 * On confirm, the planned amount of every factory in the step is summed into the step's planned
 * value. The whole plan is then sent back, serialized again, under "entity" with RESULT_OK.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionMaterialPlanAdapter;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;

/**
 * 物料规划(编织) 单道工序的投产物料
 */
public class ProductionMaterialPlanActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.tv_product_unit)
    TextView tvProductUnit;
    @BindView(R.id.tv_plan_output)
    TextView tvPlanOutput;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    private ProductionPlanEntity planEntity;
    private ProductionPlanEntity.PlanJsonBean.MaterielJsonBean materiel;
    private String unitName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_material_plan;
    }

    @Override
    protected void initData() {
        tvTitle.setText("物料规划");
        unitName = getIntent().getStringExtra("unitName");
        planEntity = JsonUtils.parseObject(getIntent().getStringExtra("entity"), ProductionPlanEntity.class);
        // position defaults to 0, the first step. An index past the end of the materiel list makes
        // get throw.
        materiel = planEntity.getPlanJson().getMaterielJson().get(getIntent().getIntExtra("position", 0));
        // A null factory list is replaced by an empty list, so the adapter and the sum below
        // always get a list. With no factories, planned stays "0".
        if (materiel.getFactoryJson() == null) {
            materiel.setFactoryJson(new ArrayList<>());
        }

        tvIndex.setText(String.format("工序%s", materiel.getProcedureSort()));
        tvInfo.setText(materiel.getProcedureName());
        tvProductName.setText(materiel.getProductName());
        tvProductColor.setText(materiel.getProductColorName());
        tvProductUnit.setText(materiel.getUnit());
        // Planned output is formatted by NumberUtils with 4 as the decimals argument, followed
        // directly by the unit name from the intent.
        tvPlanOutput.setText(String.format("%s%s", NumberUtils.formatWithDecimals(4, materiel.getPlanOutput()), unitName));

        rvList.setNestedScrollingEnabled(false);
        ProductionMaterialPlanAdapter adapter = new ProductionMaterialPlanAdapter(R.layout.item_production_material_plan, materiel.getFactoryJson(), unitName);
        adapter.bindToRecyclerView(rvList);
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back leaves through exitWithConfirm. Only the confirm path below sets a result.
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
            // The bottom bar and the confirm text fall through to the same code, so tapping either
            // one confirms.
            case R.id.ll_bottom:
                // The sum is kept as a string and built with NumberUtils.addPlain, starting from
                // "0". For example, factories planning 1.5 and 2 give 3.5.
                String planned = "0";
                for (int i = 0; i < materiel.getFactoryJson().size(); i++) {
                    planned = NumberUtils.addPlain(planned, materiel.getFactoryJson().get(i).getPlanned());
                }
                materiel.setPlanned(planned);
                // The result carries the whole plan, with only this step's planned value changed
                // here.
                setResult(RESULT_OK, new Intent().putExtra("entity", JsonUtils.toJson(planEntity)));
                finish();
                break;
        }
    }
}
