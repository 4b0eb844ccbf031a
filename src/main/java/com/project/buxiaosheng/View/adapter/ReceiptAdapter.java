/*
 * Binds approval-list rows for inbound receipts. Each BuyListEntity becomes a row showing the
 * initiator, a label picked from collectType, the time, the product, the quantity and the amount,
 * plus two action buttons. The buttons are labelled and wired only when the adapter was built with
 * status 0, and what they do depends on collectType and purchaseStatus. Revocation requests go to
 * OnAgreeClickListener, approve or refuse decisions go to OnBtnClickListener, and the remaining
 * cases start a receipt screen directly. Listeners are read at click time, so they may be set
 * before or after the data is bound.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BuyListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProcessingReceiptActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptActivity;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class ReceiptAdapter extends BaseQuickAdapter<BuyListEntity, BaseViewHolder> {
    /**
     * Fixed at construction; convert wires the action buttons only when it is 0, and any other
     * value gives display-only rows.
     */
    private int status;

    private OnAgreeClickListener onAgreeClickListener;
    private OnBtnClickListener onBtnClickListener;

    /**
     * onAgree receives typ 1 from the agree button and 0 from the refuse button, each time with
     * the row's orderId and storageType.
     */
    public interface OnAgreeClickListener {
        void onAgree(long id, int typ, int storageType);
    }

    /**
     * onRevoke gets the orderId with 1 for accept and 0 for refuse on collectType 6 and 7.
     * onConfirm gets the approval id, an order id and the adapter position of the row whose refuse
     * button was tapped.
     */
    public interface OnBtnClickListener {
        void onRevoke(long id, int typ);

        void onConfirm(long id, long buyId, int pst);
    }

    public void setOnAgreeClickListener(OnAgreeClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public ReceiptAdapter(int layoutResId, @Nullable List<BuyListEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyListEntity item) {
        TextView tv_handler = helper.getView(R.id.tv_name);
        TextView tv_name = helper.getView(R.id.tv_title);
        TextView tv_type = helper.getView(R.id.tv_approval_type);
        TextView tv_product_name = helper.getView(R.id.tv_product_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView btn_check = helper.getView(R.id.btn_check);
        ImageView img_status = helper.getView(R.id.img_handle);

        // Compared with mData.size() - 1 so that only the final row receives the extra margin from
        // ToastUtils.setMargin.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            //最后一个item设置间距
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        }

        // A null name leaves both text views untouched. The short view takes at most the first
        // three characters, so a five-character name shows only its first three, while the title
        // uses the full name.
        String creatorName = item.getInitiatorName();
        if (null != creatorName) {
            if (creatorName.length() > 3) {
                tv_handler.setText(creatorName.substring(0, 3));
            } else {
                tv_handler.setText(creatorName);
            }
            tv_name.setText(String.format("%s的审批", creatorName));
        }

        // collectType 0 is split further by type, where 0 gives one label and any other value
        // another. Values 1 to 7 each have their own label, and any other value leaves the label
        // text unchanged.
        if (item.getCollectType() == 0) {
            if (item.getType() == 0) {
                tv_type.setText("采购入库");
            } else {
                tv_type.setText("加工入库");
            }
        } else if (item.getCollectType() == 1) {
            tv_type.setText("织染生产收货");
        } else if (item.getCollectType() == 2) {
            tv_type.setText("织染物料采购");
        } else if (item.getCollectType() == 3) {
            tv_type.setText("返修收货");
        } else if (item.getCollectType() == 4) {
            tv_type.setText("扫码直接入库");
        } else if (item.getCollectType() == 5) {
            tv_type.setText("采购后结算入库");
        } else if (item.getCollectType() == 6) {
            tv_type.setText("审批入库");
        } else if (item.getCollectType() == 7) {
            tv_type.setText("审批结算入库");
        }

        tv_time.setText(DateUtils.getInstance().formatDate(item.getCreateTime()));
        tv_product_name.setText(String.format("品名：%s", item.getProductName()));
        tv_num.setText(String.format("入库量：%s", NumberUtils.formatTwoDecimals(item.getHouseNum())));
        tv_price.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(item.getReceivableAmount())));

        if (status == 0) {
            // A row in collectType 0, 4, 5, 6 or 7 with purchaseStatus 1 is a revocation request.
            // Both buttons report to onAgree with the same orderId and storageType, differing only
            // in the 1 or 0 flag.
            if ((item.getCollectType() == 0 || item.getCollectType() == 4 || item.getCollectType() == 5 ||
                    item.getCollectType() == 6 || item.getCollectType() == 7) && item.getPurchaseStatus() == 1) {
                btn_check.setText("同意撤销");
                helper.setText(R.id.btn_cancel, "拒绝撤销");
                btn_check.setOnClickListener(view -> {
                    if (null != onAgreeClickListener) {
                        onAgreeClickListener.onAgree(item.getOrderId(), 1, item.getStorageType());
                    }
                });
                helper.getView(R.id.btn_cancel).setOnClickListener(view -> {
                    if (null != onAgreeClickListener) {
                        onAgreeClickListener.onAgree(item.getOrderId(), 0, item.getStorageType());
                    }
                });
            } else {
                helper.setText(R.id.btn_cancel, "拒绝");
                // For collectType 6 and 7 both buttons go to onRevoke with the orderId: 1 from the
                // check button and 0 from the cancel button wired further down.
                if (item.getCollectType() == 6 || item.getCollectType() == 7) {
                    btn_check.setText("同意入库");
                    btn_check.setOnClickListener(view -> {
                        if (null != onBtnClickListener) {
                            onBtnClickListener.onRevoke(item.getOrderId(), 1);
                        }
                    });
                } else {
                    btn_check.setText("进入审批");
                    btn_check.setOnClickListener(view -> {
                        Intent intent;
                        // collectType 0 or 2 opens the purchase screen when type is 0, also
                        // passing collectType, and the processing screen otherwise. collectType 3
                        // opens the rework screen with only approvalId, and every other value,
                        // such as 1, 4 or 5, opens the production screen. All but the rework
                        // screen get buyId as "id" and isApproval true.
                        if (item.getCollectType() == 0 || item.getCollectType() == 2) {
                            if (item.getType() == 0) {
                                intent = new Intent(mContext, PurchaseReceiptActivity.class);
                                intent.putExtra("id", item.getBuyId());
                                intent.putExtra("isApproval", true);
                                intent.putExtra("approvalId", item.getId());
                                intent.putExtra("collectType", item.getCollectType());
                            } else {
                                intent = new Intent(mContext, ProcessingReceiptActivity.class);
                                intent.putExtra("id", item.getBuyId());
                                intent.putExtra("isApproval", true);
                                intent.putExtra("approvalId", item.getId());
                            }
                        } else {
                            if (item.getCollectType() == 3) {
                                intent = new Intent(mContext, ReworkReceiptActivity.class);
                                intent.putExtra("approvalId", item.getId());
                            } else {
                                intent = new Intent(mContext, ProductionReceiptActivity.class);
                                intent.putExtra("id", item.getBuyId());
                                intent.putExtra("isApproval", true);
                                intent.putExtra("approvalId", item.getId());
                            }
                        }
                        mContext.startActivity(intent);
                    });
                }
                // Outside collectType 6 and 7 refuse calls onConfirm. getLayoutPosition is read
                // inside the click, so the position reflects where the row is when tapped, not
                // when it was bound.
                helper.getView(R.id.btn_cancel).setOnClickListener(view -> {
                    if (null != onBtnClickListener) {
                        if (item.getCollectType() == 6 || item.getCollectType() == 7) {
                            onBtnClickListener.onRevoke(item.getOrderId(), 0);
                        } else {
                            if (item.getCollectType() == 3) {
                                onBtnClickListener.onConfirm(item.getId(), item.getOrderId(), helper.getLayoutPosition());
                            } else {
                                // A buyId of 0 falls back to the orderId, so buyId 0 with orderId
                                // 42 passes 42, while buyId 7 passes 7. The collectType 3 branch
                                // above always passes the orderId.
                                onBtnClickListener.onConfirm(item.getId(), 0 == item.getBuyId() ? item.getOrderId() : item.getBuyId(), helper.getLayoutPosition());
                            }
                        }
                    }
                });
            }
        }

        // Only handleStatus 1 and 2 set an image; other values leave whatever image the view
        // already shows.
        if (item.getHandleStatus() == 1) {
            img_status.setImageResource(R.mipmap.icon_handled);
        } else if (item.getHandleStatus() == 2) {
            img_status.setImageResource(R.mipmap.icon_sign);
        }
    }
}
