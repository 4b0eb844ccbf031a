/*
 * Shows one process link as a clickable chip. The name is cut to four characters and an arrow is
 * added, the text and background colors follow productionType, and clicks report the chip's layout
 * position to OnLinkClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class AddProductionScheduleLinkAdapter extends BaseQuickAdapter<TrackPlanEntity.LinkJsonBean, BaseViewHolder>{

    private OnLinkClickListener onItemClickListener;

    public AddProductionScheduleLinkAdapter(@LayoutRes int layoutResId, @Nullable List<TrackPlanEntity.LinkJsonBean> data) {
        super(layoutResId, data);
    }
    /**
     * This overloads the base adapter's setOnItemClickListener because the parameter type differs;
     * only a tap on the name TextView reaches this listener.
     */
    public void setOnItemClickListener(OnLinkClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.LinkJsonBean item) {

        TextView tvName = (TextView) helper.getView(R.id.tv_item_add_plan_link_name);
        // Example: "ABCDEF" is shown as "ABCD…>", and "ABC" as "ABC >".
        if (item.getLinkName().length() > 4) {
            helper.setText(R.id.tv_item_add_plan_link_name, item.getLinkName().substring(0, 4) + "…>");
        }else {
            helper.setText(R.id.tv_item_add_plan_link_name, item.getLinkName() + " >");
        }
        // Max 2 ems, one line and an end ellipsis limit the shown width further, beyond the
        // four-character cut above.
        tvName.setMaxEms(2);
        tvName.setMaxLines(1);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(helper.getLayoutPosition());
            }
        });
        // Types 0 to 3 map to grey, blue, green and orange styling; any other value sets nothing,
        // so the view keeps whatever styling it already had.
        switch (item.getProductionType()){
            case 0:
                tvName.setTextColor(Color.parseColor("#B3B3B3"));
                tvName.setBackgroundResource(R.drawable.color_activity_huise);
                break;
            case 1:
                tvName.setTextColor(Color.parseColor("#2D82FF"));
                tvName.setBackgroundResource(R.drawable.color_activity_lan);
                break;
            case 2:
                tvName.setTextColor(Color.parseColor("#55DA04"));
                tvName.setBackgroundResource(R.drawable.color_activity_lv);
                break;
            case 3:
                tvName.setTextColor(Color.parseColor("#FF9933"));
                tvName.setBackgroundResource(R.drawable.color_activity_cheng);
                break;
        }
    }
    public interface OnLinkClickListener{
        void onItemClick(int position);
    }
}
