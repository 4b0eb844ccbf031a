/*
 * Lets the user edit one production material, passed in as JSON, by picking stock rows per
 * warehouse, deleting rows and checking the quantities. materielBean is the shared state: its
 * houseJson rows feed the adapter, and after each change refreshStockInfo recomputes the stock,
 * out and unplanned figures from them. stockIds keeps the rows' stock ids as a comma-separated
 * string, which goes to SelectCodeWeavingActivity and is rebuilt after picking or deleting. On
 * confirm, the material is sent back as JSON with the incoming position and childPosition, so the
 * caller can put it back in place.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.View.adapter.InstructionProductAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

import io.reactivex.schedulers.Schedulers;

/**
 * Describe:添加生产指令投产物料
 */

public class AddInstructionProductActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_planned)
    TextView tvPlanned;
    @BindView(R.id.tv_un_planned)
    TextView tvUnPlanned;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.tv_stock_total)
    TextView tvStockTotal;
    @BindView(R.id.tv_stock_unit)
    TextView tvStockUnit;
    @BindView(R.id.tv_out_num)
    TextView tvOutNum;
    @BindView(R.id.tv_out_total)
    TextView tvOutTotal;
    @BindView(R.id.tv_out_unit)
    TextView tvOutUnit;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Comma-separated stock ids of the current house rows, such as "4,9"; it starts as the
     * caller's "ids" extra.
     */
    private String stockIds;
    private InstructionProductAdapter adapter;
    private AppointInitEntity.ProJsonBean.MaterielJsonBean materielBean;
    /**
     * Stays 0 when the intent has no "factoryId"; it is only forwarded to the stock query.
     */
    private long factoryId = 0;
    /**
     * position and childPosition are -1 when absent and are returned unchanged on confirm to
     * identify the edited row.
     */
    private int position;
    private int childPosition;
    private String unit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_instruction_product;
    }

    /**
     * Links the picker launched in loadStock to the check in onActivityResult; a different value
     * there would drop every picked result.
     */
    private final int requestCode = 100;

    /**
     * Queries stock for the material's product, color and factory, then opens the code picker with
     * the results, the current stockIds and the material's names, expecting a result under
     * requestCode.
     */
    private void loadStock(long productId, long productColorId, long factoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        params.put("factoryId", factoryId);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        new ProductApiImpl().getProStockList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<QueryProStockEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<QueryProStockEntity>> response) {
                        super.onNext(response);
                        hideProgress();
                        // Only a 200 response opens the picker; the house name comes from the
                        // first stock entry, or is "" when the list is empty, so an empty result
                        // still opens it.
                        if (response.getCode() == 200) {
                            Intent intent = new Intent(activityContext, SelectCodeWeavingActivity.class);
                            intent.putExtra("product", materielBean.getProductName());
                            intent.putExtra("productColor", materielBean.getProductColorName());
                            intent.putExtra("house", response.getData().isEmpty() ? "" : response.getData().get(0).getHouseName());
                            intent.putExtra("entity", JsonUtils.toJson(response.getData()));
                            intent.putExtra("showIv", false);
                            intent.putExtra("ids", stockIds);
                            startPageForResult(intent, requestCode);
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        showToast("获取数据失败");
                    }
                });
    }


    private String subtractNumbers(String one, String two) {
        return NumberUtils.subtractPlain(one, two);
    }


    /**
     * Adds up each house row's stock and numberBefore with NumberUtils.addPlain, both starting
     * from "0", and the integer total, then writes the sums, units and planned/unplanned figures
     * into the views.
     */
    private void refreshStockInfo() {
        String stock = "0";
        String outStock = "0";
        int total = 0;
        int outTotal = 0;
        // With no house rows, every figure shows 0 and the out unit falls back to the material
        // unit.
        if (materielBean.getHouseJson() != null) {
            for (int i = 0; i < materielBean.getHouseJson().size(); i++) {
                stock = NumberUtils.addPlain(stock, materielBean.getHouseJson().get(i).getStock());
                outStock = NumberUtils.addPlain(outStock, materielBean.getHouseJson().get(i).getNumberBefore());
                // Each row's total must be an integer string, since Integer.parseInt throws on
                // anything else, such as "2.5".
                total += Integer.parseInt(materielBean.getHouseJson().get(i).getTotal());
                outTotal += Integer.parseInt(materielBean.getHouseJson().get(i).getTotal());
            }
        }
        tvStockNum.setText(stock);
        tvStockTotal.setText(String.valueOf(total));
        tvStockUnit.setText(materielBean.getUnit());
        tvOutNum.setText(outStock);
        tvOutTotal.setText(String.valueOf(outTotal));
        tvPlanned.setText(outStock);
        // Unplanned is the material's plannedBefore minus the summed numberBefore, which replaces
        // the outNumber-based value set in initData.
        tvUnPlanned.setText(NumberUtils.subtractPlain(materielBean.getPlannedBefore(), outStock));
        if (materielBean.getHouseJson() != null&&materielBean.getHouseJson().size()>0){
            tvOutUnit.setText(materielBean.getHouseJson().get(0).getUnitName());
        }else {
            tvOutUnit.setText(materielBean.getUnit());
        }

    }

    /**
     * Removes one house row, drops its id from stockIds and refreshes the adapter and totals. Only
     * the comma-separated entry equal to the id is removed from stockIds.
     */
    private void removeHouse(int position) {
        if (materielBean.getHouseJson() == null) return;
        // The id is wrapped in commas so partial matches are ignored: with "3,15,7" and id 15,
        // ",3,15,7," becomes ",3,7," and then "3,7".
        if (stockIds.contains(String.valueOf(materielBean.getHouseJson().get(position).getStockId()))) {
            String wrapped = ("," + stockIds + ",").replace("," + materielBean.getHouseJson().get(position).getStockId() + ",", ",");
            // Removing the only id leaves ",", which has length 1, so stockIds becomes "" instead
            // of failing in substring.
            stockIds = wrapped.length() > 1 ? wrapped.substring(1, wrapped.length() - 1) : "";
        }
        materielBean.getHouseJson().remove(position);
        adapter.notifyDataSetChanged();
        refreshStockInfo();
    }

    @Override
    protected void initData() {
        // Reads everything from the launching intent; the "entity" extra must parse to a material,
        // because every later method dereferences materielBean.
        stockIds = getIntent().getStringExtra("ids");
        factoryId = getIntent().getLongExtra("factoryId", 0);
        position = getIntent().getIntExtra("position", -1);
        childPosition = getIntent().getIntExtra("childPosition", -1);
        unit = getIntent().getStringExtra("unit");
        materielBean = JsonUtils.parseObject(getIntent().getStringExtra("entity"),
                AppointInitEntity.ProJsonBean.MaterielJsonBean.class);
        tvTitle.setText("添加投产物料");
        tvUnit.setText(materielBean.getUnit());
        tvDemand.setText(materielBean.getPlannedBefore());
        tvPlanned.setText(materielBean.getOutNumber());
        tvUnPlanned.setText(subtractNumbers(materielBean.getPlannedBefore(), materielBean.getOutNumber()));
        tvProduct.setText(materielBean.getProductName());
        tvColor.setText(materielBean.getProductColorName());
        rvList.setNestedScrollingEnabled(false);
        // The adapter is given the material's houseJson list along with its rate, storage type and
        // unit settings.
        adapter = new InstructionProductAdapter(R.layout.adapter_instruction_product,
                materielBean.getHouseJson(),materielBean.getRateType(),materielBean.getRateValue(),
                materielBean.getStorageType(),materielBean.getUnitNameBefore());
        adapter.bindToRecyclerView(rvList);
        // A delete tap in a row removes that row through removeHouse, keeping stockIds and the
        // totals in step.
        adapter.setOnDelete(position -> {
            removeHouse(position);
        });
        // Runs last, so the totals and planned figures are computed from the incoming house rows.
        refreshStockInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles an OK result from this screen's own picker request.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            String selectCode = data.getStringExtra("code");
            List<QueryProStockEntity.ProListBean> list = JsonUtils.parseList(selectCode, QueryProStockEntity.ProListBean.class);
            if (list != null && list.size() > 0) {
                // The list is created only when missing; after that it is cleared and refilled, so
                // the picked set replaces the old rows instead of being added to them.
                if (materielBean.getHouseJson() == null) {
                    materielBean.setHouseJson(new ArrayList<>());
                }
                materielBean.getHouseJson().clear();
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean houseJsonBean = new AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean();
                    houseJsonBean.setStockId(list.get(i).getStockId());
                    houseJsonBean.setTotal(String.valueOf(list.get(i).getTotal()));
                    // Stock, number and numberBefore all start as the picked value, and both unit
                    // names as the picked unit.
                    houseJsonBean.setStock(list.get(i).getValue());
                    houseJsonBean.setHouseId(list.get(i).getHouseId());
                    houseJsonBean.setHouseName(list.get(i).getHouseName());
                    houseJsonBean.setNumber(list.get(i).getValue());
                    houseJsonBean.setUnitName(list.get(i).getUnitName());
                    houseJsonBean.setUnitNameBefore(list.get(i).getUnitName());
                    houseJsonBean.setNumberBefore(list.get(i).getValue());
                    materielBean.getHouseJson().add(houseJsonBean);
                    ids.append(houseJsonBean.getStockId()).append(",");
                }
                // Removes the trailing comma: picking ids 4 and 9 builds "4,9," and leaves "4,9".
                if (ids.toString().length()>0){
                    ids.delete(ids.length()-1,ids.length());
                }
                stockIds = ids.toString();
                adapter.notifyDataSetChanged();
                refreshStockInfo();
            } else {
                showToast("数据错误");
            }
        }
    }

    /**
     * Runs when an event with this tag is posted and recomputes the figures from the house rows as
     * they stand.
     */
    @Subscriber(tag = "update_instruction_product_status")
    private void updateStatus(String message) {
        refreshStockInfo();
    }

    /**
     * Returns false with no house rows, true for an empty list, and otherwise true only when every
     * row's unit name equals the first row's.
     */
    private boolean checkUnitConsistent() {
        if (materielBean.getHouseJson() == null) return false;
        String unitName = "";
        for (int i = 0; i < materielBean.getHouseJson().size(); i++) {
            if (i == 0) {
                unitName = materielBean.getHouseJson().get(i).getUnitName();
            } else {
                if (!materielBean.getHouseJson().get(i).getUnitName().equals(unitName)) {
                    showToast("请确认出库单位是否一致");
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.iv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                exitWithConfirm();
                break;
            case R.id.tv_confirm:
                // The result is set only when all units match; on a mismatch the toast is shown
                // and the screen stays open.
                if (checkUnitConsistent()) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("childPosition", childPosition);
                    intent.putExtra("entity", JsonUtils.toJson(materielBean));
                    setResult(RESULT_OK, intent);
                    exitWithConfirm();
                }
                break;
            case R.id.iv_query:
                // Starts the stock query for the material's product and color with the factory id
                // from the intent.
                loadStock(materielBean.getProductId(), materielBean.getProductColorId(), factoryId);
                break;
        }
    }
}
