/*
 * Binds rows of customer order approvals. The status passed to the constructor selects the mode
 * for the adapter's whole lifetime. Status 0 shows two action buttons, labelled for cancelling or
 * modifying according to subType, and reports taps to the OnCustomerOrderApprovalListener with the
 * order id and subType. Any other status shows a result stamp chosen from handleStatus and
 * subType. Every row also shows the initiator's initials, the order number, the product, the
 * required quantity and the formatted time.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalCustomerOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

/*
 * 客户打单审批
 * */
public class ApprovalCustomerOrderAdapter extends BaseQuickAdapter<ApprovalCustomerOrderEntity, BaseViewHolder> {
    private OnCustomerOrderApprovalListener onBtnClick;
    /**
     * Set once in the constructor. 0 means a list of pending approvals with buttons; any other
     * value means a list of handled approvals with stamps.
     */
    private int status;

    public ApprovalCustomerOrderAdapter(int layoutResId, @Nullable List<ApprovalCustomerOrderEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    public void setOnBtnClick(OnCustomerOrderApprovalListener onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalCustomerOrderEntity item) {
        TextView tv_head = helper.getView(R.id.tv_head);
        TextView tv_order_number = helper.getView(R.id.tv_name);
        TextView tv_product_name = helper.getView(R.id.tv_sign_name);
        TextView tv_order_quantity = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_btn_reject = helper.getView(R.id.tv_btn_right);
        TextView tv_btn = helper.getView(R.id.tv_btn_left);
        ImageView iv_status = helper.getView(R.id.iv_status);

        // Only the last data row passes 10 as the third margin argument; every other row passes 0.
        int position = helper.getLayoutPosition();
        if (position == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }

        // The initiator name is used without a null check, so every entry must carry one. The
        // badge shows at most its first three characters.
        String name = item.getInitiatorName();
        if (name.length() > 3) {
            tv_head.setText(name.substring(0, 3));
        } else {
            tv_head.setText(name);
        }
        tv_order_number.setText(item.getOrderNo());
        tv_product_name.setText(item.getProductName());
        helper.setText(R.id.tv_payment_label, "需求量：");
        tv_order_quantity.setText(item.getNumber());
        tv_time.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));
        // BaseViewHolder.setGone with false sets the sign label to GONE, so this layout shows no
        // type label.
        helper.setGone(R.id.tv_sign_label, false);

        if (status == 0) {
            // subType 0 gets the cancel (撤销) labels; any other subType gets the modify (修改)
            // labels.
            if (item.getSubType() == 0) {
                tv_btn.setText("同意撤销");
                tv_btn_reject.setText("拒绝撤销");
            } else {
                tv_btn.setText("同意修改");
                tv_btn_reject.setText("拒绝修改");
            }

            tv_btn_reject.setOnClickListener(v -> {
                if (onBtnClick != null) {
                    onBtnClick.onAgree(item.getOrderId(), item.getSubType());
                }
            });

            tv_btn.setOnClickListener(v -> {
                if (onBtnClick != null) {
                    onBtnClick.onReject(item.getOrderId(), item.getSubType());
                }
            });
        } else {
            // handleStatus 1 and 2 each pick a stamp according to subType (0 for cancel, otherwise
            // modify). Any other handleStatus sets no image.
            if (item.getHandleStatus() == 1) {
                if (item.getSubType() == 0) {
                    iv_status.setImageResource(R.mipmap.img_order_cancel_status);
                } else {
                    iv_status.setImageResource(R.mipmap.img_order_update_status);
                }
            } else if (item.getHandleStatus() == 2) {
                if (item.getSubType() == 0) {
                    iv_status.setImageResource(R.mipmap.img_recallin_status);
                } else {
                    iv_status.setImageResource(R.mipmap.img_order_un_update_status);
                }
            }
        }
    }

    /**
     * Both methods receive the order id and the subType, so the host can tell a cancel request (0)
     * from a modify request.
     */
    public interface OnCustomerOrderApprovalListener {

        //同意/拒绝
        void onAgree(int id, int type);

        //同意撤销/修改
        void onReject(int id, int type);
    }
}
