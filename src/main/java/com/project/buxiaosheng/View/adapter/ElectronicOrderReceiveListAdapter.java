/*
 * Binds each receipt row to a cancel button and a status image, showing bank name, signed amount
 * and creation time. Status, type and approval status choose which of the two views is visible and
 * which image is shown. Cancel taps pass the row's receipt id to an optional listener, and a tap
 * with no listener set does nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AccountListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class ElectronicOrderReceiveListAdapter extends BaseQuickAdapter<AccountListEntity.ListBean, BaseViewHolder> {
    /**
     * Optional; it is checked at tap time, so it can be set or replaced after rows are bound.
     */
    private OnCancelClickListener onCancelClickListener;

    public ElectronicOrderReceiveListAdapter(@Nullable List<AccountListEntity.ListBean> data) {
        super(R.layout.item_electronic_order_receive_list, data);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListEntity.ListBean item) {

        // The setters chain on the holder. The amount goes in through %s unchanged, so an amount
        // of 12.50 shows as +￥12.50.
        helper.setText(R.id.accountName, item.getBankName())
                .setText(R.id.money, String.format("+￥%s", item.getAmount()))
                .setText(R.id.tvDate, DateUtils.getInstance().formatDateTime(item.getCreateTime()));

        TextView cancel = helper.getView(R.id.tvCancel);
        ImageView status = helper.getView(R.id.ivStatus);

        // Every branch sets both views' visibility so recycled rows never keep an earlier row's
        // state; unlisted statuses hide both.
        switch (item.getStatus()) {
            // Status -1 shows ic_status_revoked with no cancel button.
            case -1:
                cancel.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.ic_status_revoked);
                break;
            // Status 0 hides cancel and shows a pending image chosen by type 0, 1 or 2.
            case 0:
                cancel.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                switch (item.getType()) {
                    case 0:
                        status.setImageResource(R.mipmap.ic_receive_pending_0);
                        break;
                    case 1:
                        status.setImageResource(R.mipmap.ic_receive_pending_1);
                        break;
                    case 2:
                        status.setImageResource(R.mipmap.ic_receive_pending_2);
                        break;
                }
                break;
            // Status 1 is the only case that shows the cancel button, and it hides the status
            // image.
            case 1:
                cancel.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                break;
            case 2:
                // Approval status 0 shows the passed image for the row's type; any other approval
                // value shows ic_status_rejected.
                if (item.getApprovalStatus() == 0) {
                    cancel.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    switch (item.getType()) {
                        case 0:
                            status.setImageResource(R.mipmap.ic_receive_passed_0);
                            break;
                        case 1:
                            status.setImageResource(R.mipmap.ic_receive_passed_1);
                            break;
                        case 2:
                            status.setImageResource(R.mipmap.ic_receive_passed_2);
                            break;
                    }
                } else {
                    cancel.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(R.mipmap.ic_status_rejected);
                }

                break;
            // Status 3 shows ic_status_finished without a cancel button.
            case 3:
                cancel.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.ic_status_finished);
                break;
            default:
                cancel.setVisibility(View.GONE);
                status.setVisibility(View.GONE);
                break;
        }

        // The click handler is replaced on every bind and captures this bind's item, so the id
        // sent always belongs to the row currently shown.
        cancel.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancel(item.getReceiptId());
            }
        });
    }

    /**
     * Receives the receipt id of the tapped row.
     */
    public interface OnCancelClickListener {
        void onCancel(long accountReceiptId);
    }
}
