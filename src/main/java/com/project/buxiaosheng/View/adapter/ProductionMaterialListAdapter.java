/*
 * Binds an editable list of production material rows, each holding a product, color, unit,
 * conversion rate and planned quantity, and writes each edit back into the adapter's item at the
 * holder's current layout position. Each bind first removes the text watchers left on a recycled
 * row, fills the views, then attaches fresh watchers. Setting the unit last fires the unit
 * watcher, which decides whether the conversion section is shown. Rate and quantity edits notify
 * the listener and post update_production_material_plan_num, and edits that change a stored value
 * post clear_import_id.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionMaterialListAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean, BaseViewHolder> {
    /**
     * Optional callback run after each rate or planned-quantity edit; it is null-checked before
     * every call, so leaving it unset is allowed.
     */
    private OnNumChangeListener onNumChangeListener;
    /**
     * 首选计量单位
     */
    String unitName;

    /**
     * unit becomes unitName, the preferred unit that every row's conversion is measured against;
     * the product popup is also opened with it.
     */
    public ProductionMaterialListAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean> data, String unit) {
        super(layoutResId, data);
        this.unitName = unit;
    }

    /**
     * Converts a planned amount by dividing it by the rate to 4 decimals, e.g. rate "2" and
     * planned "10" give 10 ÷ 2 = 5. A rate that reads as zero returns planned unchanged, which
     * avoids dividing by zero.
     */
    private String handlerNum(String rate, String planned) {
        if (NumberUtils.toDouble(rate) == 0) {
            return planned;
        } else {
            return NumberUtils.divide(planned, rate, 4);
        }
    }

    /**
     * Removes the watcher that attachWatcher stored in the view's tag under the view's own id, so
     * a recycled row stops writing into the item it showed before.
     */
    private void detachWatcher(TextView view) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * The watcher is stored under the view id tag so that the next bind of this view can find it
     * again through detachWatcher and remove it.
     */
    private void attachWatcher(TextView view, TextWatcher watcher) {
        view.setTag(view.getId(), watcher);
        view.addTextChangedListener(watcher);
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    /**
     * The handlers below read the item through holder.getLayoutPosition() each time they run
     * rather than holding bean, so they reach the right item after rows above it are deleted.
     */
    @Override
    protected void convert(BaseViewHolder holder, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean.FactoryMaterielJsonBean bean) {
        View view_rate_container = holder.getView(R.id.view_rate_container);
        EditText et_rate = holder.getView(R.id.et_rate);
        EditText et_planned = holder.getView(R.id.et_planned);
        // Rows are numbered from 1 by position, so deleting a row and rebinding renumbers all rows
        // below it.
        holder.setText(R.id.tv_product, "投产物料" + (holder.getLayoutPosition() + 1));
        TextView tv_select_product_name = holder.getView(R.id.tv_select_product_name);
        TextView tv_color = holder.getView(R.id.tv_color);
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_unit_name = holder.getView(R.id.tv_unit_name);
        TextView tv_rate_content = holder.getView(R.id.tv_rate_content);
        TextView tv_planned = holder.getView(R.id.tv_planned);
        TextView tv_planned_unit = holder.getView(R.id.tv_planned_unit);
        // Must run before the setText calls below; otherwise the previous item's watchers would
        // fire and overwrite that item with this row's values.
        detachWatcher(et_rate);
        detachWatcher(et_planned);
        detachWatcher(tv_planned);
        detachWatcher(tv_unit);
        //初始化换算率的操作
        if (bean.isConvers()) {
            // With conversion on, the label reads "unitName = " and et_planned shows getPlanned;
            // otherwise the label shows the row's unit and et_planned shows getPlannedBefore, both
            // formatted to 4 decimals.
            tv_rate_content.setText(String.format("%s = ", unitName));
            et_rate.setText(bean.getRateValue());
            et_planned.setText(NumberUtils.formatWithDecimals(4, bean.getPlanned()));
        } else {
            tv_rate_content.setText(bean.getUnit());
            et_planned.setText(NumberUtils.formatWithDecimals(4, bean.getPlannedBefore()));
        }
        // Attached after the rate text was filled, so binding does not trigger it; only user
        // typing and the unit watcher's setText on et_rate do.
        attachWatcher(et_rate, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Posts clear_import_id only when a non-null stored rate differs from the new
                // text, so filling a rate that was null posts nothing.
                if (mData.get(holder.getLayoutPosition()).getRateValue() != null && !mData.get(holder.getLayoutPosition()).getRateValue().equals(editable.toString())) {
                    EventBus.getDefault().post("", "clear_import_id");
                }
                mData.get(holder.getLayoutPosition()).setRateValue(editable.toString());
                // The converted amount is refreshed only when a planned amount exists. Its setText
                // fires the tv_planned watcher, which stores both quantities.
                if (!TextUtils.isEmpty(et_planned.getText().toString())) {
                    tv_planned.setText(handlerNum(mData.get(holder.getLayoutPosition()).getRateValue(), et_planned.getText().toString()));
                }
                if (onNumChangeListener != null) {
                    onNumChangeListener.onNumChanged();
                }
                EventBus.getDefault().post("", "update_production_material_plan_num");
            }
        });
        attachWatcher(et_planned, new SimpleTextWatcher(4) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (mData.get(holder.getLayoutPosition()).getPlannedBefore() != null && !mData.get(holder.getLayoutPosition()).getPlannedBefore().equals(editable.toString())) {
                    EventBus.getDefault().post("", "clear_import_id");
                }
                // The visibility of the rate section decides the branch, not the item's convers
                // flag. PlannedBefore holds the typed text only until tv_planned.setText fires its
                // watcher and replaces it. For example, with rate 2 and typed 10 and convers set,
                // the item ends with Planned 10 and PlannedBefore 5.
                if (view_rate_container.getVisibility() == View.VISIBLE) {
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(editable.toString());
                    tv_planned.setText(handlerNum(mData.get(holder.getLayoutPosition()).getRateValue(), editable.toString()));
                } else {
                    // Without a visible rate section, both stored quantities get the same typed
                    // value.
                    mData.get(holder.getLayoutPosition()).setPlanned(editable.toString());
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(editable.toString());
                }
                if (onNumChangeListener != null) {
                    onNumChangeListener.onNumChanged();
                }
                EventBus.getDefault().post("", "update_production_material_plan_num");
            }
        });
        // Keeps the stored quantities in step with the displayed converted amount. With convers
        // set, Planned takes et_planned's text and PlannedBefore takes the converted text; without
        // it, both take the converted text.
        attachWatcher(tv_planned, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (mData.get(holder.getLayoutPosition()).isConvers()) {
                    mData.get(holder.getLayoutPosition()).setPlanned(et_planned.getText().toString());
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(editable.toString());
                } else {
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(editable.toString());
                    mData.get(holder.getLayoutPosition()).setPlanned(editable.toString());
                }
            }
        });
        // Fires on bind through tv_unit.setText at the end of convert, and again when a product is
        // picked. The conversion state is therefore recomputed from the unit each time the row is
        // shown or its product changes.
        attachWatcher(tv_unit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setUnit(editable.toString());
                // Conversion is considered only for a non-empty unit that differs from the
                // preferred unit, compared through bean, the item captured at bind time. An empty
                // or equal unit falls to the else branch, which clears the rate and hides the
                // section.
                if (!TextUtils.isEmpty(mData.get(holder.getLayoutPosition()).getUnit()) && !bean.getUnit().equals(unitName)) {
                    //首选计量单位与当前单位都属于 米、码、公斤 时才显示换算
                    if (!unitName.equals("米") && !unitName.contains("码") && !unitName.equals("公斤")
                            || !mData.get(holder.getLayoutPosition()).getUnit().equals("米") && !mData.get(holder.getLayoutPosition()).getUnit().equals("码") && !mData.get(holder.getLayoutPosition()).getUnit().equals("公斤")) {
                        // Clears the rate and the flag and hides both the rate section and the
                        // converted amount. It then returns, so the section is not shown again
                        // below.
                        view_rate_container.setVisibility(View.GONE);
                        mData.get(holder.getLayoutPosition()).setConvers(false);
                        et_rate.setEnabled(false);
                        et_rate.setText("");
                        mData.get(holder.getLayoutPosition()).setRateValue("");
                        tv_rate_content.setText(mData.get(holder.getLayoutPosition()).getUnit());
                        tv_planned.setVisibility(View.GONE);
                        tv_planned_unit.setVisibility(View.GONE);
                        return;
                    }
                    // Shown first, then hidden again by the inner default cases, where the pair of
                    // units gets no conversion.
                    view_rate_container.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_rate_unit, "1" + mData.get(holder.getLayoutPosition()).getUnit() + " = ");
                    tv_unit_name.setText(unitName);
                    // Pairs with a fixed rate set that rate and disable the field; pairs with 公斤
                    // enable the field so the user enters the rate. Setting et_rate's text fires
                    // the rate watcher, which stores the rate and recomputes the converted amount.
                    switch (mData.get(holder.getLayoutPosition()).getUnit()) {
                        case "公斤":
                            et_rate.setEnabled(true);
                            //只有首选计量单位为米、码时，才允许换算，其他情况不允许编辑换算率
                            switch (unitName) {
                                case "码":
                                case "米":
                                    mData.get(holder.getLayoutPosition()).setConvers(true);
                                    break;
                                default:
                                    //若首选计量单位不为 米、码 其中之一，则不允许进行换算，换算率无任何意义，需要隐藏
                                    et_rate.setEnabled(false);
                                    view_rate_container.setVisibility(View.GONE);
                                    mData.get(holder.getLayoutPosition()).setConvers(false);
                                    break;
                            }
                            break;
                        case "米":
                            switch (unitName) {
                                case "码":
                                    mData.get(holder.getLayoutPosition()).setConvers(true);
                                    et_rate.setEnabled(false);
                                    et_rate.setText("1.0936");
                                    mData.get(holder.getLayoutPosition()).setRateValue("1.0936");
                                    break;
                                case "公斤":
                                    mData.get(holder.getLayoutPosition()).setConvers(true);
                                    et_rate.setEnabled(true);
                                    break;
                                default:
                                    et_rate.setEnabled(false);
                                    view_rate_container.setVisibility(View.GONE);
                                    //若首选计量单位不为 公斤、码 其中之一，则不允许进行换算，换算率无任何意义，需要隐藏
                                    mData.get(holder.getLayoutPosition()).setConvers(false);
                                    break;
                            }
                            break;
                        case "码":
                            switch (unitName) {
                                case "米":
                                    mData.get(holder.getLayoutPosition()).setConvers(true);
                                    et_rate.setEnabled(false);
                                    et_rate.setText("0.9144");
                                    mData.get(holder.getLayoutPosition()).setRateValue("0.9144");
                                    break;
                                case "公斤":
                                    mData.get(holder.getLayoutPosition()).setConvers(true);
                                    et_rate.setEnabled(true);
                                    break;
                                default:
                                    et_rate.setEnabled(false);
                                    view_rate_container.setVisibility(View.GONE);
                                    //若首选计量单位不为 公斤、米 其中之一，则不允许进行换算，换算率无任何意义，需要隐藏
                                    mData.get(holder.getLayoutPosition()).setConvers(false);
                                    break;
                            }
                            break;
                        default:
                            mData.get(holder.getLayoutPosition()).setConvers(false);
                            et_rate.setEnabled(false);
                            et_rate.setText("");
                            mData.get(holder.getLayoutPosition()).setRateValue("");
                            view_rate_container.setVisibility(View.GONE);
                            break;
                    }
                    // Runs after every case, including the inner defaults that hid the rate
                    // section, so the converted amount and its unit label are shown in all of
                    // them. The amount is computed with whatever rate is stored.
                    tv_rate_content.setText(unitName + " = ");
                    tv_planned.setVisibility(View.VISIBLE);
                    tv_planned_unit.setVisibility(View.VISIBLE);
                    tv_planned.setText(handlerNum(mData.get(holder.getLayoutPosition()).getRateValue(), et_planned.getText().toString()));
                    tv_planned_unit.setText(mData.get(holder.getLayoutPosition()).getUnit());
                } else {
                    view_rate_container.setVisibility(View.GONE);
                    mData.get(holder.getLayoutPosition()).setConvers(false);
                    et_rate.setEnabled(false);
                    et_rate.setText("");
                    mData.get(holder.getLayoutPosition()).setRateValue("");
                    tv_rate_content.setText(mData.get(holder.getLayoutPosition()).getUnit());
                    tv_planned.setVisibility(View.GONE);
                    tv_planned_unit.setVisibility(View.GONE);
                }
            }
        });
        // Picking a product clears the color name and sets its id to 0, then sets tv_unit; that
        // fires the unit watcher for the new product's unit.
        tv_select_product_name.setOnClickListener(v -> {
            //产品选择
            SelectProductPopup popup = new SelectProductPopup(mContext, unitName);
            popup.showAtGravity(holder.itemView, Gravity.END);
            popup.setOnProductSelectListener(entity -> {
                tv_select_product_name.setText(entity.getName());
                tv_color.setText("");
                tv_unit.setText(entity.getUnitName());
                mData.get(holder.getLayoutPosition()).setProductId(entity.getId());
                mData.get(holder.getLayoutPosition()).setProductName(entity.getName());
                mData.get(holder.getLayoutPosition()).setProductColorName("");
                mData.get(holder.getLayoutPosition()).setProductColorId(0L);
            });
        });
        tv_color.setOnClickListener(v -> {
            // Colors are looked up per product, so an id of 0 or less means no product has been
            // chosen yet and the popup is not opened.
            if (mData.get(holder.getLayoutPosition()).getProductId() <= 0) {
                ToastUtils.showShortToast(mContext, "请先选择产品");
                return;
            }
            ColorSearchPopup popup = new ColorSearchPopup(mContext, mData.get(holder.getLayoutPosition()).getProductId());
            popup.showAtLocation(holder.itemView, Gravity.END, 0, 0);
            popup.setSelectListener(entity -> {
                // Posts clear_import_id only when a non-null stored color name changes; after a
                // product pick, the comparison is with the empty name set there.
                if (mData.get(holder.getLayoutPosition()).getProductColorName() != null && !mData.get(holder.getLayoutPosition()).getProductColorName().equals(entity.getName())) {
                    EventBus.getDefault().post("", "clear_import_id");
                }
                tv_color.setText(entity.getName());
                mData.get(holder.getLayoutPosition()).setProductColorId(entity.getId());
                mData.get(holder.getLayoutPosition()).setProductColorName(entity.getName());
            });
        });
        // These run after the watchers are attached, so setting tv_unit fires the unit watcher,
        // which sets up the rate section for this item.
        tv_unit.setText(bean.getUnit());
        tv_select_product_name.setText(bean.getProductName());
        tv_color.setText(bean.getProductColorName());
        // Keeps at least one row. notifyDataSetChanged rebinds every row, so the numbering labels
        // and the positions that the handlers read stay current.
        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少需保留一个物料");
            } else {
                this.mData.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Called with no arguments after each rate or planned edit, so the listener gets no values and
     * has to read them from elsewhere.
     */
    public interface OnNumChangeListener {
        void onNumChanged();
    }
}
