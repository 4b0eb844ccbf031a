/*
 * Shows visit records: a member name cut to three characters, the recorder's name, how the visit
 * was made, what was discussed and the creation time formatted by DateUtils.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RecordListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class VisitingListAdapter extends BaseQuickAdapter<RecordListEntity, BaseViewHolder> {
    public VisitingListAdapter(int layoutResId, @Nullable List<RecordListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListEntity item) {
        // A null member name leaves tv_name untouched, and a longer name keeps its first 3
        // characters; for example, a 5-character name shows only its first 3.
        if (item.getMemberName() != null) {
            if (item.getMemberName().length() > 3) {
                helper.setText(R.id.tv_name, item.getMemberName().substring(0, 3));
            } else {
                helper.setText(R.id.tv_name, item.getMemberName());
            }
        }
        helper.setText(R.id.tv_sign_person, item.getName());
        // Type codes 0 to 3 map to face-to-face, phone, chat app and other visits; any other code
        // sets no text.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_visiting_way, "当面拜访");
                break;
            case 1:
                helper.setText(R.id.tv_visiting_way, "电话拜访");
                break;
            case 2:
                helper.setText(R.id.tv_visiting_way, "聊天软件拜访");
                break;
            case 3:
                helper.setText(R.id.tv_visiting_way, "其他");
                break;

        }
        helper.setText(R.id.tv_contact_content, item.getMatters());
        helper.setText(R.id.tv_time, DateUtils.getInstance().formatDate(item.getCreateTime()));
    }
}
