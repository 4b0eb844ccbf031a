/*
 * Renders a read-only timeline of production progress log entries. Each row shows remark, operator
 * and update time, and a status badge coloured from the entry's own colour string. Optional images
 * appear as a horizontal strip fed from a comma-separated field. A completion date appears only
 * for entries whose status is "工序完工". Every view that one entry may hide or fill is set again in
 * the other branch, so recycled rows do not keep values from earlier entries.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionProgressDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.Widget.RoundRectDrawable;

import java.util.Arrays;
import java.util.List;

public class ProductionProgressDetailAdapter extends BaseQuickAdapter<ProductionProgressDetailEntity.SaleLogListBean, BaseViewHolder> {

    public ProductionProgressDetailAdapter(@Nullable List<ProductionProgressDetailEntity.SaleLogListBean> data) {
        super(R.layout.item_production_progress_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionProgressDetailEntity.SaleLogListBean item) {
        // An empty or missing remark is shown as "-" so the field never renders blank.
        holder.setText(R.id.tv_remark, TextUtils.isEmpty(item.getRemark()) ? "-" : item.getRemark())
                .setText(R.id.tv_operator, item.getCreatedName())
                .setText(R.id.tv_time, String.format("更新时间：%s", item.getCreatedDate()));
        TextView tv_status = holder.getView(R.id.tv_status);
        if (!TextUtils.isEmpty(item.getButtonName())) {
            tv_status.setText(item.getButtonName());
            // The badge text and its rounded background both use getButtonColor().
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
            // entries that have a button name need a colour such as "#RRGGBB".
            tv_status.setTextColor(Color.parseColor(item.getButtonColor()));
            tv_status.setBackground(new RoundRectDrawable(Color.parseColor(item.getButtonColor()), 28.0F, 13));
        } else {
            // Without a button name the badge is cleared, including the background left on a
            // recycled view.
            tv_status.setText("");
            tv_status.setBackground(null);
        }
        if (TextUtils.isEmpty(item.getImgs())) {
            holder.getView(R.id.ll_image).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_image).setVisibility(View.VISIBLE);
            RecyclerView rv_status_image = holder.getView(R.id.rv_status_image);
            // Decorations add up, so the 8dp spacing is added only once per row view.
            if (rv_status_image.getTag() == null) {
                rv_status_image.addItemDecoration(new CustomerItemDecoration(mContext, 8.0F));
                rv_status_image.setTag(Boolean.TRUE);
            }
            // The image field is a comma-separated list: "a.jpg,b.jpg" gives two entries. A
            // trailing comma adds no empty entry, because String.split drops trailing empty
            // strings.
            List<String> imageList = Arrays.asList(item.getImgs().split(","));
            // A new image adapter is set on each bind, replacing whatever the recycled strip
            // showed before.
            ShowImageAdapter imageAdapter = new ShowImageAdapter(R.layout.item_show_image, imageList);
            rv_status_image.setAdapter(imageAdapter);
        }

        //工序完工显示日期
        if ("工序完工".equals(item.getButtonName())) {
            holder.getView(R.id.nsv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_end_time, item.getWorkingDate());
        } else {
            holder.getView(R.id.nsv_time).setVisibility(View.GONE);
        }
    }
}
