/*
 * Lets the user pick stock detail entries to deduct for each material of a production order and
 * returns the checked materials to the caller as JSON. initData fills the shared materials list in
 * one of two ways: from a list passed in the intent (convertAppointMaterials) or from the server
 * (loadProductionMaterials). Tapping a row's add-code button runs onAddCodeClicked, then
 * loadProStock, which opens SelectCodeWeavingActivity; onActivityResult writes the picked entries
 * into the row stored in selectedPosition and posts an EventBus tag that recomputes the footer
 * totals. On commit, validateSelection runs first, then each checked row is rebuilt as a
 * MaterielBean, with its number converted between units where needed.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectDeductMaterialAdapter;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Every method mutates the same materials list that the adapter holds and then notifies the
 * adapter, so the list object itself must never be replaced.
 */
public class SelectDeductMaterialActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_compelete)
    TextView tvCompelete;
    @BindView(R.id.tv_uncompelete)
    TextView tvUncompelete;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Zero means no order id was passed, and in that case loadProductionMaterials returns without
     * loading anything.
     */
    private long padId = 0;
    private String unitName;
    private SelectDeductMaterialAdapter adapter;
    /**
     * This is the list instance given to the adapter constructor, and the adapter renders it
     * directly.
     */
    private List<AppointCollectMaterialEntity.ProductionMaterialsBean> materials = new ArrayList<>();
    private boolean isApproval = false;
    /**
     * This list is filled only in approval mode, from the JSON "list" extra, and is then converted
     * into materials.
     */
    private List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> appointMaterials = new ArrayList<>();
    private long factoryId = 0;
    private String settlementNum;
    /**
     * This field shares its name with the onActivityResult parameter, which is why that method
     * compares against this.requestCode.
     */
    private final int requestCode = 100;
    /**
     * loadProStock sets this before opening the picker and onActivityResult reads it; it stays -1
     * until the first add-code request.
     */
    private int selectedPosition = -1;
    @BindView(R.id.mRootView)
    View mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_deduct_material;
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0 or false, and a zero padId disables the server load.
        padId = getIntent().getLongExtra("padId", 0);
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        settlementNum=getIntent().getStringExtra("settlementNum");
        factoryId = getIntent().getLongExtra("factoryId", 0);
        tvTitle.setText("选择细码扣料");
        rvList.setNestedScrollingEnabled(false);
        // The adapter gets the shared materials list plus the root view and the factory id.
        adapter = new SelectDeductMaterialAdapter(R.layout.select_deduct_material_item, materials,mRootView,factoryId);
        // The adapter reports only the row index; onAddCodeClicked looks the row up in materials.
        adapter.setOnAddCodeClickListener(position -> onAddCodeClicked(position));
        adapter.bindToRecyclerView(rvList);

        // In approval mode a non-empty list restores an earlier selection without a network call,
        // while an empty list falls back to the server load just like normal mode.
        if(isApproval){
            List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> list= JsonUtils.parseList(getIntent().getStringExtra("list"),AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.class);
            if(list.size()>0){
                tvDemand.setText(getIntent().getStringExtra("demand"));
                // The same "list" extra is parsed a second time here to fill appointMaterials.
                appointMaterials.addAll(JsonUtils.parseList(getIntent().getStringExtra("list"),AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.class));
                unitName=getIntent().getStringExtra("unitName");
                tvUnit.setText(unitName);
                convertAppointMaterials();
            }else{
                loadProductionMaterials();
            }
        }else{
            loadProductionMaterials();
        }

    }

    /**
     * 加载物料信息
     */
    private void loadProductionMaterials() {
        // Without a padId the list stays empty and the footer texts are not set.
        if (padId == 0) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("padId", padId);
        // The settlement number and unit are forwarded unchanged from the caller's intent.
        map.put("settlementNum", settlementNum);
        map.put("settlementUnit", getIntent().getStringExtra("settlementUnit"));
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, map);
        new ProductionApi().getAppointCollectMaterial(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<AppointCollectMaterialEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<AppointCollectMaterialEntity> result) {
                        super.onNext(result);
                        hideProgress();
                        if (result != null) {
                            if (result.getCode() == 200) {
                                // Clearing before addAll makes a reload replace the rows instead
                                // of appending to them.
                                materials.clear();
                                materials.addAll(result.getData().getProductionMaterials());
                                for (int i = 0; i < materials.size(); i++) {
                                    // The comparison happens before the blank unitNameBefore is
                                    // filled in below. For example, with unitName "米" and an empty
                                    // unitNameBefore, isSameUnit is false, so the row's house
                                    // entries get conversion true, and only afterwards is
                                    // unitNameBefore set to "米".
                                    boolean isSameUnit=materials.get(i).getUnitName().equals(materials.get(i).getUnitNameBefore());
                                    if(materials.get(i).getHouseJson()!=null) {
                                        for (int j = 0; j < materials.get(i).getHouseJson().size(); j++) {
                                            materials.get(i).getHouseJson().get(j).setConversion(!isSameUnit);
                                        }
                                    }
                                    if(TextUtils.isEmpty(materials.get(i).getUnitNameBefore())){
                                        materials.get(i).setUnitNameBefore(materials.get(i).getUnitName());
                                    }

                                }
                                adapter.notifyDataSetChanged();
                                // The demand is shown with two decimals and the three totals are
                                // reset to "0", so the uncompleted figure starts out equal to the
                                // demand.
                                tvDemand.setText(NumberUtils.formatWithDecimals(2, result.getData().getDemand()));
                                tvCompelete.setText("0");
                                tvTotalNum.setText("0");
                                tvTotalCount.setText("0");
                                unitName = result.getData().getUnitName();
                                tvUnit.setText(unitName);
                                // This must run after the setText calls above, because it reads
                                // the demand and completed values back from the TextViews.
                                updateUncompleteCount();
                            } else {
                                showToast(result.getMessage());
                            }
                        } else {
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
     * 查询仓库细码
     */
    private void loadProStock(long productId, long productColorId, long factoryId, int position,String ids) {
        // The row index is stored before the request so that the picker's result can be written
        // back to this row.
        selectedPosition = position;

        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productColorId", productColorId);
        map.put("factoryId", factoryId);

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, map);
        new ProductApiImpl().getProStockList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<QueryProStockEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<QueryProStockEntity>> result) {
                        super.onNext(result);
                        hideProgress();
                        // Only code 200 opens the picker; any other code shows the server message
                        // and the picker stays closed.
                        if (result.getCode() == 200) {
                            Intent intent = new Intent(activityContext, SelectCodeWeavingActivity.class);
                            intent.putExtra("product", materials.get(position).getProductName());
                            intent.putExtra("productColor", materials.get(position).getProductColorName());
                            // Only the first stock entry's house name is shown; an empty data list
                            // gives an empty name.
                            intent.putExtra("house", result.getData().isEmpty() ? "" : result.getData().get(0).getHouseName());
                            // The whole stock list is passed to the picker as JSON, together with
                            // the row's product and color names.
                            intent.putExtra("entity", JsonUtils.toJson(result.getData()));
                            intent.putExtra("showIv", false);
                            // This is the comma-joined stock ids already chosen for this row,
                            // built by onAddCodeClicked.
                            intent.putExtra("ids",ids);
                            // The result comes back to onActivityResult under requestCode 100.
                            startPageForResult(intent, requestCode);
                        } else {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * 数据类型转换
     */
    private void convertAppointMaterials() {
        // Each approval-mode MaterielBean becomes a checked ProductionMaterialsBean. String totals
        // are parsed with Integer.parseInt, so a non-integer total throws NumberFormatException.
        String allNumber = "0";
        int allTotal = 0;
        for (int i = 0; i < appointMaterials.size(); i++) {
            // The sums are reset for each row so that they never carry over from the previous
            // material.
            allNumber = "0";
            allTotal = 0;
            AppointCollectMaterialEntity.ProductionMaterialsBean bean = new AppointCollectMaterialEntity.ProductionMaterialsBean();
            bean.setCheck(true);
            bean.setId(appointMaterials.get(i).getId());
            bean.setNumberBefore(appointMaterials.get(i).getNumberBefore());
            bean.setNumber(appointMaterials.get(i).getNumber());
            bean.setOutNumber(appointMaterials.get(i).getOutNumber());
            bean.setUnitName(appointMaterials.get(i).getUnitName());
            bean.setUnitNameBefore(appointMaterials.get(i).getUnitNameBefore());
            bean.setTotal(Integer.parseInt(appointMaterials.get(i).getTotal()));
            bean.setRateType(appointMaterials.get(i).getRateType());
            bean.setRateValue(appointMaterials.get(i).getRateValue());
            // The conversion flag is true whenever the current unit differs from the unit before.
            bean.setConversion(!appointMaterials.get(i).getUnitName().equals(appointMaterials.get(i).getUnitNameBefore()));
            bean.setProductColorId(appointMaterials.get(i).getProductColorId());
            bean.setProductColorName(appointMaterials.get(i).getProductColorName());
            bean.setProductId(appointMaterials.get(i).getProductId());
            bean.setProductName(appointMaterials.get(i).getProductName());
            bean.setId(appointMaterials.get(i).getId());

            // A freshly built bean may have no house list, so an empty one is created before
            // entries are added.
            if (bean.getHouseJson() == null) {
                bean.setHouseJson(new ArrayList<>());
            }
            if (appointMaterials.get(i).getHouseJson() != null) {
                for (int j = 0; j < appointMaterials.get(i).getHouseJson().size(); j++) {
                    AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean houseJsonBean = new AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean();
                    houseJsonBean.setHouseId(appointMaterials.get(i).getHouseJson().get(j).getHouseId());
                    houseJsonBean.setHouseValue(appointMaterials.get(i).getHouseJson().get(j).getHouseValue());
                    houseJsonBean.setHouseName(appointMaterials.get(i).getHouseJson().get(j).getHouseName());
                    houseJsonBean.setHouseTotal(appointMaterials.get(i).getHouseJson().get(j).getHouseTotal());
                    houseJsonBean.setNumber(appointMaterials.get(i).getHouseJson().get(j).getNumber());
                    houseJsonBean.setNumberBefore(appointMaterials.get(i).getHouseJson().get(j).getNumberBefore());
                    houseJsonBean.setTotal(Integer.parseInt(appointMaterials.get(i).getHouseJson().get(j).getTotal()));

                    // House entries take the parent row's unit, not a unit of their own.
                    houseJsonBean.setUnitName(appointMaterials.get(i).getUnitName());
                    houseJsonBean.setConversion(bean.isConversion());

                    houseJsonBean.setStockId(appointMaterials.get(i).getHouseJson().get(j).getStockId());
                    // houseValue strings and houseTotal ints are summed per row. For example,
                    // values "10.5" and "4.5" with totals 3 and 2 give allNumber 15 and allTotal
                    // "5".
                    allNumber = NumberUtils.addPlain(allNumber, appointMaterials.get(i).getHouseJson().get(j).getHouseValue());
                    allTotal = allTotal + appointMaterials.get(i).getHouseJson().get(j).getHouseTotal();
                    bean.getHouseJson().add(houseJsonBean);
                }
                // The aggregates are set only when the source row has house entries; otherwise
                // they stay unset.
                bean.setAllNumber(allNumber);
                bean.setAllTotal(String.valueOf(allTotal));
            }

            materials.add(bean);
        }
        // The adapter is notified once, after all rows have been added.
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新未完成数量
     */
    private void updateUncompleteCount() {
        // Uncompleted equals demand minus completed, both read as strings from the TextViews, so
        // both must hold numeric text. For example, demand "120.00" and completed "20.00" give
        // 100.
        tvUncompelete.setText(NumberUtils.subtractPlain(tvDemand.getText().toString(), tvCompelete.getText().toString()));
    }

    /**
     * 添加细码点击
     */
    private void onAddCodeClicked(int i) {
        // The stock ids of the row's house entries are joined with commas, so ids 5 and 9 become
        // "5,9" and a row without entries gives "".
        StringBuilder stockIds = new StringBuilder();
        if(materials.get(i).getHouseJson()!=null&&materials.get(i).getHouseJson().size()>0) {
            for (int j = 0; j < materials.get(i).getHouseJson().size(); j++) {
                stockIds.append(materials.get(i).getHouseJson().get(j).getStockId()).append(",");
            }
        }
        // deleteCharAt removes the trailing comma left by the loop.
        String ids=stockIds.length()>0?stockIds.deleteCharAt(stockIds.length()-1).toString():"";
        loadProStock(materials.get(i).getProductId(), materials.get(i).getProductColorId(), factoryId, i,ids);
    }

    /**
     * 校验选择
     */
    private boolean validateSelection() {
        // The check fails on the first checked row that has no house entries, and it also fails
        // when no row is checked. Unchecked rows with no entries are ignored.
        int checkCount = 0;
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).isCheck()) {
                if (materials.get(i).getHouseJson() == null ||
                        materials.get(i).getHouseJson().size() == 0) {
                    showToast("请完善细码信息");
                    return false;
                } else {
                    checkCount = checkCount + 1;
                }
            }
        }
        if (checkCount == 0) {
            showToast("请选中细码");
            return false;
        }
        return true;
    }

    @Subscriber(tag = "update_select_deduct_material_data")
    private void updateData(String tmp) {
        String allNumber = "0";
        int allTotal = 0;
        int total = 0;
        String allOutNumber="0";
        // For example, entries with houseValue "3" and "2", numberBefore "3" and "2", and totals 1
        // and 1 give allNumber 5, outNumber 5, allTotal "2" and total 2.
        for (int i = 0; i < materials.size(); i++) {
            allNumber = "0";
            allTotal = 0;
            total = 0;
            allOutNumber="0";
            for (int j = 0; j < materials.get(i).getHouseJson().size(); j++) {
                allNumber = NumberUtils.addPlain(allNumber, materials.get(i).getHouseJson().get(j).getHouseValue());
                allOutNumber = NumberUtils.addPlain(allOutNumber, materials.get(i).getHouseJson().get(j).getNumberBefore());
                allTotal = allTotal + materials.get(i).getHouseJson().get(j).getHouseTotal();
                total = total + materials.get(i).getHouseJson().get(j).getTotal();
            }
            materials.get(i).setAllNumber(allNumber);
            materials.get(i).setAllTotal(String.valueOf(allTotal));
            materials.get(i).setOutNumber(allOutNumber);
            materials.get(i).setTotal(total);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新选中细码的合计
     */
    @Subscriber(tag = "update_select_deduct_material_check")
    private void updateViewForNum(String tmp) {
        String allNumber = "0";
        int totalCount = 0;
        for (int i = 0; i < materials.size(); i++) {
            if (materials.get(i).isCheck()) {
                for (int j = 0; j < materials.get(i).getHouseJson().size(); j++) {
                    allNumber = NumberUtils.addPlain(allNumber, materials.get(i).getHouseJson().get(j).getNumber());
                    totalCount += materials.get(i).getHouseJson().get(j).getTotal();
                }
            }
        }
        tvCompelete.setText(NumberUtils.formatWithDecimals(2, allNumber));
        tvTotalNum.setText(NumberUtils.formatWithDecimals(2, allNumber));
        tvTotalCount.setText(String.valueOf(totalCount));
        // Uncompleted is refreshed after the completed text changes, because it reads that text.
        updateUncompleteCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker started by loadProStock is handled; the picks arrive
        // as JSON in the "code" extra.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            List<QueryProStockEntity.ProListBean> list = JsonUtils.parseList(data.getStringExtra("code"), QueryProStockEntity.ProListBean.class);
            // An empty pick list shows an error and leaves the row's previous entries in place.
            if (list.size() > 0) {
                if(materials.get(selectedPosition).getHouseJson()==null){
                    materials.get(selectedPosition).setHouseJson(new ArrayList<>());
                }

                // Clearing first makes a new pick replace the row's earlier selection instead of
                // adding to it.
                materials.get(selectedPosition).getHouseJson().clear();
                for (int j = 0; j < list.size(); j++) {
                    AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean bean = new AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean();
                    bean.setStockId(list.get(j).getStockId());
                    bean.setTotal(list.get(j).getTotal());
                    // The picked value seeds houseValue, number and numberBefore alike, and the
                    // picked total seeds both total and houseTotal.
                    bean.setHouseValue(String.valueOf(list.get(j).getValue()));
                    bean.setHouseId(list.get(j).getHouseId());
                    bean.setHouseName(list.get(j).getHouseName());
                    bean.setNumber(String.valueOf(list.get(j).getValue()));
                    // Here the unit comes from each stock entry, whereas convertAppointMaterials
                    // uses the row's unit.
                    bean.setUnitName(list.get(j).getUnitName());
                    bean.setNumberBefore(String.valueOf(list.get(j).getValue()));
                    bean.setHouseTotal(list.get(j).getTotal());
                    bean.setPinNumber(list.get(j).getPinNumber());
                    materials.get(selectedPosition).getHouseJson().add(bean);
                }

                adapter.updateData(selectedPosition);
                adapter.notifyDataSetChanged();
                // Posting under this tag reaches updateViewForNum, which recomputes the footer
                // totals with the new entries.
                EventBus.getDefault().post("","update_select_deduct_material_check");
            } else {
                showToast("数据错误");
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exitWithConfirm();
                break;
            case R.id.tv_commit:
                // The export stops here if any checked row has no entries or if nothing is
                // checked.
                if(!validateSelection()){
                    return;
                }

                // Only checked rows go into the result; unchecked rows are dropped.
                List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> result = new ArrayList<>();
                for (int i = 0; i < materials.size(); i++) {
                    if (materials.get(i).isCheck()) {
                        AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean bean = new AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean();
                        bean.setProductId(materials.get(i).getProductId());
                        bean.setProductColorId(materials.get(i).getProductColorId());
                        bean.setProductName(materials.get(i).getProductName());
                        bean.setProductColorName(materials.get(i).getProductColorName());
                        bean.setTotal(String.valueOf(materials.get(i).getTotal()));
                        bean.setOutNumber(materials.get(i).getOutNumber());
                        bean.setUnitName(materials.get(i).getUnitName());
                        bean.setUnitNameBefore(materials.get(i).getUnitNameBefore());
                        bean.setNumberBefore(materials.get(i).getNumberBefore());

                        // With equal units the row's number is kept as it is. Otherwise
                        // numberBefore is converted from unitNameBefore to unitName, rounded to
                        // two decimals.
                        if(bean.getUnitNameBefore().equals(bean.getUnitName())){
                            bean.setNumber(materials.get(i).getNumber());
                        }else {
                            // "公斤" to "码" or "米" multiplies by rateValue, and the reverse divides
                            // by it; "码" to "米" multiplies by 0.9144 (yards to metres) and "米" to
                            // "码" by 1.0936. For example, 100 in "码" becomes 91.44 in "米", and 20
                            // in "公斤" with a rateValue of 3 becomes 60.00. Any other pair keeps
                            // the row's number.
                            switch (bean.getUnitNameBefore()){
                                case "公斤":
                                    if("码".equals(bean.getUnitName())||
                                            "米".equals(bean.getUnitName())){
                                        bean.setNumber(NumberUtils.multiply(bean.getNumberBefore(), materials.get(i).getRateValue(), 2));
                                    }else {
                                        bean.setNumber(materials.get(i).getNumber());
                                    }
                                    break;
                                case "码":
                                    if("公斤".equals(bean.getUnitName())){
                                        bean.setNumber(NumberUtils.divide(bean.getNumberBefore(), materials.get(i).getRateValue(), 2));
                                    }else if("米".equals(bean.getUnitName())) {
                                        bean.setNumber(NumberUtils.multiply(bean.getNumberBefore(), "0.9144", 2));
                                    }else {
                                        bean.setNumber(materials.get(i).getNumber());
                                    }
                                    break;
                                case "米":
                                    if("公斤".equals(bean.getUnitName())){
                                        bean.setNumber(NumberUtils.divide(bean.getNumberBefore(), materials.get(i).getRateValue(), 2));
                                    }else if("码".equals(bean.getUnitName())) {
                                        bean.setNumber(NumberUtils.multiply(bean.getNumberBefore(), "1.0936", 2));
                                    }else {
                                        bean.setNumber(materials.get(i).getNumber());
                                    }
                                    break;
                                default:
                                    bean.setNumber(materials.get(i).getNumber());
                                    break;
                            }
                        }
                        bean.setId(materials.get(i).getId());
                        // Checked rows are known to have at least one entry because
                        // validateSelection passed, so this loop always runs.
                        for (int j = 0; j < materials.get(i).getHouseJson().size(); j++) {
                            AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.HouseJsonBean houseJsonBean = new AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.HouseJsonBean();
                            houseJsonBean.setHouseId(materials.get(i).getHouseJson().get(j).getHouseId());
                            houseJsonBean.setStockId(materials.get(i).getHouseJson().get(j).getStockId());
                            houseJsonBean.setTotal(String.valueOf(materials.get(i).getHouseJson().get(j).getTotal()));
                            houseJsonBean.setNumber(materials.get(i).getHouseJson().get(j).getNumber());
                            houseJsonBean.setNumberBefore(materials.get(i).getHouseJson().get(j).getNumberBefore());
                            // Exported entries carry the row's unit, not the unit stored on the
                            // entry.
                            houseJsonBean.setUnitName(materials.get(i).getUnitName());
                            houseJsonBean.setHouseValue(materials.get(i).getHouseJson().get(j).getHouseValue());
                            houseJsonBean.setHouseName(materials.get(i).getHouseJson().get(j).getHouseName());
                            houseJsonBean.setId(materials.get(i).getHouseJson().get(j).getId());
                            houseJsonBean.setHouseTotal(materials.get(i).getHouseJson().get(j).getHouseTotal());
                            // The list is created on the first entry, so every exported bean ends
                            // up with a non-empty house list.
                            if(bean.getHouseJson()==null){
                                bean.setHouseJson(new ArrayList<>());
                            }
                            bean.getHouseJson().add(houseJsonBean);
                        }
                        result.add(bean);
                    }
                }


                Intent intent = new Intent();
                // The selection is returned as JSON, and the caller's position extra is echoed
                // back (-1 when absent) so the caller knows which item it belongs to.
                intent.putExtra("data", JsonUtils.toJson(result));
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(Activity.RESULT_OK, intent);
                exitWithConfirm();
                break;
        }
    }
}
