/*
 * Shows members and groups for role assignment: entries without children get a check image, and
 * entries with children get an arrow instead.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RoleMultiListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class RoleMemberAdapter extends BaseQuickAdapter<RoleMultiListEntity, BaseViewHolder> {
    /**
     * When true, the check images are disabled on every row, though their selected state is still
     * drawn for leaf entries.
     */
    private boolean isBoss = false;

    public RoleMemberAdapter(@Nullable List<RoleMultiListEntity> data, boolean isBoss) {
        super(R.layout.item_role_member, data);
        this.isBoss = isBoss;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleMultiListEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView check = helper.getView(R.id.img_member_check);
        check.setEnabled(!isBoss);
        ImageView arrow = helper.getView(R.id.img_arrow);

        // A null children list and an empty one both count as a leaf.
        if (item.getChildren() == null || item.getChildren().size() == 0) {
            arrow.setVisibility(View.GONE);
            check.setVisibility(View.VISIBLE);

            check.setSelected(item.isSelect());
        } else {
            arrow.setVisibility(View.VISIBLE);
            check.setVisibility(View.GONE);

            // Binding a group row clears its select flag, so a group is never left marked selected
            // once it has been shown.
            item.setSelect(false);
        }
    }
}
