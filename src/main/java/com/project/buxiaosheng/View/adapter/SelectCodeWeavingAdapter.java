/*
 * Binds each stock batch as a header with a check box, batch number and totals, above a
 * collapsible nested list of its pieces. The batch's expend and check flags and each piece's
 * select flag live in the entities, not in the views, so they survive rebinding. Checking the
 * header sets select on every piece of that batch, redraws the nested list and posts
 * "update_select_num" on EventBus. Each bind also posts that event.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Title com.project.buxiaosheng.View.adapter.SelectCodeWeavingAdapter
 * @Description 选择坯布共用adapter
 */
public class SelectCodeWeavingAdapter extends BaseQuickAdapter<QueryProStockEntity, BaseViewHolder> {

    public SelectCodeWeavingAdapter(int layoutResId, @Nullable List<QueryProStockEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryProStockEntity item) {
        ImageView mCheckbox = helper.getView(R.id.btn_ok);

        RecyclerView mRecycler = helper.getView(R.id.rv);
        // A new child adapter is made on every bind over the batch's own proList. Piece selection
        // therefore lives only in that shared list.
        SelectCodeWeavingChildAdapter mAdapter = new SelectCodeWeavingChildAdapter(R.layout.item_select_code_quality_child_adapter, item.getProList());

        mCheckbox.setSelected(item.isCheck());
        // Toggling flips the batch's check flag first, then copies it to every piece. A batch with
        // no pieces only flips its header and posts no event.
        mCheckbox.setOnClickListener(v -> {
            item.setCheck(!item.isCheck());
            mCheckbox.setSelected(item.isCheck());

            if (mData.get(helper.getLayoutPosition()).getProList() != null &&
                    mData.get(helper.getLayoutPosition()).getProList().size() > 0) {
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getProList().size(); i++) {
                    mData.get(helper.getLayoutPosition()).getProList().get(i).setSelect(item.isCheck());
                }
                mAdapter.notifyDataSetChanged();
                EventBus.getDefault().post("", "update_select_num");
            }
        });
        helper.setText(R.id.tv_batch_number, item.getBatchNumber());
        ImageView mIvShow = helper.getView(R.id.iv_arrow);
        // The arrow flips expend and shows or hides the nested list at once, without a rebind. The
        // block below applies the same flag when a recycled view is bound.
        mIvShow.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setExpend(!mData.get(helper.getLayoutPosition()).isExpend());
            if (mData.get(helper.getLayoutPosition()).isExpend()) {
                mIvShow.setImageResource(R.mipmap.ic_show);
                mRecycler.setVisibility(View.VISIBLE);
            } else {
                mIvShow.setImageResource(R.mipmap.ic_hint);
                mRecycler.setVisibility(View.GONE);
            }
        });

        if (mData.get(helper.getLayoutPosition()).isExpend()) {
            mIvShow.setImageResource(R.mipmap.ic_show);
            mRecycler.setVisibility(View.VISIBLE);
        } else {
            mIvShow.setImageResource(R.mipmap.ic_hint);
            mRecycler.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_count, "库存总条数 " + item.getTotal());
        // Quantities are formatted with 1 as the decimals argument. The piece count is shown as
        // the raw total.
        helper.setText(R.id.tv_inventory_count, "库存总数量 " + NumberUtils.formatWithDecimals(1, item.getValue()));
        helper.setText(R.id.tv_can_use, "可用数量 " + NumberUtils.formatWithDecimals(1, item.getReverseValue()));

        // Turning off nested scrolling keeps the inner list from scrolling on its own inside the
        // outer list.
        mRecycler.setNestedScrollingEnabled(false);
        mAdapter.bindToRecyclerView(mRecycler);

        // Listeners are told to recount whenever any batch row is bound, including while
        // scrolling.
        EventBus.getDefault().post("", "update_select_num");
    }

}
