/*
 * Binds rows of factory return approvals. The status passed to the constructor selects the mode: 0
 * shows pending rows with buttons, and any other value shows a stamp chosen from handleStatus. On
 * pending return-request rows (returnStatus 0), the main button opens FactoryChargeBackActivity in
 * approval mode. These rows also expose OnFactoryReturnBtnClickListener, which takes the approval
 * id and the refund order id. Pending revocation rows report approve (1) or reject (0), together
 * with the refund order id, to OnFactoryReturnApprovalListener. The two listeners are optional and
 * independent of each other.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ApprovalFactoryReturnEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackActivity;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

/*
 * 工厂退货审批
 * */
public class ApprovalFactoryReturnAdapter extends BaseQuickAdapter<ApprovalFactoryReturnEntity, BaseViewHolder> {

    private OnFactoryReturnApprovalListener onApprovalListener;
    private OnFactoryReturnBtnClickListener onBtnClickListener;
    /**
     * Fixed in the constructor. 0 selects the pending-approval layout; any other value selects the
     * handled-approval stamps.
     */
    private int status;

    public ApprovalFactoryReturnAdapter(int layoutResId, @Nullable List<ApprovalFactoryReturnEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    public void setOnApprovalListener(OnFactoryReturnApprovalListener onApprovalListener) {
        this.onApprovalListener = onApprovalListener;
    }

    public void setOnBtnClickListener(OnFactoryReturnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalFactoryReturnEntity item) {

        TextView tv_head = helper.getView(R.id.tv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_sign_name = helper.getView(R.id.tv_sign_name);
        TextView tv_product_name = helper.getView(R.id.tv_product);
        TextView tv_order_quantity = helper.getView(R.id.tv_out_number);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_btn = helper.getView(R.id.tv_btn_approval);
        // This text view carries the approval-kind label; returnStatus sets its text below.
        TextView iv_qr_code = helper.getView(R.id.tv_sign_label);
        TextView tv_btn_reject = helper.getView(R.id.tv_btn_right);

        // The badge and the title are set only when the initiator name is non-null. A name N gives
        // the title "N的审批", and the badge keeps at most N's first three characters.
        if (null != item.getInitiatorName()) {
            /*立项人名*/
            String nameHead = item.getInitiatorName();
            if (nameHead.length() > 3) {
                tv_head.setText(nameHead.substring(0, 3));
            } else {
                tv_head.setText(nameHead);
            }
            tv_name.setText(String.format("%s的审批", nameHead));
        }

        tv_sign_name.setText(item.getFactoryName());
        tv_product_name.setText(item.getProductName());
        // %s formatting accepts whatever type getOutNumber returns, so an out number of 12 shows
        // "出库量：12".
        tv_order_quantity.setText(String.format("出库量：%s", item.getOutNumber()));
        tv_price.setText(String.format("￥%s", item.getReceivablePrice()));
        tv_time.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));

        // returnStatus 0 marks a return approval and any other value marks a revocation approval.
        // The same flag picks the button branch below.
        if (item.getReturnStatus() == 0) {
            iv_qr_code.setText("厂商退单审批");
        } else {
            iv_qr_code.setText("厂商退单撤销审批");
        }

        if (status == 0) {
            if (item.getReturnStatus() == 0) {
                tv_btn.setText("进入审批");
                tv_btn_reject.setText("拒绝");
                tv_btn.setOnClickListener(v -> {
                    // The extras carry isApproval=true, the refund order id as "id" and this
                    // entry's id as "approvalId", so the activity knows both records. The activity
                    // is started from the adapter's context.
                    Intent intent = new Intent(mContext, FactoryChargeBackActivity.class);
                    intent.putExtra("isApproval", true);
                    intent.putExtra("id", item.getRefundyOrderId());
                    intent.putExtra("approvalId", item.getId());
                    mContext.startActivity(intent);

                });

                helper.getView(R.id.tv_btn_right).setOnClickListener(v -> {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onEnterApproval(item.getId(), item.getRefundyOrderId());
                    }
                });

            } else {
                tv_btn.setText("同意撤销");
                tv_btn_reject.setText("拒绝撤销");
                tv_btn.setOnClickListener(v -> {
                    /*0：拒绝 1通过*/
                    if (onApprovalListener != null) {
                        // The refund order id is narrowed to int to fit the listener signature, so
                        // an id above Integer.MAX_VALUE would wrap. 1 here means approve.
                        onApprovalListener.onApprovalResult(1, (int) item.getRefundyOrderId());
                    }
                });

                tv_btn_reject.setOnClickListener(v -> {
                    /*0：拒绝 1通过*/
                    if (onApprovalListener != null) {
                        // Same narrowing as the approve path; 0 here means reject.
                        onApprovalListener.onApprovalResult(0, (int) item.getRefundyOrderId());
                    }
                });
            }
        } else {
            // In handled lists, handleStatus 1 shows the return tag and 2 shows the reject tag.
            // Any other value sets no image.
            if (item.getHandleStatus() == 1) {
                iv_status.setImageResource(R.mipmap.img_return_tag);
            } else if (item.getHandleStatus() == 2) {
                iv_status.setImageResource(R.mipmap.img_return_reject_tag);
            }
        }
    }

    /**
     * type is 1 for approve or 0 for reject; id is the refund order id narrowed to int.
     */
    public interface OnFactoryReturnApprovalListener {
        /*退货申请审批*/
        void onApprovalResult(int type, int id);
    }

    public interface OnFactoryReturnBtnClickListener {
        /**
         * Receives the approval entry id and the refund order id, both kept as long.
         */
        void onEnterApproval(long approvalId, long refundyOrderId);
    }
}
