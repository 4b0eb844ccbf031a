/*
 * Edits the materials of one procedure, using the first factory only, and returns the updated
 * entity to the caller. initData parses the "entity" extra and fills the header. It wires three
 * text fields so every edit is written straight into materialsEntity, then fills demand, planned
 * output and each material's planned amount. For position 0 the demand may be derived from actual
 * plan and output rate; other positions use the stored demand. The "update_schedule_data" event
 * copies the first material's amount to the others, and "cacl_profession_num" shows it in
 * tvPlanNum. Confirm adds material costs to the labour cost and returns the entity with the
 * caller's position.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.SimpleAddMaterialsAdapter;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SimpleAddMaterialsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_out_product)
    TextView tvOutProduct;
    @BindView(R.id.tv_out_color)
    TextView tvOutColor;
    @BindView(R.id.tv_out_unit)
    TextView tvOutUnit;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.tv_plan_output)
    TextView tvPlanOutput;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    //数据
    private List<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean> materialList = new ArrayList<>();
    /**
     * Built over materialList itself, so list changes here only need notifyDataSetChanged.
     */
    private SimpleAddMaterialsAdapter adapter;
    /**
     * Parsed from the "entity" extra; the text watchers and confirm write into this same object,
     * which is what gets returned.
     */
    private SimpleMaterialsEntity materialsEntity;

    /**
     * The caller's row index, -1 when absent. Position 0 derives its demand and drives the sync
     * events; the value also picks the header colour.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.simple_add_materials_layout;
    }

    @Override
    protected void initData() {
        tvTitle.setText("\u6838\u4ef7\u89c4\u5212\u8868-\u6dfb\u52a0\u7269\u6599");
        position = getIntent().getIntExtra("position", -1);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("entity"))) {
            materialsEntity = JsonUtils.parseObject(getIntent().getStringExtra("entity"), SimpleMaterialsEntity.class);
            // A null material list is replaced with an empty one, so the addAll below and later
            // reads see a list.
            if (materialsEntity.getFactoryJson().get(0).getMaterielJson() == null) {
                materialsEntity.getFactoryJson().get(0).setMaterielJson(new ArrayList<>());
            }
            // All saved materials of the first factory are carried in.
            materialList.addAll(materialsEntity.getFactoryJson().get(0).getMaterielJson());
        }
        //设置头部
        ivTag.setBackgroundColor(Color.parseColor(ColorPalette.colors[position % 10]));
        // The procedure's sort number and name are joined after a fixed label.
        tvIndex.setText("\u5de5\u5e8f" + materialsEntity.getProcedureSort() + " " + materialsEntity.getProcedureName());
        tvFactoryName.setText(materialsEntity.getFactoryJson().get(0).getFactoryName());
        tvOutProduct.setText(materialsEntity.getOutputProductName());
        tvOutColor.setText(materialsEntity.getOutputProductColorName());
        tvOutUnit.setText(materialsEntity.getOutputProductUnit());
        // The watchers are attached before the setText calls below, so setting demand and planned
        // output on screen also stores them in materialsEntity.
        tvPlanNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                materialsEntity.setPlanned(editable.toString());
            }
        });
        tvPlanOutput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                materialsEntity.setPlannedOutput(editable.toString());
            }
        });
        tvNeedNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                materialsEntity.setDemand(editable.toString());
            }
        });
        // For the first procedure an empty list gets one blank row, so materialList.get(0) below
        // has a row to receive the demand.
        if (position == 0 && materialList.size() == 0) {
            materialList.add(new SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean());
        }
        adapter = new SimpleAddMaterialsAdapter(R.layout.simple_add_materials_item_layout, materialList, materialsEntity.getPlanUnit(), position);
        adapter.bindToRecyclerView(rvMaterials);
        if (position == 0) {
            String needNum = "";
            // A stored demand is used unless it is empty or "0". Otherwise demand = actual plan ÷
            // (output rate ÷ 100) to one decimal; e.g. actual plan 90 with rate 90 gives 90 ÷ 0.9
            // = 100.
            if (!TextUtils.isEmpty(materialsEntity.getDemand()) && !materialsEntity.getDemand().equals("0")) {
                needNum = materialsEntity.getDemand();
            } else {
                needNum = NumberUtils.divide(materialsEntity.getActualPlan(), NumberUtils.dividePlain(materialsEntity.getOutputRate(), "100"), 1);
            }
            tvNeedNum.setText(needNum);

            // Planned output = (1 − wastage rate ÷ 100) × demand to one decimal; e.g. wastage 5
            // and demand 100 give 0.95 × 100 = 95.
            String plan_out = NumberUtils.multiply(NumberUtils.subtractPlain("1", NumberUtils.dividePlain(materialsEntity.getFactoryJson().get(0).getWastageRate(), "100")), needNum, 1);
            tvPlanOutput.setText(plan_out);
            // The first material's planned amount starts equal to the demand; the other rows are
            // synced from it by updateData.
            materialList.get(0).setPlanned(needNum);
            adapter.notifyDataSetChanged();
        } else {
            tvNeedNum.setText(materialsEntity.getDemand());
            String plan_out = NumberUtils.multiply(NumberUtils.subtractPlain("1", NumberUtils.dividePlain(materialsEntity.getFactoryJson().get(0).getWastageRate(), "100")), materialsEntity.getDemand(), 1);
            tvPlanOutput.setText(plan_out);
            // Conversion rows keep this amount in plannedBefore and others in planned, so each row
            // gets the demand in the field it uses.
            for (int i = 0; i < materialList.size(); i++) {
                if (materialList.get(i).isConversion()) {
                    materialList.get(i).setPlannedBefore(materialsEntity.getDemand());
                } else {
                    materialList.get(i).setPlanned(materialsEntity.getDemand());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_confirm, R.id.tv_add, R.id.tv_add_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exitWithConfirm();
                break;
            case R.id.tv_confirm:
                if (materialsEntity.getFactoryJson() == null) {
                    materialsEntity.setFactoryJson(new ArrayList<>());
                }
                // Only the first factory is edited, so the materials and costs below all go to
                // index 0.
                if (materialsEntity.getFactoryJson().get(0) == null) {
                    materialsEntity.getFactoryJson().add(new SimpleMaterialsEntity.FactoryJsonBean());
                }
                // Sums every row's cost, starting from "0".
                String cost = "0";
                for (int i = 0; i < materialList.size(); i++) {
                    cost = NumberUtils.addPlain(cost, materialList.get(i).getCost());
                }
                //加上工价
                cost = NumberUtils.addPlain(cost, NumberUtils.multiply(materialsEntity.getPlannedOutput(), NumberUtils.addPlain(materialsEntity.getFactoryJson().get(0).getOtherCost(), materialsEntity.getFactoryJson().get(0).getProductionPrice()), 1));
                // Total cost = material costs + planned output × (other cost + production price);
                // e.g. materials 200, planned output 95, other cost 1 and price 2 give 200 + 95 ×
                // 3 = 485.
                materialsEntity.setCost(cost);
                // The edited rows replace the first factory's material list before the entity is
                // sent back.
                materialsEntity.getFactoryJson().get(0).setMaterielJson(materialList);
                Intent intent = new Intent();
                intent.putExtra("entity", JsonUtils.toJson(materialsEntity));
                // Position is returned so the caller can tell which procedure row to update.
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
            case R.id.tv_add:
                if (materialList.size() == 0) {
                    materialList.add(new SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean());
                } else {
                    SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean bean = new SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean();
                    // A new row inherits the last row's amount, taken from plannedBefore when that
                    // row is a conversion. It is always stored in the new row's planned field.
                    if (materialList.get(materialList.size() - 1).isConversion()) {
                        bean.setPlanned(materialList.get(materialList.size() - 1).getPlannedBefore());
                    } else {
                        bean.setPlanned(materialList.get(materialList.size() - 1).getPlanned());
                    }
                    materialList.add(bean);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_add_product:
                // The product screen is opened without a result being read back here.
                startPage(new Intent(this, AddProductActivity.class));
                break;
        }
    }

    /**
     * 更新数据
     */
    @Subscriber(tag = "update_schedule_data")
    private void updateData(int position) {
        // Only the first procedure keeps its materials in step; other positions return at once.
        if (position != 0) {
            return;
        }
        int size = materialList.size();
        // With one row or none there is nothing to copy to.
        if (size <= 1) {
            return;
        }
        //其余物料同步第一项的规划数量
        for (int i = 1; i < materialList.size(); i++) {
            // The source field follows row 0's conversion flag and the target field follows row
            // i's. E.g. row 0 is a conversion with plannedBefore 50 and row 2 is not, so row 2's
            // planned becomes 50.
            if (materialList.get(i).isConversion()) {
                if (materialList.get(0).isConversion()) {
                    materialList.get(i).setPlannedBefore(materialList.get(0).getPlannedBefore());
                } else {
                    materialList.get(i).setPlannedBefore(materialList.get(0).getPlanned());
                }
            } else {
                if (materialList.get(0).isConversion()) {
                    materialList.get(i).setPlanned(materialList.get(0).getPlannedBefore());
                } else {
                    materialList.get(i).setPlanned(materialList.get(0).getPlanned());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 规划数量改变
     */
    @Subscriber(tag = "cacl_profession_num")
    private void updateInfo(String num) {
        // Reads the first row's amount, from plannedBefore for a conversion row, through
        // NumberUtils starting from "0".
        String planned = "0";
        if (materialList.get(0) != null) {
            if (materialList.get(0).isConversion()) {
                planned = NumberUtils.addPlain("0", materialList.get(0).getPlannedBefore());
            } else {
                planned = NumberUtils.addPlain("0", materialList.get(0).getPlanned());
            }
        }
        // Setting tvPlanNum fires its watcher, which stores this amount as materialsEntity's
        // planned value.
        tvPlanNum.setText(planned);
    }
}
