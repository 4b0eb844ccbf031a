/*
 * Binds warehouse rows of a material to deduct, where each row shows a quantity in a chosen unit
 * (metre 米, yard 码 or kilogram 公斤) and also keeps that quantity in the base unit held in
 * unitNameBefore. Tapping the unit label opens a dialog whose choices depend on rateType. Picking
 * a unit rewrites the unit, factor and number of every row from its base-unit number, then tells
 * the conversion listener, rebinds and posts an EventBus event. Editing a row's number runs the
 * reverse: the typed value is divided by the factor to refresh the base-unit number, and the
 * data-update listener is called. The field valueNum is shared by all rows and is rewritten by
 * both paths.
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
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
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

/**
 * @package：com.project.buxiaosheng.View.adapter
 */
public class SelectDeductMaterialHouseAdapter extends BaseQuickAdapter<AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean, BaseViewHolder> {

    /**
     * Layout position of the row whose swipe menu was last opened or tapped, or -1 for none; it is
     * used to close that row when another one opens.
     */
    private int index = -1;

    /**
     * Picks the pair of units that can be swapped, as the dialog branches show: 0 for metre and
     * yard, 1 for metre and kilogram, 2 for yard and kilogram.
     */
    private int rateType = 0;
    private String rateValue;

    /**
     * Holds the factor where number = numberBefore × valueNum for a converted row. One value is
     * shared by all rows and is overwritten by every unit switch and every edit.
     */
    private double valueNum = 1; //比率

    /**
     * Base unit that each row's numberBefore is expressed in.
     */
    private String unitNameBefore;

    /**
     * Only the value 0 makes the total field editable.
     */
    private int storageType;

    private OnConversionListener onConversionListener;

    private OnDataUpdateListener onDataUpdateListener;

    private SparseArray<SimpleTextWatcher> changeList = new SparseArray<>();

    private OnDeleteListener onDelete;

    public SelectDeductMaterialHouseAdapter(int layoutResId, @Nullable List<AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean> data ,int rateType,String rateValue,int storageType,String unitNameBefore) {
        super(layoutResId, data);
        this.rateType=rateType;
        this.rateValue=rateValue;
        this.storageType=storageType;
        this.unitNameBefore=unitNameBefore;
    }

    public void setOnConversionListener(OnConversionListener onConversionListener) {
        this.onConversionListener = onConversionListener;
    }

    public void setOnDataUpdateListener(OnDataUpdateListener onDataUpdateListener) {
        this.onDataUpdateListener = onDataUpdateListener;
    }

