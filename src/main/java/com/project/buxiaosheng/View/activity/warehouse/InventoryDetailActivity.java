/*
 * Shows the details of one stock entry and opens the screens that act on it. initData reads
 * stockId and showPrice from the launching intent and sets the cost rows' visibility. Every
 * onResume calls loadDetail, which requests the entry from StockApi on an io thread. On the main
 * thread it fills the text views and keeps the entity in detail. Clicks hand detail and showPrice
 * to four operation screens, or open a shelf editor whose result onActivityResult writes into the
 * shelf field.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class InventoryDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_split)
    LinearLayout llSplit;
    @BindView(R.id.ll_match)
    LinearLayout llMatch;
    @BindView(R.id.ll_add_empty)
    LinearLayout llAddEmpty;
    @BindView(R.id.ll_damaged)
    LinearLayout llDamaged;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_stock_time)
    TextView tvStockTime;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_batch_num)
    TextView tvBatchNum;
    @BindView(R.id.tv_shelves)
    TextView tvShelves;

    /**
     * Null until the first successful load and replaced by each later successful load.
     */
    private HouseProductDetailEntity detail;

    /**
     * -1 stands for no stockId extra; initData overwrites it and loadDetail sends whatever value
     * it then holds.
     */
    private int stockId = -1;
    @BindView(R.id.tv_stock_date)
    TextView tvStockDate;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_component)
    TextView tvComponent;
    @BindView(R.id.tv_breadth)
    TextView tvBreadth;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.ll_unit_price_cost)
    LinearLayout llUnitPriceCost;
    @BindView(R.id.ll_price_cost)
    LinearLayout llPriceCost;
    @BindView(R.id.tv_pin)
    TextView tvPin;
    @BindView(R.id.ll_remark)
    View llRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_detail;
    }

    /**
     * Builds the request from stockId, runs the call on an io thread and delivers the result on
     * the main thread, so onNext may touch views directly.
     */
    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("stockId", stockId);
        // The map returned by buildParams replaces the local one, so whatever it adds is sent
        // along with stockId.
        params = RequestParamsBuilder.getInstance().buildParams(this, params);

        new StockApi().getHouseProductDetail(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<HouseProductDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<HouseProductDetailEntity> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            // Only code 200 fills the screen; any other code shows the server's
                            // message and calls exitWithConfirm, and a null response does the same
                            // with a fixed message.
                            if (response.getCode() == 200) {
                                // Kept in a field because the click handlers pass it to other
                                // screens; until this returns it is null, and an early tap on the
                                // shelf row is ignored.
                                detail = response.getData();

                                tvStockTime.setText(DateUtils.getInstance().formatDate(detail.getCreateTime()));
                                tvWarehouse.setText(detail.getHouseName());
                                tvProductName.setText(detail.getProductName());
                                tvColor.setText(detail.getProductColorName());
                                // String.valueOf turns the total into text before it reaches
                                // setText, so it is shown as written rather than passed to an int
                                // overload.
                                tvCountNum.setText(String.valueOf(detail.getTotal()));
                                tvTotalNum.setText(detail.getNumber());
                                tvUnit.setText(detail.getUnitName());
                                tvBatchNum.setText(detail.getBatchNumber());
                                tvShelves.setText(detail.getShelvesNumber());
                                // The same creation time fills both the stock time and the stock
                                // date fields.
                                tvStockDate.setText(DateUtils.getInstance().formatDate(detail.getCreateTime()));

                                // Split and match are only offered for storage type 1
                                switch (detail.getStorageType()) {
                                    // Type 0 hides split and match but shows add-empty and
                                    // damaged. A type other than 0 or 1 matches no case, so the
                                    // four rows keep whatever visibility they already had.
                                    case 0:
                                        llSplit.setVisibility(View.GONE);
                                        llMatch.setVisibility(View.GONE);
                                        llAddEmpty.setVisibility(View.VISIBLE);
                                        llDamaged.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        llSplit.setVisibility(View.VISIBLE);
                                        llMatch.setVisibility(View.VISIBLE);
                                        llAddEmpty.setVisibility(View.VISIBLE);
                                        llDamaged.setVisibility(View.VISIBLE);
                                        break;
                                }

                                tvComponent.setText(detail.getComponent());
                                tvBreadth.setText(detail.getBreadth());
                                tvWeight.setText(detail.getWeight());
                                tvPin.setText(detail.getPinNumber());
                                // The cost values are filled whatever showPrice is; showPrice only
                                // changes the visibility of llUnitPriceCost and llPriceCost.
                                tvCostAmount.setText(response.getData().getCostAmount());
                                tvCostPrice.setText(response.getData().getCostUnitPrice());
                            } else {
                                showToast(response.getMessage());
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取库存详情出错!");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * 0 by default; any non-zero value shows the cost rows, and the value is passed unchanged to
     * the four operation screens.
     */
    private int showPrice = 0;

    @Override
    protected void initData() {
        // loadDetail later reads the stockId stored here; without the extra it remains -1.
        stockId = getIntent().getIntExtra("stockId", -1);
        showPrice = getIntent().getIntExtra("showPrice", 0);
        // Only 0 hides the cost rows: a showPrice of 1, or any other non-zero value, shows both
        // rows.
        if (showPrice == 0) {
            llUnitPriceCost.setVisibility(View.GONE);
            llPriceCost.setVisibility(View.GONE);
        } else {
            llUnitPriceCost.setVisibility(View.VISIBLE);
            llPriceCost.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("存货详情");
        // The remark row is hidden on every launch, and nothing in this screen shows it again.
        llRemark.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the shelf editor started from tv_shelves. Android delivers this
        // before onResume, so the new shelf shows at once. The reload that onResume then starts
        // replaces it with the server's value.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            tvShelves.setText(data.getStringExtra("shelf"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the entry after returning from an operation screen
        // or the shelf editor. Each resume sends a new request.
        loadDetail();
    }


    /**
     * Each listed id arrives through the binding's debounced listeners, and the switch picks the
     * action by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.ll_split, R.id.ll_match, R.id.ll_add_empty, R.id.ll_damaged, R.id.tv_shelves})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_split:
                intent = new Intent(this, SplitActivity.class);
                intent.putExtra("entity", detail);
                intent.putExtra("showPrice", showPrice);
                startPage(intent);
                break;
            case R.id.ll_match:
                intent = new Intent(this, MatchActivity.class);
                intent.putExtra("entity", detail);
                intent.putExtra("showPrice", showPrice);
                startPage(intent);
                break;
            case R.id.ll_add_empty:
                intent = new Intent(this, AddEmptyActivity.class);
                intent.putExtra("entity", detail);
                intent.putExtra("showPrice", showPrice);
                startPage(intent);
                break;
            case R.id.ll_damaged:
                intent = new Intent(this, DemagedActivity.class);
                intent.putExtra("entity", detail);
                intent.putExtra("showPrice", showPrice);
                startPage(intent);
                break;
            case R.id.tv_shelves:
                // This check stops a tap made before the first load finishes from dereferencing a
                // null detail.
                if (detail == null) {
                    break;
                }
                intent = new Intent(this, ModifyShelfActivity.class);
                intent.putExtra("shelf", detail.getShelvesNumber());
                intent.putExtra("stockId", detail.getStockId());
                // houseId is read from this screen's own launching intent rather than from detail,
                // and defaults to 0 when the extra is absent.
                intent.putExtra("houseId", getIntent().getIntExtra("houseId", 0));
                startPageForResult(intent, 1);
                break;
        }
    }
}
