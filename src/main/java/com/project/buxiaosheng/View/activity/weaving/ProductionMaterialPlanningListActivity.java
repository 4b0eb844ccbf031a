/*
 * Loads a production plan passed in as JSON and works out each material step's demand and planned
 * output in order, using that step's largest factory wastage rate, then shows the steps in a list.
 * Tapping a row opens a detail page for that step and sends it the whole plan. An OK result
 * replaces the held plan and refreshes the list. Confirm checks that every factory has material
 * entries, rebuilds the procedure list from the material list, and returns the plan as JSON. The
 * plan entity is the shared state that every one of these paths reads and rewrites.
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
import com.project.buxiaosheng.View.adapter.ProductionMaterialPlanListAdapter;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 描述：物料规划(编织)
 */

public class ProductionMaterialPlanningListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ProductionMaterialPlanListAdapter planAdapter;
    /**
     * The same list instance is handed to the adapter. It is refilled in place with clear and
     * addAll and never reassigned.
     */
    private List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean> materielList = new ArrayList<>();
    /**
     * Null until initData parses the intent extra. It is replaced whenever the detail page returns
     * an OK result.
     */
    private ProductionPlanEntity planEntity;
    private String unitName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_material_plan_list;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The loop below dereferences the plan, its planJson and each materiel's factory list
            // without null checks, so the caller must supply all of them.
            planEntity = JsonUtils.parseObject(getIntent().getStringExtra("entity"), ProductionPlanEntity.class);
            unitName = getIntent().getStringExtra("unitName");
            for (int i = 0; i < planEntity.getPlanJson().getMaterielJson().size(); i++) {
                // Ends as the step's factory wastage rate, in percent, with the largest magnitude.
                // For rates "2" and "5", max is 5. With no factories it stays 0, and output then
                // equals demand.
                double max = 0;
                for (int j = 0; j < planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size(); j++) {
                    if (max < Math.abs(NumberUtils.toDouble(planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getWastageRate()))) {
                        max = NumberUtils.toDouble(planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getWastageRate());
                    }
                }
                // The first step takes the plan's own demand. When it is the only step, its output
                // is the plan's planned output and no wastage is applied.
                if (i == 0) {
                    //首道工序
                    planEntity.getPlanJson().getMaterielJson().get(i).setDemand(planEntity.getPlanJson().getDemand());
                    if (planEntity.getPlanJson().getMaterielJson().size() == 1) {
                        planEntity.getPlanJson().getMaterielJson().get(i).setPlanOutput(planEntity.getPlanJson().getPlannedOutput());
                    } else {
                        planEntity.getPlanJson().getMaterielJson().get(i).setPlanOutput(calculateFirstPlanOutput(max, planEntity.getPlanJson().getMaterielJson().get(i).getDemand()));
                    }
                } else {
                    // Each later step's demand is the previous step's planned output, so losses
                    // compound. For demand 100 and rates 5 then 10, step one outputs 95, and step
                    // two gets demand 95 and outputs 85.5.
                    planEntity.getPlanJson().getMaterielJson().get(i).setDemand(planEntity.getPlanJson().getMaterielJson().get(i - 1).getPlanOutput());
                    planEntity.getPlanJson().getMaterielJson().get(i).setPlanOutput(calculatePlanOutput(max, planEntity.getPlanJson().getMaterielJson().get(i).getDemand()));
                }
            }
            // addAll adds the same element objects, so edits to the rows are edits to planEntity's
            // materiel entries.
            materielList.addAll(planEntity.getPlanJson().getMaterielJson());
        }
        tvTitle.setText("物料规划");
        planAdapter = new ProductionMaterialPlanListAdapter(R.layout.adapter_material_plan_list, this.materielList, unitName);
        planAdapter.bindToRecyclerView(rvList);
        // A row's produce action opens the detail page for that row's index.
        planAdapter.setOnProduceClickListener(position -> {
            openMaterialPlan(position);
        });
    }

    /**
     * 验证物料信息是否完善
     */
    private boolean validateMaterials() {
        // Stops at the first factory whose material list is null or holds a null entry. The toast
        // gives the 1-based material number. An empty factory list passes.
        for (int i = 0; i < planEntity.getPlanJson().getMaterielJson().size(); i++) {
            for (int j = 0; j < planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size(); j++) {
                if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson() == null) {
                    showToast("请完善第" + (i + 1) + "条物料信息");
                    return false;
                }
                for (int k = 0; k < planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().size(); k++) {
                    if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k) == null) {
                        showToast("请完善第" + (i + 1) + "条物料信息");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 计算计划产出量
     */
    private String calculatePlanOutput(double percent, String demand) {
        // Demand times (1 - percent / 100), formatted with four decimals. For a rate of 2.5 and
        // demand "40", the factor is 0.975 and the output is 39.
        return NumberUtils.formatWithDecimals(4, NumberUtils.multiplyPlain(String.valueOf(1 - percent / 100), demand));
    }

    /**
     * 计算首道工序计划产出量
     */
    private String calculateFirstPlanOutput(double percent, String demand) {
        // Uses the same formula as later steps and is called only for the first step of a
        // multi-step plan.
        return NumberUtils.formatWithDecimals(4, NumberUtils.multiplyPlain(String.valueOf(1 - percent / 100), demand));
    }

    /**
     * 打开物料规划页面
     */
    private void openMaterialPlan(int position) {
        Intent intent = new Intent(this, ProductionMaterialPlanActivity.class);
        intent.putExtra("position", position);
        // The whole plan goes along with the position, so the detail page can edit it and send it
        // back.
        intent.putExtra("entity", JsonUtils.toJson(planEntity));
        intent.putExtra("unitName", unitName);
        // Request code 1 is the one onActivityResult checks for.
        startPageForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or non-OK result leaves the current plan and list untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The returned plan is shown as is. Demand and output are not recomputed here.
            planEntity = JsonUtils.parseObject(data.getStringExtra("entity"), ProductionPlanEntity.class);
            materielList.clear();
            materielList.addAll(planEntity.getPlanJson().getMaterielJson());
            planAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the plan's import id to 0 when an event with this tag is posted. It requires
     * planEntity to be set already.
     */
    @Subscriber(tag = "clear_import_id")
    public void clearImportId(String entity) {
        planEntity.getPlanJson().setPlanImportId(0);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_confirm:
                if (validateMaterials()) {
                    Intent intent = new Intent();
                    // With no material steps the procedure list is left as it was and the plan is
                    // returned unchanged.
                    if (planEntity.getPlanJson().getMaterielJson().size() > 0) {
                        // The procedure list is emptied or created, so it ends up with one entry
                        // per material step, at the same index.
                        if (planEntity.getPlanJson().getProcedureJson() != null) {
                            planEntity.getPlanJson().getProcedureJson().clear();
                        } else {
                            planEntity.getPlanJson().setProcedureJson(new ArrayList<>());
                        }
                        for (int i = 0; i < planEntity.getPlanJson().getMaterielJson().size(); i++) {
                            // Because the list was just emptied, this appends a new entry for each
                            // index.
                            if (planEntity.getPlanJson().getProcedureJson().size() - 1 < i) {
                                planEntity.getPlanJson().getProcedureJson().add(new ProductionPlanEntity.PlanJsonBean.ProcedureJsonBean());
                            }
                            planEntity.getPlanJson().getProcedureJson().get(i).setUnit(planEntity.getPlanJson().getMaterielJson().get(i).getUnit());
                            planEntity.getPlanJson().getProcedureJson().get(i).setProductName(planEntity.getPlanJson().getMaterielJson().get(i).getProductName());
                            planEntity.getPlanJson().getProcedureJson().get(i).setProductId(planEntity.getPlanJson().getMaterielJson().get(i).getProductId());
                            planEntity.getPlanJson().getProcedureJson().get(i).setProductColorName(planEntity.getPlanJson().getMaterielJson().get(i).getProductColorName());
                            planEntity.getPlanJson().getProcedureJson().get(i).setProductColorId(planEntity.getPlanJson().getMaterielJson().get(i).getProductColorId());
                            planEntity.getPlanJson().getProcedureJson().get(i).setProcedureSort(planEntity.getPlanJson().getMaterielJson().get(i).getProcedureSort());
                            planEntity.getPlanJson().getProcedureJson().get(i).setProcedureName(planEntity.getPlanJson().getMaterielJson().get(i).getProcedureName());
                            planEntity.getPlanJson().getProcedureJson().get(i).setProcedureId(planEntity.getPlanJson().getMaterielJson().get(i).getProcedureId());
                            // Each step gets a fresh factory list that copies wastage rate, name
                            // and id from the material step's factories, index by index.
                            planEntity.getPlanJson().getProcedureJson().get(i).setFactoryJson(new ArrayList<>());
                            if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson() != null) {
                                for (int j = 0; j < planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size(); j++) {
                                    if (planEntity.getPlanJson().getProcedureJson().get(i).getFactoryJson().size() - 1 < j) {
                                        planEntity.getPlanJson().getProcedureJson().get(i).getFactoryJson().add(new ProductionPlanEntity.PlanJsonBean.ProcedureJsonBean.FactoryJsonBean());
                                    }
                                    planEntity.getPlanJson().getProcedureJson().get(i).getFactoryJson().get(j).setWastageRate(planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getWastageRate());
                                    planEntity.getPlanJson().getProcedureJson().get(i).getFactoryJson().get(j).setFactoryName(planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryName());
                                    planEntity.getPlanJson().getProcedureJson().get(i).getFactoryJson().get(j).setFactoryId(planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryId());
                                }
                            }
                        }
                    }
                    intent.putExtra("entity", JsonUtils.toJson(planEntity));
                    // The result is set before exiting so the caller receives the rebuilt plan.
                    setResult(RESULT_OK, intent);
                    exitWithConfirm();
                }
                break;
        }
    }

}
