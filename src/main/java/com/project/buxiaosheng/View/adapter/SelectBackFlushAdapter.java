/*
 * Binds each back-flush material row to a check box, a rate field, a quantity field and a
 * converted-quantity label, and keeps the row's bean in step as the user types. Each bind detaches
 * old watchers, fills the fields from the bean, then reattaches watchers, so filling does not
 * write back. The watchers feed each other: a rate or quantity edit recomputes the label, and the
 * label's own watcher stores numberBefore. A final switch compares the activity's unit with the
 * item's original unit to set the conversion group, rate editability and direction.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.SelectBackFlushActivity;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Rows for back-flush materials where quantity may be entered in one unit and converted into the
 * activity's unit (getUnitName); the bean keeps the entered value in number and the converted one
 * in numberBefore.
 */
public class SelectBackFlushAdapter extends BaseQuickAdapter<AppointCollectMaterialEntity.ProductionMaterialsBean, BaseViewHolder> {

    /**
     * Set once in the constructor; decides which bean field fills the quantity field on each bind.
     */
    private boolean isApproval;

    public SelectBackFlushAdapter(int layoutResId, @Nullable List<AppointCollectMaterialEntity.ProductionMaterialsBean> data, boolean isApproval) {
        super(layoutResId, data);
        this.isApproval = isApproval;
    }

    /**
     * Converts text by rateValue to two decimals, multiplying when isMul is true and dividing
     * otherwise. An empty rate or the exact string "0" returns "0" before any arithmetic, so no
     * division by zero is attempted. For example, text "100" with rate "0.9144" and isMul true
     * gives 91.44, and text "50" with rate "2" and isMul false gives 25.
     */
    private String handlerConversionNum(String rateValue, String text, boolean isMul) {
        String num = "0";
        if (TextUtils.isEmpty(rateValue) || rateValue.equals("0")) {
            return num;
        }
        if (isMul) {
            num = NumberUtils.multiply(text,rateValue, 2);
        } else {
            num = NumberUtils.divide(text, rateValue, 2);
        }

        return num;
    }

