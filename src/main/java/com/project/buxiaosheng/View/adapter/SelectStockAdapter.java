/*
 * Shows stock batches as expandable rows, and SelectStockChildAdapter draws each batch's stock
 * items as a nested list. Tapping a batch's check icon selects or clears all of its items at once.
 * The arrow icon shows or hides the nested list. Selection and expansion are stored as flags on
 * the data beans, so a recycled row shows the right state again. Every bind and every batch toggle
 * posts the "update_select_num" event, so a subscriber can recount the selection.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class SelectStockAdapter extends BaseQuickAdapter<QueryCollectValueEntity.BatchNumberJsonBean, BaseViewHolder> {

    private String ids;

    /**
     * Identity-based set, so two items count as the same only if they are the same object. It is
     * created once and passed to every child adapter this adapter builds, and each child adapter
     * records in it the items it has preselected from ids.
     */
    private final Set<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> preselected = Collections.newSetFromMap(new IdentityHashMap<>());

    public SelectStockAdapter(int layoutResId, @Nullable List<QueryCollectValueEntity.BatchNumberJsonBean> data, String ids) {
        super(layoutResId, data);
        this.ids = ids;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryCollectValueEntity.BatchNumberJsonBean bean) {
        ImageView check_img = holder.getView(R.id.check_img);
        RecyclerView child_rec = holder.getView(R.id.child_rec);

        // A new child adapter is built on each bind over the batch's own value list, so any flag
        // it sets lands in mData directly.
        SelectStockChildAdapter childAdapter = new SelectStockChildAdapter(R.layout.adapter_item_stock_child, mData.get(holder.getLayoutPosition()).getValueJson(), ids, preselected);
        check_img.setSelected(bean.isCheck());
        // Every child item is set to one value: all selected if any item was unselected, otherwise
        // all unselected. The batch flag takes that same value.
        check_img.setOnClickListener(v -> {
            // A batch with a null or empty value list ignores the click, and its flag and icon
            // stay as they are.
            if (mData.get(holder.getLayoutPosition()).getValueJson() != null && mData.get(holder.getLayoutPosition()).getValueJson().size() > 0) {
                boolean isCheck = false;
                for (int i = 0; i < mData.get(holder.getLayoutPosition()).getValueJson().size(); i++) {
                    if (!mData.get(holder.getLayoutPosition()).getValueJson().get(i).isSelect()) {
                        isCheck = true;
                        break;
                    }
                }
                for (int i = 0; i < mData.get(holder.getLayoutPosition()).getValueJson().size(); i++) {
                    mData.get(holder.getLayoutPosition()).getValueJson().get(i).setSelect(isCheck);
                }
                mData.get(holder.getLayoutPosition()).setCheck(isCheck);
                check_img.setSelected(isCheck);
                // The child list is redrawn so its items show the new selection.
                childAdapter.notifyDataSetChanged();
                EventBus.getDefault().post("", "update_select_num");
            }
        });
        holder.setText(R.id.name, bean.getBatchNumber());

        ImageView up_down_img = holder.getView(R.id.up_down_img);
        up_down_img.setOnClickListener(v -> {
            // The expanded state is kept on the bean, and the block below applies it again on each
            // bind, so a recycled row opens or closes correctly.
            mData.get(holder.getLayoutPosition()).setExpend(!mData.get(holder.getLayoutPosition()).isExpend());
            if (mData.get(holder.getLayoutPosition()).isExpend()) {
                up_down_img.setImageResource(R.mipmap.up_icon);
                child_rec.setVisibility(View.VISIBLE);
            } else {
                up_down_img.setImageResource(R.mipmap.down_icon);
                child_rec.setVisibility(View.GONE);
            }
        });
        if (mData.get(holder.getLayoutPosition()).isExpend()) {
            up_down_img.setImageResource(R.mipmap.up_icon);
            child_rec.setVisibility(View.VISIBLE);
        } else {
            up_down_img.setImageResource(R.mipmap.down_icon);
            child_rec.setVisibility(View.GONE);
        }

        holder.setText(R.id.stock_num, "库存总条数 " + bean.getTotal());
        holder.setText(R.id.stock_num_des, "库存总数量 " + bean.getValue());

        child_rec.setNestedScrollingEnabled(false);
        childAdapter.bindToRecyclerView(child_rec);

        // This is posted on every bind, not only after a user action.
        EventBus.getDefault().post("", "update_select_num");
    }
}
