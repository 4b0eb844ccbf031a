/*
 * Builds or edits a pricing plan in a simple form: one finished product with its colours, a
 * planned output, a tag percentage and a list of processing rows, each bound to one factory.
 * Typing the planned output or tag percentage recomputes the actual plan. Process rows are filled
 * in by SimpleAddProduceActivity, after which calcu chains each row's wastage into total output
 * and wastage rates. factoryList is the state shared by the adapter rows, the rate calculation and
 * the request payload, while planId decides whether saving creates a new temporary plan or updates
 * an existing one. When a PlanDetailEntity arrives as the "data" extra, the form is filled from it
 * and planId is set, so every later save goes through updatePlan.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.Entity.ProcedureEntity;
import com.project.buxiaosheng.Entity.SimpleFactoryInfoEntity;
import com.project.buxiaosheng.Entity.TemporaryPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SimpleScheduleAdapter;
import com.project.buxiaosheng.View.pop.MultiColorSelectPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ProcedureFilterPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.pricingplan.PricingPlanApi;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Fields marked with BindView are injected by ButterKnife from the layout returned by getLayoutId,
 * so they may only be used once the base class has bound the view, as initData does.
 */
public class SimpleScheduleActivity extends BaseActivity {

    @BindView(R.id.iv_add_process)
    ImageView ivAddProcess;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_profession_title)
    TextView tvTitle;
    @BindView(R.id.et_schedule_no)
    EditText etScheduleNo;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.tv_product_unit)
    TextView tvProductUnit;
    @BindView(R.id.tv_plan_unit)
    TextView tvPlanUnit;
    @BindView(R.id.tv_real_unit)
    TextView tvRealUnit;
    @BindView(R.id.et_plan_goods)
    EditText etPlanGoods;
    @BindView(R.id.et_tags_num)
    EditText etTagsNum;
    @BindView(R.id.tv_real_plan)
    TextView tvRealPlan;
    @BindView(R.id.tv_total_attrition)
    TextView tvTotalAttrition;
    @BindView(R.id.tv_total_output)
    TextView tvTotalOutput;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_root_view)
    LinearLayout mRootView;
    /**
     * Built in initData over factoryList itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private SimpleScheduleAdapter adapter;
    private PlanDetailEntity planDetail;

    /**
     * Zero means no product has been chosen; the colour picker and checkData both test for this
     * value.
     */
    private long productId = 0;
    /**
     * One entry per processing step, in display order. The position in this list becomes
     * procedureSort (index + 1) when the plan is sent.
     */
    private List<SimpleFactoryInfoEntity> factoryList = new ArrayList<>();
    /**
     * JSON list of MultipleColorEntity returned by the colour popup, or built from the loaded
     * plan; it is sent to the server unchanged as "colorJson".
     */
    private String colorJson = "";
    /**
     * Zero until a plan exists on the server; any non-zero value routes both submit and the
     * save-now button to updatePlan instead of savePlan.
     */
    private long planId = 0;

    /**
     * The last case (tvTemporaryNext) saves at once and stays in save-now mode (now = true).
     */
    @OnClick({R.id.btnLeft, R.id.tvTemporaryNext, R.id.tvAddFile, R.id.tvProductName, R.id.tvProductColor, R.id.ivAddProcess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                exitWithConfirm();
                break;
            case R.id.tvAddFile:
                // The submit button only asks for confirmation here; the create-or-update choice
                // and validation happen in submit.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("确认填写信息是否正确？");
                dialog.setConfirmListener(() -> {
                    submit();
                });
                dialog.setCancelListener(() -> {
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.tvProductName:
                SelectProductPopup popup = new SelectProductPopup(this);
                popup.setOnProductSelectListener(entity -> {
                    fillProduct(entity);
                });
                popup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tvProductColor:
                // The colour popup is built for one product id, so colours cannot be picked before
                // a product.
                if (productId == 0) {
                    showToast("请先选择品名");
                    return;
                }
                MultiColorSelectPopup colorSelectPopup = new MultiColorSelectPopup(this, productId, colorJson);
                colorSelectPopup.setOnSelectColorListener(selectColorJson -> {
                    showColors(selectColorJson);
                });
                colorSelectPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.ivAddProcess:
                // Appends an empty row. checkData rejects any row whose productId is still 0, so
                // the row must then be completed through openAddProcess.
                factoryList.add(new SimpleFactoryInfoEntity());
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvTemporaryNext:
                // An existing plan is updated without running checkData; only a new plan is
                // validated before it is created.
                if (planId != 0) {
                    updatePlan(true);
                    break;
                }
                if (!checkData()) {
                    return;
                }
                savePlan(true);
                break;
        }
    }

    /**
     * Stores the picked JSON before parsing, so colorJson holds the selection even when the list
     * turns out empty and only the toast is shown.
     */
    private void showColors(String selectColorJson) {
        this.colorJson = selectColorJson;
        List<MultipleColorEntity> data = JsonUtils.parseList(selectColorJson, MultipleColorEntity.class);
        if (data.size()!=0){
            StringBuilder colorName = new StringBuilder();
            // Up to three names are joined with "、". Past three only the first three are shown
            // plus a count, e.g. five colours A to E show as "A、B、C等5色".
            if (data.size() <= 3) {
                for (int i = 0; i < data.size(); i++) {
                    colorName.append(data.get(i).getName());
                    if (i != data.size() - 1)
                        colorName.append("、");
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    colorName.append(data.get(i).getName());
                    if (i != 2) {
                        colorName.append("、");
                    }
                }
                colorName.append("等" + data.size() + "色");
            }
            tvProductColor.setText(colorName.toString());
        }else {
            showToast("您还未选择颜色");
        }

    }

    /**
     * A new product clears colorJson and the colour label, since colours picked for the previous
     * product no longer apply, and copies its unit into all three unit labels.
     */
    private void fillProduct(FunProductListEntity entity) {
        tvProductName.setText(entity.getName());
        productId = entity.getId();
        colorJson = "";
        tvProductColor.setText("");
        tvProductUnit.setText(entity.getUnitName());
        tvPlanUnit.setText(entity.getUnitName());
        tvRealUnit.setText(entity.getUnitName());
        // Setting "1" fires the planned-output watcher, so the actual plan is filled at once; a
        // value the user already typed is left as it is.
        if (TextUtils.isEmpty(etPlanGoods.getText().toString())) {
            etPlanGoods.setText("1");
        }
    }

    /**
     * Called through EventBus with this tag and also directly from onActivityResult; the String
     * argument is not read.
     */
    @Subscriber(tag = "cacl_profession_num")
    private void calcu(String none) {
        // Running fraction of input that survives all steps so far, kept as a plain decimal
        // string.
        String afterHas = "1";
        for (int i = 0; i < factoryList.size(); i++) {
            // Each row keeps (1 - wastage/100) of its input, and the fractions multiply. Rows with
            // 10 and 20 give 0.9 × 0.8 = 0.72, so total output is 72 and total wastage 28. With no
            // rows both stay at 100 and 0.
            String arrition = NumberUtils.subtractPlain("1", NumberUtils.dividePlain(factoryList.get(i).getArrition(), "100"));
            afterHas = NumberUtils.multiplyPlain(afterHas, arrition);
        }
        tvTotalOutput.setText(NumberUtils.multiplyPlain(afterHas, "100"));
        tvTotalAttrition.setText(NumberUtils.subtractPlain("100", NumberUtils.multiplyPlain(afterHas, "100")));
    }

    @Override
    protected void initData() {
        tvTitle.setText("核价规划表-简易模式");
        // The form starts with one empty process row, so a new plan always shows at least one step
        // to fill.
        factoryList.add(new SimpleFactoryInfoEntity());
        adapter = new SimpleScheduleAdapter(R.layout.item_simple_profession_schedule, factoryList);
        adapter.bindToRecyclerView(rvList);
        // Lets the list scroll together with its enclosing scroll container instead of on its own.
        rvList.setNestedScrollingEnabled(false);
        etPlanGoods.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Actual plan = planned output / (1 - tags/100). With 100 planned and 20 tags: 100
                // / 0.8 = 125, using the scale of 3 passed to divide. A tag value of 0 or empty
                // copies the planned output unchanged.
                String tagRate = NumberUtils.dividePlain(etTagsNum.getText().toString(), "100");
                if (NumberUtils.toDouble(tagRate) != 0) {
                    tvRealPlan.setText(NumberUtils.divide(s.toString(), NumberUtils.subtractPlain("1", tagRate), 3));
                } else {
                    tvRealPlan.setText(s.toString());
                }
            }
        });

        // Same formula as the planned-output watcher, but triggered from the other input, so
        // whichever field changes last sets the actual plan.
        etTagsNum.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                String tagRate = NumberUtils.dividePlain(s.toString(), "100");
                if (NumberUtils.toDouble(tagRate) != 0) {
                    tvRealPlan.setText(NumberUtils.divide(etPlanGoods.getText().toString(), NumberUtils.subtractPlain("1", tagRate), 3));
                } else {
                    tvRealPlan.setText(etPlanGoods.getText().toString());
                }
            }
        });

        // The adapter reports row positions, and the chosen type is written back to that row in
        // setProcessType.
        adapter.setOnTypeClickListener(position -> {
            showProcessTypePicker(position);
        });

        // A row asks for its factory details; the row index travels through the intent and comes
        // back in onActivityResult, so the result lands on the same row.
        adapter.setOnAddFactoryClickListener((index, colorId, type) -> {
            openAddProcess(index, colorId, type);
        });
        // Edit mode: a PlanDetailEntity passed by the caller fills every field and replaces the
        // default empty row.
        if (getIntent().getSerializableExtra("data") != null) {
            planDetail = (PlanDetailEntity) getIntent().getSerializableExtra("data");
            planId = planDetail.getPricingPlan().getId();
            etScheduleNo.setText(planDetail.getPricingPlan().getPlanNo());
            tvProductName.setText(planDetail.getPricingPlan().getProductName());
            tvProductColor.setText(planDetail.getPricingPlan().getColorName());
            tvProductUnit.setText(planDetail.getPricingPlan().getUnit());
            productId = planDetail.getPricingPlan().getProductId();
            // Setting planned output and tag number fires both watchers and recomputes the actual
            // plan. The stored actualPlan is therefore set afterwards so the saved value is what
            // stays on screen.
            etPlanGoods.setText(planDetail.getPricingPlan().getPlannedOutput());
            etTagsNum.setText(planDetail.getPricingPlan().getLabelNumber());
            tvRealPlan.setText(planDetail.getPricingPlan().getActualPlan());
            tvTotalAttrition.setText(planDetail.getPricingPlan().getWastageRate());
            tvTotalOutput.setText(planDetail.getPricingPlan().getOutputRate());
            // Colours are re-serialized from the loaded plan so an unchanged selection is sent
            // back in the same JSON form the popup produces.
            colorJson = JsonUtils.toJson(planDetail.getColorList());
            // Cleared in place rather than replaced because the adapter holds this same list.
            factoryList.clear();
            for (int i = 0; i < planDetail.getProcedureJson().size(); i++) {
                SimpleFactoryInfoEntity simpleFactoryInfoEntity = new SimpleFactoryInfoEntity();
                // Only the first factory of each procedure is read, so every loaded procedure
                // needs at least one entry in its factory list. The simple form shows exactly one
                // factory per step.
                simpleFactoryInfoEntity.setType(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getProcedureName());
                simpleFactoryInfoEntity.setFactoryName(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getFactoryName());
                simpleFactoryInfoEntity.setFactoryId(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getFactoryId());
                simpleFactoryInfoEntity.setSort(planDetail.getProcedureJson().get(i).getProcedureSort());
                simpleFactoryInfoEntity.setProcedureId(planDetail.getProcedureJson().get(i).getProcedureId());
                simpleFactoryInfoEntity.setSalesType(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getValuationType());
                simpleFactoryInfoEntity.setOtherPrice(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOtherCost());
                simpleFactoryInfoEntity.setProductName(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductName());
                simpleFactoryInfoEntity.setProductId(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductId());
                simpleFactoryInfoEntity.setColorName(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductColorName());
                simpleFactoryInfoEntity.setColorId(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductColorId());
                simpleFactoryInfoEntity.setUnitPrice(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getProductionPrice());
                simpleFactoryInfoEntity.setArrition(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getWastageRate());
                simpleFactoryInfoEntity.setUnitName(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getOutputProductUnit());
                simpleFactoryInfoEntity.setSalesUnit(planDetail.getProcedureJson().get(i).getFactoryJson().get(0).getUnit());
                factoryList.add(simpleFactoryInfoEntity);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Selecting an item writes its name as the row's type through setProcessType.
     */
    private void showProcessTypePicker(int index) {
        //弹出加工类型选择窗口
        ProcedureFilterPopup popup = new ProcedureFilterPopup(this);
        popup.setOnSelectListener(item -> {
            setProcessType(index, item);
        });
        popup.showAtGravity(mRootView, Gravity.END);
    }

    /**
     * Opens the detail screen with request code 1 for the row at index. It needs a
     * finished-product unit and a process type first; otherwise only a toast is shown.
     */
    private void openAddProcess(int index, int color, String type) {
        Intent intent = new Intent(this, SimpleAddProduceActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("color", color);
        if (TextUtils.isEmpty(tvProductUnit.getText().toString())) {
            showToast("请先选择成品品名");
            return;
        }
        intent.putExtra("unit", tvProductUnit.getText().toString());
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShortToast(activityContext,"请选择加工类型");
            return;
        }
        // The type sent is read from the row in factoryList rather than the passed argument, which
        // was only used for the empty check above.
        intent.putExtra("type", factoryList.get(index).getType());
        startPageForResult(intent, 1);
    }

    /**
     * Only the type name is stored on the row; the row's other details are set when the detail
     * screen returns.
     */
    private void setProcessType(int index, FilterItem item) {
        factoryList.get(index).setType(item.getName());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen answers with result code 1 rather than RESULT_OK. It returns the whole
        // row as "info" plus the index it was opened for.
        if (requestCode == 1 && resultCode == 1) {
            SimpleFactoryInfoEntity entity = (SimpleFactoryInfoEntity) data.getSerializableExtra("info");
            // -1 is the fallback for a result without an index, so no row is replaced in that
            // case.
            int index = data.getIntExtra("index", -1);
            if (-1 != index) {
                // The whole row is replaced, and totals are recomputed right away because the
                // row's wastage may have changed.
                factoryList.set(data.getIntExtra("index", -1), entity);
                adapter.notifyDataSetChanged();
                calcu("");
            } else {
                showToast("数据错误");
            }

        }

        // A result for request code 2 carries the id of a plan saved elsewhere, which moves later
        // saves of this form onto updatePlan.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            planId = data.getLongExtra("id", 0);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_profession_plan;
    }

    /**
     * Creates a temporary plan from the current form. When now is false the user continues to
     * SimpleMaterialsActivity with the returned plan; when true, listeners of
     * "update_schedule_detail" are told to refresh. Both paths end by calling exitWithConfirm.
     */
    private void savePlan(boolean now) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("planNo", etScheduleNo.getText().toString());
        map.put("productName", tvProductName.getText().toString());
        map.put("productId", productId);
        map.put("colorJson", colorJson);
        map.put("unit", tvProductUnit.getText().toString());
        map.put("plannedOutput", etPlanGoods.getText().toString());
        map.put("labelNumber", etTagsNum.getText().toString());
        // Actual plan and both rates are read from the labels as displayed, so they are sent
        // exactly as last computed or loaded, not recalculated here.
        map.put("actualPlan", tvRealPlan.getText().toString());
        map.put("wastageRate", tvTotalAttrition.getText().toString());
        map.put("outputRate", tvTotalOutput.getText().toString());
        List<ProcedureEntity> entityList = new ArrayList<>();
        for (int i = 0; i < factoryList.size(); i++) {
            ProcedureEntity entity = new ProcedureEntity();
            entity.setProcedureName(factoryList.get(i).getType());
            // Sort follows list order, so a sort loaded from the server is not reused; rows are
            // renumbered from 1 on each save.
            entity.setProcedureSort(i + 1);
            // Each procedure gets a one-element factory list, mirroring how initData reads only
            // index 0.
            entity.setFactoryJson(new ArrayList<>());
            ProcedureEntity.FactoryJson factoryJson = new ProcedureEntity.FactoryJson();
            factoryJson.setFactoryId(factoryList.get(i).getFactoryId());
            factoryJson.setFactoryName(factoryList.get(i).getFactoryName());
            factoryJson.setOtherCost(factoryList.get(i).getOtherPrice());
            factoryJson.setOutputProductColorId(factoryList.get(i).getColorId());
            factoryJson.setOutputProductColorName(factoryList.get(i).getColorName());
            factoryJson.setOutputProductId(factoryList.get(i).getProductId());
            factoryJson.setOutputProductName(factoryList.get(i).getProductName());
            factoryJson.setOutputProductUnit(factoryList.get(i).getUnitName());
            factoryJson.setProductionPrice(factoryList.get(i).getUnitPrice());
            factoryJson.setWastageRate(factoryList.get(i).getArrition());
            factoryJson.setUnit(factoryList.get(i).getSalesUnit());
            factoryJson.setValuationType(factoryList.get(i).getSalesType());
            entity.getFactoryJson().add(factoryJson);
            entityList.add(entity);
        }
        // Procedures go as one JSON string field, not as nested request parameters.
        map.put("procedureJson", JsonUtils.toJson(entityList));
        map.put("status", 0);
        map.put("type", 0);
        // RequestParamsBuilder builds the final parameter map from this form map; the request runs
        // on the io scheduler and its callbacks on the main thread so they may touch views.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        new PricingPlanApi().createTemporaryPlan(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<TemporaryPlanEntity>>(this) {
            @Override
            public void onNext(ApiResponse<TemporaryPlanEntity> response) {
                super.onNext(response);
                // The progress indicator is hidden by hand in both callbacks.
                hideProgress();
                if (response != null) {
                    // Only code 200 counts as success; any other code shows the server's message
                    // and keeps the form open for another try.
                    if (response.getCode() == 200) {
                        showToast("提交成功");
                        if (!now) {
                            Intent intent = new Intent(activityContext, SimpleMaterialsActivity.class);
                            intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                            startPage(intent);
                        } else {
                            // The boolean payload matters less than the tag, which selects the
                            // subscribers that refresh the plan detail.
                            EventBus.getDefault().post(true,"update_schedule_detail");
                        }
                        exitWithConfirm();
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("获取数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
                showToast("未知错误");
            }
        });
    }

    /**
     * Submitting goes to the materials step afterwards (now = false); only a new plan is validated
     * first.
     */
    private void submit() {
        if (planId != 0) {
            updatePlan(false);
        } else {
            if (!checkData()) return;
            savePlan(false);
        }

    }

    /**
     * Same payload and response handling as savePlan, plus the plan "id", and sent to
     * updateTemporaryPlan instead.
     */
    private void updatePlan(boolean now) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", planId);
        map.put("planNo", etScheduleNo.getText().toString());
        map.put("productName", tvProductName.getText().toString());
        map.put("productId", productId);
        map.put("colorJson", colorJson);
        map.put("unit", tvProductUnit.getText().toString());
        map.put("plannedOutput", etPlanGoods.getText().toString());
        map.put("labelNumber", etTagsNum.getText().toString());
        map.put("actualPlan", tvRealPlan.getText().toString());
        map.put("wastageRate", tvTotalAttrition.getText().toString());
        map.put("outputRate", tvTotalOutput.getText().toString());
        List<ProcedureEntity> entityList = new ArrayList<>();
        for (int i = 0; i < factoryList.size(); i++) {
            ProcedureEntity entity = new ProcedureEntity();
            entity.setProcedureName(factoryList.get(i).getType());
            entity.setProcedureSort(i + 1);
            entity.setFactoryJson(new ArrayList<>());
            ProcedureEntity.FactoryJson factoryJson = new ProcedureEntity.FactoryJson();
            factoryJson.setFactoryId(factoryList.get(i).getFactoryId());
            factoryJson.setFactoryName(factoryList.get(i).getFactoryName());
            factoryJson.setOtherCost(factoryList.get(i).getOtherPrice());
            factoryJson.setOutputProductColorId(factoryList.get(i).getColorId());
            factoryJson.setOutputProductColorName(factoryList.get(i).getColorName());
            factoryJson.setOutputProductId(factoryList.get(i).getProductId());
            factoryJson.setOutputProductName(factoryList.get(i).getProductName());
            factoryJson.setOutputProductUnit(factoryList.get(i).getUnitName());
            factoryJson.setProductionPrice(factoryList.get(i).getUnitPrice());
            factoryJson.setWastageRate(factoryList.get(i).getArrition());
            factoryJson.setUnit(factoryList.get(i).getSalesUnit());
            factoryJson.setValuationType(factoryList.get(i).getSalesType());
            entity.getFactoryJson().add(factoryJson);
            entityList.add(entity);
        }
        map.put("procedureJson", JsonUtils.toJson(entityList));
        map.put("status", 0);
        map.put("type", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        new PricingPlanApi().updateTemporaryPlan(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<TemporaryPlanEntity>>(this) {
            @Override
            public void onNext(ApiResponse<TemporaryPlanEntity> response) {
                super.onNext(response);
                hideProgress();
                if (response != null) {
                    if (response.getCode() == 200) {
                        showToast("提交成功");
                        if (!now) {
                            Intent intent = new Intent(activityContext, SimpleMaterialsActivity.class);
                            intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                            startPage(intent);
                        } else {
                            EventBus.getDefault().post(true,"update_schedule_detail");
                        }
                        exitWithConfirm();
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("获取数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
                showToast("未知错误");
            }
        });
    }

    /**
     * Checks run in form order and stop at the first failure, so only one toast shows at a time.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etScheduleNo.getText().toString())) {
            showToast("请输入规划表号");
            return false;
        }
        if (productId == 0) {
            showToast("请选择品名");
            return false;
        }

        // Only an empty string fails; a JSON string for an empty list passes this check.
        if (TextUtils.isEmpty(colorJson)) {
            showToast("请选择颜色");
            return false;
        }

        if (TextUtils.isEmpty(etPlanGoods.getText().toString())) {
            showToast("请输入计划产量");
            return false;
        }
        // Every process row must have an output product chosen on the detail screen; a blank row
        // added with the plus button fails here.
        for (int i = 0; i < factoryList.size(); i++) {
            if (factoryList.get(i).getProductId() == 0) {
                showToast("请完善工序信息");
                return false;
            }
        }
        return true;
    }
}