    /**
     * Keeps at most one watcher from this adapter on a view by storing it in the view's tag keyed
     * by the view's own id. The previous watcher is removed before the new one is stored, and
     * passing null only detaches.
     */
    private void setTextWatcher(TextView view, @Nullable TextWatcher watcher) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setTag(view.getId(), watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    /**
     * Every bean access below goes through mData at helper.getLayoutPosition() read when the code
     * runs, so watchers that outlive this call write to the row the holder currently shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, AppointCollectMaterialEntity.ProductionMaterialsBean item) {

        // Filled only once, from unitName. The switch below may overwrite unitName with the
        // activity's unit, so on later binds unitNameBefore still holds the item's own unit for
        // the title, the unit label and the comparisons.
        if (TextUtils.isEmpty(item.getUnitNameBefore())) {
            item.setUnitNameBefore(item.getUnitName());
        }
        helper.setText(R.id.tv_name, String.format("%s / %s", item.getProductName(),item.getUnitNameBefore()));
        helper.setText(R.id.tv_val, item.getProductColorName());
        helper.setText(R.id.tv_unit, item.getUnitNameBefore());

        TextView tv_conversion_quantity = helper.getView(R.id.tv_conversion_quantity);
        CheckBox cb_select = helper.getView(R.id.cb_select);
        // The saved check state is restored first; the new listener then writes each change into
        // the bean and posts an empty string under the tag, so subscribers must re-read the data
        // themselves.
        cb_select.setChecked(item.isCheck());
        cb_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mData.get(helper.getLayoutPosition()).setCheck(isChecked);
            cb_select.setChecked(isChecked);
            EventBus.getDefault().post("", "update_select_backflush_material_check");
        });
        EditText et_rate = helper.getView(R.id.et_rate);
        EditText et_quantity = helper.getView(R.id.et_quantity);
        // Watchers added to this recycled view by an earlier bind are removed before text is set.
        setTextWatcher(et_rate, null);
        setTextWatcher(et_quantity, null);
        setTextWatcher(tv_conversion_quantity, null);
        // Filled while no watcher is attached, so showing the rate to four decimals does not write
        // the formatted text back into rateValue.
        et_rate.setText(NumberUtils.formatWithDecimals(4, item.getRateValue()));

        setTextWatcher(et_rate, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Stores the typed rate, then recomputes the label from both fields; setting the
                // label fires its watcher, which updates numberBefore.
                mData.get(helper.getLayoutPosition()).setRateValue(s.toString());
                tv_conversion_quantity.setText(handlerConversionNum(et_rate.getText().toString(), et_quantity.getText().toString(), mData.get(helper.getLayoutPosition()).isMul()));
            }
        });

        // In approval mode, rows whose original unit already matches the activity's unit show
        // numberBefore and the others show number; outside approval the field shows outNumber.
        if (isApproval) {
            // The cast requires this adapter to run inside SelectBackFlushActivity; any other
            // context throws ClassCastException here and in the switch below.
            if (((SelectBackFlushActivity) mContext).getUnitName().equals(item.getUnitNameBefore())) {
                et_quantity.setText(NumberUtils.formatWithDecimals(2, item.getNumberBefore()));
            } else {
                et_quantity.setText(NumberUtils.formatWithDecimals(2, item.getNumber()));
            }
        } else {
            et_quantity.setText(NumberUtils.formatWithDecimals(2, item.getOutNumber()));
        }

        // Attached after the initial text, so filling the field neither posts an event nor touches
        // the bean. Each edit stores outNumber; with conversion on, number takes the typed value
        // and numberBefore the recomputed label, otherwise both take the typed value.
        setTextWatcher(et_quantity, new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setOutNumber(s.toString());

                if (mData.get(helper.getLayoutPosition()).isConversion()) {
                    mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                    tv_conversion_quantity.setText(handlerConversionNum(et_rate.getText().toString(), et_quantity.getText().toString(), mData.get(helper.getLayoutPosition()).isMul()));
                    mData.get(helper.getLayoutPosition()).setNumberBefore(tv_conversion_quantity.getText().toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                    mData.get(helper.getLayoutPosition()).setNumberBefore(s.toString());
                }


                EventBus.getDefault().post("", "update_select_backflush_material_check");
            }
        });

        // Attached last, so the switch's writes to this label below also reach the bean: with
        // conversion on, numberBefore takes the label text, otherwise it takes the quantity
        // field's text.
        setTextWatcher(tv_conversion_quantity, new SimpleTextWatcher() {


            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);


                if (mData.get(helper.getLayoutPosition()).isConversion()) {
                    mData.get(helper.getLayoutPosition()).setNumberBefore(s.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setNumberBefore(et_quantity.getText().toString());
                }

            }
        });

        View vg_conversion = helper.getView(R.id.vg_conversion);

        // When the item's original unit equals the activity's unit, each case only hides the
        // conversion group and leaves number, numberBefore and the flags as they were.
        switch (((SelectBackFlushActivity) mContext).getUnitName()) {
            case "码":

                if (((SelectBackFlushActivity) mContext).getUnitName().equals(item.getUnitNameBefore())) {
                    vg_conversion.setVisibility(View.GONE);
                } else {
                    // Item unit "米" gets a fixed, disabled rate and multiplication, "公斤" gets an
                    // editable rate and division, and any other unit turns conversion off.
                    switch (item.getUnitNameBefore()) {
                        case "米":
                            vg_conversion.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_conversion_num1, "1 码 = ");
                            et_rate.setEnabled(false);
                            // Setting the fixed rate fires the rate watcher attached above, which
                            // saves it as rateValue and recomputes the label using whatever isMul
                            // the bean held before.
                            et_rate.setText(String.valueOf(0.9144));

                            helper.setText(R.id.tv_unit1, "米");
                            helper.setText(R.id.tv_conversion_num2, "码 = ");
                            helper.setText(R.id.tv_unit2, "米");
                            mData.get(helper.getLayoutPosition()).setMul(true);
                            // isMul is only set just above, so the label is computed again with
                            // multiplication; for example, quantity 100 at rate 0.9144 shows
                            // 91.44.
                            helper.setText(R.id.tv_conversion_quantity, handlerConversionNum(et_rate.getText().toString(), et_quantity.getText().toString(), mData.get(helper.getLayoutPosition()).isMul()));
                            // Conversion is switched on after the label was written, so the label
                            // watcher may have stored the quantity text as numberBefore; the next
                            // lines set number and numberBefore explicitly to override it.
                            mData.get(helper.getLayoutPosition()).setConversion(true);

                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(tv_conversion_quantity.getText().toString());
                            // unitName becomes the activity's unit while unitNameBefore keeps "米",
                            // which is how later binds of this row reach this branch again.
                            mData.get(helper.getLayoutPosition()).setUnitName("码");

                            break;
                        case "公斤":
                            vg_conversion.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_conversion_num1, "1 公斤 = ");
                            // The rate stays editable, and the stored rateValue rather than the
                            // field text feeds the division; for example, quantity 50 at rate "2"
                            // shows 25.
                            et_rate.setEnabled(true);

                            helper.setText(R.id.tv_unit1, "码");
                            helper.setText(R.id.tv_conversion_num2, "码 = ");
                            helper.setText(R.id.tv_unit2, "公斤");
                            mData.get(helper.getLayoutPosition()).setMul(false);
                            helper.setText(R.id.tv_conversion_quantity, handlerConversionNum(item.getRateValue(), et_quantity.getText().toString(), mData.get(helper.getLayoutPosition()).isMul()));
                            mData.get(helper.getLayoutPosition()).setConversion(true);

                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(tv_conversion_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setUnitName("码");
                            break;
                        default:

                            // With conversion off, rateValue is cleared, number and numberBefore
                            // both become the quantity text, and unitName is reset to the item's
                            // own unit.
                            mData.get(helper.getLayoutPosition()).setConversion(false);
                            mData.get(helper.getLayoutPosition()).setRateValue("");
                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(et_quantity.getText().toString());
                            helper.setText(R.id.tv_conversion_num2, item.getUnitNameBefore());
                            vg_conversion.setVisibility(View.GONE);

                            mData.get(helper.getLayoutPosition()).setUnitName(item.getUnitNameBefore());
                            break;
                    }


                }


                break;
            // Mirrors the "码" case with the units swapped: item unit "码" gets the fixed rate
            // 1.0936 and multiplication, while "公斤" gets an editable rate and division.
            case "米":
                if (((SelectBackFlushActivity) mContext).getUnitName().equals(item.getUnitNameBefore())) {
                    vg_conversion.setVisibility(View.GONE);
                } else {
                    switch (item.getUnitNameBefore()) {
                        case "码":
                            vg_conversion.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_conversion_num1, "1 米 = ");
                            et_rate.setEnabled(false);
                            et_rate.setText(String.valueOf(1.0936));

                            helper.setText(R.id.tv_unit1, "码");
                            helper.setText(R.id.tv_conversion_num2, "米 = ");

                            helper.setText(R.id.tv_unit2, "码");
                            mData.get(helper.getLayoutPosition()).setMul(true);
                            // The label is set on the view directly rather than through
                            // helper.setText; both reach the same view and fire its watcher.
                            tv_conversion_quantity.setText(handlerConversionNum(et_rate.getText().toString(), et_quantity.getText().toString(), mData.get(helper.getLayoutPosition()).isMul()));

                            mData.get(helper.getLayoutPosition()).setConversion(true);
                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(tv_conversion_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setUnitName("米");

                            break;
                        case "公斤":
                            vg_conversion.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_conversion_num1, "1 公斤 = ");
                            et_rate.setEnabled(true);
                            helper.setText(R.id.tv_unit1, "米");
                            helper.setText(R.id.tv_conversion_num2, "米 = ");
                            helper.setText(R.id.tv_unit2, "公斤");
                            mData.get(helper.getLayoutPosition()).setMul(false);
                            helper.setText(R.id.tv_conversion_quantity, handlerConversionNum(item.getRateValue(), et_quantity.getText().toString(), mData.get(helper.getLayoutPosition()).isMul()));
                            mData.get(helper.getLayoutPosition()).setConversion(true);

                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(tv_conversion_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setUnitName("米");
                            break;
                        default:

                            helper.setText(R.id.tv_conversion_num2, item.getUnitNameBefore());
                            mData.get(helper.getLayoutPosition()).setConversion(false);
                            mData.get(helper.getLayoutPosition()).setRateValue("");
                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(et_quantity.getText().toString());
                            vg_conversion.setVisibility(View.GONE);
                            mData.get(helper.getLayoutPosition()).setUnitName(item.getUnitNameBefore());
                            break;
                    }


                }

                break;
            // Under "公斤", both other units use the editable stored rate, with "码" multiplying and
            // "米" dividing, so quantity 100 at rate "0.5" gives 50 for "码" and 200 for "米".
            case "公斤":
                if (((SelectBackFlushActivity) mContext).getUnitName().equals(item.getUnitNameBefore())) {
                    vg_conversion.setVisibility(View.GONE);
                } else {
                    switch (item.getUnitNameBefore()) {
                        case "码":
                            vg_conversion.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_conversion_num1, "1 公斤 = ");
                            et_rate.setEnabled(true);
                            helper.setText(R.id.tv_unit1, "码");
                            helper.setText(R.id.tv_conversion_num2, "公斤 = ");
                            helper.setText(R.id.tv_unit2, "码");
                            mData.get(helper.getLayoutPosition()).setMul(true);
                            helper.setText(R.id.tv_conversion_quantity, handlerConversionNum(item.getRateValue(), et_quantity.getText().toString(), mData.get(helper.getLayoutPosition()).isMul()));
                            mData.get(helper.getLayoutPosition()).setConversion(true);

                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(tv_conversion_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setUnitName("公斤");
                            break;
                        case "米":
                            vg_conversion.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_conversion_num1, "1 公斤 = ");
                            et_rate.setEnabled(true);
                            helper.setText(R.id.tv_unit1, "米");
                            helper.setText(R.id.tv_conversion_num2, "公斤 = ");
                            helper.setText(R.id.tv_unit2, "米");
                            mData.get(helper.getLayoutPosition()).setMul(false);
                            helper.setText(R.id.tv_conversion_quantity, handlerConversionNum(item.getRateValue(), et_quantity.getText().toString(), mData.get(helper.getLayoutPosition()).isMul()));
                            mData.get(helper.getLayoutPosition()).setConversion(true);

                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(tv_conversion_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setUnitName("公斤");
                            break;
                        default:

                            mData.get(helper.getLayoutPosition()).setConversion(false);
                            mData.get(helper.getLayoutPosition()).setRateValue("");
                            mData.get(helper.getLayoutPosition()).setNumber(et_quantity.getText().toString());
                            mData.get(helper.getLayoutPosition()).setNumberBefore(et_quantity.getText().toString());
                            helper.setText(R.id.tv_conversion_num2, item.getUnitNameBefore());
                            vg_conversion.setVisibility(View.GONE);
                            mData.get(helper.getLayoutPosition()).setUnitName(item.getUnitNameBefore());
                            break;
                    }


                }

                break;
            // Activity units other than the three handled cases only hide the conversion group and
            // leave the bean as filled above.
            default:
                vg_conversion.setVisibility(View.GONE);
                break;
        }


    }
}
