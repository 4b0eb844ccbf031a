/*
 * Shows a list of products, each with its own nested list of colors, and passes clicks from deep
 * inside that nesting up to one listener. For every product row, convert builds a fresh
 * ProgressTrackingColorAdapter on the product's color list and binds it to the row's inner
 * RecyclerView. It wraps that adapter's batch callbacks so the product's position is put first
 * before they reach OnColorClickListener. The root view given to the constructor is only handed
 * down to each nested adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class ProgressTrackingAdapter extends BaseQuickAdapter<TrackPlanEntity.ProJsonBean, BaseViewHolder> {
    public ProgressTrackingAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ProJsonBean> data, View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    /**
     * Held only so it can be passed into every ProgressTrackingColorAdapter built in convert.
     */
    private View mRootView;

    private ProgressTrackingAdapter.OnColorClickListener onAllOnButtomClickListener;

    public void setOnAllOnButtomClickListener(OnColorClickListener onAllOnButtomClickListener) {
        this.onAllOnButtomClickListener = onAllOnButtomClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackPlanEntity.ProJsonBean item) {
        holder.setText(R.id.tv_name, item.getProductName());
        // Both icons are set INVISIBLE rather than GONE, so they keep their space in the row
        // layout.
        holder.getView(R.id.iv_inquiry).setVisibility(View.INVISIBLE);
        holder.getView(R.id.iv_receipt).setVisibility(View.INVISIBLE);
        // A new inner adapter is made on every bind, so a recycled row never keeps the previous
        // product's colors.
        ProgressTrackingColorAdapter progressTrackingColorAdapter = new ProgressTrackingColorAdapter(R.layout.item_produce_color_head, item.getColorJson(), mRootView);
        progressTrackingColorAdapter.bindToRecyclerView(holder.getView(R.id.rv_color));
        progressTrackingColorAdapter.setOnButtomClickListener(new ProgressTrackingColorAdapter.OnBatchClickListener() {
            @Override
            public void onBatchClick(int colorPosition, int position) {
                // The field is read at click time, so a listener set after rows were bound still
                // gets clicks; with none set, clicks are dropped.
                if (onAllOnButtomClickListener != null) {
                    // getLayoutPosition is read when the click happens, not at bind time, so the
                    // product index stays current if rows shift.
                    onAllOnButtomClickListener.onColorClick(holder.getLayoutPosition(), colorPosition, position);
                }
            }

            @Override
            public void onBatchItemClick(int colorPosition, int batchPosition, int position) {
                if (onAllOnButtomClickListener != null) {
                    onAllOnButtomClickListener.onColorBatchClick(holder.getLayoutPosition(), colorPosition, batchPosition, position);
                }
            }
        });
    }

    public interface OnColorClickListener {
        void onColorClick(int productPosition, int colorPosition, int position);

        void onColorBatchClick(int productPosition, int colorPosition, int batchPosition, int position);

    }
}
