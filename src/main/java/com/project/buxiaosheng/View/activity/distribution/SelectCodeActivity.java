/*
 * Lets the user tick individual stock pieces of one product colour in one warehouse and returns
 * the ticked set to the caller. If the launching intent carries productInfo, the warehouse,
 * product and colour are fixed and stock loads at once. Otherwise the warehouse list loads and the
 * user picks a warehouse, a product and a colour, and stock is fetched once both a warehouse and a
 * colour are set. The stock tree (batch, then shelf group, then stock piece) lives in
 * stockProductVal, and its batch list is handed to the list adapter. Tick events from the event
 * bus change its select flags, and each change ends in recalculateSelection, which rebuilds the
 * roll-up flags, the totals and the list.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.StockProductValEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BatchStockAdapter;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.Widget.NestedExpandaleListView;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class SelectCodeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.include_title)
    RelativeLayout includeTitle;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.tv_inventory_count)
    TextView tvInventoryCount;
    @BindView(R.id.tv_inventory_row)
    TextView tvInventoryRow;
    @BindView(R.id.tv_usable_count)
    TextView tvUsableCount;
    @BindView(R.id.rv_list)
    NestedExpandaleListView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    /**
     * 0 means no product chosen yet; set from productInfo or from onProductColorSelected.
     */
    private long productId;//商品id
    /**
     * 0 means no colour chosen yet; onWarehouseSelected only loads stock when this is non-zero.
     */
    private long productColorId;//商品颜色id
    /**
     * 0 means no warehouse chosen yet; the colour handlers only load stock when this is non-zero.
     * It is an int, so option values are stored as int.
     */
    private int houseId;//仓库id
    /**
     * Read from the "id" extra. 0 keeps the pre-order details button hidden; any other value shows
     * it and is passed on when it is clicked.
     */
    private long beforehandOrderId;//预订单id
    /**
     * One instance kept for the whole screen. Responses are copied into it field by field, so the
     * batch list given to the adapter stays the same object.
     */
    private StockProductValEntity stockProductVal = new StockProductValEntity();//库存详情

    /**
     * Created again on every product click, so no selection state carries over between openings.
     */
    private SelectProductPopup productSelectPopup;
    private ColorSearchPopup colorSelectPopup;
    private BatchStockAdapter batchAdapter;
    /**
     * Warehouse options shown by the warehouse dialog. Filled only by loadHouses, which is not
     * called when productInfo is supplied.
     */
    private List<OptionItem> houseList = new ArrayList<>();
    /**
     * Sum of selected rows over all batches. Rebuilt from zero by recalculateSelection; submit is
     * refused while it is 0.
     */
    private int selectedCount = 0;//已选了多少行
    /**
     * Sum of the values of all ticked pieces. Rebuilt with selectedCount and sent as the result's
     * number string.
     */
    private double selectedValue = 0;//已选了多少数量
    /**
     * Non-null only when the caller passes a fixed product; it decides between loading stock
     * directly and loading the warehouse list.
     */
    private DistributionDetailEntity productInfo;

    /**
     * Taken from the "isXiyin" extra (default false) and exposed through isXiyin().
     */
    private boolean isXiyin = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_code;
    }

    public boolean isXiyin() {
        return isXiyin;
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择细码");
        // Missing extras fall back to false, 0 and null, which select the editable, no-pre-order
        // path.
        isXiyin = getIntent().getBooleanExtra("isXiyin", false);
        beforehandOrderId = getIntent().getLongExtra("id", 0);
        productInfo = (DistributionDetailEntity) getIntent().getSerializableExtra("productInfo");
        // A fixed product: the three selector fields are made non-clickable and their compound
        // drawables are removed, so none of the three can be changed.
        if (productInfo != null) {
            tvWarehouse.setClickable(false);
            tvProduct.setClickable(false);
            tvProductColor.setClickable(false);
            tvWarehouse.setCompoundDrawables(null, null, null, null);
            tvProduct.setCompoundDrawables(null, null, null, null);
            tvProductColor.setCompoundDrawables(null, null, null, null);
            houseId = productInfo.getHouseId();
            productId = productInfo.getProductId();
            productColorId = productInfo.getProductColorId();

            tvWarehouse.setText(productInfo.getHouseName());
            tvProduct.setText(productInfo.getProductName());
            tvProductColor.setText(productInfo.getProductColorName());
            // The response is delivered on the main thread through observeOn, after this method
            // returns, so the adapter created below already exists when recalculateSelection
            // notifies it.
            loadProductStock();
        } else {
            loadHouses();
        }
        // The adapter gets the same batch list that loadProductStock later clears and refills, so
        // the list starts empty and fills in place.
        batchAdapter = new BatchStockAdapter(activityContext, stockProductVal.getBatchJson(), R.layout.item_batch_stock_select, R.layout.item_batch_stock_small_select);
        rvList.setAdapter(batchAdapter);
        if (beforehandOrderId != 0) {
            tvComfirm.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 加载商品库存详情
     */
    private void loadProductStock() {
        // Needs houseId, productId and productColorId all set; the callers check the zero values
        // first, except the fixed-product path, which takes them from productInfo.
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        Map<String, Object> maps = RequestParamsBuilder.getInstance().buildParams(SelectCodeActivity.this, params);
        // The waiting indicator is shown on subscribe and hidden only on completion; failures go
        // to ErrorConsumer.
        compositeDisposable.add(new DistributionApi()
                        .getStockProductVal(maps)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> onStockSubscribe(disposable))
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<StockProductValEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<StockProductValEntity> response) {
                                // On a 200 response each field is copied into the existing
                                // stockProductVal, and the batch list is cleared and refilled
                                // rather than replaced. A newly loaded tree arrives with whatever
                                // select flags the server sent, and recalculateSelection derives
                                // the totals from them.
                                if (response.getCode() == 200) {
                                    stockProductVal.setTotal(response.getData().getTotal());
                                    stockProductVal.setAvailableStock(response.getData().getAvailableStock());
                                    stockProductVal.setHouseName(response.getData().getHouseName());
                                    stockProductVal.setNumber(response.getData().getNumber());
                                    stockProductVal.setProductColorId(response.getData().getProductColorId());
                                    stockProductVal.setProductColorName(response.getData().getProductColorName());
                                    stockProductVal.setProductId(response.getData().getProductId());
                                    stockProductVal.setProductName(response.getData().getProductName());
                                    stockProductVal.setUnitId(response.getData().getUnitId());
                                    stockProductVal.setUnitName(response.getData().getUnitName());
                                    stockProductVal.getBatchJson().clear();
                                    stockProductVal.getBatchJson().addAll(response.getData().getBatchJson());

                                    // Row count is shown as a plain integer; stock and available
                                    // amounts are formatted by NumberUtils.formatWithDecimals with
                                    // 1 as its first argument.
                                    tvInventoryRow.setText("" + stockProductVal.getTotal());
                                    tvInventoryCount.setText(NumberUtils.formatWithDecimals(1, stockProductVal.getNumber()));
                                    tvUsableCount.setText(NumberUtils.formatWithDecimals(1, stockProductVal.getAvailableStock()));
                                    recalculateSelection();
                                } else {
                                    // Any other code empties the list, and recalculating then sets
                                    // both totals to 0 and refreshes the list. The inventory
                                    // labels are not touched here.
                                    stockProductVal.getBatchJson().clear();
                                    recalculateSelection();
                                }
                            }
                        },
                        new ErrorConsumer(SelectCodeActivity.this)));
    }

    /**
     * 获取仓库列表
     */
    private void loadHouses() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests warehouses with type 0; the result only feeds the warehouse option dialog.
        params.put("type", 0);
        Map<String, Object> maps = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
        compositeDisposable.add(new HouseApiImpl()
                        .getHouseListByFilter(maps)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> onHouseSubscribe(disposable))
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<List<HouseListEntity>>>(SelectCodeActivity.this) {
                            @Override
                            public void onSuccess(ApiResponse<List<HouseListEntity>> response) {
                                if (response.getCode() == 200) {
                                    // The list is cleared before refilling, so a repeated load
                                    // does not duplicate options. Each option pairs the warehouse
                                    // name with its id.
                                    houseList.clear();
                                    for (int i = 0; i < response.getData().size(); i++) {
                                        OptionItem item = new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId());
                                        houseList.add(item);
                                    }
                                } else {
                                    // A non-200 code leaves the previous options in place and only
                                    // shows the server message.
                                    showToast(response.getMessage());
                                }
                            }
                        },
                        new ErrorConsumer(SelectCodeActivity.this)));
    }

    @OnClick({R.id.iv_back, R.id.tv_warehouse, R.id.tv_product, R.id.tv_product_color, R.id.tv_submit, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        // One handler for the six bound click targets; the switch is on view id.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_warehouse://选择仓库
                OptionListDialog houseSelectDialog = new OptionListDialog(activityContext, houseList);
                // Picking a warehouse goes to onWarehouseSelected, which may trigger a stock load.
                houseSelectDialog.setOnOptionSelectedListener(option -> onWarehouseSelected(option));
                houseSelectDialog.buildAndShow();
                break;
            case R.id.tv_product://选择商品
                productSelectPopup = new SelectProductPopup(activityContext);
                // Choosing a product does not store it yet; it opens the colour popup for that
                // product, and product and colour are stored together only when a colour is
                // picked.
                productSelectPopup.setOnProductSelectListener(product -> showColorPopup(product));
                productSelectPopup.showAtGravity(layoutMain, Gravity.END);
                break;
            case R.id.tv_product_color://选择颜色
                // Uses the current productId, which is 0 until a product has been chosen.
                colorSelectPopup = new ColorSearchPopup(activityContext, productId);
                colorSelectPopup.setSelectListener(color -> onColorSelected(color));
                colorSelectPopup.showAtLocation(layoutMain, Gravity.END, 0, 0);
                break;
            case R.id.tv_submit://提交
                // The result lists only what was ticked. The header takes product, warehouse and
                // colour names from the visible labels and unit data from the loaded stock. The
                // total is selectedCount and the number is selectedValue as a string, for example
                // 30.5 becomes "30.5".
                if(selectedCount > 0){
                    DistributionDetailEntity info = new DistributionDetailEntity();
                    info.setProductId(productId);
                    info.setNumber(selectedValue + "");
                    info.setTotal(selectedCount);
                    info.setHouseId(houseId);
                    info.setHouseName(tvWarehouse.getText().toString());
                    info.setProductColorId(productColorId);
                    info.setProductName(tvProduct.getText().toString());
                    info.setProductColorName(tvProductColor.getText().toString());
                    info.setUnitName(stockProductVal.getUnitName());
                    info.setUnitId(stockProductVal.getUnitId());
                    info.setProductUnitId(stockProductVal.getUnitId());

                    // Each batch's selRow and selNumber were set by the last recalculateSelection.
                    // A batch is added to the result only if at least one of its pieces is ticked;
                    // the exist flag tracks this, so batches with nothing ticked are dropped.
                    for (StockProductValEntity.BatchJsonBean batchJsonBean : stockProductVal.getBatchJson()) {
                        DistributionDetailEntity.BatchJsonBean bean = new DistributionDetailEntity.BatchJsonBean();
                        bean.setTotal(batchJsonBean.getSelRow());
                        bean.setNumber(batchJsonBean.getSelNumber());
                        bean.setBatchNumber(batchJsonBean.getBatchNumber());
                        boolean exist = false;
                        for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelvesBean : batchJsonBean.getShelvesJson()) {
                            for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stockBean : shelvesBean.getStockList()) {
                                if (stockBean.isSelect()) {
                                    exist = true;
                                    DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean = new DistributionDetailEntity.BatchJsonBean.NumberJsonBean();
                                    // The piece's own value is copied into stockOutNum,
                                    // houseValue, value and stockNum, so a whole piece is always
                                    // taken out in full. Its id becomes bhsId.
                                    numberJsonBean.setStockOutNum(stockBean.getValue());
                                    numberJsonBean.setBatchNumber(stockBean.getBatchNumber());
                                    numberJsonBean.setBhsId(stockBean.getId());
                                    numberJsonBean.setPinNumber(stockBean.getPinNumber());
                                    numberJsonBean.setTid(stockBean.getTid());
                                    numberJsonBean.setHouseId(stockBean.getHouseId());
                                    numberJsonBean.setHouseName(stockBean.getHouseName());
                                    numberJsonBean.setHouseValue(stockBean.getValue());
                                    numberJsonBean.setIsReduce(stockBean.getIsReduce());
                                    numberJsonBean.setLockValue(stockBean.getLockValue());
                                    numberJsonBean.setProductColorId(stockBean.getProductColorId());
                                    numberJsonBean.setProductColorName(stockBean.getProductColorName());
                                    numberJsonBean.setProductId(stockBean.getProductId());
                                    numberJsonBean.setProductName(stockBean.getProductName());
                                    numberJsonBean.setShelvesNumber(stockBean.getShelvesNumber());
                                    numberJsonBean.setStorage_type(stockBean.getStorage_type());
                                    numberJsonBean.setTotal(stockBean.getTotal());
                                    numberJsonBean.setUnitName(stockBean.getUnitName());
                                    numberJsonBean.setUnitId(stockBean.getUnitId());
                                    numberJsonBean.setValue(stockBean.getValue());
                                    numberJsonBean.setStockNum(stockBean.getValue());
                                    bean.getNumberJson().add(numberJsonBean);
                                }
                            }
                        }
                        if (exist) {
                            info.getBatchJson().add(bean);
                        }
                    }
                    // The result is set before leaving so the caller receives productInfo. The
                    // break inside this branch skips the toast below, which shows only when
                    // nothing is selected.
                    setResult(RESULT_OK, new Intent().putExtra("productInfo", info));
                    exitWithConfirm();
                    break;
                }
                showToast("请先选择细码");
                break;
            case R.id.tv_comfirm://预订单详情
                // Opens the pre-order details for beforehandOrderId with isCorrelation set to
                // false; the button is visible only when that id is non-zero.
                Intent intent = new Intent(activityContext, BeforehandOrderDetailsActivity.class)
                        .putExtra("id", beforehandOrderId)
                        .putExtra("isCorrelation", false);
                startPage(intent);
                break;
        }
    }

    /**
     * 显示颜色选择方框
     */
    private void showColorPopup(FunProductListEntity product) {
        // The colour popup is scoped to the product just picked, not to the stored productId,
        // which has not changed yet.
        colorSelectPopup = new ColorSearchPopup(activityContext, product.getId());
        colorSelectPopup.setSelectListener(color1 -> onProductColorSelected(product, color1));
        colorSelectPopup.showAtLocation(layoutMain, Gravity.END, 0, 0);
    }

    /**
     * 商品+颜色选中，选好仓库后加载库存
     */
    private void onProductColorSelected(FunProductListEntity selectedProduct, FunColorListEntity selectedColor) {
        // Product and colour are committed together here. Dismissing the colour popup without a
        // choice leaves the previous product and colour in place.
        tvProduct.setText(selectedProduct.getName());
        productId = selectedProduct.getId();
        productColorId = selectedColor.getId();
        tvProductColor.setText(selectedColor.getName());
        if(houseId != 0){
            loadProductStock();
        }
    }

    /**
     * 仓库被选中
     */
    private void onWarehouseSelected(OptionItem option) {
        // A null option leaves the stored warehouse unchanged and only shows a toast.
        if (option != null) {
            tvWarehouse.setText(option.getText());
            houseId = option.getValue();
            // Stock loads only once a colour is also chosen, so picking the warehouse first just
            // stores it.
            if(productColorId != 0){
                loadProductStock();
            }
        } else {
            showToast("请选择入库仓");
        }
    }

    /**
     * Changes only the colour, under the product already stored; it loads stock once a warehouse
     * is set.
     */
    private void onColorSelected(FunColorListEntity color) {
        productColorId = color.getId();
        tvProductColor.setText(color.getName());
        if(houseId != 0){
            loadProductStock();
        }
    }

    /**
     * 重新计算，相加统计
     */
    private void recalculateSelection() {
        // Rebuilds every derived value bottom-up from the pieces' select flags. Example: a batch
        // with shelf A holding ticked pieces "10.5" and "20" and shelf B holding an unticked "5"
        // gives shelf A select=true, shelf B false, selRow 2, selNumber "30.5" and batch select
        // false, and adds 2 to selectedCount and 30.5 to selectedValue.
        selectedValue = 0;
        selectedCount = 0;
        for (StockProductValEntity.BatchJsonBean batchJsonBean : stockProductVal.getBatchJson()) {
            double selNumber = 0;
            int selRecord = 0;
            boolean allBatchSel = true;//批次下，所有匹是否全选
            for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelves : batchJsonBean.getShelvesJson()) {
                // Starts true, so a shelf group with no pieces counts as fully selected. A batch
                // with no shelf groups likewise ends with select=true and zero rows.
                boolean batchSmallSel = true;//细码是否全选
                for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stock : shelves.getStockList()) {
                    if (stock.isSelect()) {
                        selRecord++;
                        // A piece's value is a string parsed with Double.valueOf; a non-numeric
                        // value throws NumberFormatException and stops the recalculation.
                        selNumber += Double.valueOf(stock.getValue());
                        selectedValue += Double.valueOf(stock.getValue());
                    } else {
                        batchSmallSel = false;
                    }
                }
                shelves.setSelect(batchSmallSel);//该匹下的细码是否全选
                if (!shelves.isSelect()) {
                    allBatchSel = false;
                }
            }
            batchJsonBean.setSelRow(selRecord);
            // selNumber is stored as a double's string form, so a whole amount such as 30 appears
            // as "30.0".
            batchJsonBean.setSelNumber(selNumber + "");
            batchJsonBean.setSelect(allBatchSel);//该批次是否全选
            selectedCount += batchJsonBean.getSelRow();
        }
        tvTotal.setText(selectedCount + "");
        tvCount.setText(NumberUtils.formatWithDecimals(1, String.valueOf(selectedValue)));
        // The adapter is refreshed last, after every flag and total has been updated.
        batchAdapter.notifyDataSetChanged();
    }

    /**
     * 获取库存
     */
    private void onStockSubscribe(Disposable disposable) throws Exception {
        // Shows the waiting indicator when the stock request starts; loadProductStock hides it on
        // completion.
        showWaiting();
    }

    /**
     * 仓库列表
     */
    private void onHouseSubscribe(Disposable disposable) throws Exception {
        // Shows the waiting indicator when the warehouse request starts; loadHouses hides it on
        // completion.
        showWaiting();
    }


    /**
     * 修改批/匹是否选中状态
     */
    @Subscriber(tag = "update_set_stock_all")
    private void updateSelStockAll(Intent intent) {
        // Missing extras default to unticked, type 1 and position 0. The positions index into the
        // current lists directly, so an out-of-range position throws IndexOutOfBoundsException.
        boolean isChecked = intent.getBooleanExtra("isChecked", false);
        int type = intent.getIntExtra("type", 1);
        int pager = intent.getIntExtra("groupPosition", 0);
        // Type 1 sets the flag on the batch at groupPosition and on all its shelf groups and
        // pieces. Any other type does the same only for the shelf group at childPosition in that
        // batch.
        if (1 == type) {//选择批
            stockProductVal.getBatchJson().get(pager).setSelect(isChecked);
            for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelves : stockProductVal.getBatchJson().get(pager).getShelvesJson()) {
                shelves.setSelect(isChecked);
                for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stock : shelves.getStockList()) {
                    stock.setSelect(isChecked);
                }
            }
        } else {
            int childPager = intent.getIntExtra("childPosition", 0);
            stockProductVal.getBatchJson().get(pager).getShelvesJson().get(childPager).setSelect(isChecked);
            for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stock : stockProductVal.getBatchJson().get(pager).getShelvesJson().get(childPager).getStockList()) {
                stock.setSelect(isChecked);
            }
        }
        // Only downward flags are set above; the batch's own flag after a shelf-group change is
        // recomputed here from its pieces.
        recalculateSelection();
    }

    /**
     * 修改每条库存是否选中状态
     */
    @Subscriber(tag = "UPDATE_SEL_STOCK_VAL")
    private void updateSelStockVal(Intent intent) {
        // Matches by piece id across the whole tree and does not stop at the first match, so every
        // piece sharing that id gets the same flag. A missing id defaults to 0.
        int id = intent.getIntExtra("id", 0);
        boolean isChecked = intent.getBooleanExtra("isChecked", false);
        for (StockProductValEntity.BatchJsonBean batchJsonBean : stockProductVal.getBatchJson()) {
            for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean shelves : batchJsonBean.getShelvesJson()) {
                for (StockProductValEntity.BatchJsonBean.ShelvesJsonBean.StockListBean stock : shelves.getStockList()) {
                    if (stock.getId() == id) {
                        stock.setSelect(isChecked);
                    }
                }
            }
        }
        // The shelf and batch flags and the totals are derived again from the changed pieces.
        recalculateSelection();
    }


}
