/*
 * Adds to or subtracts from the empty quantity of one stock record and submits the change. The
 * record arrives as the serializable "entity" extra, and initData fills the read-only fields from
 * it. Price and cost rows appear only when showPrice is nonzero, and the count input appears only
 * for storage type 0. The plus and less radio buttons set type, and confirm validates the inputs
 * and calls StockApi.operateStock. A 200 response shows the server message and closes the page.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.CancelDialog;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 加空、减空
 */

public class AddEmptyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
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
    @BindView(R.id.tv_stock_date)
    TextView tvStockDate;
    @BindView(R.id.tv_component)
    TextView tvComponent;
    @BindView(R.id.tv_breadth)
    TextView tvBreadth;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.et_empty)
    EditText etEmpty;
    @BindView(R.id.total_number)
    LinearLayout llTotal;
    @BindView(R.id.rb_less)
    RadioButton rbLess;
    @BindView(R.id.rb_plus)
    RadioButton rbPlus;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.rb_group)
    RadioGroup rbGroup;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.ll_unit_price_cost)
    LinearLayout llUnitPriceCost;
    @BindView(R.id.ll_price_cost)
    LinearLayout llPriceCost;


    /**
     * 0 adds and 1 subtracts; it stays 0 until rb_less is tapped.
     */
    private int type = 0;
    private HouseProductDetailEntity entity;
    private int showPrice = 0;//是否显示单价、成本

    @Override
    protected void initData() {
        tvTitle.setText("加空减空");
        showPrice = getIntent().getIntExtra("showPrice", 0);
        if (showPrice == 0) {
            llUnitPriceCost.setVisibility(View.GONE);
            llPriceCost.setVisibility(View.GONE);
        } else {
            llUnitPriceCost.setVisibility(View.VISIBLE);
            llPriceCost.setVisibility(View.VISIBLE);
        }
        // Without an entity the page exits instead of filling the fields from it.
        entity = (HouseProductDetailEntity) getIntent().getSerializableExtra("entity");
        if (entity == null) {
            exitWithConfirm();
        } else {
            tvStockTime.setText(DateUtils.getInstance().formatDate(entity.getCreateTime()));
            tvWarehouse.setText(entity.getHouseName());
            tvProductName.setText(entity.getProductName());
            tvColor.setText(entity.getProductColorName());
            tvCountNum.setText(String.valueOf(entity.getTotal()));
            tvTotalNum.setText(String.valueOf(entity.getNumber()));
            tvUnit.setText(entity.getUnitName());
            tvBatchNum.setText(entity.getBatchNumber());
            tvShelves.setText(entity.getShelvesNumber());
            tvStockDate.setText(DateUtils.getInstance().formatDate(entity.getCreateTime()));
            tvComponent.setText(entity.getComponent());
            tvBreadth.setText(entity.getBreadth());
            tvWeight.setText(entity.getWeight());
            tvRemark.setText(entity.getRemark());
            tvCostAmount.setText(entity.getCostAmount());
            tvCostPrice.setText(entity.getCostUnitPrice());
            // Storage type 0 is the only case that shows the count input; submitEmpty uses the
            // same test to require the count and send it as total.
            if (entity.getStorageType() == 0) {
                llTotal.setVisibility(View.VISIBLE);
            } else {
                llTotal.setVisibility(View.GONE);
            }

        }
        etEmpty.addTextChangedListener(new SimpleTextWatcher(1) {
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_empty;
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.rb_plus, R.id.rb_less, R.id.iv_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();//返回
                break;
            case R.id.tv_comfirm:
                submitEmpty();
                break;
            case R.id.rb_less:
                // Each radio handler unchecks the other button and sets type, keeping the visible
                // choice and the submitted type aligned.
                rbPlus.setChecked(false);
                type = 1;//减空
                break;
            case R.id.rb_plus:
                rbLess.setChecked(false);
                type = 0;//加空
                break;
            case R.id.iv_tips:
                //提示
                new CancelDialog(this).show();

                break;
        }
    }

    private void submitEmpty() {
        // Validation runs in order: the empty value first, then the count when storage type is 0;
        // the first missing value stops submission with its own toast.
        if (isTextEmpty(etEmpty)) {
            showToast("请输入加空减空数值");
            return;
        }
        if (entity.getStorageType() == 0) {
            if (isTextEmpty(etTotal)) {
                showToast("请输入条数");
                return;
            }
        }
        HashMap<String, Object> maps = new HashMap<>();
        // Sent as the raw entered text; no numeric parsing is done here.
        maps.put("number", etEmpty.getText().toString());
        maps.put("stockId", entity.getStockId());
        maps.put("type", type);
        // A blank remark is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            maps.put("remark", etRemark.getText().toString());
        }
        if (entity.getStorageType() == 0) {
            // total is sent only for storage type 0, matching the visibility and validation rules
            // above.
            maps.put("total", etTotal.getText().toString());
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, maps);
        new StockApi().operateStock(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            // On 200 the page closes; on any other code it stays open with the
                            // server message, so the user can correct the input and submit again.
                            if (apiResponse.getCode() == 200) {
                                showToast(apiResponse.getMessage());
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            // A null response gets a fixed failure toast and the page stays open.
                            showToast("加空减空失败");
                        }
                    }
                });
    }
}
