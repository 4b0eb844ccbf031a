/*
 * Binds one store row in the organization list, and each row holds a nested department list. The
 * row's expanded flag shows or hides a second line and switches the arrow icon. Clicks on a
 * department, on "add department" and on "edit store name" are passed to listeners the host screen
 * sets. Each callback carries the shop row's layout position so the host can update that row.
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
import com.project.buxiaosheng.View.pop.InputDialog;

import java.util.List;

public class OrganizationalListAdapter extends BaseQuickAdapter<OrganizationalInitEntity.OrganizationalArrayBean, BaseViewHolder> {

    /**
     * Each of the three listeners stays null until its setter is called. While a listener is null,
     * the click it handles is dropped.
     */
    private OnAddDepartmentClickListener onAddDepartmentClick;
    private OnEditShopNameClickListener onEditShopNameClick;
    private OnIntoManageClickListener onIntoManageClick;

    public void setOnAddDepartmentClick(OnAddDepartmentClickListener onAddDepartmentClick) {
        this.onAddDepartmentClick = onAddDepartmentClick;
    }

    public void setOnEditShopNameClick(OnEditShopNameClickListener onEditShopNameClick) {
        this.onEditShopNameClick = onEditShopNameClick;
    }

    public void setOnIntoManageClick(OnIntoManageClickListener onIntoManageClick) {
        this.onIntoManageClick = onIntoManageClick;
    }

    public OrganizationalListAdapter(@Nullable List<OrganizationalInitEntity.OrganizationalArrayBean> data) {
        super(R.layout.item_organizational_tab_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrganizationalInitEntity.OrganizationalArrayBean item) {
        helper.setText(R.id.store_name, item.getShopName());
        // The library's setGone(id, visible) shows the view when passed true and sets it to GONE
        // otherwise, so the second line appears only while the row is expanded.
        helper.setGone(R.id.line_two, item.isExpand());
        ImageView image = helper.getView(R.id.iv_check_more);
        if (item.isExpand()) {
            image.setImageResource(R.mipmap.close_icon);
        } else {
            image.setImageResource(R.mipmap.down_icon);
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new department adapter is built on every bind, and it works directly on the shop's own
        // department list.
        final OrganizationalDepartmentAdapter adapter = new OrganizationalDepartmentAdapter(item.getDeptList());
        adapter.bindToRecyclerView(recyclerView);

        // The child adapter's position indexes into this shop's department list.
        // helper.getLayoutPosition() identifies the outer shop row, so the callback receives both
        // the department id and the shop's position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (onIntoManageClick != null) {
                onIntoManageClick.onClick(item.getDeptList().get(position).getDeptId(), helper.getLayoutPosition());
            }
        });


        helper.getView(R.id.add_department).setOnClickListener(view -> {
            new InputDialog(mContext)
                    .setTitleText("添加部门")
                    .setInputHint("请输入部门名称")
                    .setOnConfirmListener((dialog, input) -> {
                        dialog.dismiss();
                    })
                    .setOnAltListener((dialog, input) -> {
                        // The dialog is dismissed only when a listener is registered, so with no
                        // listener it stays open.
                        if (onAddDepartmentClick != null) {
                            onAddDepartmentClick.onClick(input, item.getShopId(), helper.getLayoutPosition());
                            dialog.dismiss();
                        }
                    })
                    .show();
        });

        helper.getView(R.id.edit_view).setOnClickListener(view -> {
            new InputDialog(mContext)
                    .setTitleText("编辑门店")
                    .setInputHint("请输入门店名称")
                    .setInputText(item.getShopName())
                    .setOnConfirmListener((dialog, s) -> {
                        dialog.dismiss();
                    })
                    .setOnAltListener((dialog, s) -> {
                        if (onEditShopNameClick != null) {
                            onEditShopNameClick.onClick(s, item.getShopId(), helper.getLayoutPosition());
                            dialog.dismiss();
                        }
                    })
                    .show();
        });
    }


    /**
     * Receives the typed department name, the shop id and the shop row's layout position.
     */
    public interface OnAddDepartmentClickListener {
        void onClick(String deptName, int id, int position);
    }

    /**
     * Receives the new store name, the shop id and the shop row's layout position.
     */
    public interface OnEditShopNameClickListener {
        void onClick(String shopName, int id, int position);
    }

    /**
     * Receives the clicked department's id and the layout position of the shop row that contains
     * it.
     */
    public interface OnIntoManageClickListener {
        void onClick(int deptId, int position);
    }
}
