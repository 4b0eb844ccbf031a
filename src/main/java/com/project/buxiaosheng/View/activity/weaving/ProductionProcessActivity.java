/*
 * Lets the user build the processing plan for one product, or for a group of products, carried in
 * a ProductionPlanEntity that arrives as JSON in the intent and is edited in place until it is
 * sent on as JSON. initData fills the header from the products. It then either binds the saved
 * plan or, for a single product, asks the server for a plan to import and copies it into the
 * procedure, factory and factory-materiel lists, scaled by the real quantity. bindPlanView
 * attaches text watchers that chain the fields together: a new plan quantity or label rate flows
 * into the real quantity and then into the demand, and a new output rate flows into demand and
 * wastage. Event-bus subscribers refresh totals and rates when rows change elsewhere. Submit
 * validates every procedure before opening the material-planning list, whose confirmed result is
 * passed back to the caller.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PlanImportDetailEntity;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.View.activity.setting.ProductionPlanningActivity;
import com.project.buxiaosheng.View.adapter.ProductionProcessAdapter;
import com.project.buxiaosheng.View.adapter.ProductionProcessProductAdapter;
import com.project.buxiaosheng.View.pop.AddEntryPopup;
import com.project.buxiaosheng.api2.pricingplan.PricingPlanApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * planEntity is the only model: views, adapters, watchers and event-bus handlers all read and
 * write its planJson. bindPlanView must have run before the expand arrow or the add-procedure
 * button is used, since both rely on the adapters it creates.
 */
