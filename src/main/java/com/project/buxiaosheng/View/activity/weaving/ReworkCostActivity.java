/*
 * Edits the settlement side of one rework receipt line. It reads the line as JSON from the
 * launching intent and loads a unit list from the server for the settle unit picker. The user
 * enters a settle quantity, a conversion factor and a unit price, and the updated line goes back
 * as JSON together with the caller's position and childPosition. updateUnitViews sets isConversion
 * and isReversedConversion from the texts of the settle unit and the delivery unit. Those two
 * flags decide how calcConversionNum turns the settle quantity into a converted quantity, and
 * calcUnitPrice multiplies the price by whichever quantity applies. Text watchers rerun both
 * calculations on every edit.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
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

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ReworkReceiptEntity;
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

/**
 * 生产费用
 */
public class ReworkCostActivity extends BaseActivity {
    @BindView(R.id.tv_comfirm)          TextView tvComfirm;
    @BindView(R.id.tv_title)            TextView tvTitle;
    @BindView(R.id.tv_product)          TextView tvProduct;
    @BindView(R.id.tv_num)              TextView tvNum;
    @BindView(R.id.tv_unit)             TextView tvUnit;
    @BindView(R.id.tv_settle_unit)      TextView tvSettleUnit;
    @BindView(R.id.tv_before_unit)      TextView tvBeforeUnit;
    @BindView(R.id.et_conversion)       EditText etConversion;
    @BindView(R.id.tv_former_unit)      TextView tvFormerUnit;
    @BindView(R.id.ll_unit_conversion)  LinearLayout llUnitConversion;
    @BindView(R.id.et_settle_num)       EditText etSettleNum;   //结算数量
    @BindView(R.id.tv_before)           TextView tvBefore;      //前置单位
    @BindView(R.id.tv_conversion_num)   TextView tvConversionNum;   //转化结果数量
    @BindView(R.id.tv_unit_name)        TextView tvUnitName;
    @BindView(R.id.et_unit_price)       EditText etUnitPrice;   //单价
    @BindView(R.id.tv_price)            TextView tvPrice;   //总价

    /**
     * Built only after a successful unit list load, so it stays null until then and the settle
     * unit click checks for null before showing it.
     */
    private OptionListDialog unitPickerPopup; //单位选择器
    /**
     * Starts from the bean and is replaced by the preset in loadUnits or by a picked unit. It is
     * written back to the bean on confirm.
     */
    private long settleUnitId = 0;          //结算单位Id
    /**
     * Recomputed by updateUnitViews from the unit names. It chooses whether the total uses the
     * converted quantity and which quantity is saved as the settle number.
     */
    private boolean isConversion = false;   //结算单位是否为转换单位
    /**
     * Cleared and refilled on each successful load, and the same list object is handed to the
     * picker dialog.
     */
    private List<OptionItem> unitOptions = new ArrayList<>();
    /**
     * When false, the converted quantity is the settle quantity divided by the factor. When true,
     * it is the settle quantity multiplied by the factor.
     */
    private boolean isReversedConversion = false;
    /**
     * Parsed from the "entity" extra, updated in place on confirm and serialized back under the
     * same key.
     */
    private ReworkReceiptEntity.DetailListBean detailBean; //从上一页面得到的数据,返回时也需要

