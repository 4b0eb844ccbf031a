/*
 * Shows roles with a check image whose selected state mirrors the item's select flag. Each toggle
 * is reported to an optional listener, with the role id converted to a string.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RoleListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class RoleListAdapter extends BaseQuickAdapter<RoleListEntity, BaseViewHolder> {
    private SwitchChangeListener onSwitchChangeListener;

    public RoleListAdapter(@Nullable List<RoleListEntity> data) {
        super(R.layout.item_role_list, data);
    }

    public void setOnSwitchChangeListener(SwitchChangeListener onSwitchChangeListener) {
        this.onSwitchChangeListener = onSwitchChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleListEntity item) {
        helper.setText(R.id.tv_name, item.getName());

        ImageView img = helper.getView(R.id.img_check);
        // Setting the selected state from the model on every bind keeps recycled rows from showing
        // another role's check.
        img.setSelected(item.isSelect());
        img.setOnClickListener(v -> {
            // The view state is flipped first and then copied to the item, so a later rebind
            // restores the same state. For example, an unchecked role with id 7 reports ("7",
            // true).
            img.setSelected(!img.isSelected());
            item.setSelect(img.isSelected());
            if (onSwitchChangeListener != null) {
                onSwitchChangeListener.onSwitchChanged(String.valueOf(item.getId()), item.isSelect());
            }
        });
    }

    public interface SwitchChangeListener {
        void onSwitchChanged(String id, boolean isSelect);
    }
}
