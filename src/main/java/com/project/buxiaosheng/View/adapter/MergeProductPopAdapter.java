/*
 * Lists production plan products, each with a checkbox, for a merge popup. Ticking a box writes
 * isChecked into the entity's select flag and then calls onCheckChanged with no arguments. The
 * listener therefore has to read the current selection from the data list itself.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MergeProductPopAdapter extends BaseQuickAdapter<ProductionPlanEntity.ProJsonBean, BaseViewHolder> {
    private OnItemCheckListener onItemCheckListener;

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public MergeProductPopAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.ProJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity.ProJsonBean item) {
        CheckBox checkBox = helper.getView(R.id.checkBox_checkBox);
        // The state is set from the entity on every bind, so a recycled box shows this item's
        // choice.
        checkBox.setChecked(item.isSelect());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Setting the same state again does not fire the listener a second time, because
            // CompoundButton only notifies when the state actually changes.
            checkBox.setChecked(isChecked);
            // The entity is looked up by layout position at tap time instead of using the item
            // captured at bind time.
            mData.get(helper.getLayoutPosition()).setSelect(isChecked);
            if (null != onItemCheckListener) {
                onItemCheckListener.onCheckChanged();
            }
        });
        helper.setText(R.id.tv_name_popup,item.getProductName());
        helper.setText(R.id.tv_color_manageItem,item.getProductColorName());
        helper.setText(R.id.tv_numberName_mergePopItem,item.getNumber());
        helper.setText(R.id.tv_unit_internalFounded,item.getUnit());
    }

    public interface OnItemCheckListener {
        void onCheckChanged();
    }
}
