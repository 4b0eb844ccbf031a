/*
 * Binds a row of the completed-orders list: drawer, customer, product, count, price, time and
 * order number. The order status then decides which of the print bar, tag image and status text
 * are shown. Visibility of the customer, the price and the two print buttons comes from permission
 * checks on the host DirectBillingCompeleteActivity, which mContext must be. Taps on the two print
 * buttons go out through the listener set by setOnOperateClick, with the row's order id and a copy
 * type. The row also shows how many times each copy has been printed.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingCompeleteEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.DirectBillingCompeleteActivity;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;
import java.util.Locale;

/**
 * 开单完成
 */

public class DirectBillingCompeleteAdapter extends BaseQuickAdapter<DirectBillingCompeleteEntity, BaseViewHolder> {

    /**
     * 打印点击事件
     */
    public interface OperateClickListener {
        /**
         * Receives the tapped row's order id and the copy type.
         */
        void onOperate(long id, int type);//0:销售联，1：仓库联
    }

    /**
     * Must be set through setOnOperateClick before a print button is tapped, because each button's
     * tap calls it directly.
     */
    private OperateClickListener onOperateClick;

    public void setOnOperateClick(OperateClickListener onOperateClick) {
        this.onOperateClick = onOperateClick;
    }

    public DirectBillingCompeleteAdapter(int layoutResId, @Nullable List<DirectBillingCompeleteEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingCompeleteEntity item) {
        LinearLayout ll_print = helper.getView(R.id.ll_print);
        TextView tv_printSale = helper.getView(R.id.tv_printSale);
        TextView tv_printHouse = helper.getView(R.id.tv_printHouse);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        TextView tv_backStatus = helper.getView(R.id.tv_backStatus);

        // A name longer than three characters keeps only its first three. A null or empty name
        // leaves tv_type as it already was.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            if (item.getDrawerName().length() > 3)
                helper.setText(R.id.tv_type, item.getDrawerName().substring(0, 3));
            else
                helper.setText(R.id.tv_type, item.getDrawerName());
        }

        helper.setText(R.id.tv_customer, item.getCustomerName());
        // setGone shows the view when passed true, so the customer appears only when the activity
        // allows it. The unit price below follows the same rule with isPriceAllowed.
        helper.setGone(R.id.tv_customer, ((DirectBillingCompeleteActivity) mContext).isCustomerAllowed());

        helper.setText(R.id.tv_name, item.getProductName())
                .setText(R.id.tv_count, "出库数：" + item.getNumber())
                .setText(R.id.tv_dan_price, "￥" + item.getPrice())
                .setGone(R.id.tv_dan_price, ((DirectBillingCompeleteActivity) mContext).isPriceAllowed())
                .setText(R.id.tv_time, DateUtils.getInstance().formatTime(item.getCreateTime()))
                .setText(R.id.tv_order, item.getOrderNo());

        // Each status sets every status view explicitly, so recycled rows don't keep stale
        // visibility. Statuses outside -3, -2, -1, 5 and 6 hide the print bar, tag and status
        // text.
        switch (item.getOrderStatus()) {
            // Statuses -1 and -3 both show only the status text, each with its own wording.
            case -1:
                //审批中
                ll_print.setVisibility(View.GONE);
                iv_tag.setVisibility(View.GONE);
                tv_backStatus.setVisibility(View.VISIBLE);
                tv_backStatus.setText("撤销审批中");
                break;
            // -2 shows only the tag image and clears the status text.
            case -2:
                ll_print.setVisibility(View.GONE);
                iv_tag.setVisibility(View.VISIBLE);
                tv_backStatus.setVisibility(View.GONE);
                tv_backStatus.setText("");
                break;
            // Only status 5 shows the print bar. Inside it, the sale button follows
            // isBackoutOrderAllowed and the warehouse button follows isAlterOrderAllowed.
            case 5:
                ll_print.setVisibility(View.VISIBLE);
                tv_printSale.setVisibility(((DirectBillingCompeleteActivity) mContext).isBackoutOrderAllowed() ? View.VISIBLE : View.GONE);
                tv_printHouse.setVisibility(((DirectBillingCompeleteActivity) mContext).isAlterOrderAllowed() ? View.VISIBLE : View.GONE);
                iv_tag.setVisibility(View.GONE);
                tv_backStatus.setVisibility(View.GONE);
                tv_backStatus.setText("");
                break;
            case -3:
                //修改审批中
                ll_print.setVisibility(View.GONE);
                iv_tag.setVisibility(View.GONE);
                tv_backStatus.setVisibility(View.VISIBLE);
                tv_backStatus.setText("修改审批中");
                break;
            // 6 shows only the status text, which invites a tap to modify.
            case 6:
                ll_print.setVisibility(View.GONE);
                iv_tag.setVisibility(View.GONE);
                tv_backStatus.setVisibility(View.VISIBLE);
                tv_backStatus.setText("点击可修改");
                break;
            default:
                ll_print.setVisibility(View.GONE);
                iv_tag.setVisibility(View.GONE);
                tv_backStatus.setVisibility(View.GONE);
                tv_backStatus.setText("");
                break;
        }

        // This runs after the switch so a newType of "0" overrides every status, even 5. The
        // status text keeps whatever the switch set; only its view is hidden.
        if ("0".equals(item.getNewType())) {
            // newType 为 0 时隐藏操作栏和状态
            ll_print.setVisibility(View.GONE);
            iv_tag.setVisibility(View.GONE);
            tv_backStatus.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so a recycled row reports its current item's id.
        tv_printSale.setOnClickListener(v -> onOperateClick.onOperate(item.getId(), 0));
        tv_printHouse.setOnClickListener(v -> onOperateClick.onOperate(item.getId(), 1));
        // A count of 0 shows "未打印", and any other count shows as the number. For example, 2 sale
        // prints and 0 warehouse prints read as 2 and "未打印".
        helper.setText(R.id.tv_printTimes, String.format(Locale.getDefault(), "销售打印：%s    仓库打印：%s", item.getPrintSaleCount() == 0 ? "未打印" : item.getPrintSaleCount(), item.getPrintHouseCount() == 0 ? "未打印" : item.getPrintHouseCount()));
    }
}
