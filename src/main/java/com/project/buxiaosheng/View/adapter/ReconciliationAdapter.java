/*
 * Binds reconciliation rows from CustomerBillListEntity, showing a date, a bill label chosen by
 * type, the order number, the bank name and a signed, coloured amount. It has no listeners or
 * state of its own.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.CustomerBillListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReconciliationAdapter extends BaseQuickAdapter<CustomerBillListEntity, BaseViewHolder> {

    public ReconciliationAdapter(int layoutResId, @Nullable List<CustomerBillListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBillListEntity item) {
        // The timestamp is cut to its first 8 digits before formatting. 1234567890123 becomes
        // "12345678" and is parsed back to 12345678, while a value of 8 digits or fewer passes
        // unchanged.
        String createTime = String.valueOf(item.getCreateTime());
        String _createTime = createTime.length() > 8 ? createTime.substring(0, 8) : createTime;
        helper.setText(R.id.tv_time, DateUtils.getInstance().formatDate(Long.parseLong(_createTime)));
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_bill_type, "销售单");
                break;
            case 1:
                helper.setText(R.id.tv_bill_type, "客户退单");
                break;
            case 2:
                // Type 2 gets the adjustment label only when alreadyAmount is zero and trimPrice
                // is non-zero, for example 0 and 15. An alreadyAmount of 15 keeps the receipt
                // label whatever trimPrice is.
                if (NumberUtils.toDouble(item.getAlreadyAmount()) == 0.0 && NumberUtils.toDouble(item.getTrimPrice()) != 0.0) {
                    helper.setText(R.id.tv_bill_type, "调整金额");
                } else {
                    helper.setText(R.id.tv_bill_type, "客户收款单");
                }
                break;
            case 3:
                helper.setText(R.id.tv_bill_type, "初始欠款");
                break;
            case 4:
                helper.setText(R.id.tv_bill_type, "出售固定资产");
                break;
            case 5:
                helper.setText(R.id.tv_bill_type, "出售其他资产");
                break;
            case 6:
                helper.setText(R.id.tv_bill_type, "客户退款单");
                break;
        }

        helper.setText(R.id.tv_product, item.getOrderNo());
        helper.setText(R.id.tv_user, item.getBankName());
        TextView tv_price = helper.getView(R.id.tv_price);
        // Positive amounts get "+" before their formatTwoDecimals text, in one fixed colour. Zero
        // and negatives show the raw string in another fixed colour, so "0" stays "0".
        if (NumberUtils.toDouble(item.getAmount()) > 0) {
            tv_price.setText(String.format("+%s", NumberUtils.formatTwoDecimals(item.getAmount())));
            tv_price.setTextColor(Color.parseColor("#f26552"));
        } else {
            tv_price.setText(item.getAmount());
            tv_price.setTextColor(Color.parseColor("#333333"));
        }
    }
}
