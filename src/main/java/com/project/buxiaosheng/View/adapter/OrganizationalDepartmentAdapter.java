/*
 * Binds one department row, with its name and its head count followed by "人". The row's bottom
 * divider is sized by where the row sits in the list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrganizationalInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.List;
import java.util.Locale;

public class OrganizationalDepartmentAdapter extends BaseQuickAdapter<OrganizationalInitEntity.OrganizationalArrayBean.DeptListBean, BaseViewHolder> {
    public OrganizationalDepartmentAdapter(@Nullable List<OrganizationalInitEntity.OrganizationalArrayBean.DeptListBean> data) {
        super(R.layout.item_organizational_department, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationalInitEntity.OrganizationalArrayBean.DeptListBean item) {
        View view = helper.getView(R.id.divide_bottom);
        // The last row gets a fixed 1dp by 22dp divider, and every other row gets a divider that
        // fills the row's height. For example, with three departments only position 2 gets the
        // short divider.
        if (helper.getLayoutPosition() == mData.size() -1){
            view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 1), DensityUtils.dp2px(mContext, 22)));
        }else {
            view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 1), ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The head count is formatted in the device's default locale, so 12 becomes "12人".
        helper.setText(R.id.item_table_title, item.getDepartmentName())
                .setText(R.id.item_renshu,String.format(Locale.getDefault(),"%d人",item.getNumber()));
    }
}
