/*
 * Shows department members for multi-selection. Each row has the name's first two characters as
 * avatar text, the full name, optional role names, and a select mark. Selection and enabled state
 * come from the entity, and the adapter only displays them.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DepartmentInitEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class MultipleSelectDepartmentAdapter extends BaseQuickAdapter<DepartmentInitEntity.MembersBean, BaseViewHolder> {
    public MultipleSelectDepartmentAdapter(int layoutResId, @Nullable List<DepartmentInitEntity.MembersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentInitEntity.MembersBean item) {
        String name = item.getName();
        // A four-character name shows its first two characters, while names of one or two
        // characters are shown whole.
        if (name.length() > 2) {
            helper.setText(R.id.tv_acronym, name.substring(0, 2));
        } else {
            helper.setText(R.id.tv_acronym, name);
        }

        helper.setText(R.id.tv_name_popup, name);
        //角色名，多个用逗号隔开，显示的时候需要转化为“审计|成本”（默认分隔符是|）
        if (!TextUtils.isEmpty(item.getRoleName())) {
            helper.getView( R.id.tv_type_popup).setVisibility(View.VISIBLE);
            // For example, "A,B" becomes "A | B".
            helper.setText(R.id.tv_type_popup, item.getRoleName().replace(",", " | "));
        } else {
            helper.getView( R.id.tv_type_popup).setVisibility(View.GONE);
        }
        // The row and its mark both follow isEnable, and the mark's selected state follows
        // isSelect.
        helper.itemView.setEnabled(item.isEnable());
        helper.getView(R.id.img_select).setSelected(item.isSelect());
        helper.getView(R.id.img_select).setEnabled(item.isEnable());
    }
}
