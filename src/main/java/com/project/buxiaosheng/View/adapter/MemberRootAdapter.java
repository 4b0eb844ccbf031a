/*
 * Shows member groups, each with its name as the title and a four-column grid built by a new
 * AuthorityAdapter on every bind. The id given to the constructor is passed unchanged to each
 * AuthorityAdapter. Delete events from a grid arrive as a position pair and are forwarded
 * unchanged to OnDeleteClickListener when one is set.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class MemberRootAdapter extends BaseQuickAdapter<MemberRootEntity, BaseViewHolder> {
    /**
     * Stays 0 unless the constructor sets it, and it is only passed on to AuthorityAdapter.
     */
    private long id = 0;
    private OnDeleteClickListener onDeleteClick;

    public MemberRootAdapter(int layoutResId, @Nullable List<MemberRootEntity> data, long id) {
        super(layoutResId, data);
        this.id = id;
    }


    public void setOnDeleteClick(OnDeleteClickListener onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRootEntity item) {
        // Every row except the first goes through ToastUtils.setMargin with 10 and 0. The first
        // row keeps its layout as defined.
        if (helper.getLayoutPosition() != 0) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 0);
        }
        RecyclerView rvAuthority = (RecyclerView) helper.getView(R.id.rv_authority);
        TextView tvTitle = helper.getView(R.id.tv_title_member);
        tvTitle.setText(item.getName());

        rvAuthority.setLayoutManager(new GridLayoutManager(mContext, 4));
        AuthorityAdapter authorityAdapter = new AuthorityAdapter(R.layout.item_add_member, item.getItemList(),id);
        authorityAdapter.bindToRecyclerView(rvAuthority);
        // The pair comes from AuthorityAdapter and is not changed here. Nothing happens when no
        // listener is set.
        authorityAdapter.setOnDelete((position, childPosition) -> {
            if (null != onDeleteClick) {
                onDeleteClick.onDelete(position, childPosition);
            }
        });
    }

    public interface OnDeleteClickListener {
        void onDelete(int Position, int childPosition);
    }
}
