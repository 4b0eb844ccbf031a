/*
 * Binds one completed electronic order per row and decides which action controls and status label
 * that row shows. Each row shows the drawer name cut to three characters, the customer, product,
 * quantity, price, creation time, order number and both print counts. Order status, pay status and
 * newType decide whether the close and edit buttons, the collect icon and the status text are
 * visible. Close and edit taps go to the single listener stored through setOnOperateClick, which
 * is called without a null check, so it must be set before any tap.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ElectronicCompletedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;
import java.util.Locale;

public class ElectronicOrderListAdapter extends BaseQuickAdapter<ElectronicCompletedListEntity.ListBean, BaseViewHolder> {

    /**
     * Read when a tap happens rather than when a row binds, so replacing it also changes what
     * already bound rows call.
     */
    private OnOperateClickListener onOperateClick;

    public ElectronicOrderListAdapter(@Nullable List<ElectronicCompletedListEntity.ListBean> data) {
        super(R.layout.item_electronic_order_list, data);
    }

    public void setOnOperateClick(OnOperateClickListener onOperateClick) {
        this.onOperateClick = onOperateClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronicCompletedListEntity.ListBean item) {

        // Visibility is set explicitly in each status branch because a recycled holder keeps
        // whatever the previous row left on these views.
        TextView close = helper.getView(R.id.close);
        TextView edit = helper.getView(R.id.edit);
        ImageView ivCollect = helper.getView(R.id.ivCollect);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        ImageView receiveMode = helper.getView(R.id.receiveMode);


        // A null or empty drawer name leaves tvName as it was; a five-character name shows only
        // its first three characters, and names of three or fewer are shown whole.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            if (item.getDrawerName().length() > 3) {
                helper.setText(R.id.tvName, item.getDrawerName().substring(0, 3));
            } else {
                helper.setText(R.id.tvName, item.getDrawerName());
            }
        }
        helper.setText(R.id.tvCustomerName, item.getCustomerName());
        helper.setText(R.id.tvProductName, item.getProductName());
        // Quantity and price are concatenated exactly as the entity returns them, with no number
        // formatting.
        helper.setText(R.id.tvNumber, "出库数：" + item.getNumber());
        helper.setText(R.id.tvPrice, "￥" + item.getPrice());
        helper.setText(R.id.tvDate, DateUtils.getInstance().formatDateTime(item.getCreateTime()));
        helper.setText(R.id.tvOrderCode, item.getOrderNo());
        // Statuses -3 and -1 hide all three controls and show a status text, -2 shows only the
        // collect icon, 5 depends on pay status and newType, and 6 hides the controls and shows a
        // text; other values change nothing.
        switch (item.getOrderStatus()) {
            case -3:
                close.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                ivCollect.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("修改审批中");
                break;
            case -2:
                close.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                ivCollect.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                tvStatus.setText("");
                break;
            case -1:
                close.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                ivCollect.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("撤销审批中");
                break;
            // All four views are first set for a payable order, then narrowed by pay status.
            case 5:
                edit.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
                ivCollect.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvStatus.setText("");
                // Unpaid (payStatus 0) keeps edit and close visible unless newType is 0, which
                // hides all four views.
                if (item.getPayStatus() == 0) {
                    edit.setVisibility(View.VISIBLE);
                    close.setVisibility(View.VISIBLE);
                    if (item.getNewType() == 0) {
                        edit.setVisibility(View.GONE);
                        close.setVisibility(View.GONE);
                        ivCollect.setVisibility(View.GONE);
                        tvStatus.setVisibility(View.GONE);
                    }
                } else {
                    // Any non-zero pay status hides edit but keeps close; for example, payStatus 1
                    // gives edit GONE and close VISIBLE.
                    edit.setVisibility(View.GONE);
                    close.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                edit.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                ivCollect.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("点击可修改");
        }

        // The pay icon ignores order status: 0 shows the unpaid image and every other value shows
        // the paid one.
        if (item.getPayStatus() == 0) {
            receiveMode.setImageResource(R.mipmap.ic_unpaid);
        } else {
            receiveMode.setImageResource(R.mipmap.ic_paid);
        }

        // Operation 0 means close; the position is read at tap time so it follows rows that moved
        // after binding.
        close.setOnClickListener(v -> onOperateClick.onOperate(item.getId(), 0, helper.getLayoutPosition()));

        // Operation 1 means edit, reported with the same id and tap-time position as close.
        edit.setOnClickListener(v -> onOperateClick.onOperate(item.getId(), 1, helper.getLayoutPosition()));

        // A zero count prints the not-printed text and any other count prints the number, so
        // counts of 0 and 2 give the text for sales and 2 for warehouse.
        helper.setText(R.id.tvPrintSaleCount,
                String.format(Locale.getDefault(), "销售打印：%s    仓库打印：%s",
                        item.getPrintSaleCount() == 0 ? "未打印" : item.getPrintSaleCount(),
                        item.getPrintHouseCount() == 0 ? "未打印" : item.getPrintHouseCount()));
    }

    /**
     * Receives the order id, the operation code (0 close, 1 edit) and the row's layout position.
     */
    public interface OnOperateClickListener {
        void onOperate(long id, int operation, int position);
    }
}
