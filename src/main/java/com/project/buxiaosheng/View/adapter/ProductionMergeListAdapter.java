/*
 * Renders one card per merged group of production rows: a numbered title, a nested list of the
 * group's rows, totals and a plan icon. Each bind builds a fresh child adapter over list1, a
 * working copy that holds either the first three rows of the group's product list or all of them,
 * depending on the entity's expand flag. Deleting a child row or toggling expansion changes the
 * entity's own list or flag and the copy together, so the two stay in step. Plan-icon taps are
 * reported to the listener by adapter position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductionMergeListAdapter extends BaseQuickAdapter<ProductionPlanEntity, BaseViewHolder> {

    /**
     * Optional; when null, plan-icon taps do nothing.
     */
    private PlanBtnClickListener onPlanBtnClickListener;
    /**
     * Held for callers, but convert never reads it; child-row deletes are handled inside convert.
     */
    private ItemDeleteListener onItemDeleteListener;

    public ProductionMergeListAdapter(int layoutResId, @Nullable List<ProductionPlanEntity> data) {
        super(layoutResId, data);
    }

    public void setOnItemDeleteListener(ItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setOnPlanBtnClickListener(PlanBtnClickListener onPlanBtnClickListener) {
        this.onPlanBtnClickListener = onPlanBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanEntity item) {
        ImageView iv_plan = helper.getView(R.id.iv_plan);
        List<ProductionPlanEntity.ProJsonBean> list = item.getProJson();
        // Visible slice of the group; it is always a prefix of list, so an index into it is also a
        // valid index into list.
        List<ProductionPlanEntity.ProJsonBean> list1 = new ArrayList();
        // Groups are numbered from 1 by layout position, so removing a group renumbers the ones
        // after it on the next full redraw.
        helper.setText(R.id.txt_title, "品名组" + (helper.getLayoutPosition() + 1));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        ImageView iv_more = helper.getView(R.id.iv_more);
        if (item.isExpand()) {
            list1.addAll(list);
        } else {
            // Collapsed groups show at most three rows; for example, five rows show indexes 0 to
            // 2, and two rows show both.
            if (list.size() > 3) {
                list1.addAll(list.subList(0, 3));
            } else {
                list1.addAll(list);
            }
        }
        // A new child adapter is created on every bind, so its listeners capture this bind's list,
        // list1 and holder.
        ProductionMergeChildAdapter adapter = new ProductionMergeChildAdapter(R.layout.item_production_mergechild, list1);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemDeleteListener(position -> {
            // The same index is removed from both lists; this works because list1 is a prefix of
            // list, so the deleted row sits at the same index in each.
            list.remove(position);
            list1.remove(position);
            // Deleting the group's last row drops the whole group from the outer data and redraws
            // every card.
            if (list.size() == 0) {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
        });
        // Toggling writes the expand flag to the entity at the holder's current position and
        // rebuilds list1 in place, so the child adapter only needs to be notified.
        iv_more.setOnClickListener(v -> {
            list1.clear();
            if (item.isExpand()) {
                mData.get(helper.getLayoutPosition()).setExpand(false);
                iv_more.setImageResource(R.mipmap.icon_expand);
                if (list.size() > 3) {
                    list1.addAll(list.subList(0, 3));
                } else {
                    list1.addAll(list);
                }
            } else {
                mData.get(helper.getLayoutPosition()).setExpand(true);
                iv_more.setImageResource(R.mipmap.Packup_highlighte);
                list1.addAll(list);
            }
            adapter.notifyDataSetChanged();
        });
        TextView textView = helper.getView(R.id.txt_pcolor);
        List<String> productName = new ArrayList<>();
        List<String> productColor = new ArrayList<>();
        String msg = "0";
        // msg starts as "0", so a group with no rows shows a quantity of 0.
        for (int i = 0; i < item.getProJson().size(); i++) {
            msg = NumberUtils.addPlain(msg, item.getProJson().get(i).getNumber());
            // Product names are de-duplicated but colours are not. For rows (A, red), (A, blue),
            // (B, red) the totals read 2 names and 3 colours, so the colour count always equals
            // the row count.
            if (!productName.contains(item.getProJson().get(i).getProductName())) {
                productName.add(item.getProJson().get(i).getProductName());
            }
            productColor.add(item.getProJson().get(i).getProductColorName());
        }
        textView.setText(String.format(Locale.getDefault(), "(合计：品名：%d  颜色：%d  数量：%s)", productName.size(), productColor.size(), msg));

        // The icon depends only on whether the plan has at least one material entry; a null plan,
        // a null material list or an empty material list all show the same image.
        if (item.getPlanJson() == null || item.getPlanJson().getMaterielJson() == null || item.getPlanJson().getMaterielJson().size() <= 0) {
            iv_plan.setImageResource(R.mipmap.icon_planxzcpszwl);
        } else {
            iv_plan.setImageResource(R.mipmap.icon_planwczsb);
        }
        iv_plan.setOnClickListener(v -> {
            if (onPlanBtnClickListener != null) {
                onPlanBtnClickListener.onPlanBtnClick(helper.getLayoutPosition());
            }
        });
    }

    public interface ItemDeleteListener {

    }

    public interface PlanBtnClickListener {
        void onPlanBtnClick(int position);
    }
}
