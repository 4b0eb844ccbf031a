/*
 * Shows one stock record passed in through the launching Intent and lets the user report part of
 * it as damaged. initData reads the cost-visibility flag and the HouseProductDetailEntity extra,
 * fills the read-only fields and shows the llTotal row only when the record's storage type is 0.
 * The confirm click runs submit. submit checks the inputs and sends number, stockId and the
 * optional remark and total through StockApi.reportDamage. It leaves the screen through
 * exitWithConfirm once the server answers with code 200. submit reads entity, so it relies on
 * initData having set it.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class DemagedActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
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
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_stock_date)
    TextView tvStockDate;
    @BindView(R.id.tv_component)
    TextView tvComponent;
    @BindView(R.id.tv_breadth)
    TextView tvBreadth;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.et_total)
    EditText etTotal;

    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;//前台显示自身单位成本价

    @BindView(R.id.tv_cost_amount)
    TextView tvCostAmount;//前台显示自身单位成本金额

    @BindView(R.id.ll_unit_price_cost)
    LinearLayout llUnitPriceCost;

    @BindView(R.id.ll_price_cost)
    LinearLayout llPriceCost;
    /**
     * The record received from the Intent, read later by submit for stockId and storage type.
     */
    private HouseProductDetailEntity entity;

    /**
     * Read from the showPrice extra, which defaults to 0 when absent: 0 hides both cost rows, and
     * any other value, such as 1 or -1, shows them.
     */
    private int showPrice = 0;//是否显示成本，0隐藏，其他显示

    @Override
    protected void initData() {
        tvTitle.setText("破损");
        Intent intent = getIntent();
        showPrice = intent.getIntExtra("showPrice", 0);
        if(showPrice == 0){
            llUnitPriceCost.setVisibility(View.GONE);
            llPriceCost.setVisibility(View.GONE);
        }else{
            llUnitPriceCost.setVisibility(View.VISIBLE);
            llPriceCost.setVisibility(View.VISIBLE);
        }
        // The extra must be a serialized HouseProductDetailEntity. When it is missing,
        // exitWithConfirm is called and none of the fields below are filled.
        entity = (HouseProductDetailEntity) intent.getSerializableExtra("entity");
        if (entity == null) {
            exitWithConfirm();//传递的参数错误
        } else {
            // The stock time and stock date rows both show the same createTime, formatted by
            // DateUtils.
            tvStockTime.setText(DateUtils.getInstance().formatDate(entity.getCreateTime()));
            tvWarehouse.setText(entity.getHouseName());
            tvProductName.setText(entity.getProductName());
            tvColor.setText(entity.getProductColorName());
            // tvCountNum shows getTotal and tvTotalNum shows getNumber, so go by the getters
            // rather than the view names.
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
            // Storage type 0 is the only case that shows the llTotal row, the same condition
            // submit uses to require and send etTotal.
            if (entity.getStorageType() == 0) {
                llTotal.setVisibility(View.VISIBLE);
            } else {
                llTotal.setVisibility(View.GONE);
            }
        }
        etNum.addTextChangedListener(new SimpleTextWatcher(1) {
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demaged;
    }

    /**
     * Back finishes at once without confirmation, while confirm submits.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                submit();
                break;
        }
    }

    private void submit() {
        // The checks run in order and stop at the first failure: the damaged amount first, then
        // etTotal for storage type 0 only.
        if (isTextEmpty(etNum)) {
            showToast("请输入破损数量");
            return;
        }
        if (entity.getStorageType() == 0 && isTextEmpty(etTotal)) {
            showToast("请输入破损条数");
            return;
        }

        // Values are sent as the entered text, not parsed. For example, storage type 0 with etNum
        // "3", etTotal "2" and an empty remark gives number "3", stockId and total "2", with no
        // remark key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("number", etNum.getText().toString());
        map.put("stockId", entity.getStockId());
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        if (entity.getStorageType() == 0) {
            map.put("total", etTotal.getText().toString());
        }

        // buildParams turns the map into the request parameters, using this activity as context.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The request runs on the IO scheduler and its result arrives on the main thread, so
        // onNext may touch views and show toasts.
        new StockApi().reportDamage(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        // The progress indicator is hidden before the parent subscriber handles
                        // the response.
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            // Only code 200 counts as success. The server message is shown either
                            // way, and only success leaves the screen.
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            // A null response gets a fixed failure message and the screen stays
                            // open for another try.
                            showToast("请求失败");
                        }
                    }
                });
    }
}
