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
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * Binds one tracking record: house stock against required quantity, a warning state, and the
 * purchase or processing label.
 */
public class StockTrackAdapter extends BaseQuickAdapter<TrackHouseListEntity, BaseViewHolder> {


    public StockTrackAdapter(int layoutResId, @Nullable List<TrackHouseListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackHouseListEntity item) {

        ImageView warnImg = helper.getView(2131231195);
        helper.getView(2131232025).setVisibility(View.GONE);
        TextView state = helper.getView(2131232402);

        LinearLayout stockBottomLayout = helper.getView(2131231430);

        String name = item.getInitiatorName();

        // Zero house stock hides the bottom section and uses the normal style.
        if (NumberUtils.toDouble(item.getHouseNum())!=0) {

            stockBottomLayout.setVisibility(View.VISIBLE);

            // House stock below the demand shows the warning icon and the red style. Stock equal
            // to or above demand uses the normal style.
            if (NumberUtils.toDouble(item.getHouseNum())< NumberUtils.toDouble(item.getNumber())) {
                warnImg.setVisibility(View.VISIBLE);
                state.setBackgroundResource(2131165337);
                state.setTextColor(Color.parseColor("#ff6565"));

            }else {
                warnImg.setVisibility(View.GONE);
                state.setBackgroundResource(2131165336);
                state.setTextColor(Color.parseColor("#25cce5"));
            }
        }else {
            warnImg.setVisibility(View.GONE);
            stockBottomLayout.setVisibility(View.GONE);
            state.setBackgroundResource(2131165336);
            state.setTextColor(Color.parseColor("#25cce5"));
        }

        // Long initiator names are cut to three characters, the same as in the list adapter.
        if (name.length() > 3) {

            helper.setText(2131232154, name.substring(0,3));

        }else {
            helper.setText(2131232154, name);
        }
        helper.setText(2131232262, String.format("品名：%s", item.getProductName()));
        helper.setText(2131231982, String.format("需求量：%s", NumberUtils.formatTwoDecimals(item.getNumber())));
        helper.setText(2131232077, NumberUtils.formatTwoDecimals(item.getHouseNum()));
        // The shortfall or surplus is house stock minus demand, so 8 minus 10 shows -2.
        helper.setText(2131232097, NumberUtils.formatTwoDecimals(NumberUtils.subtractPlain(item.getHouseNum(),item.getNumber())));
        helper.setText(2131232443, item.getCreatedDate());

        // An empty plan type means a direct order, where purchase type 0 is purchasing. With a
        // plan type set, the labels swap, and type 0 becomes processing.
        if (TextUtils.isEmpty(item.getPlanType())) {

            if (item.getPurchaseType() == 0) {

                state.setText("采购中");
                helper.setText(2131231920, "供货商："+item.getFactoryName());
                helper.setText(2131232485, "采购");
            }else {
                state.setText("加工中");

                helper.setText(2131231920, "加工商："+item.getFactoryName());
                helper.setText(2131232485, "加工");
            }

        }else {

            if (item.getPurchaseType() == 0) {
                state.setText("工序指派");
                helper.setText(2131231920, "加工商："+item.getFactoryName());
                helper.setText(2131232485, "加工");
            }else{
                state.setText("物料指派");
                helper.setText(2131231920, "供货商："+item.getFactoryName());
                helper.setText(2131232485, "采购");
            }
        }
    }
}
