/*
 * Binds each product line of a billing detail screen. A line shows the product name with its unit
 * in brackets, the figures with two decimals, the "false" quantity and amount only when they are
 * above zero, and the payment amount as "-" when the host activity hides money. Each line holds a
 * nested list of its detail entries. A trigger toggles the expend flag of every entry, updates its
 * label and rebinds all lines. The host context must be a CustomerBillingCodeDetailActivity,
 * because binding casts it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingCodeDetailActivity;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class CustomerBillingCodeAdapter extends BaseQuickAdapter<CustomerBillingDetailEntity.OrderInfosBean, BaseViewHolder> {

    public CustomerBillingCodeAdapter(@Nullable List<CustomerBillingDetailEntity.OrderInfosBean> data) {
        super(R.layout.item_customer_billing_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillingDetailEntity.OrderInfosBean item) {
        RecyclerView detailList = helper.getView(R.id.list_detail);
        TextView expendTrigger = helper.getView(R.id.tv_expend);
        // The nested list does not scroll itself, so it scrolls together with the outer list.
        detailList.setNestedScrollingEnabled(false);
        helper.setText(R.id.tv_productName, String.format("%s（%s）", item.getProductName(), item.getUnitName()))
                .setText(R.id.tv_total, NumberUtils.formatTwoDecimals(item.getTotal()))
                .setText(R.id.tv_outTotal, NumberUtils.formatTwoDecimals(item.getOutNumber()))
                .setText(R.id.tv_labelCount, NumberUtils.formatTwoDecimals(item.getLabelNumber()))
                .setText(R.id.tv_showNumber, NumberUtils.formatTwoDecimals(item.getSettleNumber()))
                .setVisible(R.id.tv_numberFalse, NumberUtils.toDouble(item.getSettleNumberFalse()) > 0)
                .setText(R.id.tv_numberFalse, NumberUtils.formatTwoDecimals(item.getSettleNumberFalse()))
                .setText(R.id.tv_amountPay, ((CustomerBillingCodeDetailActivity) mContext).isShowMoney() ? NumberUtils.formatTwoDecimals(item.getPaymentAmount()) : "-")
                .setText(R.id.tv_amountFalse, String.format("%s", NumberUtils.formatTwoDecimals(item.getPaymentAmountFalse())))
                .setVisible(R.id.tv_amountFalse, NumberUtils.toDouble(item.getPaymentAmountFalse()) > 0 && ((CustomerBillingCodeDetailActivity) mContext).isShowMoney());

        // The trigger label follows the first detail entry's flag; with no entries the label is
        // left as it is.
        if (item.getOrderDetailInfos() != null && item.getOrderDetailInfos().size() > 0) {
            boolean expend = item.getOrderDetailInfos().get(0).isExpend();
            expendTrigger.setSelected(expend);
            if (expend) {
                expendTrigger.setText("收起细码");
            } else {
                expendTrigger.setText("展开细码");
            }
        }
        expendTrigger.setOnClickListener(v -> {
            if (item.getOrderDetailInfos() == null) {
                return;
            }
            boolean expend = false;
            // Each entry is toggled separately, and the label follows the last entry's new state.
            // A null list is skipped here, as the bind above also checks it.
            for (int i = 0; i < item.getOrderDetailInfos().size(); i++) {
                item.getOrderDetailInfos().get(i).setExpend(!item.getOrderDetailInfos().get(i).isExpend());
                expend = item.getOrderDetailInfos().get(i).isExpend();
            }
            expendTrigger.setSelected(expend);
            if (expend) {
                expendTrigger.setText("收起细码");
            } else {
                expendTrigger.setText("展开细码");
            }
            // Rebinding every line rebuilds each nested list from its entries, so the toggled
            // flags take effect.
            notifyDataSetChanged();
        });

        // A new inner adapter is bound over this line's entry list on every bind.
        CustomerBillingCodeColorAdapter colorAdapter = new CustomerBillingCodeColorAdapter(item.getOrderDetailInfos());
        colorAdapter.bindToRecyclerView(detailList);
    }
}
