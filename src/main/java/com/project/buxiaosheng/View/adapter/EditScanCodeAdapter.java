/*
 * Shows each batch on a scan-code edit screen with a check box and a five-column grid of its
 * numbered pieces, and keeps the batch's selected flag in step with its pieces. Ticking the box by
 * hand sets every piece to the same state. Tapping a piece marks the batch as selected only while
 * all of its pieces are selected. Either path ends by calling OnSelectionChangedListener so the
 * owner can react to the new selection.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class EditScanCodeAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean, BaseViewHolder> {

    public EditScanCodeAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean> data) {
        super(layoutResId, data);
    }

    /**
     * Despite its name, it fires only when a batch or piece selection changes; it may stay null.
     */
    private OnSelectionChangedListener onButtonClickListener;

    public void setOnButtonClickListener(OnSelectionChangedListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionDetailEntity.BatchJsonBean item) {
        holder.setText(R.id.tv_cpmc, item.getBatchNumber())
                .setText(R.id.tv_total, "" + item.getTotal())
                .setText(R.id.tv_sl, NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, item.getNumber())));
        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setChecked(item.isSelect());
        EditScanCodeChiledAdapter scanCodeChiledAdapter = new EditScanCodeChiledAdapter(R.layout.item_edit_scan_code2, item.getNumberJson());
        scanCodeChiledAdapter.setOnButtonClickListener(position -> {
                    // After one piece toggles, the batch flag is recomputed from its pieces,
                    // stopping at the first unselected one; then the whole batch list is redrawn
                    // so the check box shows the result.
                    boolean b = true;
                    for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJson : item.getNumberJson()) {
                        if (!numberJson.isSelect()){
                            b = false;
                            break;
                        }
                    }
                    item.setSelect(b);
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onSelectionChanged();
                    }
                    notifyDataSetChanged();
                }
        );
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        scanCodeChiledAdapter.bindToRecyclerView(recyclerView);
        // setChecked above runs while the listener from this holder's previous bind may still be
        // attached, so the isPressed check keeps that programmatic change from rewriting the
        // previous item's pieces.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) { // 检查是否是用户交互引起的状态改变
                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean numberJsonBean : item.getNumberJson()) {
                    numberJsonBean.setSelect(isChecked);
                }
                item.setSelect(isChecked);
                // Only the grid is redrawn here; the box already shows the new state, so the outer
                // list needs no refresh.
                scanCodeChiledAdapter.notifyDataSetChanged();
                if (onButtonClickListener != null) {
                    onButtonClickListener.onSelectionChanged();
                }
            }
        });
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
