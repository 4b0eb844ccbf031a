/*
 * Binds financing approval records into list rows. It builds a two-part type label from the
 * record's type and second type, and relabels the row's party and amount captions to match. The
 * status passed to the constructor picks one of two row modes. In mode 0 the row's refuse and
 * operate buttons are wired to the optional listeners, which are set through the two setters; in
 * any other mode the row shows a pass or refuse stamp taken from the record's own status. A
 * listener set after binding still takes effect, because each click reads the field when it fires.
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
import com.project.buxiaosheng.Entity.FinancingApprovalEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class FinancingManagementApprovalAdapter extends BaseQuickAdapter<FinancingApprovalEntity, BaseViewHolder> {

    private OnIntoBtnClickListener onIntoBtnClickListener;
    private OnRefuseClickListener onRefuseClickListener;
    /**
     * 0 selects the mode with refuse and operate buttons, and any other value selects the stamp
     * mode; it is fixed at construction for the whole list.
     */
    private int status = 0;

    public FinancingManagementApprovalAdapter(int layoutResId, @Nullable List<FinancingApprovalEntity> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    public void setOnIntoBtnClickListener(OnIntoBtnClickListener onIntoBtnClickListener) {
        this.onIntoBtnClickListener = onIntoBtnClickListener;
    }

    public void setOnRefuseClickListener(OnRefuseClickListener onRefuseClickListener) {
        this.onRefuseClickListener = onRefuseClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FinancingApprovalEntity item) {
        View bottomBar = helper.getView(R.id.bottomBar);
        StringBuilder type = new StringBuilder();
        // Type 0 gets the prefix "吸收投资—" and any other value gets "取得借款—". The tv3 caption set in
        // the else branch survives only for second types 7 to 9, because cases 0 to 6 below
        // overwrite it.
        if (item.getType() == 0) {
            bottomBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.order_yellow));
            type.append("吸收投资—");
            helper.setText(R.id.tv2, "投资人");
        } else {
            bottomBar.setBackgroundColor(Color.parseColor("#FFCC00"));
            type.append("取得借款—");
            helper.setText(R.id.tv2, "借贷方");
            helper.setText(R.id.tv3, "借贷金额");
        }
        // The second type is appended after the prefix, so type 1 with second type 8 reads
        // "取得借款—新建借款单". A value outside 0 to 9 appends nothing, and the label stays as the prefix
        // ending in its dash.
        switch (item.getSecondType()) {
            case 0:
                type.append("新增投资");
                helper.setText(R.id.tv3, "投资金额");
                break;
            case 1:
                type.append("减少投资");
                helper.setText(R.id.tv3, "减资金额");
                break;
            case 2:
                type.append("利润分配");
                helper.setText(R.id.tv3, "支付利润");
                break;
            case 3:
                type.append("资本损益");
                helper.setText(R.id.tv3, "损益金额");
                break;
            case 4:
                type.append("结转投资");
                helper.setText(R.id.tv3, "结转金额");
                break;
            case 5:
                type.append("新建吸收投资");
                helper.setText(R.id.tv3, "投资金额");
                break;
            case 6:
                type.append("撤销新建吸收投资");
                helper.setText(R.id.tv3, "投资金额");
                break;
            case 7:
                type.append("还款单");
                break;
            case 8:
                type.append("新建借款单");
                break;
            case 9:
                type.append("撤销新建借款单");
                break;
        }
        helper.setText(R.id.tvType, type.toString())
                .setText(R.id.tvOrderNo, item.getOrderNo())
                .setText(R.id.tv1, item.getFactoryName())
                .setText(R.id.tvMoney, item.getAmount())
                .setText(R.id.tvName, item.getMakingName())
                .setText(R.id.tvDate, item.getAccountsDate());
        // Click listeners are set again on every bind, so a recycled row's buttons act on the item
        // that is now bound to it.
        if (status == 0) {
            TextView tvRefuse = helper.getView(R.id.tvRefuse);
            TextView tvOperate = helper.getView(R.id.tvOperate);
            tvRefuse.setOnClickListener(v -> {
                if (null != onRefuseClickListener) {
                    // Arguments go in the order the interface declares: approval id as id, then
                    // operator id, then financing id as orderId.
                    onRefuseClickListener.onRefuse(item.getApprovalId(), item.getOperatorId(), item.getFinancingId());
                }
            });
            tvOperate.setOnClickListener(v -> {
                if (null != onIntoBtnClickListener) {
                    // The position is read when the tap happens, so it reflects the row's current
                    // layout place even if rows moved after binding.
                    onIntoBtnClickListener.onClick(helper.getLayoutPosition(), item.getFinancingId());
                }
            });
        } else {
            ImageView ivState = helper.getView(R.id.ivState);
            // Record status 1 shows the pass stamp and 2 shows the refuse stamp; any other value
            // hides the image.
            switch (item.getStatus()) {
                case 1:
                    ivState.setImageResource(R.mipmap.ic_order_pass);
                    break;
                case 2:
                    ivState.setImageResource(R.mipmap.ic_order_refuse);
                    break;
                default:
                    ivState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the tapped row's layout position and the record's financing id.
     */
    public interface OnIntoBtnClickListener {
        void onClick(int position, int orderId);
    }

    /**
     * Receives the approval id, operator id and financing id of the refused record.
     */
    public interface OnRefuseClickListener {
        void onRefuse(int id, int operatorId, int orderId);
    }
}
