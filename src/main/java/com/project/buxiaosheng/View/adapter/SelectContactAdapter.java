/*
 * Lists contacts, showing only each contact's name in tv_name.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * @Title com.project.buxiaosheng.View.adapter.SelectContactAdapter
 * @Description 联系人选择
 */
public class SelectContactAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    /**
     * The layout passed in must contain a tv_name view, since convert fills it.
     */
    public SelectContactAdapter(int layoutResId, @Nullable List<ContactEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity item) {
        helper.setText(R.id.tv_name, item.getContactName());
    }

}
