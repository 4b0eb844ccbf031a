/*
 * Binds the rows of stock being taken out of storage. Each row shows its stock, warehouse, an
 * editable piece total and an editable label quantity, and the label's unit can be switched
 * between metre, yard and kilogram. Picking a unit rewrites the unit, factor and label of every
 * row in one pass and rebinds the list. The label watcher then turns each edited label back into
 * the row's number in its base unit (unitBefore), dividing by the factor. Both watchers post
 * "update_total". The per-entity canUpdateData flag is shared by binding, the unit switch and the
 * label watcher, so text the adapter writes itself does not replace a stored label.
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
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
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

public class OutStorageChildAdapter extends BaseQuickAdapter<OutStorageSelectEntity, BaseViewHolder> {
    /**
     * Layout position of the row last opened by swiping or tapped, or -1 before any; it is used to
     * close that row when another one opens.
     */
    private int index = -1;
    private OnDeleteListener onDelete;
    /**
     * 0 makes each row's piece total editable; any other value locks the total field.
     */
    private int type = 0;
    /**
     * Decides which unit pairs the picker offers: 0 pairs metre with yard, 1 pairs metre with
     * kilogram, 2 pairs yard with kilogram.
     */
    private int rateType = 0;
    /**
     * Conversion factor shared by all rows and both handlers, so the last writer wins. A label is
     * the number times this factor, and the watcher divides the label by it to get the number
     * back.
     */
    private double valueNum = 1;
    /**
     * Rate as text; when it is null or empty, every branch that would use it falls back to a
     * factor of 1.
     */
    private String rateValue;

    /**
     * Label watchers keyed by the position each was first attached at; the shown code only appends
     * to it.
     */
    private SparseArray<SimpleTextWatcher> changeList = new SparseArray<>();

    /**
     * Optional view that receives the sum of all labels; when it is null, only the event is
     * posted.
     */
    private TextView tvNum;

    public OutStorageChildAdapter(int layoutResId, @Nullable List<OutStorageSelectEntity> data, int type, TextView tvNum,int rateType,String rateValue) {
        super(layoutResId, data);
        this.type = type;
        this.rateType = rateType;
        this.rateValue = rateValue;

        this.tvNum = tvNum;
    }


    public void setOnDelete(OnDeleteListener onDelete) {
        this.onDelete = onDelete;
    }

    /**
     * Every bind wires the delete, unit-picker, swipe and total listeners again and writes the
     * total and the label. The label watcher is attached only the first time a field is seen.
     */
    @Override
    protected void convert(BaseViewHolder helper, OutStorageSelectEntity entity) {

        entity.getTotal();
        TextView tvUnit = helper.getView(R.id.tv_unit);
        SwipeEditeLayout swipeLayout = helper.getView(R.id.swipe_layout);
        TextView tvDelete = helper.getView(R.id.tv_delete);
        helper.setText(R.id.tv_stock,entity.getStock());
        EditText etTotal = helper.getView(R.id.et_total);
        EditText etLabel = helper.getView(R.id.et_label);
        tvUnit.setText(entity.getUnitName());
        // The position is read when the tap happens, not when the row was bound, so the callback
        // follows rows that have moved since binding.
        tvDelete.setOnClickListener(v->{
            if (onDelete != null) {
                onDelete.onItemDelete(helper.getLayoutPosition());
            }
        });


        // The watcher looks up its row through helper.getLayoutPosition() on each change, so a
        // recycled field updates whichever row it currently shows.
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // While a row is bound, and after a unit switch, canUpdateData is false, so the
                // adapter writing back the shown one-decimal label does not overwrite the stored
                // label. The flag is set back to true below.
                if (mData.get(helper.getLayoutPosition()).isCanUpdateData()){

                    mData.get(helper.getLayoutPosition()).setLabelNumber(s.toString());
                }

                // With conversion on, the number in the base unit is the label divided by the
                // factor for the shown unit. For example, shown unit metre, base yard, label
                // 9.144: 9.144 / 0.9144 gives a number of 10.
                if (mData.get(helper.getLayoutPosition()).isConversion()){
                    String parseNumberTotal;

                    switch (mData.get(helper.getLayoutPosition()).getUnitName()){
                        case "公斤":
                            // From a metre or yard base the factor is 1/rate, so the number is the
                            // label times the rate: with rate 3 and label 2, the number is about
                            // 6. A kilogram base keeps a factor of 1.
                            if (!mData.get(helper.getLayoutPosition()).getUnitBefore().equals("米") && !mData.get(helper.getLayoutPosition()).getUnitBefore().equals("码")){
                                valueNum = 1;
                            }else if (!TextUtils.isEmpty(rateValue)){
                                valueNum = 1 / NumberUtils.toDouble(rateValue);
                            }else {
                                valueNum = 1;
                            }
                            parseNumberTotal = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getLabelNumber(),String.valueOf(valueNum));
                            break;
                        case "米":
                            if (mData.get(helper.getLayoutPosition()).getUnitBefore().equals("码")){
                                valueNum = 0.9144;
                            }else if (mData.get(helper.getLayoutPosition()).getUnitBefore().equals("公斤")){
                                if (!TextUtils.isEmpty(rateValue)){
                                    valueNum = NumberUtils.toDouble(rateValue);
                                }else {
                                    valueNum = 1;
                                }
                            }else {
                                valueNum = 1;
                            }
                            parseNumberTotal = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getLabelNumber(),String.valueOf(valueNum));
                            break;
                        case "码":
                            if (mData.get(helper.getLayoutPosition()).getUnitBefore().equals("米")){
                                valueNum = 1.0936;
                            }else if (mData.get(helper.getLayoutPosition()).getUnitBefore().equals("公斤")){
                                if (!TextUtils.isEmpty(rateValue)){
                                    valueNum = NumberUtils.toDouble(rateValue);
                                }else {
                                    valueNum = 1;
                                }
                            }else {
                                valueNum = 1;
                            }
                            parseNumberTotal = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getLabelNumber(),String.valueOf(valueNum));
                            break;
                        // Any other unit name stores the label unchanged as the number.
                        default:

                            valueNum = 1;
                            parseNumberTotal = mData.get(helper.getLayoutPosition()).getLabelNumber();
                            break;
                    }

                    mData.get(helper.getLayoutPosition()).setNumber(parseNumberTotal);
                }else {



                    // Without conversion, the number simply mirrors the label.
                    mData.get(helper.getLayoutPosition()).setNumber(mData.get(helper.getLayoutPosition()).getLabelNumber());

                }
                mData.get(helper.getLayoutPosition()).setCanUpdateData(true);

                String stringTotal  = "0";

                // The total adds labels, not numbers, so it is in the shown unit. For example,
                // labels 1.25 and 2 give "3.25", which is then formatted to one decimal.
                for (int i = 0;i<mData.size();i++){
                    stringTotal = NumberUtils.addPlain(stringTotal, mData.get(i).getLabelNumber());
                }

                if (tvNum != null){
                    tvNum.setText(NumberUtils.formatWithDecimals(1, stringTotal));
                }
                // The event carries an empty payload under the tag "update_total" and is posted on
                // every label change.
                EventBus.getDefault().post("","update_total");

            }
        };

        // Only the counterpart unit that rateType allows is offered. From kilograms with rateType
        // 0, a toast saying no rate is set appears and no dialog opens. A unit text other than the
        // three known ones opens nothing.
        tvUnit.setOnClickListener(v->{

            List<OptionItem> unitList = new ArrayList<>();

            if (tvUnit.getText().toString().equals("米")){

                if (rateType == 0){

                    unitList.add(new OptionItem("码",0));

                }else if (rateType == 1){

                    unitList.add(new OptionItem("公斤",5));

                }
            }else if (tvUnit.getText().toString().equals("码")){

                if (rateType == 0){
                    unitList.add(new OptionItem("米",1));
                }else if (rateType == 2){
                    unitList.add(new OptionItem("公斤",4));
                }

            }else if (tvUnit.getText().toString().equals("公斤")){

                if (rateType == 1){
                    unitList.add(new OptionItem("米",2));

                }else if (rateType == 2){
                    unitList.add(new OptionItem("码",3));
                }else {

                    ToastUtils.showShortToast(mContext,"当前产品并没有设置量化值");
                    return;
                }


            }else {
                return;
            }


            OptionListDialog optionListDialog = new OptionListDialog(mContext,unitList);

            optionListDialog.buildAndShow();

            optionListDialog.setOnOptionSelectedListener(item -> {


                // The choice rewrites every row, not only the tapped one, but whether to convert
                // is decided from this row's unitBefore alone.
                switch (item.getText()){
                    case "码":
                        valueNum = 1.0936;
                        tvUnit.setText("码");

                        if (rateType == 0 && entity.getUnitBefore().equals("米")){


                            for (int i = 0;i<mData.size();i++){
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                // Example: a number of 10 in metres times 1.0936 gives a yard
                                // label of 10.936. canUpdateData stays false so the rebind's
                                // one-decimal text does not replace this label.
                                mData.get(i).setLabelNumber(NumberUtils.multiplyPlain(mData.get(i).getNumber(),String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }

                        }else if (rateType == 2 && entity.getUnitBefore().equals("公斤")){

                            if (!TextUtils.isEmpty(rateValue)){
                                // From a kilogram base, the yard label is the number times the
                                // rate: 4 kg at rate 2.5 gives 10.
                                valueNum = NumberUtils.toDouble(rateValue);
                            }else {
                                valueNum = 1;
                            }

                            for (int i = 0;i<mData.size();i++){
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(NumberUtils.multiplyPlain(mData.get(i).getNumber(),String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        }else {


                            // When no conversion applies (no rate, or back to the base unit), the
                            // unit name changes but the values stay the same. The label is copied
                            // from the number, and the factor is 1.
                            valueNum = 1.0;
                            for (int i = 0;i<mData.size();i++){
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(mData.get(i).getNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }

                        break;
                    case "公斤":
                        tvUnit.setText("公斤");

                        // From a metre or yard base the label is the number divided by the rate,
                        // as the watcher reads it; from a kilogram base it is the number itself.
                        boolean convert = entity.getUnitBefore().equals("米") || entity.getUnitBefore().equals("码");
                        if (rateType == 1){

                            // Example: rate 2.5 gives a factor of 0.4, so a number of 10 metres
                            // becomes a label of 4 kg.
                            valueNum = convert && !TextUtils.isEmpty(rateValue) ? 1 / NumberUtils.toDouble(rateValue) : 1;
                            for (int i = 0;i<mData.size();i++){
                                mData.get(i).setConversion(convert);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(convert ? NumberUtils.multiplyPlain(mData.get(i).getNumber(),String.valueOf(valueNum)) : mData.get(i).getNumber());
                                mData.get(i).setCanUpdateData(!convert);
                            }

                        }else if (rateType == 2){
                            valueNum = convert && !TextUtils.isEmpty(rateValue) ? 1 / NumberUtils.toDouble(rateValue) : 1;
                            for (int i = 0;i<mData.size();i++){
                                mData.get(i).setConversion(convert);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(convert ? NumberUtils.multiplyPlain(mData.get(i).getNumber(),String.valueOf(valueNum)) : mData.get(i).getNumber());
                                mData.get(i).setCanUpdateData(!convert);
                            }
                        }

                        break;

                    case "米":

                        // Example: a number of 10 yards times 0.9144 gives a metre label of 9.144.
                        valueNum = 0.9144;
                        tvUnit.setText("米");

                        if (rateType == 0 && entity.getUnitBefore().equals("码")){

                            for (int i = 0;i<mData.size();i++){
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(NumberUtils.multiplyPlain(mData.get(i).getNumber(),String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }

                        }else if (rateType == 1 && entity.getUnitBefore().equals("公斤")){

                            if (!TextUtils.isEmpty(rateValue)){
                                // From a kilogram base, the metre label is the number times the
                                // rate.
                                valueNum = NumberUtils.toDouble(rateValue);
                            }else {
                                valueNum = 1;
                            }

                            for (int i = 0;i<mData.size();i++){
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(NumberUtils.multiplyPlain(mData.get(i).getNumber(),String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        }else {


                            valueNum = 1.0;
                            for (int i = 0;i<mData.size();i++){
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(valueNum));
                                mData.get(i).setLabelNumber(mData.get(i).getNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }

                        break;

                }

                // Rebinding every row makes each label field receive its new text, which fires the
                // label watchers and recomputes the numbers and the total.
                notifyDataSetChanged();


            });

        });


        // Only one row stays swiped open: opening or tapping a row closes the row recorded in
        // index before recording this one.
        swipeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isSlide) {
                if (isSlide) {
                    if (index != -1) {
                        // index is used as a child index among the views the RecyclerView
                        // currently holds; when there is no such child, nothing is closed.
                        SwipeEditeLayout childAt = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (childAt != null) {
                            childAt.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout childAt = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (childAt != null) {
                        childAt.close();
                    }
                }
                index = helper.getLayoutPosition();
            }
        });

        // The total is shown as an integer.
        etTotal.setText(String.valueOf(entity.getTotal()));

        if (type == 0) {
            etTotal.setEnabled(true);
        } else {
            etTotal.setEnabled(false);
        }
        // The event is posted even when the field is empty, so listeners hear about cleared totals
        // too.
        etTotal.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())){
                    // An empty field leaves the previous total unchanged; a number with a
                    // fraction counts as its whole part.
                    mData.get(helper.getLayoutPosition()).setTotal((int) NumberUtils.toDouble(s.toString()));
                }

                EventBus.getDefault().post("","update_total");

            }
        });
        helper.setText(R.id.tv_house, entity.getHouseName());

        entity.setCanUpdateData(false);
        // The label is shown to one decimal, while the stored label can keep more digits.
        etLabel.setText(NumberUtils.formatWithDecimals(1,entity.getLabelNumber()));
        // A field bound before has just run its watcher, which switches this back on; a new field
        // has no watcher yet, so its first typed label would otherwise be skipped.
        entity.setCanUpdateData(true);


        // the label watcher is attached only once per field; it reads its row through helper
        if (etLabel.getTag(R.id.et_label) == null){
            // The tag, keyed by R.id.et_label, marks the field so that rebinding does not stack a
            // second watcher.
            etLabel.addTextChangedListener(simpleTextWatcher);
            etLabel.setTag(R.id.et_label, simpleTextWatcher);

            // The watcher is stored by the position it was first bound at. A recycled field keeps
            // its watcher, which follows the row the field now shows.
            changeList.append(helper.getLayoutPosition(), simpleTextWatcher);
        }


    }

    /**
     * Receives the layout position of the row whose delete button was tapped; removing the row is
     * left to the listener.
     */
    public interface OnDeleteListener {
        void onItemDelete(int position);
    }
}
