/*
 * Lets the user pick backflush material rows and hands the picked rows back to the calling screen
 * as JSON. Rows come from one of two sources: a ProductionApi request keyed by padId, or, in
 * approval mode, a JSON list passed in the intent, which fillMaterialsFromList turns into
 * ProductionMaterialsBean rows. The productionMaterials list is shared with the adapter. An
 * EventBus event on the tag update_select_backflush_material_check makes updateCheck re-add the
 * checked rows into the completed figure, and the uncompleted figure is demand minus completed. On
 * commit, the checked rows are copied into MaterielBean objects and set as the activity result
 * together with the caller's position.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.ProductActivity;
import com.project.buxiaosheng.View.adapter.SelectBackFlushAdapter;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import io.reactivex.schedulers.Schedulers;

/**
 * 选择倒冲物料
 *
 */
public class SelectBackFlushActivity extends BaseActivity {

    /**
     * These view fields are assigned by SelectBackFlushActivity_ViewBinding; tvCompelete shows the
     * completed total and tvUncompelete the amount still outstanding.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_compelete)
    TextView tvCompelete;
    @BindView(R.id.tv_uncompelete)
    TextView tvUncompelete;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Zero stands for no padId extra, and loadMaterials then sends no request.
     */
    private long padId = 0;
    private String settlementNum;
    /**
     * Set either from the server response or from the "unitName" extra in approval mode, and shown
     * in tvUnit.
     */
    private String unitName;
    private SelectBackFlushAdapter adapter;
    /**
     * The same list instance is given to the adapter in initData, so it must be changed in place
     * (clear/add) and never reassigned, or the adapter would keep drawing the old list.
     */
    private List<AppointCollectMaterialEntity.ProductionMaterialsBean> productionMaterials = new ArrayList<>();
    /**
     * Filled only in approval mode, from the "list" extra, and then converted into
     * productionMaterials rows.
     */
    private List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> materielList = new ArrayList<>();
    /**
     * Passed to the adapter and used to choose between restoring rows from the intent and fetching
     * them.
     */
    private boolean isApproval = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_backflush;
    }


    /**
     * Fetches the demand, unit and candidate materials for padId and rebuilds productionMaterials
     * from the response.
     */
    private void loadMaterials() {

        if (padId == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("padId", padId);
        params.put("settlementNum", settlementNum);
        // The settlement unit is read from the intent at request time instead of being stored in a
        // field like settlementNum.
        params.put("settlementUnit", getIntent().getStringExtra("settlementUnit"));
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        ProductionApi api = new ProductionApi();
        // The request runs on the io scheduler, and the result is handled on the main thread
        // because the handler writes to views.
        api.getAppointCollectMaterial(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointCollectMaterialEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<AppointCollectMaterialEntity> response) {
                        super.onNext(response);
                        hideProgress();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Demand is shown with two decimals and completed is reset to 0,
                                // so until updateCheck runs the uncompleted figure equals the
                                // demand.
                                tvDemand.setText(NumberUtils.formatWithDecimals(2, response.getData().getDemand()));
                                tvCompelete.setText("0");
                                unitName = response.getData().getUnitName();
                                tvUnit.setText(unitName);
                                // This must come after both texts are set, because
                                // refreshUncompleteCount reads them back from the views.
                                refreshUncompleteCount();
                                // The list is cleared and refilled in place so the adapter's
                                // reference stays valid.
                                productionMaterials.clear();
                                productionMaterials.addAll(response.getData().getProductionMaterials());
                                for (int i = 0; i < productionMaterials.size(); i++) {
                                    // outNumber, number and numberBefore all start from the
                                    // server's materialNum; for example, a materialNum of "12.5"
                                    // sets all three to "12.5".
                                    productionMaterials.get(i).setOutNumber(response.getData().getProductionMaterials().get(i).getMaterialNum());
                                    productionMaterials.get(i).setNumber(productionMaterials.get(i).getOutNumber());
                                    productionMaterials.get(i).setNumberBefore(productionMaterials.get(i).getOutNumber());
                                    // When the server gives no earlier unit name, the current unit
                                    // name is used, so unitNameBefore is never left empty.
                                    if (TextUtils.isEmpty(response.getData().getProductionMaterials().get(i).getUnitNameBefore())) {
                                        productionMaterials.get(i).setUnitNameBefore(productionMaterials.get(i).getUnitName());
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null response gets the same message as a network error.
                            showToast("获取信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取信息失败");
                    }
                });
    }

    /**
     * Computes demand minus completed from the two TextViews; for example, demand 100 and
     * completed 37.5 show 62.5.
     */
    private void refreshUncompleteCount() {
        String unComplete = NumberUtils.subtractPlain(tvDemand.getText().toString(), tvCompelete.getText().toString());
        tvUncompelete.setText(unComplete);
    }

    /**
     * 提交校验
     */
    private boolean validateSelection() {

        int count = 0;
        for (int i = 0; i < productionMaterials.size(); i++) {
            if (productionMaterials.get(i).isCheck()) {
                count++;
            }
            // This applies to every row, checked or not, and the first empty row stops the check.
            if (TextUtils.isEmpty(productionMaterials.get(i).getNumber())) {
                showToast("请输入投料数量");
                return false;
            }
        }
        if (count == 0) {
            showToast("请选中物料");
            return false;
        }
        return true;
    }

    /**
     * Sums numberBefore, not number, over the checked rows; for example, checked rows of 10 and
     * 2.5 show "12.50" as completed. The event value is ignored.
     */
    @Subscriber(tag = "update_select_backflush_material_check")
    private void updateCheck(String value) {

        String total = "0";
        for (int i = 0; i < productionMaterials.size(); i++) {
            if (productionMaterials.get(i).isCheck()) {
                total = NumberUtils.addPlain(total, productionMaterials.get(i).getNumberBefore());
            }
        }
        tvCompelete.setText(NumberUtils.formatWithDecimals(2, total));
        refreshUncompleteCount();
    }

    public String getUnitName() {
        try {
            return unitName;
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    protected void initData() {

        // padId falls back to 0 and isApproval to false when the extras are missing.
        padId = getIntent().getLongExtra("padId", 0);
        settlementNum = getIntent().getStringExtra("settlementNum");
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        tvTitle.setText("选择倒冲物料");
        adapter = new SelectBackFlushAdapter(R.layout.item_select_backflush, productionMaterials, isApproval);
        adapter.bindToRecyclerView(rvList);
        if (isApproval) {
            // Only approval mode with a non-empty "list" extra restores rows locally; every other
            // case fetches them from the server.
            if (JsonUtils.parseList(getIntent().getStringExtra("list"), AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.class).size() > 0) {
                // The demand text is shown exactly as passed and is not reformatted to two
                // decimals.
                tvDemand.setText(getIntent().getStringExtra("demand"));
                materielList.addAll(JsonUtils.parseList(getIntent().getStringExtra("list"), AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.class));
                unitName = getIntent().getStringExtra("unitName");
                tvUnit.setText(unitName);
                fillMaterialsFromList();
            } else {
                loadMaterials();
            }
        } else {
            loadMaterials();
        }

    }

    /**
     * Builds one checked row per materielList entry, including its house entries, then refreshes
     * the list and the totals.
     */
    private void fillMaterialsFromList() {

        for (int i = 0; i < materielList.size(); i++) {
            AppointCollectMaterialEntity.ProductionMaterialsBean material = new AppointCollectMaterialEntity.ProductionMaterialsBean();
            material.setCheck(true);
            material.setId(materielList.get(i).getId());
            material.setNumberBefore(materielList.get(i).getNumberBefore());
            material.setNumber(materielList.get(i).getNumber());
            // Every restored row gets the demand text as its outNumber, so tvDemand must be set
            // before this runs, as initData does.
            material.setOutNumber(tvDemand.getText().toString());
            material.setUnitName(materielList.get(i).getUnitName());
            material.setUnitNameBefore(materielList.get(i).getUnitNameBefore());
            // The total must be an integer string, because Integer.parseInt throws
            // NumberFormatException otherwise.
            material.setTotal(Integer.parseInt(materielList.get(i).getTotal()));
            material.setRateType(materielList.get(i).getRateType());
            material.setRateValue(materielList.get(i).getRateValue());
            // A row counts as converted when its current and earlier unit names differ.
            material.setConversion(!materielList.get(i).getUnitName().equals(materielList.get(i).getUnitNameBefore()));
            material.setProductColorId(materielList.get(i).getProductColorId());
            material.setProductColorName(materielList.get(i).getProductColorName());
            material.setProductId(materielList.get(i).getProductId());
            material.setProductName(materielList.get(i).getProductName());
            if (materielList.get(i).getHouseJson() != null) {
                // The new bean's houseJson list is created before the first house entry is added
                // to it.
                if (material.getHouseJson() == null) {
                    material.setHouseJson(new ArrayList<>());
                }
                for (int j = 0; j < materielList.get(i).getHouseJson().size(); j++) {
                    AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean suppliedMaterial = new AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean();
                    suppliedMaterial.setHouseId(materielList.get(i).getHouseJson().get(j).getHouseId());
                    suppliedMaterial.setHouseValue(materielList.get(i).getHouseJson().get(j).getHouseValue());
                    suppliedMaterial.setHouseName(materielList.get(i).getHouseJson().get(j).getHouseName());
                    suppliedMaterial.setHouseTotal(materielList.get(i).getHouseJson().get(j).getHouseTotal());
                    suppliedMaterial.setNumber(materielList.get(i).getHouseJson().get(j).getNumber());
                    suppliedMaterial.setNumberBefore(materielList.get(i).getHouseJson().get(j).getNumberBefore());
                    suppliedMaterial.setTotal(Integer.parseInt(materielList.get(i).getHouseJson().get(j).getTotal()));
                    // House entries take the parent row's unit name and conversion flag, not
                    // values of their own.
                    suppliedMaterial.setUnitName(materielList.get(i).getUnitName());
                    suppliedMaterial.setConversion(material.isConversion());
                    material.getHouseJson().add(suppliedMaterial);
                }
            }
            productionMaterials.add(material);
        }
        adapter.notifyDataSetChanged();
        // Recomputes completed and uncompleted, because every restored row starts checked.
        updateCheck("");
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.tv_product_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_commit:

                if (validateSelection()) {

                    List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> materials = new ArrayList<>();
                    for (int i = 0; i < productionMaterials.size(); i++) {
                        if (productionMaterials.get(i).isCheck()) {
                            AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean materiel = new AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean();
                            materiel.setId(productionMaterials.get(i).getId());
                            materiel.setProductId(productionMaterials.get(i).getProductId());
                            materiel.setProductColorId(productionMaterials.get(i).getProductColorId());
                            materiel.setProductName(productionMaterials.get(i).getProductName());
                            materiel.setProductColorName(productionMaterials.get(i).getProductColorName());
                            materiel.setTotal(String.valueOf(productionMaterials.get(i).getTotal()));
                            // outNumber in the result is taken from numberBefore, not from the
                            // row's original outNumber.
                            materiel.setOutNumber(productionMaterials.get(i).getNumberBefore());
                            materiel.setUnitName(productionMaterials.get(i).getUnitName());
                            materiel.setUnitNameBefore(productionMaterials.get(i).getUnitNameBefore());
                            materiel.setNumber(productionMaterials.get(i).getNumber());
                            materiel.setNumberBefore(productionMaterials.get(i).getNumberBefore());
                            materiel.setRateValue(productionMaterials.get(i).getRateValue());
                            materials.add(materiel);
                        }
                    }
                    Intent intent = new Intent();
                    // The result carries the checked rows as JSON under "data", and "position"
                    // echoes the caller's position, or -1 if none was given.
                    intent.putExtra("data", JsonUtils.toJson(materials));
                    intent.putExtra("position", getIntent().getIntExtra("position", -1));
                    setResult(RESULT_OK, intent);
                    // setResult is called before exitWithConfirm, so the result is already in
                    // place when the screen closes.
                    exitWithConfirm();

                }

                break;

            case R.id.tv_product_info:
                startPage(new Intent(this, ProductActivity.class));
                break;
        }
    }
}