    public void setOnDelete(OnDeleteListener onDelete) {
        this.onDelete = onDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean item) {
        TextView tvUnitName = helper.getView(R.id.tv_unit_name);
        SwipeEditeLayout slOperate = helper.getView(R.id.sl_operate);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        helper.setText(R.id.tv_after, NumberUtils.formatWithDecimals(1, item.getHouseValue()));

        EditText edtNumber = helper.getView(R.id.edt_total);

        EditText edtValue = helper.getView(R.id.edt_number);

        tvUnitName.setText(item.getUnitName());
        tvDelete.setOnClickListener(view -> {
            if (onDelete != null) {
                index = -1;
                onDelete.onDeleteItem(helper.getLayoutPosition());
            }
        });
        // The dialog offers only the other unit of the pair that rateType allows. A label outside
        // the three units opens nothing, and kilogram under a rateType other than 1 or 2 shows a
        // toast instead. Metre or yard under a rateType that has no partner for it still opens the
        // dialog, with an empty list.
        tvUnitName.setOnClickListener(view -> {
            List<OptionItem> data = new ArrayList<>();
            if (tvUnitName.getText().toString().equals("米")) {
                if (rateType == 0) {
                    data.add(new OptionItem("码", 0));
                } else if (rateType == 1) {
                    data.add(new OptionItem("公斤", 5));
                }
            } else if (tvUnitName.getText().toString().equals("码")) {
                if (rateType == 0) {
                    data.add(new OptionItem("米", 1));
                } else if (rateType == 2) {
                    data.add(new OptionItem("公斤", 4));
                }
            } else if (tvUnitName.getText().toString().equals("公斤")) {
                if (rateType == 1) {
                    data.add(new OptionItem("米", 2));
                } else if (rateType == 2) {
                    data.add(new OptionItem("码", 3));
                } else {
                    ToastUtils.showShortToast(mContext, "当前产品并没有设置量化值");
                    return;
                }
            } else {
                return;
            }
            OptionListDialog optionListDialog = new OptionListDialog(mContext, data);
            optionListDialog.buildAndShow();
            // The chosen unit is applied to every row in mData, not only the tapped one, so all
            // rows stay in one unit.
            optionListDialog.setOnOptionSelectedListener(option -> {
                switch (option.getText()) {
                    case "码":
                        tvUnitName.setText("码");
                        // Switching from a metre base to yards multiplies each base number by
                        // 1.0936 yards per metre, so 10 m becomes 10.936, and the row is marked as
                        // converted.
                        if (rateType == 0 && unitNameBefore.equals("米")) {
                            valueNum = 1.0936;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(1.0936)));
                                // The rebind below runs convert, which sets this flag back to true
                                // for each row it binds.
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (rateType == 2 && unitNameBefore.equals("公斤")) {
                            if (!TextUtils.isEmpty(rateValue)){
                                valueNum = NumberUtils.toDouble(rateValue);
                            }else{
                                valueNum = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {
                            valueNum = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "米":
                        tvUnitName.setText("米");
                        // 0.9144 is the number of metres per yard; the kilogram and fallback
                        // branches below overwrite it.
                        valueNum = 0.9144;
                        if (rateType == 0 && unitNameBefore.equals("码")) {
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(0.9144)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (rateType == 1 && unitNameBefore.equals("公斤")) {
                            if (!TextUtils.isEmpty(rateValue)){
                                valueNum = NumberUtils.toDouble(rateValue);
                            }else{
                                valueNum = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {
                            valueNum = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "公斤":
                        tvUnitName.setText("公斤");
                        // With a kilogram base the rows go back to numberBefore; from a metre or
                        // yard base they are divided by rateValue. Under rateType 0 nothing changes
                        // except the label.
                        if(rateType == 1 || rateType == 2) {
                            boolean conversion = unitNameBefore.equals("米") || unitNameBefore.equals("码");
                            if (conversion && !TextUtils.isEmpty(rateValue)) {
                                // Storing the reciprocal keeps number = numberBefore × valueNum
                                // true here as well: with rateValue 2, 10 m gives valueNum 0.5 and
                                // 5 kg.
                                valueNum = 1.0 / NumberUtils.toDouble(rateValue);
                            } else {
                                valueNum = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(conversion);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(conversion && !TextUtils.isEmpty(rateValue)
                                        ? NumberUtils.dividePlain(mData.get(i).getNumberBefore(), rateValue)
                                        : mData.get(i).getNumberBefore());
                                // Rows whose base is already kilograms count as unconverted, so
                                // their edits go straight to the base number.
                                mData.get(i).setCanUpdateData(!conversion);
                            }
                        }
                        break;
                }
                // This runs even when the chosen branch left mData untouched, as with kilograms
                // under rateType 0.
                if(onConversionListener != null) {
                    onConversionListener.onConversionChanged(tvUnitName.getText().toString());
                }
                changeList.delete(helper.getLayoutPosition());
                // Rebinding every row redraws the converted numbers; convert removes each old
                // watcher before it sets the text, so redrawing does not feed back into mData.
                notifyDataSetChanged();
                // The event is an empty string, routed by its tag to subscribers registered for
                // that tag.
                EventBus.getDefault().post("", "update_select_deduct_material_data");
            });
        });
        // Keeps at most one swipe menu open: opening a row closes the one recorded in index, found
        // with getChildAt, and then records this row.
        slOperate.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                if (isOpen) {
                    if (index != -1) {
                        SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (layout != null) {
                            layout.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (layout != null) {
                        layout.close();
                    }
                }
                index = helper.getLayoutPosition();
            }
        });

        edtNumber.setText(String.valueOf(item.getTotal()));
        // The total field has no watcher in this adapter, so enabling it only allows typing;
        // nothing here writes the value back.
        if(storageType == 0) {
            edtNumber.setEnabled(true);
        }else {
            edtNumber.setEnabled(false);
        }
        helper.setText(R.id.tv_name, item.getHouseName());
        if (edtValue.getTag() instanceof SimpleTextWatcher) {
            edtValue.removeTextChangedListener((SimpleTextWatcher) edtValue.getTag());
        }
        // The display is rounded to one decimal, but the stored number keeps its full precision
        // until the user edits the field.
        edtValue.setText(NumberUtils.formatWithDecimals(1, item.getNumber()));
        item.setCanUpdateData(true);

        // The watcher from the previous bind is removed before the text is set, so a recycled
        // EditText carries one watcher. It reads the position through helper at the time it fires.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // canUpdateData is switched on when the row is bound, after its text is set, so
                // typed values are saved as the number.
                if (item.isCanUpdateData()) {
                    // An empty field is saved as "0", so the division below always gets a number.
                    mData.get(helper.getLayoutPosition()).setNumber(s.length() > 0 ? s.toString() : "0");
                }
                // For a converted row the base number is recovered by dividing by the factor for
                // its unit and base. For yards over a metre base, typing 10.936 gives 10.936 /
                // 1.0936 = 10 m. The factor is recomputed because the shared valueNum may hold
                // another branch's value.
                if(mData.get(helper.getLayoutPosition()).isConversion()) {
                    String newNumber = "";
                    switch (mData.get(helper.getLayoutPosition()).getUnitName()) {
                        case "码":
                            if(unitNameBefore.equals("米")) {
                                valueNum = 1.0936;
                            }else if(unitNameBefore.equals("公斤")) {
                                if (!TextUtils.isEmpty(rateValue)) {
                                    valueNum = NumberUtils.toDouble(rateValue);
                                } else {
                                    valueNum = 1;
                                }
                            }else {
                                valueNum = 1;
                            }
                            newNumber = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(valueNum));
                            break;
                        case "米":
                            if(unitNameBefore.equals("码")) {
                                valueNum = 0.9144;
                            }else if(unitNameBefore.equals("公斤")) {
                                if (!TextUtils.isEmpty(rateValue)) {
                                    valueNum = NumberUtils.toDouble(rateValue);
                                } else {
                                    valueNum = 1;
                                }
                            }else {
                                valueNum = 1;
                            }
                            newNumber = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(valueNum));
                            break;
                        // For kilograms over a metre or yard base the factor is 1 / rateValue, so
                        // dividing multiplies by rateValue: with rateValue 2, typing 5 gives 10.
                        case "公斤":
                            if(unitNameBefore.equals("米") || unitNameBefore.equals("码")) {
                                if (!TextUtils.isEmpty(rateValue)) {
                                    valueNum = 1.0 / NumberUtils.toDouble(rateValue);
                                } else {
                                    valueNum = 1;
                                }
                            }else {
                                valueNum = 1;
                            }
                            newNumber = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(valueNum));
                            break;
                        // An unknown unit keeps the number unchanged as the base number.
                        default:
                            valueNum = 1;
                            newNumber = mData.get(helper.getLayoutPosition()).getNumber();
                            break;
                    }
                    mData.get(helper.getLayoutPosition()).setNumberBefore(newNumber);
                }else {
                    // Unconverted rows keep number and numberBefore equal.
                    mData.get(helper.getLayoutPosition()).setNumberBefore(mData.get(helper.getLayoutPosition()).getNumber());
                }
                mData.get(helper.getLayoutPosition()).setCanUpdateData(true);
                // The parent is told after each keystroke, once both number and numberBefore are
                // updated.
                if(onDataUpdateListener != null) {
                    onDataUpdateListener.onDataUpdated();
                }
            }
        };
        edtValue.addTextChangedListener(watcher);
        // The tag is the only reference the next bind has to this watcher.
        edtValue.setTag(watcher);
    }

    public interface OnDeleteListener {
        /**
         * Receives the layout position of the row whose delete button was tapped.
         */
        void onDeleteItem(int position);
    }

    public interface OnConversionListener {
        /**
         * Receives the unit label text after a unit switch.
         */
        void onConversionChanged(String newUnitText);
    }

    public interface OnDataUpdateListener {
        /**
         * Fired after an edit has updated a row's number and its base-unit number.
         */
        void onDataUpdated();
    }
}
