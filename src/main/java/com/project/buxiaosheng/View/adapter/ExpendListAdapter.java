/*
 * Binds expense entries to a layout supplied by the caller, showing the cost subject, an optional
 * bank name, the tally time, the amount with a minus sign, and a status image or cancel button
 * chosen by the status code. The cancel button passes the entry id to the listener set through
 * setOnCancelClickListerner, if one is set. Most fields are read from mData at the holder's layout
 * position, while the approval status and the id come from the bound item.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ExpendListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ExpendListAdapter extends BaseQuickAdapter<ExpendListEntity, BaseViewHolder> {
    private OnCancelClickListener onCancelClickListerner;
    public interface OnCancelClickListener{
        void onCancel(long id);
    }

    public void setOnCancelClickListerner(OnCancelClickListener onCancelClickListerner) {
        this.onCancelClickListerner = onCancelClickListerner;
    }

    public ExpendListAdapter(int layoutResId, @Nullable List<ExpendListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpendListEntity item) {
        ImageView imageView = helper.getView(R.id.iv_expend_status);
        TextView textView = helper.getView(R.id.tv_cancel);
        TextView bankNameView = helper.getView(R.id.tv_bank_name);
        helper.setText(R.id.tv_total_gathering_amount, mData.get(helper.getLayoutPosition()).getCostsubjectName());
        if(!TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getBankName())){
            bankNameView.setText(mData.get(helper.getLayoutPosition()).getBankName());
            bankNameView.setVisibility(View.VISIBLE);
        }else {
            // The bank view is hidden when the name is empty and shown again in the other
            // branch, so a recycled row that once hid it is shown when it has a name.
            bankNameView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_creation_time, DateUtils.getInstance().formatDate(mData.get(helper.getLayoutPosition()).getTallyTime()));
        // The minus sign is added in front of the formatted text rather than applied to the
        // number.
        helper.setText(R.id.tv_actually_paid_amount, "-"+ NumberUtils.formatMoney( mData.get(helper.getLayoutPosition()).getAmount()));
        // Only status 1 shows the cancel button, with no image. Statuses 0, 2, 3 and -1 each show
        // an image instead. Any other status matches no case, so both views keep whatever state
        // the recycled row last had.
        switch (mData.get(helper.getLayoutPosition()).getStatus()){
            case 0:
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.ic_status_pending);
                break;
            case 1:
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                break;
            case 2:
                // For status 2, approval status 0 selects the passed image and any other value
                // selects the rejected one.
                if(item.getApprovalStatus() ==0){
                    textView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_status_passed);
                }else {
                    textView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_status_rejected);
                }
                break;
            case 3:
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.ic_status_finished);
                break;
            case -1:
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.ic_status_revoked);
                break;
        }
        // The listener is set on every bind so the button reports the current row's id. Clicks are
        // ignored when no listener is registered.
        textView.setOnClickListener(v->{
            if(onCancelClickListerner!=null){
                onCancelClickListerner.onCancel(item.getId());
            }
        });
    }
}