public class ProductionProcessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ic_tag)
    ImageView ivTag;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ic_expand)
    ImageView icExpand;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;

    @BindView(R.id.ic_search)
    ImageView ivSearch;

    /**
     * Parsed from the intent's entity extra in initData. planJson is created there if missing, so
     * later code dereferences it without checks, and the whole object is serialized on submit.
     */
    private ProductionPlanEntity planEntity;
    /**
     * Backs productAdapter and is refilled in place rather than replaced, so notifyDataSetChanged
     * sees the change. In group mode it holds only the first three products until the list is
     * expanded.
     */
    private List<ProductionPlanEntity.ProJsonBean> displayProducts = new ArrayList<>();
    private ProductionProcessProductAdapter productAdapter;
    /**
     * Built over the materielJson list itself, so appending to or clearing that list and then
     * calling notifyDataSetChanged is how procedure rows are added or removed.
     */
    private ProductionProcessAdapter processAdapter;
    /**
     * Defaults to true when the intent lacks the extra. Single mode hides the group label, the
     * expand arrow and the totals text, and it is the only mode that fetches an importable plan
     * from the server.
     */
    private boolean isSingle;

    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.tv_real_num)
    TextView tvRealNum;
    @BindView(R.id.et_tag_num)
    EditText etTagNum;
    @BindView(R.id.tv_demand_num)
    TextView tvDemandNum;
    @BindView(R.id.tv_wastage)
    TextView tvWastage;
    @BindView(R.id.tv_output)
    TextView tvOutput;
    /**
     * Whether the product list shows every product (true) or at most three; toggled by the expand
     * arrow.
     */
    private boolean expanded = false;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    private String extraText = "";
    /**
     * True only while an import result is copied and rebound in onActivityResult. This keeps the
     * label watcher, which bindPlanView fires, from clearing the factory materiels that were just
     * imported.
     */
    private boolean importedFromPlan = false;
    /**
     * Id of the pricing plan fetched in loadImportedPlan, also written into planJson as its import
     * id.
     */
    private int pricingPlanId = 0;

    // Falls back to an empty procedure structure when no imported plan is available
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is sent from the failure paths of loadImportedPlan. The handler is created
            // on the main thread, so the fallback structure is built and bound there on a later
            // pass of the message loop.
            switch (msg.what) {
                case 0:
                    ensureMaterielStructure();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_process;
    }

    /**
     * Walks the procedures in order and stops at the first gap, showing a toast that names it by
     * 1-based position. The checks run in this order: processing type, output product name, output
     * color, at least one factory, then each factory's name and wastage rate. If the first
     * procedure's second factory has no wastage rate, the toast names procedure 1, factory 2.
     * Returns true only when every procedure passes, which includes an empty procedure list.
     */
    private boolean validateMaterielPlan() {
        for (int i = 0; i < planEntity.getPlanJson().getMaterielJson().size(); i++) {
            if (TextUtils.isEmpty(planEntity.getPlanJson().getMaterielJson().get(i).getProcedureName())) {
                ToastUtils.showShortToast(this, "请选择工序" + (i+1)+"的加工类型");
                return false;
            }
            if (TextUtils.isEmpty(planEntity.getPlanJson().getMaterielJson().get(i).getProductName())) {
                ToastUtils.showShortToast(this, "请选择工序" + (i+1)+"的产出品名");
                return false;
            }
            if (TextUtils.isEmpty(planEntity.getPlanJson().getMaterielJson().get(i).getProductColorName())) {
                ToastUtils.showShortToast(this, "请选择工序" + (i+1)+"的产出产品颜色");
                return false;
            }
            // An empty factory list fails here. Otherwise each factory is checked in order, so the
            // first incomplete factory is the one reported.
            if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size() == 0) {
                ToastUtils.showShortToast(this, "请给工序" + (i+1)+"添加厂商信息");
                return false;
            } else {
                for (int j = 0; j < planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size(); j++) {
                    if (TextUtils.isEmpty(planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryName())) {
                        ToastUtils.showShortToast(this, "请选择工序" + (i+1)+"的第" + (j + 1) + "个产商");
                        return false;
                    }
                    if (TextUtils.isEmpty(planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getWastageRate())) {
                        ToastUtils.showShortToast(this, "请输入工序" + (i+1)+"的第" + (j + 1) + "个产商损耗率");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        isSingle = getIntent().getBooleanExtra("isSingle", true);
        if (isSingle){
            llGroup.setVisibility(View.GONE);
        }else {
            llGroup.setVisibility(View.VISIBLE);
            // The caller's position is 0-based and shown plus one, so position 0 reads as group 1.
            // With no position extra, the default of 1 shows group 2.
            tvGroup.setText(String.format(Locale.getDefault(),"品名组%d",getIntent().getIntExtra("position",1)+ 1));
        }
        if (getIntent() != null) {
            // planJson is created when the JSON has none, so every later getPlanJson() call can
            // assume it exists.
            planEntity = JsonUtils.parseObject(getIntent().getStringExtra("entity"), ProductionPlanEntity.class);
            if (planEntity.getPlanJson() == null)
                planEntity.setPlanJson(new ProductionPlanEntity.PlanJsonBean());

            // The tag icon is drawn as a black rectangle with 2dp rounded corners rather than
            // loaded from a resource.
            GradientDrawable ic = new GradientDrawable();
            ic.setCornerRadius(DensityUtils.dp2px(this, 2.0F));
            ic.setColor(ContextCompat.getColor(this, R.color.color_000));
            ivTag.setImageDrawable(ic);

            // The top-right icon is shown as an add icon; its click opens the popup that leads to
            // plan import.
            ivSearch.setImageResource(R.mipmap.ic_top_add);

            tvTitle.setText("工序规划");

            isSingle = getIntent().getBooleanExtra("isSingle", true);
            // Starts from the first product's number only; updateTotals later replaces it with the
            // sum over all products once bindPlanView runs. The real number is derived from it
            // through computeRealNum, using whatever the label field holds at this point.
            tvPlanNum.setText(planEntity.getProJson().get(0).getNumber());
            tvRealNum.setText(computeRealNum(tvPlanNum.getText().toString()));
            // isHaveData means the entity already carries a plan, so it is bound as is; otherwise
            // a plan is looked up to import.
            if (getIntent().getBooleanExtra("isHaveData",false)) {
                bindPlanView();
            }else {
                loadImportedPlan();
            }
        }
    }

    private void loadImportedPlan() {
        // Only single mode queries the server; group mode goes straight to the empty fallback
        // structure.
        if (getIntent().getBooleanExtra("isSingle", true)) {
            Map<String, Object> params = new HashMap<>();
            // The lookup is keyed by the first product's id and color id.
            params.put("productId", planEntity.getProJson().get(0).getProductId());
            params.put("productColorId", planEntity.getProJson().get(0).getProductColorId());

            new PricingPlanApi().getPlanImportDetail(RequestParamsBuilder.getInstance().buildParams(this, params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<PlanImportDetailEntity>>(this) {
                        @Override
                        public void onNext(ApiResponse<PlanImportDetailEntity> response) {
                            super.onNext(response);
                            ProductionProcessActivity.this.hideProgress();
                            // A non-200 code falls back to an empty procedure structure. A 200
                            // response with null data binds the view with whatever the entity
                            // already holds, or an empty procedure structure when it holds none.
                            if (response.getCode() == 200) {
                                if (response.getData() != null) {
                                    // Plan-level rates and planned output come from the pricing
                                    // plan. Its id becomes the import id, which later label edits
                                    // or the clear_import_id event reset to 0.
                                    planEntity.getPlanJson().setWastageRate(response.getData().getPricingPlan().getWastageRate());
                                    planEntity.getPlanJson().setOutputRate(response.getData().getPricingPlan().getOutputRate());
                                    planEntity.getPlanJson().setPlannedOutput(response.getData().getPricingPlan().getPlannedOutput());
                                    pricingPlanId = response.getData().getPricingPlan().getId();
                                    planEntity.getPlanJson().setPlanImportId(pricingPlanId);
                                    // Merges by index. The procedure list grows to the response's
                                    // length, entries at shared indexes are overwritten field by
                                    // field, and entries beyond the response's length are kept.
                                    // With three local procedures and two in the response, the
                                    // first two are overwritten and the third stays. Factories and
                                    // factory materiels are merged the same way.
                                    for (int i = 0; i < response.getData().getProductJson().size(); i++) {
                                        if (planEntity.getPlanJson().getMaterielJson() == null)
                                            planEntity.getPlanJson().setMaterielJson(new ArrayList<>());

                                        if (planEntity.getPlanJson().getMaterielJson().size() - 1 < i) {
                                            planEntity.getPlanJson().getMaterielJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean());
                                        }
                                        planEntity.getPlanJson().getMaterielJson().get(i).setProcedureId(response.getData().getProductJson().get(i).getProcedureId());
                                        planEntity.getPlanJson().getMaterielJson().get(i).setProcedureName(response.getData().getProductJson().get(i).getProcedureName());
                                        planEntity.getPlanJson().getMaterielJson().get(i).setProcedureSort(String.valueOf(response.getData().getProductJson().get(i).getProcedureSort()));

                                        planEntity.getPlanJson().getMaterielJson().get(i).setProductColorId(response.getData().getProductJson().get(i).getProductColorId());
                                        planEntity.getPlanJson().getMaterielJson().get(i).setProductColorName(response.getData().getProductJson().get(i).getProductColorName());
                                        planEntity.getPlanJson().getMaterielJson().get(i).setProductId(response.getData().getProductJson().get(i).getProductId());
                                        planEntity.getPlanJson().getMaterielJson().get(i).setProductName(response.getData().getProductJson().get(i).getProductName());
                                        planEntity.getPlanJson().getMaterielJson().get(i).setUnit(response.getData().getProductJson().get(i).getUnitName());

                                        // Per-unit quantities are multiplied by the real number
                                        // currently shown, with a scale argument of 4. At this
                                        // point that number comes from the first product's number
                                        // only. A real number of 950 and a per-unit demand of 1.2
                                        // give 1140.
                                        planEntity.getPlanJson().getMaterielJson().get(i).setDemand(NumberUtils.multiply(tvRealNum.getText().toString(), response.getData().getProductJson().get(i).getDemand(), 4));
                                        planEntity.getPlanJson().getMaterielJson().get(i).setPlanned(NumberUtils.multiply(tvRealNum.getText().toString(), response.getData().getProductJson().get(i).getPlanned(), 4));
                                        // Both planOutput and planProduction are taken from the
                                        // response's planProduction.
                                        planEntity.getPlanJson().getMaterielJson().get(i).setPlanOutput(NumberUtils.multiply(tvRealNum.getText().toString(), response.getData().getProductJson().get(i).getPlanProduction(), 4));
                                        planEntity.getPlanJson().getMaterielJson().get(i).setPlanProduction(NumberUtils.multiply(tvRealNum.getText().toString(), response.getData().getProductJson().get(i).getPlanProduction(), 4));
                                        for (int j = 0; j < response.getData().getProductJson().get(i).getFactoryJson().size(); j++) {
                                            if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson() == null)
                                                planEntity.getPlanJson().getMaterielJson().get(i).setFactoryJson(new ArrayList<>());
                                            if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size() - 1 < j)
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean());

                                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).setFactoryId(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryId());
                                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).setFactoryName(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryName());
                                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).setWastageRate(response.getData().getProductJson().get(i).getFactoryJson().get(j).getWastageRate());
                                            for (int k = 0; k < response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().size(); k++) {
                                                if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson() == null)
                                                    planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).setFactoryMaterielJson(new ArrayList<>());
                                                if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().size() - 1 < k)
                                                    planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean());

                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setRateValue(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getRateValue());
                                                // convers is true when the materiel's unit differs
                                                // from its unitBefore. The two units are then stored
                                                // swapped: the local unit takes the response's
                                                // unitBefore, and the local unitBefore takes its
                                                // unit.
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setConvers(!response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnit().equals(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnitBefore()));
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setMaterielType(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getMaterielType());
                                                // Planned quantities before and after conversion are
                                                // both scaled by the real number.
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setPlanned(NumberUtils.multiply(tvRealNum.getText().toString(), response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getPlanned(), 4));
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setPlannedBefore(NumberUtils.multiply(tvRealNum.getText().toString(), response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getPlannedBefore(), 4));
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setProductColorId(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getProductColorId());
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setProductColorName(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getProductColorName());
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setProductId(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getProductId());
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setProductName(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getProductName());
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setUnit(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnitBefore());
                                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setUnitBefore(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnit());
                                            }
                                        }
                                    }
                                }
                                // The list is still null when the response had no data or no
                                // procedures and nothing was there before. In that case
                                // ensureMaterielStructure supplies one empty procedure before
                                // binding.
                                if (planEntity.getPlanJson().getMaterielJson() == null) {
                                    ensureMaterielStructure();
                                } else {
                                    bindPlanView();
                                }
                            } else {
                                // Any non-200 code takes the same fallback through the handler.
                                handler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // A failed request also falls back to the empty structure, so the page
                            // stays editable.
                            handler.sendEmptyMessage(0);
                        }
                    });
        } else {
            ensureMaterielStructure();
        }
    }

    /**
     * Demand is the real number divided by the output rate as a fraction. With a real number of
     * 950 and an output of 95, 950 / 0.95 gives 1000. An output of zero or below yields "0"
     * instead of dividing by zero.
     */
    private String computeDemandRate(String num) {
        String outputRate = NumberUtils.dividePlain(tvOutput.getText().toString(), "100");
        if (NumberUtils.toDouble(outputRate) > 0) {
            return NumberUtils.divide(num, outputRate, 4);
        } else {
            return "0";
        }
    }

    /**
     * Sums the number of every product and counts names and colors: each name is counted once,
     * each color once per row. Two rows of the same product in different colors, numbered 100 and
     * 50, give names 1, colors 2, quantity 150. The totals text is set only in group mode, but the
     * plan number is always set. Once its watcher is attached, that recomputes the real number and
     * the demand.
     */
    private void updateTotals() {
        if (planEntity == null) return;
        List<String> colors = new ArrayList<>();
        List<String> products = new ArrayList<>();
        String number = "0";
        for (int i = 0; i < planEntity.getProJson().size(); i++) {
            number = NumberUtils.addPlain(number, planEntity.getProJson().get(i).getNumber());
            if (!products.contains(planEntity.getProJson().get(i).getProductName())) {
                products.add(planEntity.getProJson().get(i).getProductName());
            }
            colors.add(planEntity.getProJson().get(i).getProductColorName());
        }
        if (!isSingle) {
            tvTotal.setText(String.format(Locale.getDefault(), "(合计：品名：%d 颜色：%d 数量：%s)", products.size(), colors.size(), number));
        }
        tvPlanNum.setText(number);
    }

    /**
     * Real number = num × (1 − label / 100). A number of 1000 with a label value of 5 gives 1000 ×
     * 0.95 = 950.
     */
    private String computeRealNum(String num) {
        return NumberUtils.multiply(num, NumberUtils.subtractPlain("1", NumberUtils.dividePlain(etTagNum.getText().toString(), "100")), 4);
    }

    /**
     * The fields are filled before the watchers are attached, so on the first call these writes
     * start no recalculation. On later calls, such as after an import, the watchers attached
     * earlier fire for each write.
     */
    private void bindPlanView() {
        tvPlanNum.setText(NumberUtils.formatWithDecimals(1, planEntity.getPlanJson().getPlannedOutput()));
        tvRealNum.setText(NumberUtils.formatWithDecimals(4, planEntity.getPlanJson().getActualPlan()));
        etTagNum.setText(planEntity.getPlanJson().getLabelNumber());
        tvDemandNum.setText(NumberUtils.formatWithDecimals(4, planEntity.getPlanJson().getDemand()));
        tvWastage.setText(planEntity.getPlanJson().getWastageRate());
        tvOutput.setText(planEntity.getPlanJson().getOutputRate());

        // Each watcher is stored in the view's tag so it is only attached once
        SimpleTextWatcher demandNumWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Writes the displayed demand back into planJson, so the demand produced by the
                // chain below is what gets submitted.
                if (planEntity != null && planEntity.getPlanJson() != null) {
                    planEntity.getPlanJson().setDemand(s.toString());
                }
            }
        };
        if (!(tvDemandNum.getTag() instanceof SimpleTextWatcher)) {
            tvDemandNum.addTextChangedListener(demandNumWatcher);
            tvDemandNum.setTag(demandNumWatcher);
        }

        // A new plan number sets the real number: reduced by the label percentage when the label
        // is positive, copied as is otherwise. The plan number itself is stored as plannedOutput.
        SimpleTextWatcher planNumWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (NumberUtils.toDouble(etTagNum.getText().toString()) > 0) {
                    tvRealNum.setText(computeRealNum(s.toString()));
                } else {
                    tvRealNum.setText(s);
                }
                if (planEntity != null)
                    planEntity.getPlanJson().setPlannedOutput(s.toString());
            }
        };
        if (!(tvPlanNum.getTag() instanceof SimpleTextWatcher)) {
            tvPlanNum.addTextChangedListener(planNumWatcher);
            tvPlanNum.setTag(planNumWatcher);
        }

        // A new real number recomputes the demand from the current output rate and is stored as
        // actualPlan. It is the middle link between the plan number and the demand.
        SimpleTextWatcher realNumWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tvDemandNum.setText(computeDemandRate(s.toString()));
                if (planEntity != null)
                    planEntity.getPlanJson().setActualPlan(s.toString());
            }
        };
        if (!(tvRealNum.getTag() instanceof SimpleTextWatcher)) {
            tvRealNum.addTextChangedListener(realNumWatcher);
            tvRealNum.setTag(realNumWatcher);
        }

        // A new output rate recomputes demand from the current real number and sets wastage to its
        // complement, so an output of 92.5 shows a wastage of 7.5.
        SimpleTextWatcher outputWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tvDemandNum.setText(computeDemandRate(tvRealNum.getText().toString()));

                tvWastage.setText(NumberUtils.subtractPlain("100", s.toString()));

                if (planEntity != null)
                    planEntity.getPlanJson().setOutputRate(s.toString());
            }
        };
        if (!(tvOutput.getTag() instanceof SimpleTextWatcher)) {
            tvOutput.addTextChangedListener(outputWatcher);
            tvOutput.setTag(outputWatcher);
        }

        // Stores whatever wastage is displayed, whether typed or derived from the output rate.
        SimpleTextWatcher wastageWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (planEntity != null)
                    planEntity.getPlanJson().setWastageRate(s.toString());
            }
        };
        if (!(tvWastage.getTag() instanceof SimpleTextWatcher)) {
            tvWastage.addTextChangedListener(wastageWatcher);
            tvWastage.setTag(wastageWatcher);
        }

        // Reacts to label-number edits: the real number is recomputed from the plan number, the
        // label is stored, and a changed value detaches the imported plan. Outside an import it
        // also clears every factory's materiel list, whose planned quantities were scaled by the
        // old real number.
        SimpleTextWatcher tagNumWatcher = new SimpleTextWatcher() {
            // Holds the text seen just before each edit, set in beforeTextChanged, so
            // afterTextChanged can tell a real change from a re-set of the same value.
            String previousText = "";

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(NumberUtils.toDouble(s.toString()) > 0){
                    tvRealNum.setText(computeRealNum(tvPlanNum.getText().toString()));
                }else {
                    tvRealNum.setText(tvPlanNum.getText().toString());
                }
                if (planEntity != null)
                    planEntity.getPlanJson().setLabelNumber(s.toString());
                // A changed label number unlinks the imported plan
                if (!previousText.equals(s.toString())) {
                    planEntity.getPlanJson().setPlanImportId(0);
                }
                if (!importedFromPlan)
                    deleteMaterialDetail("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                previousText = s.toString();
            }
        };
        if (!(etTagNum.getTag() instanceof SimpleTextWatcher)) {
            etTagNum.addTextChangedListener(tagNumWatcher);
            etTagNum.setTag(tagNumWatcher);
        }

        // updateTotals runs after the watchers are attached. It therefore replaces the plan number
        // set above with the sum of all product numbers, and the real number and demand are driven
        // from that sum.
        if (planEntity != null) {
            displayProducts.clear();
            displayProducts.addAll(planEntity.getProJson());
            updateTotals();
            if (isSingle) {
                icExpand.setVisibility(View.GONE);
            } else {
                // Group mode shows at most the first three products until expanded; single mode
                // has no expand arrow.
                displayProducts.clear();
                if (planEntity.getProJson().size() > 3) {
                    displayProducts.addAll(planEntity.getProJson().subList(0, 3));
                } else {
                    displayProducts.addAll(planEntity.getProJson());
                }
                icExpand.setVisibility(View.VISIBLE);
            }
            rvList.setNestedScrollingEnabled(false);
            // Both adapters are recreated on every bind, so they always wrap the current
            // displayProducts and materielJson lists.
            productAdapter = new ProductionProcessProductAdapter(R.layout.item_production_process_product, displayProducts);
            productAdapter.bindToRecyclerView(rvList);

            rvProcess.setNestedScrollingEnabled(false);
            processAdapter = new ProductionProcessAdapter(R.layout.item_production_process, planEntity.getPlanJson().getMaterielJson());
            processAdapter.bindToRecyclerView(rvProcess);
        }
    }

    /**
     * Gives the page something to edit when no plan was imported. A null procedure list becomes
     * one empty procedure, and a null factory list on the first procedure becomes one empty
     * factory. Existing lists are left as they are, and the view is bound afterwards.
     */
    private void ensureMaterielStructure() {
        if (planEntity.getPlanJson().getMaterielJson() == null) {
            planEntity.getPlanJson().setMaterielJson(new ArrayList<>());
            if (planEntity.getPlanJson().getMaterielJson().size() == 0)
                planEntity.getPlanJson().getMaterielJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean());
        }
        if (planEntity.getPlanJson().getMaterielJson().get(0).getFactoryJson() == null) {
            planEntity.getPlanJson().getMaterielJson().get(0).setFactoryJson(new ArrayList<>());
            if (planEntity.getPlanJson().getMaterielJson().get(0).getFactoryJson().size() == 0)
                planEntity.getPlanJson().getMaterielJson().get(0).getFactoryJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean());
        }
        bindPlanView();
    }

    private void openPlanningImport() {
        // Opens the planning list in import mode with a fixed id; the chosen plan comes back under
        // request code 100.
        startPageForResult(new Intent(this, ProductionPlanningActivity.class)
                .putExtra("id", 388)
                .putExtra("isImport", true), 100);
    }

    /**
     * Triggered through the event bus and by the label watcher; the id argument is ignored. For
     * each factory that has a materiel list, the list is emptied and the owning procedure's
     * planned quantity is reset to "0". A procedure whose factories all lack lists keeps its
     * planned value.
     */
    @Subscriber(tag = "delete_material_detail")
    private void deleteMaterialDetail(String id) {
        for (int i = 0; i < planEntity.getPlanJson().getMaterielJson().size(); i++) {
            for (int j = 0; j < planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size(); j++) {
                if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson() != null) {
                    planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().clear();
                    planEntity.getPlanJson().getMaterielJson().get(i).setPlanned("0");
                }
            }
        }
    }

    /**
     * Sent when a product number changes elsewhere. Recomputing totals also rewrites the plan
     * number, and so the real number and the demand.
     */
    @Subscriber(tag = "update_production_product_num")
    private void updateProductNum(String id) {
        updateTotals();
    }

    // Output rate is the product of (1 - highest factory wastage) over all procedures
    @Subscriber(tag = "update_production_wastagerate")
    private void updateWastage(String id) {
        // Each procedure uses the wastage of its highest-wastage factory. Two procedures with top
        // rates 5 and 10 give 0.95 × 0.90 = 0.855, so output 85.5 and wastage 14.5. A procedure
        // without factories contributes a factor of 1.
        String output = "1";
        for (int i = 0; i < planEntity.getPlanJson().getMaterielJson().size(); i++) {
            String wastage = "0";
            for (int j = 0; j < planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size(); j++) {
                if (Math.abs(NumberUtils.toDouble(planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getWastageRate())) > NumberUtils.toDouble(wastage)) {
                    wastage = planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getWastageRate();
                }
            }
            wastage = NumberUtils.dividePlain(wastage, "100");
            wastage = NumberUtils.subtractPlain("1", wastage);
            output = NumberUtils.multiplyPlain(output, wastage);
        }
        output = NumberUtils.multiplyPlain(output, "100");
        String wastage = NumberUtils.subtractPlain("100", output);
        // Setting the output fires its watcher, which recomputes demand and sets wastage from it.
        // The next line then writes the wastage again, formatted to one decimal.
        tvOutput.setText(NumberUtils.formatWithDecimals(1, output));
        tvWastage.setText(NumberUtils.formatWithDecimals(1, wastage));
    }

    /**
     * Lets other screens detach the imported plan through the event bus; the id argument is
     * ignored.
     */
    @Subscriber(tag = "clear_import_id")
    public void clearImportId(String id){
        planEntity.getPlanJson().setPlanImportId(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the material-planning list opened on submit. Its confirmed result is handed
        // back to the caller with this page's position added (0 when absent), and the page closes
        // through exitWithConfirm.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            data.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(RESULT_OK, data);
            exitWithConfirm();
        }
        // Request 100 is a chosen import. Unlike loadImportedPlan, this path empties the procedure
        // list first, so the imported procedures replace the old ones instead of merging. The
        // adapter is notified at once so the removed rows disappear. The copy then follows the
        // same field mapping, scaling by the real number, and unit swap as loadImportedPlan.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            importedFromPlan = true;
            PlanningDetailEntity entity = JsonUtils.parseObject(data.getStringExtra("entity"), PlanningDetailEntity.class);
            if (planEntity.getPlanJson().getMaterielJson() != null) {
                planEntity.getPlanJson().getMaterielJson().clear();
            } else {
                planEntity.getPlanJson().setMaterielJson(new ArrayList<>());
            }
            processAdapter.notifyDataSetChanged();
            // A result without a plan leaves the procedure list empty before binding.
            if (entity != null) {
                planEntity.getPlanJson().setWastageRate(entity.getPricingPlan().getWastageRate());
                planEntity.getPlanJson().setOutputRate(entity.getPricingPlan().getOutputRate());
                planEntity.getPlanJson().setPlannedOutput(entity.getPricingPlan().getPlannedOutput());
                planEntity.getPlanJson().setPlanImportId(entity.getPricingPlan().getId());
                for (int i = 0; i < entity.getProductJson().size(); i++) {
                    if (planEntity.getPlanJson().getMaterielJson() == null)
                        planEntity.getPlanJson().setMaterielJson(new ArrayList<>());

                    if (planEntity.getPlanJson().getMaterielJson().size() - 1 < i) {
                        planEntity.getPlanJson().getMaterielJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean());
                    }
                    planEntity.getPlanJson().getMaterielJson().get(i).setProcedureId(entity.getProductJson().get(i).getProcedureId());
                    planEntity.getPlanJson().getMaterielJson().get(i).setProcedureName(entity.getProductJson().get(i).getProcedureName());
                    planEntity.getPlanJson().getMaterielJson().get(i).setProcedureSort(String.valueOf(entity.getProductJson().get(i).getProcedureSort()));

                    planEntity.getPlanJson().getMaterielJson().get(i).setProductColorId(entity.getProductJson().get(i).getProductColorId());
                    planEntity.getPlanJson().getMaterielJson().get(i).setProductColorName(entity.getProductJson().get(i).getProductColorName());
                    planEntity.getPlanJson().getMaterielJson().get(i).setProductId(entity.getProductJson().get(i).getProductId());
                    planEntity.getPlanJson().getMaterielJson().get(i).setProductName(entity.getProductJson().get(i).getProductName());
                    planEntity.getPlanJson().getMaterielJson().get(i).setUnit(entity.getProductJson().get(i).getUnitName());

                    planEntity.getPlanJson().getMaterielJson().get(i).setDemand(NumberUtils.multiply(tvRealNum.getText().toString(), entity.getProductJson().get(i).getDemand(), 4));
                    planEntity.getPlanJson().getMaterielJson().get(i).setPlanned(NumberUtils.multiply(tvRealNum.getText().toString(), entity.getProductJson().get(i).getPlanned(), 4));
                    planEntity.getPlanJson().getMaterielJson().get(i).setPlanOutput(NumberUtils.multiply(tvRealNum.getText().toString(), entity.getProductJson().get(i).getPlanProduction(), 4));
                    planEntity.getPlanJson().getMaterielJson().get(i).setPlanProduction(NumberUtils.multiply(tvRealNum.getText().toString(), entity.getProductJson().get(i).getPlanProduction(), 4));
                    for (int j = 0; j < entity.getProductJson().get(i).getFactoryJson().size(); j++) {
                        if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson() == null)
                            planEntity.getPlanJson().getMaterielJson().get(i).setFactoryJson(new ArrayList<>());
                        if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().size() - 1 < j)
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean());
                        
                        planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).setFactoryId(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryId());
                        planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).setFactoryName(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryName());
                        planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).setWastageRate(entity.getProductJson().get(i).getFactoryJson().get(j).getWastageRate());
                        for (int k = 0; k < entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().size(); k++) {
                            if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson() == null)
                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).setFactoryMaterielJson(new ArrayList<>());
                            if (planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().size() - 1 < k)
                                planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean());
                            
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setRateValue(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getRateValue());
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setConvers(!entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnit().equals(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnitBefore()));
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setMaterielType(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getMaterielType());
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setPlanned(NumberUtils.multiply(tvRealNum.getText().toString(), entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getPlanned(), 4));
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setPlannedBefore(NumberUtils.multiply(tvRealNum.getText().toString(), entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getPlannedBefore(), 4));
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setProductColorId(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getProductColorId());
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setProductColorName(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getProductColorName());
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setProductId(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getProductId());
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setProductName(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getProductName());
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setUnit(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnitBefore());
                            planEntity.getPlanJson().getMaterielJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setUnitBefore(entity.getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnit());
                        }
                    }
                }
            }
            // Binding re-sets the label field, which fires its watcher. importedFromPlan stays
            // true until after this call, so the materiels just copied are not cleared.
            bindPlanView();
            importedFromPlan = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ic_expand, R.id.btn_confirm, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            // The popup's import entry opens the planning import list through openPlanningImport.
            case R.id.iv_search:
                AddEntryPopup addEntryPopup = new AddEntryPopup(this);
                addEntryPopup.showBelow(ivSearch);
                addEntryPopup.setOnImportClickListener(this::openPlanningImport);
                break;
            // Collapsing shows the first three products again and expanding shows all of them; the
            // arrow icon follows the state.
            case R.id.ic_expand:
                if (planEntity != null) {
                    if (expanded) {
                        expanded = false;
                        icExpand.setImageResource(R.mipmap.ic_arrow_right);
                        displayProducts.clear();
                        if (planEntity.getProJson().size() > 3) {
                            displayProducts.addAll(planEntity.getProJson().subList(0, 3));
                        } else {
                            displayProducts.addAll(planEntity.getProJson());
                        }
                    } else {
                        expanded = true;
                        icExpand.setImageResource(R.mipmap.ic_arrow_up);
                        displayProducts.clear();
                        displayProducts.addAll(planEntity.getProJson());
                    }
                    productAdapter.notifyDataSetChanged();
                }
                break;
            // Adds an empty procedure holding one empty factory, so the new row is ready for
            // factory input. processAdapter shares this list, so a notify is enough to show it.
            case R.id.btn_confirm:
                planEntity.getPlanJson().getMaterielJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean());
                planEntity.getPlanJson().getMaterielJson().get(planEntity.getPlanJson().getMaterielJson().size() - 1).setFactoryJson(new ArrayList<>());
                planEntity.getPlanJson().getMaterielJson().get(planEntity.getPlanJson().getMaterielJson().size() - 1).getFactoryJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean());
                processAdapter.notifyDataSetChanged();
                break;
            // Only a fully valid plan is sent. The entity goes as JSON along with the first
            // product's unit, and the result comes back under request code 1.
            case R.id.tv_submit:
                if (validateMaterielPlan()) {
                    Intent i = new Intent(this, ProductionMaterialPlanningListActivity.class);
                    i.putExtra("entity", JsonUtils.toJson(planEntity));
                    i.putExtra("unitName", planEntity.getProJson().get(0).getUnit());
                    startPageForResult(i, 1);
                }
                break;
        }
    }
}
