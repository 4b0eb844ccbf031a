/*
 * Binds one editable material row for each entry of a factory's material list. Text watchers on
 * the quantity, unit, conversion-rate, unit-price and cost fields write back into the entry at the
 * holder's current layout position. The unit watcher compares the row's unit with the adapter's
 * unit name to decide whether the conversion row is visible. While it is visible, the quantity and
 * rate watchers divide quantity by rate to get the converted quantity. Cost is planned quantity
 * times unit price, unless the entry cannot be modified, in which case its stored cost is kept.
 * Watchers are attached before the fields are filled from the entry, so filling them runs the same
 * derivations and EventBus posts.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SimpleAddMaterialsAdapter extends BaseQuickAdapter<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean, BaseViewHolder> {

    /**
     * Index supplied by the creator: it is the payload of every "update_schedule_data" post, and
     * only when it is 0 can the first row's quantity field be edited.
     */
    private int position;
    /**
     * Reference unit for every row: a row whose unit equals it has no conversion, and it is also
     * shown as the unit-price label.
     */
    private String unitName;

    public SimpleAddMaterialsAdapter(int layoutResId, @Nullable List<SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean> data, String unitName,int position) {
        super(layoutResId, data);
        this.unitName = unitName;
        this.position = position;
    }

    /**
     * The previous watcher is found through the view's tag under key R.id.number. The same key
     * serves every view because each view has its own tag storage. Without the removal, a recycled
     * view would keep watchers whose closures capture an older holder and entry, and they would
     * still fire on later edits.
     */
    private static void replaceWatcher(TextView view, TextWatcher watcher) {
        Object old = view.getTag(R.id.number);
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.addTextChangedListener(watcher);
        view.setTag(R.id.number, watcher);
    }

    @Override
    protected void convert(BaseViewHolder holder, SimpleMaterialsEntity.FactoryJsonBean.MaterielJsonBean bean) {
        TextView productEdit = holder.getView(R.id.product_name);
        TextView colorEdit = holder.getView(R.id.color_name);
        TextView unitEdit = holder.getView(R.id.unit_name);
        TextView costView = holder.getView(R.id.pay_price);
        EditText numberEdit = holder.getView(R.id.number);
        EditText unitPrice = holder.getView(R.id.unit_price);
        EditText conversionEdit = holder.getView(R.id.scale);
        View conversionParentView = holder.getView(R.id.scale_parent);
        TextView conversionNumberView = holder.getView(R.id.scale_number);
        LinearLayout conversionLayout = holder.getView(R.id.scale_layout);
        TextView unitPriceName=holder.getView(R.id.bottom_unit_price);
        TextView scaleUnitName=holder.getView(R.id.scale_unit);

        // Each view keeps only the watcher added by the latest convert call; the one from an
        // earlier bind is removed first.
        replaceWatcher(numberEdit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String cost;
                // Conversion visible: the typed quantity is the "before" value, and the converted
                // result becomes the planned quantity.
                if (conversionParentView.getVisibility() == View.VISIBLE) {
                    conversionLayout.setVisibility(View.VISIBLE);
                    // The post happens only when the text differs from the stored value. Refilling
                    // the field with its own stored value during binding therefore does not
                    // announce a schedule change.
                    if(!editable.toString().equals(mData.get(holder.getLayoutPosition()).getPlannedBefore())) {
                        EventBus.getDefault().post(position, "update_schedule_data");
                    }
                    // An empty rate or the literal "0" yields "0" instead of dividing. For
                    // example, quantity 10 with rate 2 gives 5.
                    if (!TextUtils.isEmpty(conversionEdit.getText().toString())&&!conversionEdit.getText().toString().equals("0")) {
                        conversionNumberView.setText(NumberUtils.divide(editable.toString(), conversionEdit.getText().toString(),3));
                    } else {
                        conversionNumberView.setText("0");
                    }
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(editable.toString());
                    mData.get(holder.getLayoutPosition()).setPlanned(conversionNumberView.getText().toString());
                    // Editable entries derive cost from the converted quantity, for example 5 at
                    // unit price 3 gives 15. Locked entries keep their stored cost.
                    if(bean.CanModify()){
                        cost= NumberUtils.multiply(conversionNumberView.getText().toString(), unitPrice.getText().toString(),1);
                    }else{
                        cost=bean.getCost();
                    }

                } else {
                    // No conversion: the typed quantity is itself the planned value, so the
                    // comparison is against planned rather than the "before" value.
                    if(!editable.toString().equals(mData.get(holder.getLayoutPosition()).getPlanned())) {
                        EventBus.getDefault().post(position, "update_schedule_data");
                    }
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(conversionNumberView.getText().toString());
                    mData.get(holder.getLayoutPosition()).setPlanned(editable.toString());
                    if(bean.CanModify()){
                        cost= NumberUtils.multiply(editable.toString(), unitPrice.getText().toString(),1);
                    }else{
                        cost=bean.getCost();
                    }
                    conversionLayout.setVisibility(View.GONE);
                }
                // Setting the cost text also fires the cost-view watcher, which stores it into the
                // entry.
                costView.setText(cost);
                EventBus.getDefault().post("", "cacl_profession_num");
            }
        });
        replaceWatcher(unitEdit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // An empty unit is ignored completely, so neither the conversion state nor the
                // stored unit changes.
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Same unit as the adapter: conversion is turned off and the stored rate is
                    // cleared.
                    if (unitName.equals(editable.toString())) {
                        mData.get(holder.getLayoutPosition()).setConversion(false);
                        conversionLayout.setVisibility(View.GONE);
                        conversionParentView.setVisibility(View.GONE);
                        numberEdit.setGravity(Gravity.CENTER_VERTICAL);
                        conversionEdit.setText("");
                        mData.get(holder.getLayoutPosition()).setRateValue("");
                    } else {
                        // Known unit pairs show the conversion row with a fixed or editable rate; any other pair hides it
                        switch (unitName) {
                            case "米":
                                switch (editable.toString()) {
                                    case "码":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        // Fixed-rate pair: the rate field is locked and given a
                                        // constant. Setting that text fires the rate watcher,
                                        // which stores the rate and recomputes the converted
                                        // quantity.
                                        conversionEdit.setEnabled(false);
                                        conversionEdit.setText("0.9144");
                                        conversionParentView.setVisibility(View.VISIBLE);
                                        conversionLayout.setVisibility(View.VISIBLE);
                                        numberEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.unit_price_name, "1" + editable.toString() + " = ");
                                        holder.setText(R.id.rate_unit, unitName);
                                        scaleUnitName.setText(editable.toString());
                                        break;
                                    case "公斤":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        // This pair has no fixed rate. The rate field is enabled
                                        // so the user enters one, and any earlier rate text is
                                        // left in place.
                                        conversionEdit.setEnabled(true);
                                        conversionParentView.setVisibility(View.VISIBLE);
                                        conversionLayout.setVisibility(View.VISIBLE);
                                        numberEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.unit_price_name, "1" + editable.toString() + " = ");
                                        holder.setText(R.id.rate_unit, unitName);
                                        scaleUnitName.setText(editable.toString());
                                        break;
                                    default:
                                        conversionEdit.setEnabled(false);
                                        mData.get(holder.getLayoutPosition()).setConversion(false);
                                        conversionLayout.setVisibility(View.GONE);
                                        conversionParentView.setVisibility(View.GONE);
                                        numberEdit.setGravity(Gravity.CENTER_VERTICAL);
                                        conversionEdit.setText("");
                                        mData.get(holder.getLayoutPosition()).setRateValue("");
                                        break;
                                }
                                break;
                            case "码":
                                switch (editable.toString()) {
                                    case "米":
                                        // Like the matching branches under the first case, this
                                        // one sets the conversion flag.
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        conversionEdit.setEnabled(false);
                                        // Locked constant rate for this pair, applied the same way
                                        // as the fixed-rate branch above.
                                        conversionEdit.setText("1.0936");
                                        conversionParentView.setVisibility(View.VISIBLE);
                                        conversionLayout.setVisibility(View.VISIBLE);
                                        numberEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.unit_price_name, "1" + editable.toString() + " = ");
                                        holder.setText(R.id.rate_unit, unitName);
                                        scaleUnitName.setText(editable.toString());
                                        break;
                                    case "公斤":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        conversionEdit.setEnabled(true);
                                        conversionParentView.setVisibility(View.VISIBLE);
                                        conversionLayout.setVisibility(View.VISIBLE);
                                        numberEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.unit_price_name, "1" + editable.toString() + " = ");
                                        holder.setText(R.id.rate_unit, unitName);
                                        scaleUnitName.setText(editable.toString());
                                        break;
                                    default:
                                        conversionEdit.setEnabled(false);
                                        mData.get(holder.getLayoutPosition()).setConversion(false);
                                        conversionLayout.setVisibility(View.GONE);
                                        conversionParentView.setVisibility(View.GONE);
                                        numberEdit.setGravity(Gravity.CENTER_VERTICAL);
                                        conversionEdit.setText("");
                                        mData.get(holder.getLayoutPosition()).setRateValue("");
                                        break;
                                }
                                break;
                            case "公斤":
                                switch (editable.toString()) {
                                    case "米":
                                    // Both of these units fall through to the same
                                    // user-entered-rate setup.
                                    case "码":
                                        mData.get(holder.getLayoutPosition()).setConversion(true);
                                        conversionEdit.setEnabled(true);
                                        conversionParentView.setVisibility(View.VISIBLE);
                                        conversionLayout.setVisibility(View.VISIBLE);
                                        numberEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                        holder.setText(R.id.unit_price_name, "1" + editable.toString() + " = ");
                                        holder.setText(R.id.rate_unit, unitName);
                                        scaleUnitName.setText(editable.toString());
                                        break;
                                    default:
                                        conversionEdit.setEnabled(false);
                                        mData.get(holder.getLayoutPosition()).setConversion(false);
                                        conversionLayout.setVisibility(View.GONE);
                                        conversionParentView.setVisibility(View.GONE);
                                        numberEdit.setGravity(Gravity.CENTER_VERTICAL);
                                        conversionEdit.setText("");
                                        mData.get(holder.getLayoutPosition()).setRateValue("");
                                        break;
                                }
                                break;
                            // Any reference unit without a known pair never shows the conversion
                            // row.
                            default:
                                conversionEdit.setEnabled(false);
                                mData.get(holder.getLayoutPosition()).setConversion(false);
                                conversionLayout.setVisibility(View.GONE);
                                conversionParentView.setVisibility(View.GONE);
                                numberEdit.setGravity(Gravity.CENTER_VERTICAL);
                                conversionEdit.setText("");
                                mData.get(holder.getLayoutPosition()).setRateValue("");
                                break;
                        }
                        // The converted quantity is refreshed from the current quantity and rate
                        // after the switch. A rate whose numeric value is 0 gives "0", so there is
                        // never a division by zero.
                        if(bean.CanModify()) {
                            String value = NumberUtils.toDouble(conversionEdit.getText().toString()) != 0 ? NumberUtils.divide(numberEdit.getText().toString(), conversionEdit.getText().toString(),3) : "0";
                            conversionNumberView.setText(value);
                        }
                    }
                    // The new unit is stored only after the conversion state has been settled for
                    // it.
                    mData.get(holder.getLayoutPosition()).setUnit(editable.toString());
                }
            }
        });

        SimpleTextWatcher conversionNumberWatch=new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Reassigns planned and "before" whenever the converted quantity's text changes.
                // Without conversion, "before" is forced to "0" and planned is the typed quantity.
                if (bean.isConversion()) {
                    mData.get(holder.getLayoutPosition()).setPlannedBefore(numberEdit.getText().toString());
                    mData.get(holder.getLayoutPosition()).setPlanned(conversionNumberView.getText().toString());
                }else{
                    mData.get(holder.getLayoutPosition()).setPlannedBefore("0");
                    mData.get(holder.getLayoutPosition()).setPlanned(numberEdit.getText().toString());
                }
                EventBus.getDefault().post("", "cacl_profession_num");
            }
        };
        replaceWatcher(conversionNumberView, conversionNumberWatch);

        SimpleTextWatcher conversionEditWatch=new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The rate text is stored before anything is derived, so an empty rate is saved as
                // empty.
                mData.get(holder.getLayoutPosition()).setRateValue(editable.toString());
                String cost = "";
                if (conversionParentView.getVisibility() == View.VISIBLE) {
                    conversionLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(conversionEdit.getText().toString())) {
                        // Here zero is detected numerically, so text such as "0.00" also gives
                        // "0". Quantity 12 with rate 4 gives 3.
                        if(NumberUtils.toDouble(conversionEdit.getText().toString())!=0) {
                            conversionNumberView.setText(NumberUtils.divide(numberEdit.getText().toString(), conversionEdit.getText().toString(),3));
                        }else{
                            conversionNumberView.setText("0");
                        }
                    } else {
                        conversionNumberView.setText("0");
                    }
                    if(bean.CanModify()){
                        // Unlike the quantity watcher, this cost product passes 3 as NumberUtils'
                        // precision argument.
                        cost= NumberUtils.multiply(conversionNumberView.getText().toString(), unitPrice.getText().toString(),3);
                    }else{
                        cost=bean.getCost();
                    }
                } else {
                    conversionLayout.setVisibility(View.GONE);
                    if(bean.CanModify()){
                        cost= NumberUtils.multiply(numberEdit.getText().toString(), unitPrice.getText().toString(),3);
                    }else{
                        cost=bean.getCost();
                    }
                }
                costView.setText(cost);
            }
        };
        replaceWatcher(conversionEdit, conversionEditWatch);
        SimpleTextWatcher costWatch=new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Price is stored first. Cost then multiplies the entry's stored planned value by
                // the new price, rather than reading the quantity field.
                mData.get(holder.getLayoutPosition()).setPrice(editable.toString());
                String cost = "";
                if (conversionParentView.getVisibility() == View.VISIBLE) {
                    conversionLayout.setVisibility(View.VISIBLE);
                    // The converted quantity is recomputed here too, so a price edit also
                    // refreshes it from the current quantity and rate.
                    if (!TextUtils.isEmpty(conversionEdit.getText().toString())&&!conversionEdit.getText().toString().equals("0")) {
                        conversionNumberView.setText(NumberUtils.divide(numberEdit.getText().toString(), conversionEdit.getText().toString(),3));
                    } else {
                        conversionNumberView.setText("0");
                    }
                    if(bean.CanModify()){
                        cost= NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getPlanned(), unitPrice.getText().toString(),3);
                    }else{
                        cost=bean.getCost();
                    }
                } else {
                    conversionLayout.setVisibility(View.GONE);
                    if(bean.CanModify()) {
                        cost=NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getPlanned(), unitPrice.getText().toString(),3);
                    }else{
                        cost=bean.getCost();
                    }
                }
                costView.setText(cost);
            }
        };
        replaceWatcher(unitPrice, costWatch);
        replaceWatcher(costView, new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Whatever reaches the cost view, whether computed or the locked stored cost, is
                // written back to the entry.
                mData.get(holder.getLayoutPosition()).setCost(editable.toString());
            }
        });

        // Listeners are cleared explicitly because a recycled view may still carry click handlers
        // from an editable row bound earlier. The rate field's enabled state in editable rows is
        // left to the unit watcher.
        if(!bean.CanModify()){
            unitPrice.setEnabled(false);
            conversionEdit.setEnabled(false);
            numberEdit.setEnabled(false);
            productEdit.setOnClickListener(null);
            colorEdit.setOnClickListener(null);
        }else{
            unitPrice.setEnabled(true);
            productEdit.setOnClickListener(v -> {
                SelectProductPopup selectProductPopup = new SelectProductPopup(mContext);
                // Choosing a product replaces the name and unit. Setting the unit text triggers
                // the unit watcher. Color is reset to empty with id 0 because it belonged to the
                // previous product.
                selectProductPopup.setOnProductSelectListener((FunProductListEntity bean1) -> {
                    if (bean1 != null) {
                        productEdit.setText(bean1.getName());
                        unitEdit.setText(bean1.getUnitName());
                        colorEdit.setText("");
                        mData.get(holder.getLayoutPosition()).setProductId(bean1.getId());
                        mData.get(holder.getLayoutPosition()).setProductName(bean1.getName());
                        mData.get(holder.getLayoutPosition()).setUnit(bean1.getUnitName());
                        mData.get(holder.getLayoutPosition()).setProductColorId(0L);
                        mData.get(holder.getLayoutPosition()).setProductColorName("");
                    }
                });
                selectProductPopup.showAtGravity(productEdit, Gravity.END);
            });
            colorEdit.setOnClickListener((view -> {
                // The popup receives the product id of the entry captured at bind time.
                ColorSearchPopup popup = new ColorSearchPopup(mContext,bean.getProductId());
                popup.setSelectListener((FunColorListEntity bean1) -> {
                    colorEdit.setText(bean1.getName());
                    mData.get(holder.getLayoutPosition()).setProductColorName(bean1.getName());
                    mData.get(holder.getLayoutPosition()).setProductColorId(bean1.getId());
                });
                popup.showAtLocation(productEdit, Gravity.END, 0, 0);
            }));
        }
        // Runs after the modifiability block, so it has the final say. Only the first row of the
        // adapter created with position 0 can have its quantity edited, even when that entry is
        // locked.
        if (position == 0&&holder.getLayoutPosition()==0) {
            numberEdit.setEnabled(true);
        } else {
            numberEdit.setEnabled(false);
        }
        // The first row has no delete button, so deleting through this view always leaves one row.
        if (holder.getLayoutPosition() == 0) {
            holder.getView(R.id.item_delete).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_delete).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.item_delete).setOnClickListener((view -> {
            // The full refresh rebinds every row, which renumbers the row labels and reattaches
            // watchers to the shifted positions.
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        }));
        // The unit is filled first so that its watcher sets the conversion row's visibility. The
        // next check relies on that visibility to choose which stored value goes into the quantity
        // field.
        unitEdit.setText(bean.getUnit());
        if (conversionParentView.getVisibility() == View.VISIBLE) {
            conversionLayout.setVisibility(View.VISIBLE);
            numberEdit.setText(bean.getPlannedBefore());
            conversionNumberView.setText(bean.getPlanned());
        }else{
            conversionLayout.setVisibility(View.GONE);
            numberEdit.setText(bean.getPlanned());
            conversionNumberView.setText(bean.getPlannedBefore());
        }
        productEdit.setText(bean.getProductName());
        colorEdit.setText(bean.getProductColorName());
        unitPrice.setText(bean.getPrice());
        // The stored rate is applied last. Its watcher recomputes the converted quantity and cost
        // from the fields already filled.
        conversionEdit.setText(bean.getRateValue());
        unitPriceName.setText(unitName);
        // Row label is the fixed prefix plus a 1-based index, so the third row shows 3.
        holder.setText(R.id.type, "*物料" + (holder.getLayoutPosition()+1));
    }
}