    @Override
    protected void initData() {
        tvTitle.setText("生产费用");
        // Every later line reads detailBean, so the caller must pass an "entity" extra that parses
        // to a bean.
        detailBean = JsonUtils.parseObject(getIntent().getStringExtra("entity"), ReworkReceiptEntity.DetailListBean.class);
        tvProduct.setText(String.format("%s/%s", getIntent().getStringExtra("productName"), getIntent().getStringExtra("productColor")));
        tvNum.setText(detailBean.getDeliveryNumber());
        tvUnit.setText(getIntent().getStringExtra("unitName"));
        tvSettleUnit.setText(detailBean.getSettleUnit());
        settleUnitId = detailBean.getSettleUnitId();
        etUnitPrice.setText(detailBean.getProPrice()); //单价
        tvPrice.setText(detailBean.getProAmount());
        etConversion.setText(detailBean.getConversionValue()); //转化量化值
        isConversion = detailBean.isConversion(); //是否量化

        // In conversion mode the saved settle number holds the converted result, so the editable
        // box is refilled with the pre-conversion quantity instead.
        if (!TextUtils.isEmpty(detailBean.getSettleNumber())) {
            if (this.isConversion) {
                etSettleNum.setText(detailBean.getSettleNumberBefore());//量化前数量
            } else {
                etSettleNum.setText(detailBean.getSettleNumber());
            }
        } else {
            // With no saved settle number, the delivery number becomes the starting quantity and
            // is stored as both the converted and the pre-conversion number.
            etSettleNum.setText(detailBean.getDeliveryNumber());
            detailBean.setSettleNumber(etSettleNum.getText().toString());
            detailBean.setSettleNumberBefore(etSettleNum.getText().toString());
        }

        loadUnits();
        // This can set isConversion from the unit names alone, overriding the saved flag. It also
        // clears the conversion box for editable pairs; a saved conversion value is put back below.
        updateUnitViews(); //更新成换算单位
        // Only editable pairs are restored, because fixed pairs already hold their constant
        // factor. The result is recomputed here because no watcher is attached yet to do it.
        if (isConversion && etConversion.isEnabled() && !TextUtils.isEmpty(detailBean.getConversionValue())) {
            etConversion.setText(detailBean.getConversionValue()); //恢复已保存的量化值
            tvConversionNum.setText(calcConversionNum());
        }

        // The converted quantity is recomputed before the total because calcUnitPrice reads
        // tvConversionNum in conversion mode; reversing the order would price the stale quantity.
        etSettleNum.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (isConversion) {
                    tvConversionNum.setText(calcConversionNum());
                }
                //总价
                tvPrice.setText(calcUnitPrice());
            }
        });

        // Also fires when updateUnitViews changes the factor text after a unit pick, so the
        // converted quantity and total follow the new pair.
        etConversion.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (isConversion) {
                    //量化值
                    tvConversionNum.setText(calcConversionNum());
                }
                //总价
                tvPrice.setText(calcUnitPrice());
            }
        });

        etUnitPrice.addTextChangedListener(new SimpleTextWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tvPrice.setText(calcUnitPrice());
            }
        });

        tvPrice.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                detailBean.setProPrice(s.toString());
            }
        });

        loadUnits();
    }

    //获取单位列表
    private void loadUnits() {
        Map<String, Object> params = new HashMap<>();
        new ProductApiImpl().listProductUnits(RequestParamsBuilder.getInstance().buildParams(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> response) {
                        super.onNext(response);
                        hideProgress();
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Clearing first keeps a repeated load from duplicating options.
                                unitOptions.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // Each server unit becomes an option whose text is its name
                                    // and whose value is its id.
                                    OptionItem item = new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId());
                                    unitOptions.add(item);

                                    // Only a line without a settle unit is preset. The match is by
                                    // display text, so when two units share a name the first wins.
                                    if (TextUtils.isEmpty(tvSettleUnit.getText().toString())
                                            && item.getText().equals(tvUnit.getText().toString())) {
                                        settleUnitId = item.getValue();
                                        tvSettleUnit.setText(item.getText());
                                        tvBefore.setText(item.getText()); //前置单位
                                    }
                                }
                                unitPickerPopup = new OptionListDialog(activityContext, unitOptions);
                                unitPickerPopup.setOnOptionSelectedListener(selected -> {
                                    //单位选择器
                                    pickUnit(selected);
                                });
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取单位列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取单位列表失败");
                    }
                });
    }

    /**
     * 计算总价
     */
    private String calcUnitPrice() {
        // Computes the total, not the unit price. Example: price 3, settle quantity 50, factor 2,
        // not reversed, so the converted quantity is 50 / 2 = 25 and the total is 3 × 25 = 75;
        // without conversion it is 3 × 50 = 150.
        String price = NumberUtils.formatWithDecimals(1, etUnitPrice.getText().toString());
        if (isConversion) {
            //是换算单位,总价=单价×换算后数量
            return NumberUtils.multiply(price, tvConversionNum.getText().toString(), 1);
        } else {
            //不是换算单位,总价=单价×结算数量
            return NumberUtils.multiply(price, etSettleNum.getText().toString(), 1);
        }
    }

    /**
     * 计算换算单位数量
     */
    private String calcConversionNum() {
        // A factor that reads as zero yields "0", so divide is never called with a zero divisor.
        if (NumberUtils.toDouble(etConversion.getText().toString()) == 0) {
            return "0";
        } else {
            // Example: settle quantity 50 with factor 2 gives 25 when not reversed and 100 when
            // reversed.
            if (!isReversedConversion) {
                //换算单位数量=结算数量/量化值
                return NumberUtils.divide(etSettleNum.getText().toString(), etConversion.getText().toString(), 1);
            } else {
                //倒过来的换算单位数量=结算数量*量化值
                return NumberUtils.multiply(etSettleNum.getText().toString(), etConversion.getText().toString(), 1);
            }
        }
    }

    /**
     * 选择结算单位
     */
    private void pickUnit(OptionItem unit) {
        onUnitSelected(unit);
    }

    /**
     * Text and id are set first because updateUnitViews reads tvSettleUnit; the total is
     * recomputed afterwards because the conversion mode may have changed.
     */
    private void onUnitSelected(OptionItem item) {
        tvSettleUnit.setText(item.getText());
        settleUnitId = item.getValue();
        updateUnitViews(); //更新视图
        tvPrice.setText(calcUnitPrice()); //改变单位时,更新显示总价
    }

    /**
     * 更新视图
     */
    private void updateUnitViews() {
        // Chooses by settle unit, then by delivery unit. Each conversion branch shows the
        // conversion row, sets its labels, the factor and the direction, then resets the converted
        // quantity; a default branch hides the row and turns conversion off.
        switch (tvSettleUnit.getText().toString()) {
            case "公斤":
                //换算单位
                switch (tvUnit.getText().toString()) {
                    // Kilogram settlement from yard or metre delivery needs a user-entered factor,
                    // so the box is unlocked and emptied and the quantity is divided by it.
                    case "码":
                        isConversion = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("码 = ");//更改后面文字
                        tvUnitName.setText("公斤");
                        etConversion.setEnabled(true); //可编辑
                        etConversion.setText(""); //更改结算单位后,清空量化值
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 公斤 = "); //更改前面文字
                        isReversedConversion = false;
                        tvConversionNum.setText(calcConversionNum());//重置换算结果数量
                        break;
                    case "米":
                        isConversion = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("米 = ");
                        tvUnitName.setText("公斤");
                        etConversion.setEnabled(true);
                        etConversion.setText("");
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 公斤 = ");
                        isReversedConversion = false;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    default:
                        isConversion = false;
                        llUnitConversion.setVisibility(View.GONE);
                        tvBefore.setText("公斤");
                        tvFormerUnit.setText(""); //重置换算单位
                        break;
                }
                break;
            case "米":
                //换算单位
                switch (tvUnit.getText().toString()) {
                    // Metre settlement from kilogram delivery uses an editable factor and
                    // multiplies by it.
                    case "公斤":
                        isConversion = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("公斤 = ");
                        tvUnitName.setText("米");
                        etConversion.setText("");
                        etConversion.setEnabled(true);
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 公斤 = ");
                        isReversedConversion = true;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    // Yard to metre uses a fixed factor, locked against editing, and multiplies by
                    // it.
                    case "码":
                        isConversion = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("码 = "); //前置单位
                        tvUnitName.setText("米"); //换算单位
                        etConversion.setText("0.9144");//码转米量化值
                        etConversion.setEnabled(false);
                        tvFormerUnit.setText("米");
                        tvBeforeUnit.setText("1 码 = ");
                        isReversedConversion = true;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    default:
                        isConversion = false;
                        llUnitConversion.setVisibility(View.GONE);
                        tvFormerUnit.setText(""); //重置换算单位
                        tvConversionNum.setText(""); //重置换算后数量
                        tvUnitName.setText(""); //重置换算后单位
                        tvBefore.setText("米"); //前置单位：米
                        break;
                }
                break;
            case "码":
                //换算单位
                switch (tvUnit.getText().toString()) {
                    case "公斤":
                        isConversion = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("公斤 = ");
                        tvUnitName.setText("码");
                        etConversion.setText("");
                        etConversion.setEnabled(true);
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 公斤 = ");
                        isReversedConversion = true;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    // Metre to yard also uses a fixed, locked factor and multiplies by it.
                    case "米":
                        isConversion = true;
                        llUnitConversion.setVisibility(View.VISIBLE);
                        tvBefore.setText("米 = ");//前置单位：米
                        tvUnitName.setText("码"); //换算单位：码
                        etConversion.setText("1.0936");
                        etConversion.setEnabled(false);
                        tvFormerUnit.setText("码");
                        tvBeforeUnit.setText("1 米 = ");
                        isReversedConversion = true;
                        tvConversionNum.setText(calcConversionNum());
                        break;
                    default:
                        isConversion = false;
                        llUnitConversion.setVisibility(View.GONE);
                        tvFormerUnit.setText("");
                        tvConversionNum.setText("");
                        tvUnitName.setText("");
                        tvBefore.setText("码");//前置单位：码
                        break;
                }

                break;
            // Any other settle unit means no conversion, and the label beside the quantity shows
            // the delivery unit.
            default:
                isConversion = false;
                llUnitConversion.setVisibility(View.GONE);
                tvFormerUnit.setText("");
                tvConversionNum.setText("");
                tvUnitName.setText("");
                tvBefore.setText(tvUnit.getText().toString());
                break;
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_comfirm, R.id.tv_settle_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                exitWithConfirm();
                break;
            case R.id.tv_settle_unit:
                //结算单位
                if (unitPickerPopup != null) {
                    unitPickerPopup.buildAndShow();
                }
                break;
            case R.id.tv_comfirm:
                // Nothing is saved or returned unless validation passes.
                if (validateInput()) {
                    detailBean.setSettleUnitId(settleUnitId);
                    detailBean.setSettleUnit(tvSettleUnit.getText().toString());
                    // In conversion mode the converted quantity is stored as the settle number and
                    // the typed quantity as the pre-conversion number; otherwise both hold the
                    // typed quantity.
                    if (isConversion) {
                        detailBean.setSettleNumber(tvConversionNum.getText().toString());//量化后数量
                        detailBean.setSettleNumberBefore(etSettleNum.getText().toString());//量化前数量
                    } else {
                        detailBean.setSettleNumber(etSettleNum.getText().toString());//量化后数量
                        detailBean.setSettleNumberBefore(etSettleNum.getText().toString());//量化前数量
                    }
                    detailBean.setConversion(isConversion);

                    detailBean.setProPrice(etUnitPrice.getText().toString()); //单价
                    detailBean.setProAmount(tvPrice.getText().toString());    //总价

                    Intent intent = new Intent();
                    intent.putExtra("entity", JsonUtils.toJson(detailBean));
                    // Both positions are echoed back, as -1 when the caller did not send them, so
                    // the caller can find the edited row.
                    intent.putExtra("position", getIntent().getIntExtra("position", -1));
                    //补充二级列表position
                    intent.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
                    setResult(Activity.RESULT_OK, intent);
                    exitWithConfirm();
                }
                break;
        }
    }

    private boolean validateInput() {
        // The factor is required only in conversion mode; an empty settle quantity also stops the
        // save.
        if (isConversion && TextUtils.isEmpty(etConversion.getText().toString())) {
            showToast("请输入量化值");
            return false;
        }
        if (TextUtils.isEmpty(etSettleNum.getText().toString())) {
            showToast("请输入结算数量");
            return false;
        }
        if (TextUtils.isEmpty(etUnitPrice.getText().toString())) {
            showToast("请输入单价，可填0");
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_cost;
    }
}
