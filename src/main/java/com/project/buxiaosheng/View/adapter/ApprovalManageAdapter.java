/*
 * Binds approver entries to list rows. Each row shows the member's name in full and a short form
 * of at most three characters. It also has a delete button whose visibility the hosting activity
 * decides. Taps on delete report the approver id to the listener set by setOnDeleteClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.ApprovalManageActivity;

import java.util.List;

public class ApprovalManageAdapter extends BaseQuickAdapter<ApproverListEntity, BaseViewHolder> {
    private OnDeleteClickListener onDeleteClickListener ;

    public ApprovalManageAdapter(int layoutResId, @Nullable List<ApproverListEntity> data) {
        super(layoutResId, data);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApproverListEntity item) {
        String name=item.getMemberName();
        View view=holder.getView(R.id.tv_deletes);
        // Names longer than three characters are cut to their first three, so a five-character
        // name keeps only characters 0 to 2 in the short label.
        if(name.length()>3){
            holder.setText(R.id.tv_names,name.substring(0, 3));
        }else{
            holder.setText(R.id.tv_names,name);
        }
        holder.setText(R.id.tv_name,name);
        // The adapter's context must be an ApprovalManageActivity, and visibility is asked again
        // on every bind, so a change in the activity shows after the rows are redrawn.
        view.setVisibility(((ApprovalManageActivity)mContext).isDeleteAllowed()?View.VISIBLE:View.GONE);
        view.setOnClickListener(v -> {
            if(onDeleteClickListener!=null)
                onDeleteClickListener.onDelete(item.getApproverId());
        });
    }

    public interface OnDeleteClickListener{
        void onDelete(int id);
    }
}
