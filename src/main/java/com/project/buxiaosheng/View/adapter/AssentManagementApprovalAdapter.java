/*
 * Renders asset management approval cards. The asset type picks the accent line colour and the
 * fixed-or-other wording, and the second type picks the action named in the title. When the status
 * given at construction is 0, each card gets refuse and confirm buttons. Confirm either approves
 * directly or opens a fuller approval, and the three actions are reported through three separate
 * listeners. Any other status shows a rejected or passed stamp instead.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AssetManagementApprovalEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class AssentManagementApprovalAdapter extends BaseQuickAdapter<AssetManagementApprovalEntity, BaseViewHolder> {
    /**
     * Set once by the constructor: 0 means the list awaits action, and any other value shows
     * finished results.
     */
    private int status = 0;
    private OnComfirmClickListener onComfirmClickListener;
    private OnIntoBtnClickListener onIntoBtnClickListener;
    private OnRefuseClickListener onRefuseClickListener;

    public AssentManagementApprovalAdapter(int layoutResId, @Nullable List<AssetManagementApprovalEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    public void setOnComfirmClickListener(OnComfirmClickListener onComfirmClickListener) {
        this.onComfirmClickListener = onComfirmClickListener;
    }

    public void setOnIntoBtnClickListener(OnIntoBtnClickListener onIntoBtnClickListener) {
        this.onIntoBtnClickListener = onIntoBtnClickListener;
    }

    public void setOnRefuseClickListener(OnRefuseClickListener onRefuseClickListener) {
        this.onRefuseClickListener = onRefuseClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, AssetManagementApprovalEntity entity) {
        View line = holder.getView(R.id.view_line);
        String prefix;
        // Type 0 takes the resource colour and the fixed prefix. Every other type gets the literal
        // colour and the other prefix.
        if (entity.getType() == 0) {
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff3b69ba));
            prefix = "固定";
        } else {
            line.setBackgroundColor(Color.parseColor("#FFCC00"));
            prefix = "其他";
        }
        // Second types 0 to 7 cover buying, withdrawing, reporting a loss and selling, first for
        // ordinary and then for opening-balance assets. For example, type 0 with second type 3
        // gives the title for selling a fixed asset. Other values leave the title unchanged.
        switch (entity.getSecondType()) {
            case 0:
                holder.setText(R.id.tv_title, String.format("购买%s资产", prefix));
                break;
            case 1:
                holder.setText(R.id.tv_title, String.format("撤销%s资产", prefix));
                break;
            case 2:
                holder.setText(R.id.tv_title, String.format("报损%s资产", prefix));
                break;
            case 3:
                holder.setText(R.id.tv_title, String.format("出售%s资产", prefix));
                break;
            case 4:
                holder.setText(R.id.tv_title, String.format("添加期初%s资产", prefix));
                break;
            case 5:
                holder.setText(R.id.tv_title, String.format("撤销期初%s资产", prefix));
                break;
            case 6:
                holder.setText(R.id.tv_title, String.format("报损期初%s资产", prefix));
                break;
            case 7:
                holder.setText(R.id.tv_title, String.format("出售期初%s资产", prefix));
                break;
        }
        holder.setText(R.id.tv_orderNO, entity.getOrderNo())
                .setText(R.id.tv_asset_name, entity.getName())
                .setText(R.id.tv_amount, entity.getAmount())
                .setText(R.id.tv_name, entity.getMakingName())
                .setText(R.id.tv_date, entity.getAccountsDate());
        //是否为审批，如果不是审批，显示审批状态
        if (status == 0) {
            TextView tv_refuse = holder.getView(R.id.tv_refuse);
            TextView tv_comfirm = holder.getView(R.id.tv_comfirm);
            // Second types 1, 6 and 9 are approved with a single tap, so the button reads agree;
            // the rest lead to the approval screen.
            if (entity.getSecondType() == 1 || entity.getSecondType() == 6|| entity.getSecondType() == 9){//是否同意按钮
                tv_comfirm.setText("同意");
            }else{
                tv_comfirm.setText("进入审批");
            }
            // Positions come from getLayoutPosition at tap time, so they follow the row if items
            // move after binding.
            tv_refuse.setOnClickListener(v -> {
                if (onRefuseClickListener != null)
                    onRefuseClickListener.onRefuse(entity.getApprovalId(), holder.getLayoutPosition());
            });
            tv_comfirm.setOnClickListener(v -> {
                // The same type test is repeated here so the tap routes to the action the button
                // label promised.
                if (entity.getSecondType() == 1 || entity.getSecondType() == 6|| entity.getSecondType() == 9) {
                    if (onComfirmClickListener != null) {
                        onComfirmClickListener.onConfirm(entity.getApprovalId(), holder.getLayoutPosition());
                    }
                } else {
                    if (onIntoBtnClickListener != null) {
                        // The argument order is position first, then asset id, unlike the confirm
                        // and refuse callbacks, which take the approval id first.
                        onIntoBtnClickListener.onIntoApproval(holder.getLayoutPosition(), entity.getAssetId());
                    }
                }
            });
        } else {
            ImageView iv_status = holder.getView(R.id.iv_takeup);
            // Only approvalStatus 1 and 2 show an icon; otherwise it is hidden.
            switch (entity.getApprovalStatus()) {
                case 1:
                    iv_status.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(R.mipmap.icon_approve_reject_express);
                    break;
                case 2:
                    iv_status.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(R.mipmap.icon_approve_pass);
                    break;
                default:
                    iv_status.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Called for a direct approval, with the approval id and row position.
     */
    public interface OnComfirmClickListener {
        void onConfirm(int id, int position);
    }

    /**
     * Called when an approval needs the fuller screen.
     */
    public interface OnIntoBtnClickListener {
        void onIntoApproval(int position, int assetId);
    }

    /**
     * Called on refuse for any second type, with the approval id and row position.
     */
    public interface OnRefuseClickListener {
        void onRefuse(int id, int position);
    }
}
