/*
 * Runs the screen for creating or editing a production planning sheet: a header (name, linked
 * product, colours, rates, demand, process photo) plus an editable list of process rows. The same
 * `materielList` instance is handed to `AddPlanningAdapter`, so every change to it is followed by
 * `notifyDataSetChanged`. In edit mode the header and rows are loaded from the server. Product and
 * colour popups, the photo page and EventBus events update the shared fields. "Next" validates
 * everything and forwards it as Intent extras to `PlanningMaterialActivity`.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.Entity.PlanningDetailEntity;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.View.adapter.AddPlanningAdapter;
import com.project.buxiaosheng.View.pop.MultiColorSelectPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 创建生产规划表Activity
 */
public class AddPlanningActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_planning_name)
    EditText etPlanningName;
    @BindView(R.id.tv_link_product)
    TextView tvLinkProduct;
    @BindView(R.id.tv_link_color)
    TextView tvLinkColor;
    @BindView(R.id.tv_demand_need)
    TextView tvDemandNeed;
    @BindView(R.id.iv_process)
    ImageView ivProcess;
    @BindView(R.id.tv_attrition)
    TextView tvAttrition;
    @BindView(R.id.tv_output)
    TextView tvOutput;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_demand_unit)
    TextView tvDemandUnit;
    private AddPlanningAdapter adapter;

    /**
     * Zero means no product chosen yet; the colour picker and validation both check for zero.
     */
    private int productId = 0;
    /**
     * JSON list of selected colours, handed back to `MultiColorSelectPopup` so it can show the
     * prior selection; empty when none.
     */
    private String colorJson = "";
    private final List<PricingPlanningEntity.MaterielJsonBean> materielList = new ArrayList<>();

    /**
     * Comma-separated colour ids, for example "3,7"; it is kept in step with `colorJson`.
     */
    private String productColorIds = "";
    /**
     * Zero means a new plan; any other value comes from the "id" extra and switches the screen to
     * edit mode.
     */
    private int planningId = 0;
    private String unitName = "";

    /**
     * Process photo URL, set from the server detail or from the photo page result.
     */
    private String imageUrl = "";


    @Override
    protected int getLayoutId() {
        // Sets the inherited unsaved-changes flag each time the layout is requested, before any
        // data is loaded.
        hasUnsavedChanges = true;
        return R.layout.activity_add_planning;
    }

    @Override
    protected void initData() {
        // A missing "id" extra gives 0, which selects create mode for the title and for seeding
        // the list below.
        planningId = getIntent().getIntExtra("id", 0);
        if (planningId == 0) {
            tvTitle.setText("新建生产规划表");
        } else {
            tvTitle.setText("修改生产规划表");
        }
        ivProcess.setImageDrawable(new RoundRectDrawable(ContextCompat.getColor(this, R.color.planning_process_tag), DensityUtils.dp2px(this, 2.5f)));
        // A new plan starts with one blank process row. Edit mode starts empty because the rows
        // come from `loadPlanningDetail`, which appends them.
        if (materielList.size() == 0 && planningId == 0) {
            materielList.add(new PricingPlanningEntity.MaterielJsonBean());
        }
        // Turning off nested scrolling lets the list scroll with the surrounding page instead of
        // on its own.
        rvList.setNestedScrollingEnabled(false);
        adapter = new AddPlanningAdapter(materielList);
        adapter.bindToRecyclerView(rvList);
        if (planningId != 0) {
            loadPlanningDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 is the request code passed with `PlanningPhotoActivity` in `onViewClicked`; only an
        // OK result replaces the image URL.
        if (requestCode == 256) {
            if (resultCode == RESULT_OK) {
                imageUrl = data.getStringExtra("imageUrl");
            }
        }
    }

    /**
     * 加载计划详情
     */
    private void loadPlanningDetail() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", planningId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        // The loading indicator is shown on subscribe and hidden only on completion; the request
        // runs on the IO scheduler and results are applied on the main thread.
        compositeDisposable.add(new ProductionApi().getPricingPlanImportDetail(params)
                .doOnSubscribe(this::showRequestLoading)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<PlanningDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<PlanningDetailEntity> response) {
                        // Any code other than 200 shows only the server message and leaves the
                        // form unchanged.
                        if (response.getCode() == 200) {
                            etPlanningName.setText(response.getData().getPricingPlan().getPlanName());
                            tvLinkProduct.setText(response.getData().getPricingPlan().getProductName());
                            productId = response.getData().getPricingPlan().getProductId();
                            productColorIds = response.getData().getPricingPlan().getProductColorId();
                            tvLinkColor.setText(response.getData().getPricingPlan().getProductColorName());
                            // Rates are shown with a trailing percent sign, which is stripped
                            // again before they are passed on in `onViewClicked`.
                            tvOutput.setText(String.format("%s%%", response.getData().getPricingPlan().getOutputRate()));
                            tvAttrition.setText(String.format("%s%%", response.getData().getPricingPlan().getWastageRate()));
                            tvDemandNeed.setText(response.getData().getPricingPlan().getDemand());
                            tvDemandUnit.setText(response.getData().getPricingPlan().getUnitName());
                            unitName = response.getData().getPricingPlan().getUnitName();
                            imageUrl = response.getData().getPricingPlan().getCraftImg();
                            // For every material under every factory under every process, the
                            // conversion flag is set to true when the original unit (`unitBefore`)
                            // differs from the current unit.
                            for (int i = 0; i < response.getData().getProductJson().size(); i++) {
                                for (int j = 0; j < response.getData().getProductJson().get(i).getFactoryJson().size(); j++) {
                                    for (int k = 0; k < response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().size(); k++) {
                                        response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k)
                                                .setConversion(!response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnitBefore()
                                                        .equals(response.getData().getProductJson().get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnit()));
                                    }
                                }
                            }
                            // Rows are appended to the shared list, so the adapter sees them after
                            // the notify.
                            materielList.addAll(response.getData().getProductJson());
                            adapter.notifyDataSetChanged();

                            List<MultipleColorEntity> list = new ArrayList<>();
                            // Rebuilds `colorJson` from the stored id string. For example "3,7"
                            // becomes two entries with ids 3 and 7 and no names; this is enough
                            // for the colour popup to pre-select them.
                            String[] colors = response.getData().getPricingPlan().getProductColorId().split(",");
                            for (String color : colors) {
                                MultipleColorEntity entity = new MultipleColorEntity();
                                entity.setId(Integer.parseInt(color));
                                list.add(entity);
                            }
                            colorJson = JsonUtils.toJson(list);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void showRequestLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.btn_save, R.id.btn_next, R.id.tv_select_product, R.id.tv_select_color, R.id.tv_add_process,
            R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Save does not validate; it only goes through the inherited confirm-and-exit
                // path.
                exitWithConfirm();
                break;
            case R.id.btn_next:
                if (validateInput()) {
                    // Passes the whole process list as JSON together with the header values. Rates
                    // go without their percent sign, and `plannedOutput` is always "1".
                    startPage(new Intent(this, PlanningMaterialActivity.class).putExtra("data", JsonUtils.toJson(materielList))
                            .putExtra("demand", tvDemandNeed.getText().toString())
                            .putExtra("planName", etPlanningName.getText().toString())
                            .putExtra("productId", productId)
                            .putExtra("productName", tvLinkProduct.getText().toString())
                            .putExtra("productColorId", productColorIds)
                            .putExtra("productColorName", tvLinkColor.getText().toString())
                            .putExtra("plannedOutput", "1")
                            .putExtra("wastageRate", tvAttrition.getText().toString().replace("%", ""))
                            .putExtra("outputRate", tvOutput.getText().toString().replace("%", ""))
                            .putExtra("unitName", unitName)
                            .putExtra("id", planningId)
                            .putExtra("imageUrl", imageUrl));
                }
                break;
            case R.id.tv_select_product:
                SelectProductPopup popup = new SelectProductPopup(this);
                popup.showAtGravity(rootView, Gravity.END);
                popup.setOnProductSelectListener(entity -> onProductSelected(entity));
                break;
            case R.id.tv_select_color:
                // Colours are loaded per product, so the picker is blocked until a product id is
                // set.
                if (productId == 0) {
                    showToast("请先选择产品");
                    return;
                }
                MultiColorSelectPopup colorPopup = new MultiColorSelectPopup(this, productId, colorJson);
                colorPopup.showAtGravity(rootView, Gravity.END);
                colorPopup.setOnSelectColorListener(this::onColorsSelected);
                break;
            case R.id.tv_add_process:
                // Adds a blank row that the adapter renders for the user to fill in.
                materielList.add(new PricingPlanningEntity.MaterielJsonBean());
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_photo:
                startPageForResult(new Intent(this, PlanningPhotoActivity.class)
                        .putExtra("imageUrl", imageUrl), 256);
                break;
        }
    }

    /**
     * 产品选择回调
     */
    private void onProductSelected(FunProductListEntity entity) {
        tvLinkProduct.setText(entity.getName());
        productId = entity.getId();
        // Colours belong to the old product, so the product's unit is taken on and any colour
        // selection is cleared.
        colorJson = "";
        productColorIds = "";
        tvDemandUnit.setText(entity.getUnitName());
        unitName = entity.getUnitName();
        tvLinkColor.setText("");
    }

    /**
     * 颜色选择回调
     */
    private void onColorsSelected(String json) {
        colorJson = json;
        // Builds comma-joined names for display and ids for the request. For example, picking (3,
        // "Red") and (7, "Blue") gives "Red,Blue" and "3,7" once the trailing comma is removed.
        List<MultipleColorEntity> list = JsonUtils.parseList(json, MultipleColorEntity.class);
        if (list.size() != 0) {
            StringBuilder names = new StringBuilder();
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                names.append(list.get(i).getName()).append(",");
                ids.append(list.get(i).getId()).append(",");
            }
            if (ids.length() > 0) {
                ids = ids.delete(ids.length() - 1, ids.length());
            }
            if (names.length() > 0) {
                names = names.delete(names.length() - 1, names.length());
            }
            productColorIds = ids.toString();
            tvLinkColor.setText(names.toString());
        } else {
            // An empty selection resets all three colour fields together so they stay consistent.
            colorJson = "";
            productColorIds = "";
            tvLinkColor.setText("");
        }
    }

    /**
     * 刷新需求数量
     */
    private void refreshDemandNeed() {
        // Demand for one unit of output is 1 divided by (output rate / 100), with 4 passed as the
        // scale to both divisions. For example, "72%" gives 1 ÷ 0.72, about 1.3889.
        tvDemandNeed.setText(NumberUtils.divide("1", NumberUtils.divide(tvOutput.getText().toString()
                .replace("%", ""), "100", 4), 4));
    }

    /**
     * 校验数据
     */
    private boolean validateInput() {
        // Checks run in a fixed order, and the first failure shows its toast and stops. Row and
        // factory positions in the messages are 1-based.
        if (materielList.size() == 0) {
            showToast("请添加工序");
            return false;
        }

        if (productId == 0) {
            showToast("请先选择关联品名");
            return false;
        }

        if (TextUtils.isEmpty(productColorIds)) {
            showToast("请先选择关联颜色");
            return false;
        }

        // Every process row needs a process type, an output product, a colour and at least one
        // factory. Every factory needs a factory id and a non-empty wastage rate.
        for (int i = 0; i < materielList.size(); i++) {
            if (materielList.get(i).getProcedureId() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条工序类型", i + 1));
                return false;
            }

            if (materielList.get(i).getProductId() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条产出品名", i + 1));
                return false;
            }

            if (materielList.get(i).getProductColorId() == 0) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条颜色", i + 1));
                return false;
            }

            if (materielList.get(i).getFactoryJson() == null || materielList.get(i).getFactoryJson().size() == 0) {
                showToast("最少需要添加一个厂商信息");
                return false;
            }

            for (int j = 0; j < materielList.get(i).getFactoryJson().size(); j++) {
                if (materielList.get(i).getFactoryJson().get(j).getFactoryId() == 0) {
                    showToast(String.format(Locale.getDefault(), "请先输入工序%d的第%d条厂商信息", i + 1, j + 1));
                    return false;
                }

                if (TextUtils.isEmpty(materielList.get(i).getFactoryJson().get(j).getWastageRate())) {
                    showToast(String.format(Locale.getDefault(), "请先输入工序%d的第%d条损耗率", i + 1, j + 1));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Finishes this screen when an EventBus post with the tag "kill_activity" arrives; the string
     * payload is ignored.
     */
    @Subscriber(tag = "kill_activity")
    private void killActivity(String s) {
        finish();
    }

    /**
     * 产出率为各工序 (1 - 最大损耗率/100) 的乘积，损耗率为 100 减去产出率
     */
    @Subscriber(tag = "update_production_wastagerate")
    private void updateWasteRate(String s) {
        // The running product starts at 1. Each row contributes the factory value with the largest
        // absolute size, and a row with no factories contributes "0", that is a factor of 1.
        String wastageRate = "1";
        for (int i = 0; i < materielList.size(); i++) {
            String maxWastageRate = "0";
            for (int j = 0; materielList.get(i).getFactoryJson() != null && j < materielList.get(i).getFactoryJson().size(); j++) {
                if (Math.abs(NumberUtils.toDouble(materielList.get(i).getFactoryJson().get(j).getWastageRate())) > NumberUtils.toDouble(maxWastageRate)) {
                    maxWastageRate = materielList.get(i).getFactoryJson().get(j).getWastageRate();
                }
            }
            // For example, rows with maxima 10 and 20 give 1 × 0.9 × 0.8 = 0.72; after ×100 that
            // is 72, and 100 − 72 = 28.
            wastageRate = NumberUtils.multiplyPlain(wastageRate, NumberUtils.subtractPlain("1", NumberUtils.dividePlain(maxWastageRate, "100")));
        }
        wastageRate = NumberUtils.multiplyPlain(wastageRate, "100");
        String outputRate = NumberUtils.subtractPlain("100", wastageRate);
        // The 72 from the example is written to `tvOutput` and the 28 to `tvAttrition`, and
        // `refreshDemandNeed` then reads `tvOutput` again.
        tvOutput.setText(String.format("%s%%", NumberUtils.formatWithDecimals(1, wastageRate)));
        tvAttrition.setText(String.format("%s%%", NumberUtils.formatWithDecimals(1, outputRate)));
        refreshDemandNeed();
    }
}
