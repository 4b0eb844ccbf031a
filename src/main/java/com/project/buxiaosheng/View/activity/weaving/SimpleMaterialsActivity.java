/*
 * Builds one editable row per production procedure from a pricing plan passed in as JSON and shows
 * the rows in a list. Each row opens an add-materials screen, and its result is written back into
 * the row. Rows form a chain: a row opens only after the row before it has at least one material,
 * and that row's output product becomes the new row's first, locked material. When a row returns,
 * its planned output becomes the next row's demand and the next row's planned total is recomputed.
 * Submit checks every row and sends the whole list to the completePlan call.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProcedureEntity;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SimpleMaterialsAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.pricingplan.PricingPlanApi;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SimpleMaterialsActivity extends BaseActivity
{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Stays null when the intent carries no "entity" extra; submit and back both check it before
     * use.
     */
    private TemporaryPlanEntity planEntity;
    /**
     * One entry per procedure, in procedureJson order, so a list index is also the procedure's
     * position in the chain; the adapter shows this same list, so edits need notifyDataSetChanged
     * to appear.
     */
    private List<SimpleMaterialsEntity> materials = new ArrayList<>();
    private SimpleMaterialsAdapter adapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_simple_materials;
    }

    @Override
    protected void initData()
    {
        tvTitle.setText("核价规划表-物料信息");
        // With a missing or empty extra only a toast is shown; the adapter is still bound below,
        // to an empty list.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("entity")))
        {
            planEntity = JsonUtils.parseObject(getIntent().getStringExtra("entity"), TemporaryPlanEntity.class);
            // Only the first entry of each procedure's factoryJson is read, so every procedure is
            // expected to carry at least one factory.
            List<ProcedureEntity> procedures = JsonUtils.parseList(planEntity.getProcedureJson(), ProcedureEntity.class);
            for (int i = 0; i < procedures.size(); i++)
            {
                SimpleMaterialsEntity entity = new SimpleMaterialsEntity();
                entity.setProcedureSort(procedures.get(i).getProcedureSort());
                entity.setProcedureId(procedures.get(i).getProcedureId());
                entity.setProcedureName(procedures.get(i).getProcedureName());
                entity.setOutputProductColorName(procedures.get(i).getFactoryJson().get(0).getOutputProductColorName());
                entity.setOutputProductColorId(procedures.get(i).getFactoryJson().get(0).getOutputProductColorId());
                entity.setOutputProductId(procedures.get(i).getFactoryJson().get(0).getOutputProductId());
                entity.setOutputProductName(procedures.get(i).getFactoryJson().get(0).getOutputProductName());
                entity.setOutputProductUnit(procedures.get(i).getFactoryJson().get(0).getOutputProductUnit());
                // Starts at "0", which submitMaterials rejects, so every row must come back from
                // the editor with a non-zero output before the plan can be submitted.
                entity.setPlannedOutput("0");
                entity.setPlanUnit(planEntity.getUnit());
                entity.setPlanned(planEntity.getPlannedOutput());
                entity.setActualPlan(planEntity.getActualPlan());
                entity.setCost(planEntity.getEstimatedCost());
                entity.setPrice(planEntity.getLabelPrice());
                entity.setWastageRate(procedures.get(i).getFactoryJson().get(0).getWastageRate());
                entity.setOutputRate(planEntity.getOutputRate());
                entity.setFactoryJson(new ArrayList<>());
                // Each row gets exactly one factory bean; all later reads and writes go through
                // getFactoryJson().get(0).
                SimpleMaterialsEntity.FactoryJsonBean bean = new SimpleMaterialsEntity.FactoryJsonBean();
                bean.setFactoryId(procedures.get(i).getFactoryJson().get(0).getFactoryId());
                bean.setFactoryName(procedures.get(i).getFactoryJson().get(0).getFactoryName());
                bean.setWastageRate(procedures.get(i).getFactoryJson().get(0).getWastageRate());
                bean.setOtherCost(procedures.get(i).getFactoryJson().get(0).getOtherCost());
                bean.setProductionPrice(procedures.get(i).getFactoryJson().get(0).getProductionPrice());
                entity.getFactoryJson().add(bean);
                materials.add(entity);
            }
        }
        else
        {
            showToast("加载数据出错");
        }
        // The adapter is built after the loop and holds the same list, so later set() calls on
        // materials are what it displays.
        adapter = new SimpleMaterialsAdapter(R.layout.item_simple_materials, materials);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnAddMaterialsClickListener(position ->
        {
            openAddMaterials(position);
        });
    }

    /**
     * Position 0 opens directly; any later position needs the previous row to have materials, and
     * is seeded from that row before it opens.
     */
    private void openAddMaterials(int position)
    {
        Intent intent = new Intent(this, SimpleAddMaterialsActivity.class);
        if (position!=0)
        {
            if (materials.get(position-1).getFactoryJson().get(0).getMaterielJson() == null || materials.get(position-1).getFactoryJson().get(0).getMaterielJson().size() == 0)
            {
                // position is the zero-based index of this row, so it equals the one-based number
                // of the previous row; for position 2 the toast names procedure 2, the row at
                // index 1.
                showToast("请先完善工序" + position + "的信息");
                return;
            }
            // the previous procedure's output becomes the first material of this one
            SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean bean = new SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean();
            bean.setProductName(materials.get(position-1).getOutputProductName());
            bean.setProductId(materials.get(position-1).getOutputProductId());
            bean.setProductColorId(materials.get(position-1).getOutputProductColorId());
            bean.setProductColorName(materials.get(position-1).getOutputProductColorName());
            bean.setUnit(materials.get(position-1).getOutputProductUnit());
            bean.setCanModify(false);
            // If the previous output unit matches the plan unit, only planned is copied; otherwise
            // the material is marked for conversion and plannedBefore and rateValue are copied as
            // well. Every value comes from the previous row's first material.
            if (materials.get(position-1).getOutputProductUnit().equals(materials.get(position-1).getPlanUnit()))
            {
                bean.setConversion(false);
                bean.setPlanned(materials.get(position-1).getFactoryJson().get(0).getMaterielJson().get(0).getPlanned());
            }
            else
            {
                bean.setConversion(true);
                bean.setPlanned(materials.get(position-1).getFactoryJson().get(0).getMaterielJson().get(0).getPlanned());
                bean.setPlannedBefore(materials.get(position-1).getFactoryJson().get(0).getMaterielJson().get(0).getPlannedBefore());
                bean.setRateValue(materials.get(position-1).getFactoryJson().get(0).getMaterielJson().get(0).getRateValue());
            }
            bean.setCost(materials.get(position-1).getCost());
            bean.setPrice(materials.get(position-1).getPrice());
            // The material list may still be null for a row that has never been edited.
            if (materials.get(position).getFactoryJson().get(0).getMaterielJson() == null)
            {
                materials.get(position).getFactoryJson().get(0).setMaterielJson(new ArrayList<>());
            }
            // The seed is added only to an empty list, so reopening a row keeps its edited
            // materials and does not add a second copy of the previous output.
            if (materials.get(position).getFactoryJson().get(0).getMaterielJson().size() == 0)
            {
                materials.get(position).getFactoryJson().get(0).getMaterielJson().add(bean);
            }
        }
        // The editor receives a JSON copy of the row plus its index; the row changes only when a
        // result arrives in onActivityResult.
        intent.putExtra("entity", JsonUtils.toJson(materials.get(position)));
        intent.putExtra("position", position);
        // Request code 1 is the only code onActivityResult handles.
        startPageForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK)
        {
            String json = data.getStringExtra("entity");
            // -1 is the fallback for a missing index; such a result is ignored.
            int position = data.getIntExtra("position", -1);
            if (position != -1)
            {
                SimpleMaterialsEntity entity = JsonUtils.parseObject(json, SimpleMaterialsEntity.class);
                // The returned object replaces the row outright, so the previous row object is no
                // longer referenced from the list.
                materials.set(position, entity);
                // feed this output into the next procedure and recompute its planned total
                if (position + 1 != materials.size())
                {
                    materials.get(position+1).setDemand(entity.getPlannedOutput());
                    if (materials.get(position+1).getFactoryJson().get(0).getMaterielJson()==null)
                    {
                        materials.get(position+1).getFactoryJson().get(0).setMaterielJson(new ArrayList<>());
                    }
                    // Sums the next row's materials, using plannedBefore for converted ones and
                    // planned for the rest. For example, a converted material with plannedBefore
                    // "10" and a plain one with planned "5" give "15".
                    String sum = "0";
                    for (int i = 0; i < materials.get(position + 1).getFactoryJson().get(0).getMaterielJson().size(); i++)
                    {
                        if (materials.get(position + 1).getFactoryJson().get(0).getMaterielJson().get(i).isConversion())
                        {
                            sum = NumberUtils.addPlain(sum, materials.get(position + 1).getFactoryJson().get(0).getMaterielJson().get(i).getPlannedBefore());
                        }
                        else
                        {
                            sum = NumberUtils.addPlain(sum, materials.get(position + 1).getFactoryJson().get(0).getMaterielJson().get(i).getPlanned());
                        }
                    }
                    // Only the immediate next row is recomputed; rows after it update only when
                    // their own predecessor returns.
                    materials.get(position + 1).setPlanned(sum);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    @OnClick({R.id.reBack, R.id.tvSubmit})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.reBack:
                // The plan id is returned only for a saved plan (id not 0); exitWithConfirm runs
                // in either case.
                if (planEntity != null && planEntity.getId() != 0)
                {
                    Intent intent = new Intent();
                    intent.putExtra("id", planEntity.getId());
                    setResult(RESULT_OK, intent);
                }
                exitWithConfirm();
                break;
            case R.id.tvSubmit:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.setConfirmListener(() ->
                {
                    onConfirmSubmit(confirmDialog);
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * submitMaterials starts an asynchronous request and returns, so the dialog closes before the
     * response arrives.
     */
    private void onConfirmSubmit(ConfirmDialog confirmDialog)
    {
        submitMaterials();
        confirmDialog.dismiss();
    }

    private void submitMaterials()
    {
        if (planEntity == null)
        {
            showToast("请完善信息");
            return;
        }
        // Every row must have at least one material and non-zero demand, planned and
        // plannedOutput; the first row that fails stops the submit with a toast.
        for (int i = 0; i < materials.size(); i++)
        {
            if (materials.get(i).getFactoryJson().get(0).getMaterielJson() == null || materials.get(i).getFactoryJson().get(0).getMaterielJson().size() == 0
                    || NumberUtils.toDouble(materials.get(i).getDemand()) == 0 || NumberUtils.toDouble(materials.get(i).getPlanned()) == 0 || NumberUtils.toDouble(materials.get(i).getPlannedOutput()) == 0)
            {
                showToast("请完善信息");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();

        map.put("pricingId", planEntity.getId());
        // The whole row list, with nested factories and materials, is sent as one JSON string
        // under procedureJson, keyed to the plan id.
        map.put("procedureJson", JsonUtils.toJson(materials));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the io scheduler, and its callbacks run on the main thread so they
        // can show toasts and close the screen.
        new PricingPlanApi().completePlan(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this)
                {
                    @Override
                    public void onNext(ApiResponse apiResponse)
                    {
                        super.onNext(apiResponse);
                        hideProgress();
                        if (apiResponse != null)
                        {
                            if (apiResponse.getCode() == 200)
                            {
                                showToast("请求成功");
                                // Posts false under the "update_schedule_detail" tag so
                                // subscribers to that tag can react, then leaves the screen.
                                EventBus.getDefault().post(false,"update_schedule_detail");
                                exitWithConfirm();
                            }
                            else
                            {
                                showToast(apiResponse.getMessage());
                            }
                        }
                        else
                        {
                            showToast("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Network or parse errors end here; the screen stays open so the user can
                        // try again.
                        super.onError(e);
                        showToast("请求失败");
                    }
                });
    }
}
