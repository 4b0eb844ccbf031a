/*
 * Draws each order tag chip with a rounded-rectangle background filled with the tag's color, and
 * shows the check icon only for selected tags. The color string must be in a form Color.parseColor
 * accepts, such as "#RRGGBB", or the bind throws.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TagColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.RoundRectDrawable;

import java.util.List;

public class AddSalesOrderTagAdapter extends BaseQuickAdapter<TagColorEntity, BaseViewHolder> {


    public AddSalesOrderTagAdapter(@Nullable List<TagColorEntity> data) {
        super(R.layout.item_order_tag_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TagColorEntity item) {
        // A new drawable is created on every bind, so a recycled chip always takes the current
        // tag's color.
        RoundRectDrawable rrd = new RoundRectDrawable(
                Color.parseColor(item.getColor()), 40);
        holder.itemView.setBackground(rrd);
        ImageView ivOrderTag = holder.getView(R.id.iv_order_tag);
        if (item.isSelect()) {
            ivOrderTag.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the icon's space as well, so unselected chips do not keep an empty
            // slot.
            ivOrderTag.setVisibility(View.GONE);
        }


    }
}
