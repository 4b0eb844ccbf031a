/*
 * Binds reimbursement approval rows, filling in the initiator's name, cost subject, amount and
 * creation time from each ApprovalExpendListEntity. The status passed to the constructor sets one
 * mode for every row. With 0, the reject and agree buttons get labels and click handlers that pass
 * the item's ids to the ApprovalClickListener given through setOnBtnClick. Any other value shows a
 * pass or reject image chosen by handleStatus instead. The listener can be set at any time,
 * because the handlers read the field when clicked rather than when bound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalExpendListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class ReimbursementAdapter extends BaseQuickAdapter<ApprovalExpendListEntity, BaseViewHolder> {
    /**
     * Fixed at construction: 0 selects the pending mode with action buttons, and any other value
     * selects the handled mode with a result image.
     */
    private int status;
    private ApprovalClickListener onBtnClick;

    public void setOnBtnClick(ApprovalClickListener onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    public ReimbursementAdapter(int layoutResId, @Nullable List<ApprovalExpendListEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalExpendListEntity item) {
        TextView tvTitleLeft = helper.getView(R.id.tv_name);
        TextView tvName = helper.getView(R.id.approval_item_title_text);
        TextView tvContent = helper.getView(R.id.approval_item_content1_text);
        TextView tvSum = helper.getView(R.id.approval_item_sum_text);
        TextView tvTime = helper.getView(R.id.approval_item_time_text);
        TextView tvReject = helper.getView(R.id.approval_item_reject_btn);
        TextView tvAgree = helper.getView(R.id.approval_item_agree_btn);
        ImageView ivPass = helper.getView(R.id.approval_item_pass_btn);

        // the last item gets a larger margin
        if (helper.getLayoutPosition() == mData.size() - 1) {
            // mData.size() - 1 is the last row. With 5 items, position 4 gets 10 and positions 0
            // to 3 get 0, while the fourth argument stays 2.
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }

        if (item.getInitiatorName() != null) {
            String initiatorName = item.getInitiatorName();
            // The left badge shows at most the first three characters: a five-character name is
            // cut to its first three, and a name of three or fewer is shown whole. A null name
            // leaves both views untouched.
            if (initiatorName.length() > 3) {
                tvTitleLeft.setText(initiatorName.substring(0, 3));
            } else {
                tvTitleLeft.setText(initiatorName);
            }
            tvName.setText(String.format("%s的报销", initiatorName));
        }

        tvContent.setText(String.format("费用明细：%s", item.getCostsubjectName()));
        tvSum.setText(NumberUtils.formatTwoDecimals(item.getAmount()));
        tvTime.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));

        if (status == 0) {
            // An expendStatus of 1 switches the same two buttons to the revocation wording. The
            // click handlers below are identical in both cases.
            if (item.getExpendStatus() == 1) {
                tvReject.setText("拒绝撤销");
                tvAgree.setText("同意撤销");
            } else {
                tvReject.setText("拒绝");
                tvAgree.setText("同意");
            }
            tvReject.setOnClickListener(v -> {
                if (onBtnClick != null) {
                    onBtnClick.onReject(item.getId(), item.getExpendId());
                }
            });
            tvAgree.setOnClickListener(v -> {
                // Only onAgree receives the row's layout position, read at click time rather than
                // bind time, so the caller can update that row; onReject gets only the two ids.
                if (onBtnClick != null) {
                    onBtnClick.onAgree(helper.getLayoutPosition(), item.getId(), item.getExpendId());
                }
            });
        } else {
            if (item.getHandleStatus() == 1) {
                // 已同意
                ivPass.setImageResource(R.mipmap.is_pass);
            } else if (item.getHandleStatus() == 2) {
                // 已拒绝
                ivPass.setImageResource(R.mipmap.is_reject);
            }
        }
    }

    /**
     * Callbacks for the pending mode's buttons; id and expendId come straight from the bound item.
     */
    public interface ApprovalClickListener {
        void onReject(int id, int expendId);

        void onAgree(int position, int id, int expendId);
    }
}
