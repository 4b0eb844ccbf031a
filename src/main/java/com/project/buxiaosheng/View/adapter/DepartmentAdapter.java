/*
 * Binds department members: a short label holding at most the first two characters of the name,
 * the full name, and the member's roles.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DepartmentInitEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * 部门列表适配器
 */

public class DepartmentAdapter extends BaseQuickAdapter<DepartmentInitEntity.MembersBean, BaseViewHolder> {

    public DepartmentAdapter(int layoutResId,@Nullable List<DepartmentInitEntity.MembersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentInitEntity.MembersBean item) {
        // The name must be non-null, because its length is read straight away.
        String name = item.getName();

        // For example, a three-character name shows only its first two characters in the label,
        // while names of two characters or fewer are shown whole.
        if(name.length() > 2){
            helper.setText(R.id.department_content_emailicon_tv_name,name.substring(0,2));
        }else{
            helper.setText(R.id.department_content_emailicon_tv_name,name);
        }

        helper.setText(R.id.department_content_iv_save,name);

        // Comma-separated role names are shown with " | " separators, so "a,b" becomes "a | b".
        // When the role is empty the text is cleared.
        if(!TextUtils.isEmpty(item.getRoleName())){
            helper.setText(R.id.item_num_tv_price,item.getRoleName().replace(",", " | "));
        }else{
            helper.setText(R.id.item_num_tv_price,"");
        }
    }
}
