/*
 * Shows one stock record received through the intent and lets the user submit a split quantity for
 * it. initData reads the showPrice flag and the serialized HouseProductDetailEntity, fills the
 * read-only labels, and attaches a watcher that previews the remaining number as the user types.
 * The confirm button calls submitSplit, which sends the typed number, the record's stock id and an
 * optional remark through StockApi. The request runs on the io scheduler and its reply is handled
 * on the main thread. The entity field is set once in initData and is then shared by the watcher
 * and the submit path.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:分匹
 */
public class SplitActivity extends BaseActivity {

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
    @BindView(R.id.et_befornum)
    EditText etBeforNum;
    @BindView(R.id.tv_AfterNum)
    TextView tvAfterNum;
    @BindView(R.id.tv_stock_date)
    TextView tvStockDate;
    @BindView(R.id.tv_Component)
    TextView tvComponent;
    @BindView(R.id.tv_Breadth)
    TextView tvBreadth;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_costprice)
    TextView tvCostPrice;
    @BindView(R.id.tv_costamount)
    TextView tvCostAmount;
    @BindView(R.id.ll_UnitPriceCost)
    LinearLayout llUnitPriceCost;
    @BindView(R.id.ll_PriceCost)
    LinearLayout llPriceCost;
    /**
     * Record being split, set once from the "entity" extra in initData; the text watcher and
     * submitSplit both read its number and stock id.
     */
    private HouseProductDetailEntity entity;
    private int showPrice = 0; //0.不显示金额成本，其他显示

    @Override
    protected int getLayoutId() {
        return R.layout.activity_split;
    }

    @Override
    protected void initData() {
        tvTitle.setText("分匹");
        // A missing extra falls back to 0, so a caller that never passes showPrice gets both cost
        // rows hidden; the flag is read only here.
        showPrice = getIntent().getIntExtra("showPrice", 0);
        if (showPrice == 0) {
            llUnitPriceCost.setVisibility(View.GONE);
            llPriceCost.setVisibility(View.GONE);
        } else {
            llUnitPriceCost.setVisibility(View.VISIBLE);
            llPriceCost.setVisibility(View.VISIBLE);
        }
        // The record must arrive as a Serializable extra under the key "entity"; when it is absent
        // the labels are not filled and exitWithConfirm is called instead.
        entity = (HouseProductDetailEntity) getIntent().getSerializableExtra("entity");
        if (entity == null) exitWithConfirm();
        else {
            tvStockTime.setText(DateUtils.getInstance().formatDate(entity.getCreateTime()));
            tvWarehouse.setText(entity.getHouseName());
            tvProductName.setText(entity.getProductName());
            tvColor.setText(entity.getProductColorName());
            // total goes to the count label and number goes to the total label; number is also the
            // base value passed to the remaining-quantity preview below.
            tvCountNum.setText(String.valueOf(entity.getTotal()));
            tvTotalNum.setText(String.valueOf(entity.getNumber()));
            tvUnit.setText(entity.getUnitName());
            tvBatchNum.setText(entity.getBatchNumber());
            tvShelves.setText(entity.getShelvesNumber());
            // Uses the same creation time as tvStockTime, so both labels show the same formatted
            // date.
            tvStockDate.setText(DateUtils.getInstance().formatDate(entity.getCreateTime()));
            tvComponent.setText(entity.getComponent());
            tvBreadth.setText(entity.getBreadth());
            tvWeight.setText(entity.getWeight());
            tvRemark.setText(entity.getRemark());
        }
        // On every edit the preview label is set to whatever NumberUtils.subtractPlain returns for
        // the record's number and the typed text.
        etBeforNum.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty input is skipped, so clearing the field leaves the last preview on screen
                // rather than resetting it.
                if (s.length() > 0) {
                    tvAfterNum.setText(NumberUtils.subtractPlain(entity.getNumber(), s.toString()));
                }
            }
        });
    }

    /**
     * One handler serves both bound views: back finishes the page without confirmation, while
     * confirm starts the submit.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm: //处理确认逻辑
                submitSplit();
                break;
        }
    }

    /**
     * 提交分匹
     */
    private void submitSplit() {
        // Uses the inherited isTextEmpty check; an empty quantity shows a toast and returns before
        // any request is built.
        if (isTextEmpty(etBeforNum)) {
            showToast("请输入分匹数量");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The quantity is sent as the raw field text, with no parsing or range check done here.
        params.put("number", etBeforNum.getText().toString());
        params.put("stockId", entity.getStockId());
        // The remark key is added only when the field is non-empty, so a blank remark is left out
        // of the request entirely.
        if (!TextUtils.isEmpty(etRemark.getText().toString()))
            params.put("remark", etRemark.getText().toString());
        // The builder receives this activity together with the map, and its returned map is what
        // gets sent.
        Map<String, Object> requestParam = RequestParamsBuilder.getInstance().buildParams(this, params);
        new StockApi().splitMatch(requestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        // Progress is hidden before super.onNext, so the dialog closes on every
                        // reply whatever its code.
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            // Only code 200 counts as success and leaves the page through
                            // exitWithConfirm. Any other code shows the server message and keeps
                            // the form open for another try, and a null reply shows a fixed
                            // failure toast.
                            if (apiResponse.getCode() == 200) {
                                showToast(apiResponse.getMessage());
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("分匹失败");
                        }
                    }
                });
    }
}
