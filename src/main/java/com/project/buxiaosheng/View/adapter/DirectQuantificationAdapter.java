/*
 * Keeps a list of per-warehouse quantity rows for one product, and lets the user edit quantities
 * and prices and switch the unit the quantities are shown in. Each row keeps two numbers: value,
 * held in the base unit unitBefore, and labelNumber, held in the unit now shown. The unit dialog
 * rewrites both numbers for every row and then rebinds. The quantity watcher then works value back
 * out from the typed label by dividing by the shared valueNum. Edits, deletions and unit changes
 * each post "update_total" on EventBus.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DirectQuantificationAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean.ItemListBean, BaseViewHolder> {

    /**
     * Factor from the base unit to the shown unit, so labelNumber = value × valueNum. The dialog
     * and every watcher share this one field and overwrite it, so the last writer's factor is the
     * one held.
     */
    private double valueNum = 1;
    /**
     * Layout position of the row whose swipe menu was last opened or touched; -1 means none yet.
     */
    private int index = -1;
    /**
     * Watchers keyed by the layout position at which they were attached; each number field gets
     * one watcher.
     */
    private SparseArray<SimpleTextWatcher> changeList = new SparseArray<>();
    /**
     * Picks which pair of units the unit dialog may switch between: 0 is metre and yard, 1 is
     * metre and kilogram, 2 is yard and kilogram.
     */
    private int rateType;
    private String rateValue;
    private TextView tvNum;
    /**
     * Unit that each row's value is held in; the conversion branches compare the shown unit
     * against it.
     */
    private String unitBefore;
    /**
     * Any other value, such as -1, leaves the price field's enabled state as it was.
     */
    private int type; //0:可编辑，1：不可编辑

    public DirectQuantificationAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean.ItemListBean> data, TextView tvNum, int rateType, String rateValue, String unitBefore, int type) {
        super(layoutResId, data);
        this.rateType = rateType;
        this.rateValue = rateValue;
        this.tvNum = tvNum;
        this.unitBefore = unitBefore;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectBillingOrderEntity.ProductListBean.ItemListBean item) {
        TextView tvStore = holder.getView(R.id.tv_storehouse_name);
        EditText etNumber = holder.getView(R.id.et_number);
        TextView tvUnit = holder.getView(R.id.tv_unit);
        EditText etPrice = holder.getView(R.id.et_price);
        TextView tvSideslip = holder.getView(R.id.tv_sideslip);
        TextView tvDelete = holder.getView(R.id.btn_delete);

        tvStore.setText(item.getStock());
        tvUnit.setText(item.getUnitName());
        // The price field shows the row's integer total; the price watcher below writes it back.
        etPrice.setText(String.valueOf(item.getTotal()));

        if (type != -1) {
            switch (type) {
                case 0:
                    etPrice.setEnabled(true);
                    break;
                case 1:
                    etPrice.setEnabled(false);
                    break;
            }
        }

        tvSideslip.setText(item.getHouseName());

        // Created on every bind, but attached only on the first bind of a given EditText (see the
        // tag check at the end). Its captured holder is read for the current layout position on
        // each change.
        SimpleTextWatcher watcher = new SimpleTextWatcher(1) {
            private void updateItemValue(BaseViewHolder holder, Editable s) {

                // False only just after a unit switch. The rebind's setText then does not
                // overwrite the unrounded converted labelNumber with the field's formatted text.
                // Later edits do copy the text.
                if (mData.get(holder.getLayoutPosition()).isCanUpdateData()) {
                    mData.get(holder.getLayoutPosition()).setLabelNumber(s.toString());
                    mData.get(holder.getLayoutPosition()).setShowNumber(s.toString());
                    mData.get(holder.getLayoutPosition()).setAfterValue(s.toString());
                }
                // Recomputes the base value from the label as value = label / valueNum, with
                // valueNum chosen from the shown unit and unitBefore.
                if (mData.get(holder.getLayoutPosition()).isConversion()) {

                    switch (mData.get(holder.getLayoutPosition()).getUnitName()) {
                        // Metre shown over a yard base gives 0.9144. Over a kilogram base it gives
                        // the rate. For example, rate 2 and label 10 metres give value 5
                        // kilograms.
                        case "米":
                            if (unitBefore.equals("码")) {
                                valueNum = 0.9144;
                            } else if (unitBefore.equals("公斤")) {
                                if (!TextUtils.isEmpty(rateValue))
                                    valueNum = NumberUtils.toDouble(rateValue);
                                else
                                    valueNum = 1;
                            } else {
                                valueNum = 1;
                            }
                            break;
                        // Kilogram shown over a metre or yard base gives 1 / rate, so dividing
                        // multiplies by the rate. For example, rate 2 and label 5 kilograms give 5
                        // / 0.5 = 10.
                        case "公斤":
                            if (unitBefore.equals("米") || unitBefore.equals("码")) {
                                if (!TextUtils.isEmpty(rateValue))
                                    valueNum = 1 / NumberUtils.toDouble(rateValue);
                                else
                                    valueNum = 1;
                            } else {
                                valueNum = 1;
                            }
                            break;
                        // Yard shown over a metre base gives 1.0936. For example, label 10.936
                        // yards gives value 10 metres.
                        case "码":
                            if (unitBefore.equals("米"))
                                valueNum = 1.0936;
                            else if (unitBefore.equals("公斤")) {
                                if (!TextUtils.isEmpty(rateValue))
                                    valueNum = NumberUtils.toDouble(rateValue);
                                else
                                    valueNum = 1;
                            } else {
                                valueNum = 1;
                            }
                            break;
                        default:
                            valueNum = 1;
                            break;
                    }
                    String value = NumberUtils.dividePlain(mData.get(holder.getLayoutPosition()).getLabelNumber(), String.valueOf(valueNum));
                    mData.get(holder.getLayoutPosition()).setValue(value);
                } else {
                    // Without conversion the label and the base value are the same number.
                    mData.get(holder.getLayoutPosition()).setValue(mData.get(holder.getLayoutPosition()).getLabelNumber());
                }
                // Reset here so that only the first change after a unit switch skips copying the
                // text.
                mData.get(holder.getLayoutPosition()).setCanUpdateData(true);

                mData.get(holder.getLayoutPosition()).setShowNumber(mData.get(holder.getLayoutPosition()).getLabelNumber());


                // Posts an empty string under the tag "update_total" to subscribers of that tag.
                EventBus.getDefault().post("", "update_total");
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The entities are updated on the main thread, in the order of the edits.
                updateItemValue(holder, s);

            }
        };

        ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // Opening one row closes the row opened before it, found as the RecyclerView child
                // at the stored index, if that child exists.
                if (isOpen) {
                    if (index != -1) {
                        SwipeEditeLayout lastLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (lastLayout != null)
                            lastLayout.close();
                    }
                    index = holder.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout lastLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (lastLayout != null)
                        lastLayout.close();
                }
                index = holder.getLayoutPosition();
            }
        });

        // Also posts "update_total" so subscribers see the removal.
        tvDelete.setOnClickListener(v -> {
            // Removes by current layout position; notifyDataSetChanged rebinds all rows.
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
            EventBus.getDefault().post("", "update_total");
        });

        // Builds the choices from the unit now shown and rateType. A unit outside the three known
        // ones returns without a dialog. Kilogram with rateType 0 shows a toast instead.
        tvUnit.setOnClickListener(v -> {

            List<OptionItem> list = new ArrayList<>();
            if (tvUnit.getText().toString().equals("米")) {
                if (rateType == 0) {
                    list.add(new OptionItem("码", 0));
                } else if (rateType == 1) {
                    list.add(new OptionItem("公斤", 5));
                }
            } else if (tvUnit.getText().toString().equals("码")) {
                if (rateType == 0) {
                    list.add(new OptionItem("米", 1));
                } else if (rateType == 2) {
                    list.add(new OptionItem("公斤", 4));
                }
            } else if (tvUnit.getText().toString().equals("公斤")) {
                if (rateType == 1) {
                    list.add(new OptionItem("米", 2));
                } else if (rateType == 2) {
                    list.add(new OptionItem("码", 3));
                } else {
                    ToastUtils.showShortToast(mContext, "当前产品并没有设置量化值");
                    return;
                }
            } else {
                return;
            }

            OptionListDialog listDialog = new OptionListDialog(mContext, list);
            listDialog.buildAndShow();
            listDialog.setOnOptionSelectedListener(option -> {
                // Each choice relabels the field and rewrites every row in mData, not just the
                // tapped one. The rows are then rebound.
                switch (option.getText()) {
                    case "米":
                        // Set before the branch test. The fallback branch below replaces it with
                        // 1.
                        valueNum = 0.9144;
                        tvUnit.setText("米");
                        // Yard base to metres: label = value × 0.9144. For example, value 10 gives
                        // label 9.144. The watcher then divides it back to 10.
                        if (rateType == 0 && unitBefore.equals("码")) {

                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(NumberUtils.multiplyPlain(mData.get(i).getValue(), String.valueOf(valueNum)));
                                mData.get(i).setAfterValue(mData.get(i).getLabelNumber());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                // Keeps the rebind's watcher call from copying the formatted text
                                // over the converted label.
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (rateType == 1 && unitBefore.equals("公斤")) {

                            if (!TextUtils.isEmpty(rateValue))
                                valueNum = NumberUtils.toDouble(rateValue);
                            else
                                valueNum = 1.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(NumberUtils.multiplyPlain(mData.get(i).getValue(), String.valueOf(valueNum)));
                                mData.get(i).setAfterValue(mData.get(i).getLabelNumber());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {

                            // The shown unit is treated as the base unit: no conversion, a factor
                            // of 1, and the label copied from value.
                            valueNum = 1.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(mData.get(i).getValue());
                                mData.get(i).setAfterValue(mData.get(i).getLabelNumber());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "码":
                        tvUnit.setText("码");
                        // Metre base to yards: label = value × 1.0936. For example, value 10 gives
                        // label 10.936.
                        if (rateType == 0 && unitBefore.equals("米")) {

                            valueNum = 1.0936;

                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(NumberUtils.multiplyPlain(mData.get(i).getValue(), String.valueOf(valueNum)));
                                mData.get(i).setAfterValue(mData.get(i).getLabelNumber());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (rateType == 2 && unitBefore.equals("公斤")) {

                            // Kilogram base to yards: label = value × rate. For example, rate 2
                            // and value 5 give label 10.
                            if (!TextUtils.isEmpty(rateValue))
                                valueNum = NumberUtils.toDouble(rateValue);
                            else
                                valueNum = 1.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(NumberUtils.multiplyPlain(mData.get(i).getValue(), String.valueOf(valueNum)));
                                mData.get(i).setAfterValue(mData.get(i).getLabelNumber());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {

                            valueNum = 1.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(mData.get(i).getValue());
                                mData.get(i).setAfterValue(mData.get(i).getLabelNumber());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "公斤":
                        tvUnit.setText("公斤");
                        // For rate types 1 and 2, a metre or yard base converts to kilograms by
                        // 1 / rate, as the watcher reads it; a kilogram base clears the conversion.
                        if (rateType == 1 || rateType == 2) {

                            boolean convert = unitBefore.equals("米") || unitBefore.equals("码");
                            // For example, rate 2 and a metre value of 10 give valueNum 0.5 and
                            // label 5. Any other rateType only changes the label text.
                            valueNum = convert && !TextUtils.isEmpty(rateValue) ? 1 / NumberUtils.toDouble(rateValue) : 1.0;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(convert);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(convert ? NumberUtils.multiplyPlain(mData.get(i).getValue(), String.valueOf(valueNum)) : mData.get(i).getValue());
                                mData.get(i).setAfterValue(mData.get(i).getLabelNumber());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(!convert);
                            }
                        }

                        break;
                }

                // The rebind sets each quantity field's text, which runs the attached watchers and
                // so posts "update_total".
                notifyDataSetChanged();
            });
        });

        // A new price watcher is added on every bind of this row.
        etPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // A number with a fraction counts as its whole part.
                    mData.get(holder.getLayoutPosition()).setTotal((int) NumberUtils.toDouble(s.toString()));
                } else {
                    // An empty field is refilled with "0". That change runs this watcher again
                    // with length 1, so total becomes 0 once more and is posted again.
                    etPrice.setText("0");
                    mData.get(holder.getLayoutPosition()).setTotal(0);
                }
                EventBus.getDefault().post("", "update_total");
            }
        });

        // Setting the text before the watcher is attached keeps the first bind from firing
        // updateItemValue. Rebinds of a field that already has a watcher do fire it.
        etNumber.setText(NumberUtils.formatWithDecimals(1, item.getAfterValue()));

        // The tag marks a field that already has a watcher.
        if (etNumber.getTag(R.id.et_number) == null) {
            etNumber.addTextChangedListener(watcher);
            etNumber.setTag(R.id.et_number, watcher);
            // Keyed by the position at the first attach; a later rebind at another position adds
            // no entry.
            changeList.append(holder.getLayoutPosition(), watcher);
        }

    }


}
