/*
 * Lists subject entries by name. Each row view first goes through ToastUtils.setMargin with
 * arguments 1 and 0, and then the name is set.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<SubjectListEntity, BaseViewHolder> {
    public SubjectAdapter(int layoutResId, @Nullable List<SubjectListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectListEntity item) {

        // Runs on every bind, so recycled rows get the same margin treatment as newly created
        // ones.
        ToastUtils.setMargin(mContext, helper.itemView,1,0);

        helper.setText(R.id.tv_name, item.getName());

    }
}
