/*
 * Binds production materials. Each row shows product and unit, color, totals over its house
 * entries, a check box and an expandable panel. The panel holds a nested
 * SelectDeductMaterialHouseAdapter over the row's houseJson list. The nested adapter reports
 * deletes, unit conversions and data updates back here, and updateData recomputes the row's totals
 * from its entries. Changes are announced by posting "update_select_deduct_material_check" on
 * EventBus.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Title com.project.buxiaosheng.View.adapter.SelectDeductMaterialAdapter
 * @Description 选择扣的辅助物料
 */
public class SelectDeductMaterialAdapter extends BaseQuickAdapter<AppointCollectMaterialEntity.ProductionMaterialsBean, BaseViewHolder> {

    private View mRootView;
    private long factoryId;

    public SelectDeductMaterialAdapter(int layoutResId, @Nullable List<AppointCollectMaterialEntity.ProductionMaterialsBean> data, View rootView, long factoryId) {
        super(layoutResId, data);
        mRootView = rootView;
        this.factoryId = factoryId;
    }

    /**
     * Sums numberBefore over the row's house entries with addPlain, starting from "0". For
     * example, entries "1.5" and "2" give "3.5" before formatting with 2 as the decimals argument.
     * A null list yields the formatted "0".
     */
    public String getOutNumber(int layoutPosition) {
        List<AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean> houseJsonBeans = mData.get(layoutPosition).getHouseJson();
        String count = "0";
        if (houseJsonBeans != null) {

            for (int i = 0; i < mData.get(layoutPosition).getHouseJson().size(); i++) {
                count = NumberUtils.addPlain(count, mData.get(layoutPosition).getHouseJson().get(i).getNumberBefore());
            }
        }
        return NumberUtils.formatWithDecimals(2, count);
    }

    private OnAddCodeClickListener onAddCodeClickListener;

    public interface OnAddCodeClickListener {
        void onClick(int position);
    }

    public void setOnAddCodeClickListener(OnAddCodeClickListener onAddCodeClickListener) {
        this.onAddCodeClickListener = onAddCodeClickListener;
    }

