/*
 * Binds editable production-material rows for a pricing plan. Each row is planned in one shared
 * target unit and may be converted to the chosen product's own unit. Popups pick the product and
 * colour and write straight into the row's bean. The product's unit is then pushed into a text
 * view whose watcher chooses the conversion mode, the rate and the labels. Rate and planned-amount
 * watchers keep plannedBefore equal to planned multiplied or divided by the rate, and every
 * planned edit notifies the registered listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;
import java.util.Locale;

public class PlanningMaterialInfoChildrenAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean, BaseViewHolder> {

    /**
     * Target unit for every row. It is written into each bean on bind and compared with the
     * product's unit to decide whether a conversion is needed.
     */
    private String unitName;

    /**
     * Optional; it is called after every planned-amount edit, once the bean's planned and
     * plannedBefore values are stored.
     */
    private PlannedChangeListener onPlannedChange;

    public PlanningMaterialInfoChildrenAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean> data, String unitName) {
        super(R.layout.item_pricing_material_list, data);
        this.unitName = unitName;
    }


    /**
     * 处理计划用量与单位转换比例值
     *
     * @param num  数量
     * @param rate 浮点比例
     * @param isMul 为true时相乘,否则相除
     * @return 保留四位小数的结果
     */
    private String handlerConversionNum(String num, String rate, boolean isMul) {
        // With planned "10" and rate "2.5", multiplying gives 25 and dividing gives 4, both kept
        // to four decimals. The mode comes from the bean's mul flag, which the unit watcher sets.
        if (isMul) {
            return NumberUtils.multiply(num, rate, 4);
        }
        return NumberUtils.divide(num, rate, 4);
    }

    public void setOnPlannedChange(PlannedChangeListener onPlannedChange) {
        this.onPlannedChange = onPlannedChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item) {

        TextView tvUnitBefore = helper.getView(R.id.tv_unit_before); //计划用量后单位
        TextView tvUnitLeft = helper.getView(R.id.tv_unit_left);
        TextView tvUnitRight = helper.getView(R.id.tv_unit_right);
        EditText etProportion = helper.getView(R.id.et_proportion);
        TextView unitBefore = helper.getView(R.id.tv_converted_unit); //旁边单位转换的计划用量显示文本
        TextView tvPlannedBefore = helper.getView(R.id.tv_planned_before); //计划用量后的值显示文本
        EditText etPlanned = helper.getView(R.id.et_planned); //计划用量

        // Set on every bind, so a bean always carries the adapter's current target unit, even
        // before a product has been chosen.
        item.setUnit(unitName);

        // The title is numbered from the layout position, which is why a delete rebinds the whole
        // list.
        helper.setText(R.id.tv_material_name, String.format(Locale.getDefault(), "投产物料%d", helper.getLayoutPosition() + 1))
                .setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_color_name, item.getProductColorName());
        helper.getView(R.id.btn_delete).setOnClickListener(v -> {
            // The last row cannot be removed, so the plan keeps at least one material.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "至少保留一个投产物料");
                return;
            }
            mData.remove(helper.getLayoutPosition());
            // A full refresh, rather than a single-item removal notice, so every remaining row's
            // numbered title is bound again from its new position.
            notifyDataSetChanged();
        });
        helper.getView(R.id.tv_choose_material).setOnClickListener(v -> {
            SelectProductPopup selectProductPopup = new SelectProductPopup(mContext, unitName);
            selectProductPopup.showAtGravity(helper.itemView, Gravity.END);
            selectProductPopup.setOnProductSelectListener(product -> {
                // Choosing a product clears the colour, because colour search is keyed by product
                // id. Writing the product's unit into tvUnitBefore below fires the unit watcher,
                // which sets up the conversion fields for the new pair of units.
                item.setProductId(product.getId());
                item.setProductName(product.getName());
                item.setUnit(unitName);
                item.setUnitBefore(product.getUnitName());
                item.setProductColorId(0);
                item.setProductColorName("");
                item.setConversion(!unitName.equals(product.getUnitName()));
                tvUnitBefore.setText(product.getUnitName());
                helper.setText(R.id.tv_product_name, product.getName())
                        .setText(R.id.tv_color_name, "");
            });
        });
        helper.getView(R.id.tv_choose_color).setOnClickListener(v -> {
            // The search is keyed by the row's current product id, and a pick updates only this
            // bean and its colour label.
            ColorSearchPopup popup = new ColorSearchPopup(mContext, item.getProductId());
            popup.showAtLocation(helper.itemView, Gravity.END, 0, 0);
            popup.setSelectListener(selectedColor -> {
                item.setProductColorId(selectedColor.getId());
                item.setProductColorName(selectedColor.getName());
                helper.setText(R.id.tv_color_name, selectedColor.getName());
            });
        });
        // The watchers are attached once per recycled view and remembered in the view tag. Without
        // this guard, every rebind would stack another listener. The closures keep the helper from
        // the first bind and look up the item at the current position each time they run.
        if (!(tvUnitBefore.getTag() instanceof SimpleTextWatcher)) {
            SimpleTextWatcher unitWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item = mData.get(helper.getLayoutPosition());
                    // The outer switch keys on the product's unit and the inner switch on the
                    // target unit. When the two match, the row falls back to no conversion: rate
                    // "1", planned copied from plannedBefore, and the conversion line hidden.
                    switch (tvUnitBefore.getText().toString()) {
                        case "米":
                            switch (unitName) {
                                // Converting length into weight has no fixed ratio, so the rate
                                // field stays editable and the mul flag makes plannedBefore equal
                                // to planned times the rate.
                                case "公斤":
                                    item.setConversion(true);
                                    helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                                    tvUnitLeft.setText("公斤=");
                                    tvUnitRight.setText("米");
                                    etProportion.setEnabled(true);
                                    item.setMul(true);
                                    unitBefore.setText("公斤=");
                                    tvPlannedBefore.setText(String.format("%s%s", item.getPlannedBefore(), "米"));
                                    break;
                                case "米":
                                // Because the default label shares this group, any target unit not
                                // listed is also treated as needing no conversion.
                                default:
                                    mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                                    tvPlannedBefore.setText("");
                                    unitBefore.setText("米");
                                    helper.getView(R.id.line1).setVisibility(View.GONE);
                                    item.setConversion(false);
                                    etProportion.setEnabled(false);
                                    item.setRateValue("1");
                                    tvUnitRight.setText("");
                                    break;
                                // Length-to-length uses a fixed ratio, so the field is disabled.
                                // The rate is not stored here directly; the setText on
                                // etProportion fires the rate watcher, which stores it and
                                // recomputes plannedBefore.
                                case "码":
                                    item.setConversion(true);
                                    helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                                    tvUnitLeft.setText("米=");
                                    tvUnitRight.setText("码");
                                    etProportion.setEnabled(false);
                                    etProportion.setText("1.0936");
                                    unitBefore.setText("码=");
                                    tvPlannedBefore.setText(String.format("%s%s", item.getPlannedBefore(), "米"));
                                    break;
                            }
                            break;
                        case "码":
                            switch (unitName) {
                                case "公斤":
                                    item.setConversion(true);
                                    helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                                    tvUnitLeft.setText("公斤=");
                                    tvUnitRight.setText("码");
                                    etProportion.setEnabled(true);
                                    item.setMul(true);
                                    unitBefore.setText("公斤=");
                                    tvPlannedBefore.setText(String.format("%s%s", item.getPlannedBefore(), "码"));
                                    break;
                                case "米":
                                    item.setConversion(true);
                                    helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                                    tvUnitLeft.setText("码=");
                                    tvUnitRight.setText("米");
                                    etProportion.setEnabled(false);
                                    etProportion.setText("0.9144");
                                    unitBefore.setText("米=");
                                    tvPlannedBefore.setText(String.format("%s%s", item.getPlannedBefore(), "码"));
                                    break;
                                case "码":
                                default:
                                    mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                                    tvPlannedBefore.setText("");
                                    unitBefore.setText("码");
                                    helper.getView(R.id.line1).setVisibility(View.GONE);
                                    item.setConversion(false);
                                    etProportion.setEnabled(false);
                                    item.setRateValue("1");
                                    tvUnitRight.setText("");
                                    break;
                            }
                            break;
                        case "公斤":
                            switch (unitName) {
                                case "公斤":
                                default:
                                    mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                                    tvPlannedBefore.setText("");
                                    unitBefore.setText("公斤");
                                    helper.getView(R.id.line1).setVisibility(View.GONE);
                                    item.setConversion(false);
                                    etProportion.setEnabled(false);
                                    item.setRateValue("1");
                                    tvUnitRight.setText("");
                                    break;
                                case "米":
                                    item.setConversion(true);
                                    helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                                    tvUnitLeft.setText("公斤=");
                                    tvUnitRight.setText("米");
                                    etProportion.setEnabled(true);
                                    unitBefore.setText("米=");
                                    tvPlannedBefore.setText(String.format("%s%s", item.getPlannedBefore(), "公斤"));
                                    break;
                                case "码":
                                    item.setConversion(true);
                                    helper.getView(R.id.line1).setVisibility(View.VISIBLE);
                                    tvUnitLeft.setText("公斤=");
                                    tvUnitRight.setText("码");
                                    etProportion.setEnabled(true);
                                    unitBefore.setText("码=");
                                    tvPlannedBefore.setText(String.format("%s%s", item.getPlannedBefore(), "公斤"));
                                    break;
                            }
                            break;
                        // A product unit other than the three listed gets the no-conversion state;
                        // the converted-unit label is not rewritten in this branch.
                        default:
                            mData.get(helper.getLayoutPosition()).setPlanned(item.getPlannedBefore());
                            tvPlannedBefore.setText("");
                            helper.getView(R.id.line1).setVisibility(View.GONE);
                            item.setConversion(false);
                            etProportion.setEnabled(false);
                            item.setRateValue("1");
                            tvUnitRight.setText("");
                            break;
                    }
                }
            };
            tvUnitBefore.addTextChangedListener(unitWatcher);
            tvUnitBefore.setTag(unitWatcher);
        }
        if (!(etProportion.getTag() instanceof SimpleTextWatcher)) {

            SimpleTextWatcher rateWatcher = new SimpleTextWatcher(4) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Stores the typed rate, then recomputes plannedBefore from the stored planned
                    // amount, so changing only the rate still updates the converted figure.
                    PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item = mData.get(helper.getLayoutPosition());
                    item.setRateValue(s.toString());
                    mData.get(helper.getLayoutPosition()).setPlannedBefore(handlerConversionNum(item.getPlanned(), item.getRateValue(), item.isMul()));
                    if (item.isConversion()) {
                        tvPlannedBefore.setText(String.format("%s%s", item.getPlannedBefore(), item.getUnitBefore()));
                    }
                }
            };
            etProportion.addTextChangedListener(rateWatcher);
            etProportion.setTag(rateWatcher);
        }
        if (!(etPlanned.getTag() instanceof SimpleTextWatcher)) {
            SimpleTextWatcher plannedWatcher = new SimpleTextWatcher(4) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Example: with conversion on, mul off and rate 1.0936, typing 10 stores
                    // planned "10" and plannedBefore 9.1441 (10 / 1.0936 to four decimals). With
                    // conversion off, plannedBefore is simply "10".
                    PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item = mData.get(helper.getLayoutPosition());
                    mData.get(helper.getLayoutPosition()).setPlanned(s.toString());
                    if (item.isConversion()) {
                        mData.get(helper.getLayoutPosition()).setPlannedBefore(handlerConversionNum(s.toString(), item.getRateValue(), item.isMul()));
                        tvPlannedBefore.setText(String.format("%s%s", item.getPlannedBefore(), item.getUnitBefore()));
                    } else {
                        mData.get(helper.getLayoutPosition()).setPlannedBefore(s.toString());
                    }

                    // Fired after both values are stored, so the listener reads up-to-date beans.
                    if (onPlannedChange != null) {
                        onPlannedChange.onPlannedChanged();
                    }
                }
            };
            etPlanned.addTextChangedListener(plannedWatcher);
            etPlanned.setTag(plannedWatcher);
        }
        // The order matters. The unit goes first so its watcher sets the conversion mode and any
        // fixed rate. The planned text then fills plannedBefore, and the rate text is set last so
        // plannedBefore is recomputed with the bean's final rate.
        tvUnitBefore.setText(item.getUnitBefore());
        etPlanned.setText(item.getPlanned());
        etProportion.setText(item.getRateValue());
    }

    /**
     * Called with no arguments; the host must read the updated beans itself.
     */
    public interface PlannedChangeListener {
        void onPlannedChanged();
    }
}
