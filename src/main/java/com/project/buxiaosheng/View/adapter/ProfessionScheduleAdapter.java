/*
 * Shows process steps from a list of strings. Each row is labelled by its position rather than by
 * its string, and its image gets a random background colour. Rows after the first can be deleted
 * in place: the string is removed from mData and the whole list is redrawn. A tap on the name area
 * reports the row position through TypeClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;
import java.util.Random;

public class ProfessionScheduleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Random random = new Random();

    private TypeClickListener onTypeClickListener;

    public ProfessionScheduleAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setOnTypeClickListener(TypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, String entity) {
        ImageView img = holder.getView(R.id.img_pro);

        holder.getView(R.id.btn_delete).setOnClickListener(v -> {
            // Position 0 can never be removed, so at least one step always remains. Pressing its
            // delete shows a toast instead.
            if (holder.getLayoutPosition() != 0) {
                mData.remove(holder.getLayoutPosition());
                // Every row is rebound, so labels renumber after a removal. For example, deleting
                // the second of three rows turns the last row's "工序3" into "工序2", and all colours
                // are drawn again.
                notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(mContext, "最少需保留一道工序");
            }
        });

        // nextInt(255) returns 0 to 254 for each channel, with alpha fixed at 255. A new colour is
        // drawn every time a row is bound, including after scrolling.
        int color = Color.argb(255, random.nextInt(255), random.nextInt(255), random.nextInt(255));
        img.setBackgroundColor(color);
        holder.setText(R.id.tv_process_name, "工序" + (holder.getLayoutPosition() + 1));
        holder.getView(R.id.ll_pro_name).setOnClickListener(v -> {
            if (onTypeClickListener != null)
                onTypeClickListener.onTypeClick(holder.getLayoutPosition());
        });
    }

    public interface TypeClickListener {
        void onTypeClick(int position);
    }
}
