/*
 * Binds production-plan material rows in a list. Each row shows a 1-based label, the product and
 * color names, and the demand, completed and uncompleted amounts at two decimals. Tapping a row's
 * assign view opens a bottom single-select dialog with two options. The chosen option's value is
 * passed, together with the row's position, to a listener that callers register through the
 * setter.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductionMaterialAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.MaterielJsonBean, BaseViewHolder> {
    /**
     * Optional; while it is null, a choice made in the dialog is ignored.
     */
    private OnAssignClickListener onAssignClickListener;

    public ProductionMaterialAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanDetailEntity.MaterielJsonBean> data) {
        super(layoutResId, data);
    }

    public void setOnAssignClickListener(OnAssignClickListener onAssignClickListener) {
        this.onAssignClickListener = onAssignClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.MaterielJsonBean item) {
        // Labels are 1-based, so the row at layout position 0 shows 1.
        helper.setText(R.id.tvCode, "物料" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tvName, item.getProductName() + "/" + item.getProductColorName());
        helper.setText(R.id.tvDemand,NumberUtils.formatWithDecimals(2, item.getDemand()));
        helper.setText(R.id.tvCompleted,NumberUtils.formatWithDecimals(2, item.getCompleted()));
        helper.setText(R.id.tvUnCompleted,NumberUtils.formatWithDecimals(2, item.getUnCompleted()));
        ImageView iv = helper.getView(R.id.iv);
        // The radii are given in dp and converted to pixels for the device density, and a new
        // drawable is built on every bind.
        iv.setImageDrawable(new RoundRectDrawable(0, Color.parseColor("#F77325"), DensityUtils.dp2px(mContext, 5.0F), DensityUtils.dp2px(mContext, 5.0F), 0.0F, 0.0F, 0.0F, 0.0F, DensityUtils.dp2px(mContext, 5.0F), DensityUtils.dp2px(mContext, 5.0F)));
        helper.getView(R.id.tvAssign).setOnClickListener(v -> {
            List<OptionItem> items = new ArrayList<>();
            items.add(new OptionItem("采购物料", 0));
            items.add(new OptionItem("互转物料", 1));
            SingleSelectDialog dialog = new SingleSelectDialog(mContext, items);
            dialog.setItemSelectListener(optionItem -> {
                // The position is read when the option is chosen, not captured at bind time, so it
                // reflects where the row sits after items are inserted or removed.
                if (null != onAssignClickListener) onAssignClickListener.onAssign(optionItem.getValue(), helper.getLayoutPosition());
            });
            dialog.showAtBottom();
        });
    }

    /**
     * value is 0 or 1, matching the two options offered in the dialog.
     */
    public interface OnAssignClickListener {
        void onAssign(int value, int position);
    }
}
