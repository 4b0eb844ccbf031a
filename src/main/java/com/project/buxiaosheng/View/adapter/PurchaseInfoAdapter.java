/*
 * Binds one procurement record per row: customer, supplier, product, ordered quantity, stock on
 * hand and their difference, creation time, and a purchase-or-processing tag. Stock level drives
 * the warning icon and the color of the status label. The type given to the constructor decides
 * whether that label is shown at all. Both branches of each visibility and style choice are set on
 * every bind, because a recycled row may still carry the previous record's state.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcurementListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

import java.util.List;

public class PurchaseInfoAdapter extends BaseQuickAdapter<ProcurementListEntity, BaseViewHolder> {

    /**
     * 0 shows the "purchasing" status label on every row; any other value hides it.
     */
    private int type = 0;

    public PurchaseInfoAdapter(int layoutResId, @Nullable List<ProcurementListEntity> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcurementListEntity item) {
        ImageView iv_inquiry = helper.getView(R.id.iv_warning);
        TextView iv_line = helper.getView(R.id.item_name);
        iv_line.setVisibility(View.GONE);
        TextView iv_receipt = helper.getView(R.id.tv_status);
        LinearLayout ll_inventory = helper.getView(R.id.ll_inventory);

        String name = item.getCustomerName();
        // Zero stock hides the stock section; otherwise it is shown and compared with the ordered
        // quantity.
        if (item.getHouseNum() != 0) {
            ll_inventory.setVisibility(View.VISIBLE);
            // Stock below the ordered number shows the warning icon and gives the status label the
            // alternate background and text color. For example, stock 5 against 8 ordered warns,
            // while stock 8 against 8 does not.
            if (item.getHouseNum() < item.getNumber()) {
                iv_inquiry.setVisibility(View.VISIBLE);
                iv_receipt.setBackgroundResource(R.drawable.shape_pd0_14);
                iv_receipt.setTextColor(Color.parseColor("#ff6565"));
            } else {
                iv_inquiry.setVisibility(View.GONE);
                iv_receipt.setBackgroundResource(R.drawable.shape_purchase_state_background);
                iv_receipt.setTextColor(Color.parseColor("#25cce5"));
            }
        } else {
            iv_inquiry.setVisibility(View.GONE);
            ll_inventory.setVisibility(View.GONE);
            iv_receipt.setBackgroundResource(R.drawable.shape_purchase_state_background);
            iv_receipt.setTextColor(Color.parseColor("#25cce5"));
        }
        // The customer name is cut to its first three characters, so a five-character name shows
        // only three.
        if (name.length() > 3) {
            helper.setText(R.id.tv_content, name.substring(0, 3));
        } else {
            helper.setText(R.id.tv_content, name);
        }

        helper.setText(R.id.tv_factory, "供货商：" + item.getFactoryName());
        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));
        helper.setText(R.id.tv_inventory, String.valueOf(item.getHouseNum()));
        // Stock minus ordered quantity, so a shortage shows as negative: stock 5 with 8 ordered
        // displays -3.
        helper.setText(R.id.tv_shortage, String.valueOf(item.getHouseNum() - item.getNumber()));
        helper.setText(R.id.tv_time, DateUtils.getInstance().formatDate(item.getCreateTime()));

        if (type == 0) {
            iv_receipt.setVisibility(View.VISIBLE);
            iv_receipt.setText("采购中");
        } else {
            iv_receipt.setVisibility(View.GONE);
        }

        int state = item.getPurchaseType();

        // Purchase type 0 labels the row "purchase" and 1 labels it "processing"; any other value
        // leaves the text the view already had.
        switch (state) {
            case 0:
                helper.setText(R.id.iv_state, "采购");
                break;
            case 1:
                helper.setText(R.id.iv_state, "加工");
                break;
        }
    }
}
