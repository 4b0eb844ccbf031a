/*
 * Draws one piece cell in a batch grid with its stock-out quantity and pin number, highlighting
 * the cell when the piece is selected and greying it otherwise. Tapping a cell flips that piece's
 * selected flag, redraws the grid and then reports the cell position to OnNumberClickListener.
 * EditScanCodeAdapter uses that callback to recompute the batch's own flag.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class EditScanCodeChiledAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean.NumberJsonBean, BaseViewHolder> {

    /**
     * Optional; taps still toggle selection and redraw the grid when it is null.
     */
    private EditScanCodeChiledAdapter.OnNumberClickListener onButtonClickListener;

    public void setOnButtonClickListener(EditScanCodeChiledAdapter.OnNumberClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnNumberClickListener {
        void onNumberClick(int position);
    }

    public EditScanCodeChiledAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionDetailEntity.BatchJsonBean.NumberJsonBean item) {
        TextView tvSl = holder.getView(R.id.tv_sl);
        TextView tvPc = holder.getView(R.id.tv_pc);
        tvSl.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, item.getStockOutNum())));
        tvPc.setText(item.getPinNumber());
        // Both branches set text color and background on both views, so a recycled cell never
        // keeps the previous piece's colors.
        if (item.isSelect()) {
            tvSl.setBackgroundResource(R.drawable.shape_bg_cir_2d82ff);
            tvSl.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvPc.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvPc.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FF2D82FF));
        } else {
            tvSl.setBackgroundResource(R.drawable.shape_bg_cir_aaaaaa);
            tvSl.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAAAAAA));
            tvPc.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFAAAAAA));
            tvPc.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFEEEEEE));
        }
        holder.getView(R.id.ll_item).setOnClickListener(v -> {
            // The flag is flipped before the listener runs, so the listener already sees the new
            // state when it checks whether all pieces are selected.
            item.setSelect(!item.isSelect());
            notifyDataSetChanged();
            if (onButtonClickListener != null) {
                onButtonClickListener.onNumberClick(holder.getLayoutPosition());
            }
        });
    }
}
