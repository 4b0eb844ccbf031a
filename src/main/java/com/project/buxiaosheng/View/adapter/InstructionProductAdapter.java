/*
 * Lists a product's per-warehouse stock lines, each with stock, an editable quantity, a total, a
 * warehouse name and a swipe-to-delete menu. Tapping the unit label offers the switch between 米, 码
 * and 公斤 that rateType allows, and the switch applies to every row: numberBefore, the quantity in
 * unitNameBefore, is scaled by the factor in valueNum into number, or copied back unchanged. Each
 * quantity watcher reverses this on edits, dividing number by the factor to refresh numberBefore.
 * Both paths post update_instruction_product_status on EventBus. Each item's canUpdateData flag
 * decides whether text reaching the watcher is stored as number.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointInitEntity;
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

public class InstructionProductAdapter extends BaseQuickAdapter<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean, BaseViewHolder> {
    /**
     * Set once from the constructor's type argument. It decides which unit switches the dialog
     * offers and whether rateValue is used as the conversion factor.
     */
    private int rateType = 0; //0--没有系数，1--米-公斤，2--公斤-码（有系数）
    private String rateValue; //系数值

    /**
     * Called with the row's layout position when its delete button is tapped.
     */
    private OnDeleteListener onDelete;
    /**
     * Layout position of the row whose swipe menu was last opened or whose content was last
     * tapped, or -1 before any row is touched. It is used to close that row before another one
     * takes over.
     */
    private int index = -1;

    /**
     * Only the value 0 makes the total field editable.
     */
    private int storageType;
    /**
     * The unit the quantities were first given in. Each item's numberBefore stays in this unit,
     * and every conversion in both directions is measured from it.
     */
    private String unitNameBefore; //单位名称

    /**
     * One value shared by all rows, the unit dialog and every watcher. Each writer sets it before
     * use, so it only holds the factor of the most recent conversion.
     */
    private double valueNum = 1; //系数

    /**
     * With no listener set, tapping delete does nothing, and the adapter itself never removes a
     * row.
     */
    public void setOnDelete(OnDeleteListener onDelete) {
        this.onDelete = onDelete;
    }

    /**
     * type becomes rateType, and the other arguments are kept as they are for use in every bind.
     */
    public InstructionProductAdapter(int layoutResId, @Nullable List<AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean> data, int type, String rateValue
            , int storageType, String unitNameBefore) {
        super(layoutResId, data);
        this.rateType = type;
        this.rateValue = rateValue;
        this.storageType = storageType;
        this.unitNameBefore = unitNameBefore;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointInitEntity.ProJsonBean.MaterielJsonBean.HouseJsonBean item) {
        TextView unitNameTv = helper.getView(R.id.unit_name_tv);
        SwipeEditeLayout slideLayout = helper.getView(R.id.slide_layout);
        TextView deleteTv = helper.getView(R.id.delete_tv);
        helper.setText(R.id.stock_tv, item.getStock());
        EditText buyTotalEv = helper.getView(R.id.buy_total_ev);
        EditText buyNumberEv = helper.getView(R.id.buy_number_ev);

        unitNameTv.setText(item.getUnitName());

        // The position is read when the delete button is tapped, so it matches the row's current
        // place in the list.
        deleteTv.setOnClickListener(view -> {
            if (onDelete != null)
                onDelete.onItemDelete(helper.getLayoutPosition());
        });

        // The options depend on the label's current text and on rateType. From 米: rateType 0
        // offers 码 and 1 offers 公斤. From 码: 0 offers 米 and 2 offers 公斤. From 公斤: 1 offers 米 and 2
        // offers 码.
        unitNameTv.setOnClickListener(v -> {
            List<OptionItem> unitList = new ArrayList<>();

            //根据系数类型给出可切换的单位
            if (unitNameTv.getText().toString().equals("米")) {
                if (rateType == 0) {
                    unitList.add(new OptionItem("码", 0));
                } else if (rateType == 1) {
                    unitList.add(new OptionItem("公斤", 5));
                }
            } else if (unitNameTv.getText().toString().equals("码")) {
                if (rateType == 0) {
                    unitList.add(new OptionItem("米", 1));
                } else if (rateType == 2) {
                    unitList.add(new OptionItem("公斤", 4));
                }
            } else if (unitNameTv.getText().toString().equals("公斤")) {
                if (rateType == 1) {
                    unitList.add(new OptionItem("米", 2));
                } else if (rateType == 2) {
                    unitList.add(new OptionItem("码", 3));
                } else {
                    // 公斤 with rateType 0 has no factor to convert with, so a toast is shown and no
                    // dialog opens.
                    ToastUtils.showShortToast(mContext, "当前产品并没有设置量化值");
                    return;
                }
            } else {
                // Any other label text offers no switch at all.
                return;
            }

            // The handler picks its branch by the option's text alone.
            OptionListDialog dialog = new OptionListDialog(mContext, unitList);
            dialog.buildAndShow();
            dialog.setOnOptionSelectedListener(option -> {
                switch (option.getText()) {
                    case "米":
                        unitNameTv.setText("米");
                        // 0.9144 meters make a yard, so with rateType 0 and an original unit of 码,
                        // a numberBefore of 100 becomes a number of 91.44 米. Every row in the list
                        // is converted, not only the tapped one.
                        valueNum = 0.9144;
                        if (rateType == 0 && unitNameBefore.equals("码")) {
                            for (int i = 0; i < mData.size(); i++) {
                                //将数据进行转换
                                mData.get(i).setConversion(true);

                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(valueNum)));
                                // Setting false keeps the rebound text from being stored as
                                // number, so the converted value survives
                                // notifyDataSetChanged.
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (rateType == 1 && unitNameBefore.equals("公斤")) {
                            // With rateType 1 the factor is rateValue; for example, rateValue "2"
                            // turns 10 公斤 into 20 米. An empty rateValue makes the factor 1.
                            if (!TextUtils.isEmpty(rateValue)) {
                                valueNum = NumberUtils.toDouble(rateValue);
                            } else {
                                valueNum = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                //将数据进行转换
                                mData.get(i).setConversion(true);

                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {
                            // Any other combination, including switching back to the original
                            // unit, restores each number from numberBefore, turns conversion off
                            // and lets later edits be written to number directly.
                            valueNum = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                //不用转换，还是原来的值
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }

                        break;
                    case "码":
                        unitNameTv.setText("码");
                        // 1.0936 yards make a meter, so with rateType 0 and an original unit of 米,
                        // 100 becomes 109.36 码.
                        valueNum = 1.0936;
                        if (rateType == 0 && unitNameBefore.equals("米")) {
                            for (int i = 0; i < mData.size(); i++) {
                                //将数据进行转换
                                mData.get(i).setConversion(true);

                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (rateType == 2 && unitNameBefore.equals("公斤")) {
                            // With rateType 2 the factor comes from rateValue in the same way as
                            // the 公斤 to 米 case above, falling back to 1 when it is empty.
                            if (!TextUtils.isEmpty(rateValue)) {
                                valueNum = NumberUtils.toDouble(rateValue);
                            } else {
                                valueNum = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                //将数据进行转换
                                mData.get(i).setConversion(true);

                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(valueNum)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {
                            // No conversion applies, so every row gets its number back from
                            // numberBefore with factor 1.
                            valueNum = 1;

                            for (int i = 0; i < mData.size(); i++) {
                                //不用转换，还是原来的值
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "公斤":
                        unitNameTv.setText("公斤");
                        // Choosing 公斤 converts from an original 米 or 码 and otherwise restores the
                        // original numbers. With rateType 0 this option is never offered.
                        if (rateType == 1 || rateType == 2) {
                            valueNum = 1;
                            boolean convert = unitNameBefore.equals("米") || unitNameBefore.equals("码");
                            if (convert && !TextUtils.isEmpty(rateValue)) {
                                // The factor is the reciprocal of rateValue. For example,
                                // rateValue "2" gives 0.5, so 10 米 becomes 5 公斤. An empty
                                // rateValue leaves the factor at 1 while conversion stays on.
                                valueNum = 1 / NumberUtils.toDouble(rateValue);
                            }

                            for (int i = 0; i < mData.size(); i++) {
                                //按需换算，否则还是原来的值
                                mData.get(i).setConversion(convert);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(valueNum);
                                mData.get(i).setNumber(convert ? NumberUtils.multiplyPlain(mData.get(i).getNumberBefore(), String.valueOf(valueNum)) : mData.get(i).getNumberBefore());
                                mData.get(i).setCanUpdateData(!convert);
                            }
                        }
                        break;
                }
                // Rebinding the whole list makes every row's quantity field show its new number
                // and resets each row's canUpdateData flag once the text is set.
                notifyDataSetChanged();

                //通知产品状态更新
                EventBus.getDefault().post("", "update_instruction_product_status");
            });
        });

        // Only one row's swipe menu stays open. Opening a row closes the row recorded in index and
        // then records this one. The cast requires the RecyclerView child at that index to be a
        // SwipeEditeLayout.
        slideLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                if (isOpen) {
                    if (index != -1) {
                        // 关闭之前打开的项
                        SwipeEditeLayout myLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (myLayout != null) {
                            myLayout.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                // Tapping a row's content also closes the recorded row and then makes this row the
                // recorded one.
                if (index != -1) {
                    SwipeEditeLayout myLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (myLayout != null) {
                        myLayout.close();
                    }
                }
                index = helper.getLayoutPosition();
            }
        });

        buyTotalEv.setText(String.valueOf(item.getTotal()));
        // The total field is editable only when storageType is 0; for any other value it is shown
        // but locked.
        if (storageType == 0) {
            buyTotalEv.setEnabled(true);
        } else {
            buyTotalEv.setEnabled(false);
        }

        helper.setText(R.id.warehouse_name_ev, item.getHouseName());
        // The watcher from an earlier bind of this recycled view is removed first. Otherwise
        // setText below would fire that watcher, which still holds the earlier bind's item, and
        // watchers would pile up with each bind.
        if (buyNumberEv.getTag(R.id.buy_number_ev) instanceof SimpleTextWatcher) {
            buyNumberEv.removeTextChangedListener((SimpleTextWatcher) buyNumberEv.getTag(R.id.buy_number_ev));
        }
        // The field shows number, which after a unit switch is the converted value rather than
        // numberBefore.
        buyNumberEv.setText(NumberUtils.formatWithDecimals(4, item.getNumber()));
        // This clears the false flag left by a unit switch. Once the converted value is on screen,
        // later typing is stored as number again.
        item.setCanUpdateData(true);
        SimpleTextWatcher numberWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Binding sets text before this watcher is attached, so the converted value is
                // not replaced by the rebinding text. Edits are stored as number.
                if (item.isCanUpdateData()) { //允许更改数据
                    // An empty field is stored as "0".
                    mData.get(helper.getLayoutPosition()).setNumber(s.length() > 0 ? s.toString() : "0");
                }

                // In conversion mode numberBefore is recovered by dividing by the same factor the
                // dialog multiplied with. For example, typing 91.44 while the unit is 米 and the
                // original unit is 码 stores 91.44 / 0.9144 = 100.
                if (mData.get(helper.getLayoutPosition()).isConversion()) {//换算
                    String num = "0";
                    switch (mData.get(helper.getLayoutPosition()).getUnitName()) {
                        case "米":
                            if (unitNameBefore.equals("码")) {
                                valueNum = 0.9144;
                            } else if (unitNameBefore.equals("公斤")) { // 公斤-米（取决于是否有系数）
                                if (!TextUtils.isEmpty(rateValue)) {
                                    valueNum = NumberUtils.toDouble(rateValue);
                                } else {
                                    valueNum = 1;
                                }
                            } else {
                                valueNum = 1;
                            }
                            num = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(valueNum));
                            break;
                        case "码":
                            if (unitNameBefore.equals("米")) {
                                valueNum = 1.0936;
                            } else if (unitNameBefore.equals("公斤")) {// 公斤-码（取决于是否有系数）
                                if (!TextUtils.isEmpty(rateValue)) {
                                    valueNum = NumberUtils.toDouble(rateValue);
                                } else {
                                    valueNum = 1;
                                }
                            } else {
                                valueNum = 1;
                            }
                            num = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(valueNum));
                            break;
                        case "公斤":
                            //米-公斤、码-公斤 （取决于是否有系数）
                            if (unitNameBefore.equals("米") || unitNameBefore.equals("码")) {
                                if (!TextUtils.isEmpty(rateValue)) {
                                    // This undoes the dialog's reciprocal factor: with rateValue 2
                                    // the factor is 0.5, so 5 公斤 maps back to 10 in the original 米
                                    // or 码.
                                    valueNum = 1 / NumberUtils.toDouble(rateValue);
                                } else {
                                    valueNum = 1;
                                }
                            } else {
                                valueNum = 1;
                            }
                            num = NumberUtils.dividePlain(mData.get(helper.getLayoutPosition()).getNumber(), String.valueOf(valueNum));
                            break;
                        // An unknown unit name keeps numberBefore equal to number.
                        default:
                            valueNum = 1;
                            num = mData.get(helper.getLayoutPosition()).getNumber();
                            break;
                    }

                    mData.get(helper.getLayoutPosition()).setNumberBefore(num); //保存原始数据
                } else {//不换算
                    // Without conversion both values are in the original unit, so numberBefore
                    // simply mirrors number.
                    mData.get(helper.getLayoutPosition()).setNumberBefore(mData.get(helper.getLayoutPosition()).getNumber()); //保存原始数据
                }
                // The flag is left set so that the next edit is stored as well.
                mData.get(helper.getLayoutPosition()).setCanUpdateData(true);

                //通知产品状态更新
                EventBus.getDefault().post("", "update_instruction_product_status");
            }
        };
        buyNumberEv.addTextChangedListener(numberWatcher);
        buyNumberEv.setTag(R.id.buy_number_ev, numberWatcher);
    }

    /**
     * Implemented by the owner of the list, which gets the tapped row's layout position and
     * decides what removal means.
     */
    public interface OnDeleteListener {
        void onItemDelete(int position);
    }
}
