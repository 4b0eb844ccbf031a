/*
 * Shows permission groups, each as a title above a four-column grid of its child items, with the
 * grid run by a nested SelectAuthorityAdapter. Tapping a child flips its select flag on the shared
 * entity, so the selection lives in the data itself. rootIdList later walks that data to build a
 * comma-separated id string.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

/**
 * @package：com.project.buxiaosheng.View.adapter
 */
public class SelectMemberRootAdapter extends BaseQuickAdapter<MemberRootEntity, BaseViewHolder> {

    public SelectMemberRootAdapter(int layoutResId, @Nullable List<MemberRootEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Each group adds the ids of its selected children and then, if any were selected, its own id,
     * so children 7 and 9 in group 2 give "7,9,2". Groups with no selected child are left out, the
     * trailing comma is cut, and an empty selection returns "".
     */
    public String rootIdList() {
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            boolean hasSelectedChild = false;
            for (int j = 0; j < mData.get(i).getItemList().size(); j++) {
                if (mData.get(i).getItemList().get(j).isSelect()) {
                    id.append(mData.get(i).getItemList().get(j).getId()).append(",");
                    hasSelectedChild = true;
                }
            }
            if (hasSelectedChild) {
                id.append(mData.get(i).getId()).append(",");
            }
        }
        return TextUtils.isEmpty(id.toString()) ? "" : id.toString().substring(0, id.length() - 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRootEntity item) {
        RecyclerView recyclerView = ((RecyclerView) helper.getView(R.id.recycler_select_member_root));
        TextView     txtTitle     = helper.getView(R.id.txt_title_name);
        txtTitle.setText(item.getName());
        // A new layout manager and nested adapter are built on every bind over the same item list,
        // so the grid always reflects the current select flags.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        SelectAuthorityAdapter selectAuthorityAdapter;
        selectAuthorityAdapter = new SelectAuthorityAdapter(R.layout.user_setting_item_authority_linear_layout, item.getItemList());
        selectAuthorityAdapter.bindToRecyclerView(recyclerView);
        selectAuthorityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Toggling the entity and refreshing only the nested adapter leaves the outer list
            // untouched.
            item.getItemList().get(position).setSelect(!item.getItemList().get(position).isSelect());
            selectAuthorityAdapter.notifyDataSetChanged();
        });
        ToastUtils.setMargin(mContext, helper.itemView, 10, 0);
    }
}
