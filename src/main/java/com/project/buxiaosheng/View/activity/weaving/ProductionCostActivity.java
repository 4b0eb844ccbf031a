/*
 * Lets the user set the settlement unit, settlement quantity and unit price for one production
 * delivery, then hands the edited record back to the caller. The record arrives as JSON in the
 * "entity" extra. initData fills the views from it, starts the unit-list request, and only then
 * attaches text watchers that keep the converted quantity and the total amount current. Picking a
 * settlement unit runs updateUnitConversion, which compares the settlement and base unit names to
 * decide whether a conversion row is shown and whether the factor multiplies or divides. The
 * conversionEnabled and inverseConversion flags are shared by the calculators, validation and the
 * confirm handler, which copies the views back into the record and returns it as JSON with the
 * caller's position.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionCostActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_settle_unit)
    TextView tvSettleUnit;
    @BindView(R.id.et_conversion)
    EditText etConversion;
    @BindView(R.id.tv_former_unit)
    TextView tvFormerUnit;
    @BindView(R.id.ll_unit_conversion)
    LinearLayout llUnitConversion;
    @BindView(R.id.et_settle_num)
    EditText etSettleNum;
    @BindView(R.id.tv_before)
    TextView tvBefore;
    @BindView(R.id.tv_conversion_num)
    TextView tvConversionNum;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_before_unit)
    TextView tvBeforeUnit;
    @BindView(R.id.et_unit_price)
    EditText etUnitPrice;
    /**
     * Options for the settlement-unit popup, refilled from each successful unit-list response.
     */
    private List<OptionItem> units = new ArrayList<>();
    /**
     * Id sent back as the settlement unit; 0 until it comes from the record, the unit list or a
     * popup choice.
     */
    private long settleUnitId = 0;
    /**
     * Record being edited, parsed in initData; every later read assumes it is non-null, including
     * the asynchronous unit-list callback.
     */
    private AppointCollectEntity.ProductionAppointDetailsBean productionDetail;
    /**
     * Stays null until the unit list loads, so tapping the settlement unit before then does
     * nothing.
     */
    private OptionListDialog unitPopup;
    // inverseConversion: multiply the settle number by the conversion value instead of dividing by it
    private boolean conversionEnabled = false, inverseConversion = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_cost;
    }

    /**
     * Loads the unit options, builds the popup from them and, when the record has no settlement
     * unit yet, defaults it to the unit whose name matches the base unit.
     */
    private void requestUnitList() {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> request = RequestParamsBuilder.getInstance().buildParams(this, params);

        new ProductApiImpl()
                .listProductUnits(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(ProductionCostActivity.this) {
                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> data) {
                        super.onNext(data);
                        ProductionCostActivity.this.hideProgress();
                        if (data != null) {
                            if (data.getCode() == 200) {
                                units.clear();
                                for (int i = 0; i < data.getData().size(); i++) {
                                    OptionItem unit = new OptionItem(data.getData().get(i).getName(), data.getData().get(i).getId());
                                    units.add(unit);
                                    // Only fills a default when no settlement unit was stored;
                                    // equal settlement and base units never need a conversion, so
                                    // updateUnitConversion is not rerun here.
                                    if (TextUtils.isEmpty(productionDetail.getSettleUnit()) && unit.getText().equals(tvUnit.getText().toString())) {
                                        settleUnitId = unit.getValue();
                                        tvSettleUnit.setText(unit.getText());
                                        tvBefore.setText(unit.getText());
                                    }
                                }

                                // The popup is rebuilt on each success so it always reflects the
                                // latest list.
                                unitPopup = new OptionListDialog(activityContext, units);
                                unitPopup.setOnOptionSelectedListener(ProductionCostActivity.this::onUnitSelected);
                            } else {
                                ProductionCostActivity.this.showToast(data.getMessage());
                            }
                        } else {
                            ProductionCostActivity.this.showToast("获取单位列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProductionCostActivity.this.showToast("获取单位列表失败");
                    }
                });
    }

    /**
     * Returns the total amount, unit price times quantity: the converted quantity when conversion
     * is on, else the entered settlement quantity. For example, price 2.5 with 100 entered and no
     * conversion gives 250.
     */
    private String calcUnitPrice() {
        String price = etUnitPrice.getText().toString();
        if (conversionEnabled) {
            return NumberUtils.multiply(price, tvConversionNum.getText().toString(), 1);
        } else {
            return NumberUtils.multiply(price, etSettleNum.getText().toString(), 1);
        }
    }

    /**
     * Converts the entered settlement quantity with the factor; a factor that reads as zero
     * returns "0" before any division.
     */
    private String calcConversionNum() {
        if (NumberUtils.toDouble(etConversion.getText().toString()) == 0)
            return "0";
        // Divides by default. For example, a settlement in 公斤 over a 码 base with factor 20 turns
        // 100 into 5, while the inverse case, 码 over a 米 base with factor 1.0936, turns 100 into
        // 109.36 before the scale argument 1 is applied.
        if (!inverseConversion)
            return NumberUtils.divide(etSettleNum.getText().toString(), etConversion.getText().toString(), 1);
        else
            return NumberUtils.multiply(etSettleNum.getText().toString(), etConversion.getText().toString(), 1);
    }

    /**
     * Popup callback: the conversion layout must be settled before the amount is recalculated,
     * because calcUnitPrice reads the flag and converted quantity that updateUnitConversion sets.
     */
    private void onUnitSelected(OptionItem d) {
        tvSettleUnit.setText(d.getText());
        settleUnitId = d.getValue();
        updateUnitConversion();
        tvPrice.setText(calcUnitPrice());
    }

    /**
     * Chooses the conversion setup from the pair (settlement unit, base unit). The 码/米 pairs get a
     * fixed, non-editable factor; pairs involving 公斤 clear the factor for user entry; every other
     * pair, and any unknown settlement unit, hides the row and turns conversion off.
     */
    private void updateUnitConversion() {
        switch (tvSettleUnit.getText().toString()) {
            // Java matches the named cases first whatever the position of default, so listing it
            // first changes nothing.
            default:
                conversionEnabled = false;
                llUnitConversion.setVisibility(View.GONE);
                tvFormerUnit.setText("");
                tvConversionNum.setText("");
                tvUnitName.setText("");
                tvBefore.setText(tvUnit.getText().toString());
                break;
            case "码":
                switch (tvUnit.getText().toString()) {
                    case "米":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("米 = ");
                        tvUnitName.setText("码");
                        // Fixed factor: the converted quantity is the entered quantity multiplied
                        // by this value, since inverseConversion is set below.
                        etConversion.setText("1.0936");
                        etConversion.setEnabled(false);
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 米 = ");
                        inverseConversion = true;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    case "公斤":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("公斤 = ");
                        tvUnitName.setText("码");
                        etConversion.setEnabled(true);
                        // Clearing the factor makes calcConversionNum return "0" until a value is
                        // typed; initData restores a stored factor after this call.
                        etConversion.setText("");
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 公斤 = ");
                        inverseConversion = true;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    default:
                        conversionEnabled = false;
                        llUnitConversion.setVisibility(View.GONE);
                        tvBefore.setText("码");
                        tvFormerUnit.setText("");
                        tvConversionNum.setText("");
                        tvUnitName.setText("");
                        break;
                }
                break;
            case "米":
                switch (tvUnit.getText().toString()) {
                    case "码":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("码 = ");
                        tvUnitName.setText("米");
                        etConversion.setText("0.9144");
                        etConversion.setEnabled(false);
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 码 = ");
                        inverseConversion = true;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    case "公斤":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("公斤 = ");
                        tvUnitName.setText("米");
                        etConversion.setEnabled(true);
                        etConversion.setText("");
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 公斤 = ");
                        inverseConversion = true;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    default:
                        conversionEnabled = false;
                        llUnitConversion.setVisibility(View.GONE);
                        tvBefore.setText("米");
                        tvFormerUnit.setText("");
                        tvConversionNum.setText("");
                        tvUnitName.setText("");
                        break;
                }
                break;
            case "公斤":
                switch (tvUnit.getText().toString()) {
                    case "码":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("码 = ");
                        tvUnitName.setText("公斤");
                        etConversion.setEnabled(true);
                        etConversion.setText("");
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 公斤 = ");
                        // Settlement in 公斤 divides, so the entered quantity is in the base unit
                        // and the factor is base units per 公斤.
                        inverseConversion = false;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    case "米":
                        conversionEnabled = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("米 = ");
                        tvUnitName.setText("公斤");
                        etConversion.setEnabled(true);
                        etConversion.setText("");
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 公斤 = ");
                        inverseConversion = false;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    default:
                        conversionEnabled = false;
                        // Unlike the other fallbacks, this one leaves tvConversionNum and
                        // tvUnitName as they were.
                        llUnitConversion.setVisibility(View.GONE);
                        tvBefore.setText("公斤");
                        tvFormerUnit.setText("");
                        break;
                }
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast; the factor is
     * required only when conversion is on.
     */
    private boolean validateInput() {
        if (conversionEnabled && TextUtils.isEmpty(etConversion.getText().toString())){
            showToast("请输入量化值");
            return false;
        }
        if (TextUtils.isEmpty(etSettleNum.getText().toString())){
            showToast("请输入结算数量");
            return false;
        }
        if (TextUtils.isEmpty(etUnitPrice.getText().toString())){
            showToast("请输入单价，可填0");
            return false;
        }
        return true;
    }


    /**
     * Fills the screen from the record passed in the intent; the order of steps below matters.
     */
    @Override
    protected void initData() {
        tvTitle.setText("生产费用");
        productionDetail = JsonUtils.parseObject(getIntent().getStringExtra("entity"), AppointCollectEntity.ProductionAppointDetailsBean.class);
        tvProduct.setText(String.format("%s/%s", productionDetail.getProductName(), productionDetail.getProductColorName()));
        tvNum.setText(productionDetail.getDeliveryNumber());
        tvUnit.setText(productionDetail.getUnitName());
        tvSettleUnit.setText(productionDetail.getSettleUnit());
        settleUnitId = productionDetail.getSettleUnitId();
        etUnitPrice.setText(productionDetail.getProPrice());
        tvPrice.setText(productionDetail.getProAmount());
        etConversion.setText(productionDetail.getConversionValue());
        // Stored flag, used only to pick which stored quantity goes into the field;
        // updateUnitConversion below resets it from the unit names.
        conversionEnabled = productionDetail.isConversion();
        if (!TextUtils.isEmpty(productionDetail.getSettleNumber())) {
            // With conversion, the field holds the quantity before conversion, so the stored
            // pre-conversion number is shown.
            if (conversionEnabled) {
                etSettleNum.setText(productionDetail.getSettleNumberBefore());
            } else {
                etSettleNum.setText(productionDetail.getSettleNumber());
            }
        } else {
            // A record with no settlement quantity starts from the delivered quantity, and both
            // stored numbers are set to match.
            etSettleNum.setText(productionDetail.getDeliveryNumber());
            productionDetail.setSettleNumber(etSettleNum.getText().toString());
            productionDetail.setSettleNumberBefore(etSettleNum.getText().toString());
        }

        requestUnitList();

        // Must run after the unit views are filled, since it reads their text; it can blank an
        // editable factor, so the stored one is put back below.
        updateUnitConversion();
        // Only editable factors are restored; the fixed 码/米 factors set by updateUnitConversion
        // are kept.
        if (conversionEnabled && etConversion.isEnabled() && !TextUtils.isEmpty(productionDetail.getConversionValue())) {
            etConversion.setText(productionDetail.getConversionValue());
            tvConversionNum.setText(calcConversionNum());
        }

        // Watchers are attached last, so the setText calls above do not recompute the amount and
        // the stored amount shown in tvPrice survives until the user edits something.
        etSettleNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (conversionEnabled) {
                    tvConversionNum.setText(calcConversionNum());
                }
                tvPrice.setText(calcUnitPrice());
            }
        });
        etConversion.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (conversionEnabled) {
                    tvConversionNum.setText(calcConversionNum());
                }
                tvPrice.setText(calcUnitPrice());
            }
        });
        etUnitPrice.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tvPrice.setText(calcUnitPrice());
            }
        });
        // Mirrors every change of the displayed amount into the record's price field.
        tvPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                productionDetail.setPrice(s.toString());
            }
        });
    }

    /**
     * Handles cancel, confirm and the settlement-unit picker.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_settle_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                exitWithConfirm();
                break;
            case R.id.tv_confirm:
                // On confirm, the converted quantity is saved as the settlement number and the
                // entered one as the pre-conversion number; without conversion both get the
                // entered value.
                if (validateInput()){
                    productionDetail.setSettleUnitId(settleUnitId);
                    productionDetail.setSettleUnit(tvSettleUnit.getText().toString());
                    if (conversionEnabled) {
                        productionDetail.setSettleNumber(tvConversionNum.getText().toString());
                        productionDetail.setSettleNumberBefore(etSettleNum.getText().toString());
                    } else {
                        productionDetail.setSettleNumber(etSettleNum.getText().toString());
                        productionDetail.setSettleNumberBefore(etSettleNum.getText().toString());
                    }
                    productionDetail.setConversion(conversionEnabled);
                    productionDetail.setConversionValue(etConversion.getText().toString());
                    productionDetail.setProPrice(etUnitPrice.getText().toString());
                    productionDetail.setProAmount(tvPrice.getText().toString());

                    Intent intent = new Intent();
                    intent.putExtra("entity", JsonUtils.toJson(productionDetail));
                    // Echoes the caller's list position back, or -1 if none was given, so the
                    // caller can tell which row to update.
                    intent.putExtra("position", getIntent().getIntExtra("position", -1));
                    setResult(RESULT_OK, intent);
                    exitWithConfirm();
                }
                break;
            // The picker opens only once the unit list has loaded and unitPopup exists.
            case R.id.tv_settle_unit:
                if (unitPopup != null) {
                    unitPopup.buildAndShow();
                }
                break;
        }
    }
}
