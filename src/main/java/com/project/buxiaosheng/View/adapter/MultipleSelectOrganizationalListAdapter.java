/*
 * Binds each organisation entry to a row that shows its shop name, an expand state and a nested
 * list of its departments. On every bind, convert builds a new OrganizationalDepartmentAdapter
 * over the entry's department list and binds it to the row's inner RecyclerView. A tap on a
 * department goes to the listener set through setOnIntoManageClick, together with the department
 * id and the outer row's layout position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrganizationalInitEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MultipleSelectOrganizationalListAdapter extends BaseQuickAdapter<OrganizationalInitEntity.OrganizationalArrayBean, BaseViewHolder> {
    public MultipleSelectOrganizationalListAdapter(@Nullable List<OrganizationalInitEntity.OrganizationalArrayBean> data) {
        super(R.layout.organization_item_layout, data);
    }

    /**
     * Optional; while it is null, taps on departments are ignored.
     */
    private OnIntoManageClickListener onIntoManageClick;

    public void setOnIntoManageClick(OnIntoManageClickListener onIntoManageClick) {
        this.onIntoManageClick = onIntoManageClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationalInitEntity.OrganizationalArrayBean item) {
        // Shows the shop name.
        helper.setText(R.id.tv_shop_name, item.getShopName());
        // The divider and the arrow both follow isExpand: an expanded entry shows the divider and
        // the right arrow, and a collapsed one hides the divider and shows the down arrow.
        helper.getView(R.id.line_view).setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
        ImageView statusImg = helper.getView(R.id.status_img);
        if (item.isExpand()) {
            statusImg.setImageResource(R.mipmap.arrow_right_right);
        } else {
            statusImg.setImageResource(R.mipmap.arrow_down);
        }
        RecyclerView recyclerView = helper.getView(R.id.work_shop_recycler_view);
        BaseQuickAdapter<OrganizationalInitEntity.OrganizationalArrayBean.DeptListBean, BaseViewHolder> adapter = new OrganizationalDepartmentAdapter(item.getDeptList());

        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (onIntoManageClick != null) {
                // position indexes the department list of this row's item, while the second
                // argument is the outer row's position in this adapter.
                onIntoManageClick.onIntoManage(item.getDeptList().get(position).getDeptId(), helper.getLayoutPosition());
            }
        });
    }

    public interface OnIntoManageClickListener {
        void onIntoManage(int checkDeptId, int position);
    }
}
