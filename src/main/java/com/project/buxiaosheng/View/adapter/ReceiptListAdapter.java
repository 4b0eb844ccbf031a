/*
 * Binds receipt-list rows. Each ReceiptListEntity is shown with a label chosen by type, a
 * counterparty name, its date and a signed amount. A status image or a cancel button is then
 * chosen by status and, for some statuses, by type or approvalStatus. The cancel text is the only
 * interactive view and forwards the row id to OnCancelClickListener; when none is set, taps do
 * nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReceiptListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReceiptListAdapter extends BaseQuickAdapter<ReceiptListEntity, BaseViewHolder> {
    private OnCancelClickListener onCancelClickListener;

    /**
     * Receives the id of the row whose cancel text was tapped.
     */
    public interface OnCancelClickListener {
        void onCancel(long id);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public ReceiptListAdapter(int layoutResId, @Nullable List<ReceiptListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptListEntity item) {
        // Types 0 to 4 each get their own label; any other type leaves the label view as it was.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_type, "客户收款单");
                break;
            case 1:
                helper.setText(R.id.tv_type, "调整金额");
                break;
            case 2:
                helper.setText(R.id.tv_type, "其他收入");
                break;
            case 3:
                helper.setText(R.id.tv_type, "电子码单");
                break;
            case 4:
                helper.setText(R.id.tv_type, "厂商收款单");
                break;
        }
        // Type 3 rows show a fixed label in place of the entity's name.
        if (item.getType() != 3) {
            helper.setText(R.id.tv_customer_name, item.getName());
        } else {
            helper.setText(R.id.tv_customer_name, "民生银行(电子码单)");
        }
        helper.setText(R.id.tv_time, DateUtils.getInstance().formatDate(item.getCreateTime()));
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        ImageView img_status = helper.getView(R.id.img_status);
        // Only strictly positive amounts get a "+" prefix. 25.5 becomes "+" followed by its
        // formatTwoDecimals text, while 0 and -10 go through formatTwoDecimals with no sign added.
        if (item.getAmount() > 0) {
            helper.setText(R.id.tv_money, "+" + NumberUtils.formatTwoDecimals(String.valueOf(item.getAmount())));
        } else {
            helper.setText(R.id.tv_money, NumberUtils.formatTwoDecimals(String.valueOf(item.getAmount())));
        }
        // Every listed status sets both views explicitly. -1, 0, 2 and 3 hide the cancel text and
        // show an image, 1 shows the cancel text and hides the image, and any other value hides
        // both.
        switch (item.getStatus()) {
            case -1:
                tv_cancel.setVisibility(View.GONE);
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageResource(R.mipmap.icon_return);
                break;
            case 0:
                tv_cancel.setVisibility(View.GONE);
                img_status.setVisibility(View.VISIBLE);
                // Status 0 picks its image by type, with types 0, 2 and 4 sharing one image. A
                // type outside 0 to 4 keeps the image the view already had.
                switch (item.getType()) {
                    case 0:
                        img_status.setImageResource(R.mipmap.icon_pay);
                        break;
                    case 1:
                        img_status.setImageResource(R.mipmap.icon_banlance2);
                        break;
                    case 2:
                        img_status.setImageResource(R.mipmap.icon_pay);
                        break;
                    case 3:
                        img_status.setImageResource(R.mipmap.icon_electronics);
                        break;
                    case 4:
                        img_status.setImageResource(R.mipmap.icon_pay);
                        break;
                }
                break;
            case 1:
                tv_cancel.setVisibility(View.VISIBLE);
                img_status.setVisibility(View.GONE);
                break;
            case 2:
                // Status 2 shows a per-type image only while approvalStatus is 0; any other
                // approvalStatus shows the same image for every type.
                if (item.getApprovalStatus() == 0) {
                    tv_cancel.setVisibility(View.GONE);
                    img_status.setVisibility(View.VISIBLE);
                    switch (item.getType()) {
                        case 0:
                            img_status.setImageResource(R.mipmap.icon_approval1);
                            break;
                        case 1:
                            img_status.setImageResource(R.mipmap.icon_approval3);
                            break;
                        case 2:
                            img_status.setImageResource(R.mipmap.icon_approval2);
                            break;
                        case 3:
                            img_status.setImageResource(R.mipmap.icon_orderapproval);
                            break;
                        case 4:
                            img_status.setImageResource(R.mipmap.icon_approval2);
                            break;
                    }
                } else {
                    tv_cancel.setVisibility(View.GONE);
                    img_status.setVisibility(View.VISIBLE);
                    img_status.setImageResource(R.mipmap.icon_read);
                }
                break;
            case 3:
                tv_cancel.setVisibility(View.GONE);
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageResource(R.mipmap.icon_separate);
                break;
            default:
                tv_cancel.setVisibility(View.GONE);
                img_status.setVisibility(View.GONE);
                break;
        }

        // The listener is bound on every row, but the text is visible only for status 1, so only
        // those rows can be tapped to reach onCancel.
        tv_cancel.setOnClickListener(view -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancel(item.getId());
            }
        });
    }
}
