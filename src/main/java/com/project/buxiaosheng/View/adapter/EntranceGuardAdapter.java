/*
 * Shows a list of approvers, each row with the full member name, a short form of at most three
 * characters, and a delete icon that reports the approver id to the listener set through
 * setOnDeleteClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class EntranceGuardAdapter extends BaseQuickAdapter<ApproverListEntity, BaseViewHolder> {

    private OnDeleteClickListener  onDeleteClickListener;
    public interface OnDeleteClickListener{
        void onDelete(int id);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public EntranceGuardAdapter(int layoutResId, @Nullable List<ApproverListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproverListEntity item) {

        String name = item.getMemberName();

        View deleteView = helper.getView(R.id.iv_delete);

        // Names longer than three characters are cut to their first three, so "Alexander" becomes
        // "Ale". Shorter names are shown whole.
        if (name.length()>3){
            helper.setText(R.id.tv_short_name,name.substring(0,3));
        }else {
            helper.setText(R.id.tv_short_name,name);
        }
        helper.setText(R.id.tv_name,name);

        // The id passed is the approver id from the entity, not the row position.
        deleteView.setOnClickListener(v->{
            if(onDeleteClickListener!=null){
                onDeleteClickListener.onDelete(item.getApproverId());
            }
        });
    }
}