    /**
     * Recomputes a row's totals by summing its house entries. houseValue goes into allNumber,
     * numberBefore into outNumber, houseTotal into allTotal, total into total, and number into
     * beforeNumber. houseJson must not be null here, unlike in getOutNumber. An empty list sets
     * every total to zero.
     */
    public void updateData(int layoutPosition) {
        String allNumber = "0";
        String outNumber = "0";
        int allTotal = 0;
        int total = 0;

        String beforeNumber = "0";

        for (int i = 0; i < mData.get(layoutPosition).getHouseJson().size(); i++) {
            allNumber = NumberUtils.addPlain(allNumber,
                    mData.get(layoutPosition).getHouseJson().get(i).getHouseValue());

            outNumber = NumberUtils.addPlain(outNumber,
                    mData.get(layoutPosition).getHouseJson().get(i).getNumberBefore());
            allTotal += mData.get(layoutPosition).getHouseJson().get(i).getHouseTotal();
            total += mData.get(layoutPosition).getHouseJson().get(i).getTotal();

            beforeNumber = NumberUtils.addPlain(beforeNumber,
                    mData.get(layoutPosition).getHouseJson().get(i).getNumber());
        }

        mData.get(layoutPosition).setAllNumber(allNumber);
        mData.get(layoutPosition).setAllTotal(String.valueOf(allTotal));
        mData.get(layoutPosition).setOutNumber(outNumber);
        // number receives the sum of the entries' numberBefore, and numberBefore receives the sum
        // of their number.
        mData.get(layoutPosition).setNumber(outNumber);
        mData.get(layoutPosition).setNumberBefore(beforeNumber);
        mData.get(layoutPosition).setTotal(total);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointCollectMaterialEntity.ProductionMaterialsBean item) {
        helper.setText(R.id.tv_default_material, String.format("%s / %s", item.getProductName(), item.getUnitNameBefore()));
        helper.setText(R.id.tv_color_number, item.getProductColorName());
        RecyclerView mRecycler = helper.getView(R.id.rv);

        ImageView mIvArrow = helper.getView(R.id.iv_arrow);

        CheckBox btnOk = helper.getView(R.id.btn_ok);

        // A tap on the row flips expend, swaps the label and arrow icon, and shows or hides
        // layout_show.
        helper.getView(R.id.layout_item).setOnClickListener(view -> {
            if (mData.get(helper.getLayoutPosition()).isExpend()) {
                mData.get(helper.getLayoutPosition()).setExpend(false);
                helper.setText(R.id.tv_expand, "展开");
                mIvArrow.setImageResource(R.mipmap.ic_hint_material);
                helper.getView(R.id.layout_show).setVisibility(View.GONE);
            } else {
                mData.get(helper.getLayoutPosition()).setExpend(true);
                helper.setText(R.id.tv_expand, "收起");
                mIvArrow.setImageResource(R.mipmap.ic_package_up);
                helper.getView(R.id.layout_show).setVisibility(View.VISIBLE);
            }
        });

        // The listener is attached before the checked state is set below. Setting the state during
        // bind therefore fires this listener for the current row, writes the same value back and
        // posts the event. Because it is attached first, a recycled view's old listener is
        // replaced before it can write to a previous row.
        btnOk.setOnCheckedChangeListener((compoundButton, b) -> {
            mData.get(helper.getLayoutPosition()).setCheck(b);
            btnOk.setChecked(b);
            EventBus.getDefault().post("", "update_select_deduct_material_check");
        });
        if (mData.get(helper.getLayoutPosition()).isCheck()) {
            btnOk.setChecked(true);
        } else {
            btnOk.setChecked(false);
        }
        helper.setText(R.id.tv_total_count, item.getAllNumber());
        helper.setText(R.id.tv_total_all_count, item.getAllTotal());
        helper.setText(R.id.tv_unit_1, item.getUnitNameBefore());

        // On bind, the out count comes from getOutNumber with 2 decimals. After a data update it
        // is redrawn from outNumber with 1 decimal.
        helper.setText(R.id.tv_out_count, getOutNumber(helper.getLayoutPosition()));
        helper.setText(R.id.tv_total_out, String.valueOf(item.getTotal()));
        helper.setText(R.id.tv_unit_2, item.getUnitName());

        // A new nested adapter is made on every bind over the row's own houseJson list. Edits made
        // through it change the same entries that getOutNumber and updateData read.
        SelectDeductMaterialHouseAdapter selectDeductMaterialHouseAdapter =
                new SelectDeductMaterialHouseAdapter(R.layout.item_collect_house_choose_adapter,
                        item.getHouseJson(), item.getRateType(), item.getRateValue(),
                        item.getStorageType(), item.getUnitNameBefore());
        selectDeductMaterialHouseAdapter.bindToRecyclerView(mRecycler);
        // Removes the entry at the nested position from the shared list, then refreshes the nested
        // adapter so it stops showing that entry.
        selectDeductMaterialHouseAdapter.setOnDelete(position -> {
            mData.get(helper.getLayoutPosition()).getHouseJson().remove(position);
            selectDeductMaterialHouseAdapter.notifyDataSetChanged();
            EventBus.getDefault().post("", "update_select_deduct_material_check");
        });
        // The converted unit name is stored on the row and shown at once as the second unit label.
        selectDeductMaterialHouseAdapter.setOnConversionListener(unitName -> {
            mData.get(helper.getLayoutPosition()).setUnitName(unitName);
            helper.setText(R.id.tv_unit_2, unitName);
        });
        // Totals are recomputed into the entity first, then the header views are redrawn from it.
        selectDeductMaterialHouseAdapter.setOnDataUpdateListener(() -> {
            updateData(helper.getLayoutPosition());
            helper.setText(R.id.tv_total_count, item.getAllNumber());
            helper.setText(R.id.tv_total_all_count, item.getAllTotal());
            helper.setText(R.id.tv_out_count, NumberUtils.formatWithDecimals(1, item.getOutNumber()));
            helper.setText(R.id.tv_total_out, String.valueOf(item.getTotal()));
            helper.setText(R.id.tv_unit_2, item.getUnitName());
            EventBus.getDefault().post("", "update_select_deduct_material_check");
        });

        // Only the row's current position is passed on. Adding codes is left to the registered
        // listener.
        helper.getView(R.id.iv_add).setOnClickListener(view -> {
            if (onAddCodeClickListener != null) {
                onAddCodeClickListener.onClick(helper.getLayoutPosition());
            }
        });
    }

}
