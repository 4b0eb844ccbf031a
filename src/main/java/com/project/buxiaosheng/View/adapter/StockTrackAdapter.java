/*
 * Renders stock-tracking records comparing demand with warehouse stock. It hides or flags the
 * stock area by the stock amount, shows the remaining stock, and labels the record and its partner
 * by planType and purchaseType.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackHouseListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class StockTrackAdapter extends BaseQuickAdapter<TrackHouseListEntity, BaseViewHolder> {


    public StockTrackAdapter(int layoutResId, @Nullable List<TrackHouseListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackHouseListEntity item) {

        ImageView warnImg = helper.getView(R.id.iv_status);
        // The factory text is hidden on every bind, and no branch below shows it again.
        helper.getView(R.id.tv_factory).setVisibility(View.GONE);
        TextView state = helper.getView(R.id.tv_status);

        LinearLayout stockBottomLayout = helper.getView(R.id.ll_stock_bottom);

        String name = item.getInitiatorName();

        // A stock amount of zero hides the stock area and the warning. Otherwise the warning and
        // the status styling depend on whether stock covers the demand.
        if (NumberUtils.toDouble(item.getHouseNum())!=0) {

            stockBottomLayout.setVisibility(View.VISIBLE);

            // For example, stock 5 against demand 8 shows the warning icon and the failure
            // background. Stock 8 against demand 8 does not.
            if (NumberUtils.toDouble(item.getHouseNum())< NumberUtils.toDouble(item.getNumber())) {
                warnImg.setVisibility(View.VISIBLE);
                state.setBackgroundResource(R.drawable.bg_approval_fail);
                state.setTextColor(Color.parseColor("#ff6565"));

            }else {
                warnImg.setVisibility(View.GONE);
                state.setBackgroundResource(R.drawable.bg_approval);
                state.setTextColor(Color.parseColor("#25cce5"));
            }
        }else {
            warnImg.setVisibility(View.GONE);
            stockBottomLayout.setVisibility(View.GONE);
            state.setBackgroundResource(R.drawable.bg_approval);
            state.setTextColor(Color.parseColor("#25cce5"));
        }

        // The initiator name keeps only its first three characters when longer, so "ABCDE" shows
        // as "ABC".
        if (name.length() > 3) {

            helper.setText(R.id.tv_name, name.substring(0,3));

        }else {
            helper.setText(R.id.tv_name, name);
        }
        helper.setText(R.id.tv_product_name, String.format("品名：%s", item.getProductName()));
        helper.setText(R.id.tv_demand_num, String.format("需求量：%s", NumberUtils.formatTwoDecimals(item.getNumber())));
        helper.setText(R.id.tv_inventory, NumberUtils.formatTwoDecimals(item.getHouseNum()));
        // Remaining stock is stock minus demand, so stock 5 and demand 8 give -3, formatted to two
        // decimals.
        helper.setText(R.id.tv_left_num, NumberUtils.formatTwoDecimals(NumberUtils.subtractPlain(item.getHouseNum(),item.getNumber())));
        helper.setText(R.id.tv_time, item.getCreatedDate());

        // An empty planType with purchaseType 0 shows the supplier and purchase labels, and any
        // other purchaseType shows the processor and processing labels. A non-empty planType
        // reverses this, with purchaseType 0 giving the processor labels.
        if (TextUtils.isEmpty(item.getPlanType())) {

            if (item.getPurchaseType() == 0) {

                state.setText("采购中");
                helper.setText(R.id.tv_company, "供货商："+item.getFactoryName());
                helper.setText(R.id.tv_type, "采购");
            }else {
                state.setText("加工中");

                helper.setText(R.id.tv_company, "加工商："+item.getFactoryName());
                helper.setText(R.id.tv_type, "加工");
            }

        }else {

            if (item.getPurchaseType() == 0) {
                state.setText("工序指派");
                helper.setText(R.id.tv_company, "加工商："+item.getFactoryName());
                helper.setText(R.id.tv_type, "加工");
            }else{
                state.setText("物料指派");
                helper.setText(R.id.tv_company, "供货商："+item.getFactoryName());
                helper.setText(R.id.tv_type, "采购");
            }
        }
    }
}
