/*
 * Builds and submits a material transfer form for a production plan. initData reads the plan,
 * source product and source color ids from the launching intent, fills the type options and starts
 * two requests: one fills the warehouse pickers, the other fills the header and the factory list.
 * The user picks a type, an out warehouse, an in warehouse, then stock from the out warehouse
 * through SelectProductActivity. onActivityResult copies the returned entries into stockList and
 * shows either one editable entry or a detail list. Edits in both modes write back into stockList,
 * and submitTransfer posts it as JSON with summed pieces and quantity once validateInput passes.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.MaterialExchangeEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.View.activity.warehouse.ModifyXimaActivity;
import com.project.buxiaosheng.View.activity.warehouse.SelectProductActivity;
import com.project.buxiaosheng.View.adapter.HouseSelectXimaAdapter;
import com.project.buxiaosheng.View.adapter.ProductionPurchaseAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form state lives in fields. The id fields use 0 for "not chosen yet" and interturnType uses -1,
 * which is what validateInput tests for.
 */
public class MaterialTransferActivity extends BaseActivity {
    @BindView(R.id.tv_on_back)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_compelete)
    TextView tvCompelete;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    private OptionListDialog typePopup;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_out_product)
    TextView tvOutProduct;
    @BindView(R.id.tv_color)
    TextView tvColor;

    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.ll_zongma)
    LinearLayout llZongma;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_xima)
    RecyclerView rvXima;
    @BindView(R.id.ll_xima)
    LinearLayout llXima;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Source ids from the caller. If any of them is 0, loadProductDetail sends no request, but
     * submitTransfer still sends all three as they are.
     */
    private long planId = 0;
    private long sourceProductId = 0;
    private long sourceProductColorId = 0;
    /**
     * Bound to factoryJsonList, so loadProductDetail only appends to that list and notifies the
     * adapter.
     */
    private ProductionPurchaseAdapter productionAdapter;
    private List<ProductionPurchaseDetailEntity.FactoryJsonBean> factoryJsonList = new ArrayList<>();
    private OptionListDialog outHousePopup;
    private OptionListDialog inHousePopup;
    /**
     * 0 means unselected. selectOutHouse resets inHouseId to 0 and selectInHouse rejects the out
     * id, so a chosen pair never names the same warehouse.
     */
    private long outHouseId = 0;
    private long inHouseId = 0;
    /**
     * One list backs both warehouse dialogs; each holds house id and name as value and text.
     */
    private List<OptionItem> houseList = new ArrayList<>();
    private List<OptionItem> typeList = new ArrayList<>();

    private HouseSelectXimaAdapter ximaAdapter;
    private long pendingId = 0;
    /**
     * Entries returned by SelectProductActivity. Each selection replaces them all, edits change
     * them in place, and submitTransfer serializes them.
     */
    private List<MaterialExchangeEntity> stockList = new ArrayList<>();
    /**
     * Set from the selection result; validateInput requires both to be non-zero.
     */
    private long productId = 0;
    private long productColorId = 0;
    /**
     * Chooses the display mode in onActivityResult: 0 shows a single editable entry, 1 shows a
     * detail list, and any other value (-1 when the extra is absent) shows an error toast.
     */
    private int storageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_transfer;
    }

    @Override
    protected void initData() {
        // getLongExtra yields 0 for a missing extra, which the later checks read as "not given".
        planId = getIntent().getLongExtra("planId", 0);
        sourceProductId = getIntent().getLongExtra("productId", 0);
        sourceProductColorId = getIntent().getLongExtra("productColorId", 0);
        tvTitle.setText("新建物料互转单");
        productionAdapter = new ProductionPurchaseAdapter(R.layout.item_purchase_production, factoryJsonList);
        productionAdapter.bindToRecyclerView(rvList);
        // typeList is an instance field, so the guard keeps the two options (values 0 and 1) from
        // being added twice if initData runs again on this instance.
        if (typeList.size() == 0) {
            typeList.add(new OptionItem("投料", 0));
            typeList.add(new OptionItem("退料", 1));
        }
        // The type dialog gets its listener once here. The warehouse dialogs get theirs on each
        // click, because they are only created when loadHouseList succeeds.
        typePopup = new OptionListDialog(this, typeList);
        typePopup.setOnOptionSelectedListener(option -> selectType(option));
        // Both requests run independently. Until the house list arrives, outHousePopup and
        // inHousePopup stay null.
        loadHouseList();
        loadProductDetail();
    }

    @OnClick({R.id.tv_back, R.id.tv_complete, R.id.tv_type, R.id.tv_out, R.id.tv_in, R.id.tv_out_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                exitWithConfirm();
                break;
            case R.id.tv_complete:
                if (!validateInput()) return;
                submitTransfer();
                break;
            case R.id.tv_type:
                typePopup.buildAndShow();
                break;
            case R.id.tv_out:
                // Before the house list has loaded there is no dialog, so the click is ignored
                // silently.
                if (outHousePopup == null) return;
                outHousePopup.buildAndShow();
                outHousePopup.setOnOptionSelectedListener(option -> selectOutHouse(option));
                break;
            case R.id.tv_in:
                if (inHousePopup == null) return;
                inHousePopup.buildAndShow();
                inHousePopup.setOnOptionSelectedListener(option -> selectInHouse(option));
                break;
            case R.id.tv_out_product:
                // comma-separated ids of the stock already selected
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < stockList.size(); i++) {
                    ids.append(stockList.get(i).getStockId());
                    ids.append(",");
                }
                // Drops the trailing comma: entries with stock ids 5 and 8 give "5,8," which
                // becomes "5,8". With no entries the builder stays empty.
                if (ids.length() > 0) {
                    ids = ids.delete(ids.length() - 1, ids.length());
                }
                // outHouseId is passed as it is, so it is 0 if no out warehouse was chosen.
                // Request code 1 is matched in onActivityResult together with result code 1.
                Intent intent = new Intent(this, SelectProductActivity.class);
                intent.putExtra("houseId", outHouseId);
                intent.putExtra("isMaterial", true);
                intent.putExtra("ids", ids.toString());
                startPageForResult(intent, 1);
                break;
        }
    }

    /**
     * Checks run in the order the form is filled and stop at the first unset selection with a
     * toast. Stock quantities are not checked here; submitTransfer parses them.
     */
    private boolean validateInput() {
        if(interturnType == -1){
            showToast("请选择互转类型");
            return false;
        }
        if (outHouseId == 0) {
            showToast("请选择转出仓库");
            return false;
        }
        if (inHouseId == 0) {
            showToast("请选择转入仓库");
            return false;
        }
        if (productId == 0) {
            showToast("请选择品名");
            return false;
        }
        if (productColorId == 0) {
            showToast("请选择颜色");
            return false;
        }
        return true;
    }

    /**
     * -1 until selectType stores the chosen option's value, 0 or 1 from typeList.
     */
    private int interturnType = -1;

    private void selectType(OptionItem option) {
        tvType.setText(option.getText());
        interturnType = option.getValue();
    }

    /**
     * Changing the out warehouse clears both the in id and its label, so the user must choose the
     * in warehouse again.
     */
    private void selectOutHouse(OptionItem option) {
        if (option != null) {
            outHouseId = option.getValue();
            tvOut.setText(option.getText());
            inHouseId = 0;
            tvIn.setText("");
        } else {
            showToast("请选择仓库");
        }
    }

    private void selectInHouse(OptionItem option) {
        if (option != null) {
            // A same-warehouse pick only shows a toast; inHouseId keeps its earlier value.
            if (outHouseId == option.getValue()) {
                showToast("同仓库不能互转");
            } else {
                inHouseId = option.getValue();
                tvIn.setText(option.getText());
            }
        } else {
            showToast("请选择仓库");
        }
    }

    private void loadHouseList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type",0);

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        new HouseApiImpl()
                .getHouseListByFilter(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseListEntity>>>(this) {

                    @Override
                    public void onNext(ApiResponse<List<HouseListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // The list is shared with the dialogs, so it is emptied before
                                // refilling. Fresh dialogs are then built over it.
                                if (houseList.size() > 0) {
                                    houseList.clear();
                                }
                                // Each house becomes an option with its name as text and its id as
                                // value. That value is what selectOutHouse and selectInHouse
                                // store.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    houseList.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                                }
                                outHousePopup = new OptionListDialog(activityContext, houseList);
                                inHousePopup = new OptionListDialog(activityContext, houseList);
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }
                    }
                });
    }

    private void loadProductDetail() {
        // If any source id is missing, the header and factory list stay empty and no request is
        // made.
        if (planId == 0) return;
        if (sourceProductId == 0) return;
        if (sourceProductColorId == 0) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("planId", planId);
        params.put("productId", sourceProductId);
        params.put("productColorId", sourceProductColorId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi()
                .getProductionPurchaseDetail(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionPurchaseDetailEntity>>(this) {

                    @Override
                    public void onNext(ApiResponse<ProductionPurchaseDetailEntity> response) {
                        super.onNext(response);
                        hideProgress();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                tvProduct.setText(response.getData().getProductName() + "/" + response.getData().getProductColorName());
                                // Appends to the list the adapter already holds, then notifies it
                                // so the rows appear.
                                factoryJsonList.addAll(response.getData().getFactoryJson());
                                productionAdapter.notifyDataSetChanged();

                                tvDemand.setText(response.getData().getDemand());
                                tvCompelete.setText(response.getData().getCompleted());
                                tvNeed.setText(response.getData().getUnCompleted());
                            } else {
                                showToast(response.getMessage());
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
     * Sends the selected product and color together with the source ones from the intent, plus the
     * stock entries and their totals.
     */
    private void submitTransfer() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        params.put("planId", planId);
        params.put("interturnType", interturnType);
        params.put("outHouseId", outHouseId);
        params.put("inHouseId", inHouseId);
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        params.put("sourceProductId", sourceProductId);
        params.put("sourceProductColorId", sourceProductColorId);

        // Serialized before the sums are computed, so the JSON carries the entries exactly as
        // edited, including any text the parse below rejects.
        params.put("stockJson", JsonUtils.toJson(stockList));
        // sum up pieces and quantity over all selected stock entries
        double num = 0;
        int tota = 0;
        for(int i = 0;i<stockList.size();i++){
            try {
                // Any non-integer piece count aborts the whole submit with a toast before a
                // request is sent. Counts "3" and "4" give tota 7.
                tota = Integer.parseInt(stockList.get(i).getTotal()) + tota;
            } catch (NumberFormatException e) {
                showToast("请输入正确的条数");
                return;
            }
            // Quantities are added through their string forms: numbers "1.5" and "2" give num 3.5.
            num = NumberUtils.addToDouble(String.valueOf(num),String.valueOf(stockList.get(i).getNumber()));
        }

        params.put("total",tota);
        params.put("number",num);

        // The remark key is sent only when the field is not empty.
        if(!TextUtils.isEmpty(etRemark.getText().toString())){
            params.put("remark",etRemark.getText().toString());
        }

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        new ProductionApi()
                .insertInterturn(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToast("互转成功");
                                // The result is set before leaving, so the caller receives
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("互转失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("互转失败");
                    }
                });
    }

    /**
     * Request code for ModifyXimaActivity. onActivityResult's parameter shadows this field, so it
     * is read there as this.requestCode.
     */
    private final int requestCode = 100;
    /**
     * Set to the first entry's number whenever mode 0 is shown.
     */
    private String stockNumber = "0";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection result needs request code 1 and result code 1; RESULT_OK does not match
        // here.
        if (requestCode == 1 && resultCode == 1) {
            List<MaterialExchangeEntity> datas = (List<MaterialExchangeEntity>) data.getSerializableExtra("datas");
            storageType = data.getIntExtra("storageType", -1);
            String productName = data.getStringExtra("productName");
            String productColor = data.getStringExtra("productColor");
            // The ids and labels are taken before the null check on datas, so they update even
            // when the entry list is missing.
            productColorId = data.getLongExtra("productColorId",0);
            productId = data.getLongExtra("productId", 0);
            tvOutProduct.setText(productName);
            tvColor.setText(productColor);
            if (datas != null) {
                // Clearing first means a new selection replaces the earlier entries instead of
                // adding to them.
                stockList.clear();
                stockList.addAll(datas);
                // 0: one editable total entry, 1: a list of detail entries
                switch (storageType) {
                    case 0:
                        llZongma.setVisibility(View.VISIBLE);
                        llXima.setVisibility(View.GONE);
                        // Mode 0 uses only entry 0, so it needs at least one returned entry.
                        stockNumber = stockList.get(0).getNumber();
                        etNumber.setText(String.valueOf(stockList.get(0).getNumber()));
                        etTotal.setText(String.valueOf(stockList.get(0).getTotal()));

                        // The watchers write each edit into entry 0, so submitTransfer serializes
                        // and sums what the user typed.
                        etNumber.addTextChangedListener(new SimpleTextWatcher(1){
                            @Override
                            public void afterTextChanged(Editable s) {
                                super.afterTextChanged(s);
                                stockList.get(0).setNumber(s.toString());
                            }
                        });
                        etTotal.addTextChangedListener(new SimpleTextWatcher(){
                            @Override
                            public void afterTextChanged(Editable s) {
                                super.afterTextChanged(s);
                                stockList.get(0).setTotal(s.toString());
                            }
                        });

                        break;
                    case 1:
                        llXima.setVisibility(View.VISIBLE);
                        llZongma.setVisibility(View.GONE);
                        // The adapter wraps stockList itself, so changes made by the modify result
                        // show after notifyDataSetChanged.
                        ximaAdapter = new HouseSelectXimaAdapter(R.layout.item_house_select_xima, stockList);
                        ximaAdapter.bindToRecyclerView(rvXima);
                        ximaAdapter.setOnItemClickListener((adapter, view, position) -> openXimaModify(adapter, view, position));
                        // The quantity total starts from "0" and adds each entry's number as a
                        // string: "10" and "2.5" give "12.5". The label shows the entry count and
                        // this total.
                        String total = "0";
                        for (int i = 0; i < stockList.size(); i++) {
                            total = NumberUtils.addPlain(total, stockList.get(i).getNumber());
                        }
                        tvTotal.setText(String.valueOf("细码 (条数:" + stockList.size() + " 总数量:" + total + ")"));
                        break;
                    default:
                        showToast("产品信息错误");
                        break;
                }
            } else {
                showToast("细码信息有误");
            }
        }

        // The position indexes stockList and defaults to 0, and the
        // totals are recomputed the same way as in mode 1. This assumes ximaAdapter already
        // exists.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            int posittion = data.getIntExtra("position",0);
            // The string returned under "stock" replaces that entry's number without being
            // checked.
            stockList.get(posittion).setNumber(data.getStringExtra("stock"));
            String total = "0";
            for (int i = 0; i < stockList.size(); i++) {
                total = NumberUtils.addPlain(total, stockList.get(i).getNumber());
            }
            tvTotal.setText(String.valueOf("细码 (条数:" + stockList.size() + " 总数量:" + total + ")"));
            ximaAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Passes the entry's current number and its index, so the result can be written back to the
     * same stockList position under request code 100.
     */
    private void openXimaModify(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(MaterialTransferActivity.this, ModifyXimaActivity.class);
        intent.putExtra("stock",String.valueOf(stockList.get(position).getNumber()));
        intent.putExtra("position",position);
        startPageForResult(intent,requestCode);
    }
}
