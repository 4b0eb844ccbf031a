/*
 * Binds factory account entries to a layout supplied by the caller, showing a date, a colored
 * amount, a label chosen from the type codes, the order number and the bank name.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryBillListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FactoryBillListAdapter extends BaseQuickAdapter<FactoryBillListEntity, BaseViewHolder> {
    public FactoryBillListAdapter(int layoutResId, @Nullable List<FactoryBillListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryBillListEntity item) {
        // The creation time's text is cut to its first eight characters and parsed as a long
        // before formatting. Longer text keeps only that prefix, and any non-digit in it makes
        // parseLong throw NumberFormatException.
        String time = String.valueOf(item.getCreateTime());
        if (time.length()>8){
            time = time.substring(0,8);
        }
        helper.setText(R.id.tv_creation_time, DateUtils.getInstance().formatDate(Long.parseLong(time)));
        TextView textView = helper.getView(R.id.tv_unpaid);
        textView.setText(NumberUtils.formatMoney(item.getAmount()));
        // Zero and positive amounts are drawn in a fixed red hex color, and negative amounts in
        // the dark text color from resources.
        if (NumberUtils.toDouble(item.getAmount())>=0){
            textView.setTextColor(Color.parseColor("#f26552"));
        }else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_333));
        }
        // The type code picks the label. Codes outside 0 to 8 match no case and leave the label as
        // the recycled view had it.
        switch (item.getType()){
            case 0:
                helper.setText(R.id.tv_label, "初始欠款");
                break;
            case 1:
                // For type 1, collect types 0, 1 and 2 each have their own label, and every other
                // value falls through to the last one.
                if(item.getCollectType()==0){
                    helper.setText(R.id.tv_label, "入库单");
                }else if(item.getCollectType()==1){
                    helper.setText(R.id.tv_label, "织染生产采购单");
                }else if(item.getCollectType()==2){
                    helper.setText(R.id.tv_label, "织染物料采购单");
                }
                else {
                    helper.setText(R.id.tv_label, "返修收货单");
                }

                break;
            case 2:
                // The adjustment label is used only when the trim price is nonzero and the already
                // amount is zero, for example trim price 50 with already amount 0. Trim price 50
                // with already amount 30, or any trim price of 0, gives the payment label instead.
                if(NumberUtils.toDouble(item.getTrimPrice())!=0&&NumberUtils.toDouble(item.getAlreadyAmount())==0){
                    helper.setText(R.id.tv_label, "调整金额");
                }else {
                    helper.setText(R.id.tv_label, "付款单");
                }
                break;
            case 3:
                helper.setText(R.id.tv_label, "退货单");
                break;
            case 4:
                helper.setText(R.id.tv_label, "购买固定资产");
                break;
            case 5:
                helper.setText(R.id.tv_label, "购买其他资产");
                break;
            case 6:
                helper.setText(R.id.tv_label, "新建吸收投资");
                break;
            case 7:
                helper.setText(R.id.tv_label, "新建借款单");
                break;
            case 8:
                helper.setText(R.id.tv_label, "厂商收款单");
                break;
        }
        helper.setText(R.id.tv_number, item.getOrderNo());
        helper.setText(R.id.tv_great_wall, item.getBankName());
    }
}
