/*
 * Binds the linked-material rows nested inside each ReverseAdapter row. Each row is titled with
 * the product name and color name joined by a slash, and shows its numberBefore quantity. The
 * consume flag picks the wording and color of that line: consumed materials read as already
 * backflushed in a fixed parsed color, and all others read as not yet backflushed in colorPrimary.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ReverseContactProductAdapter extends BaseQuickAdapter<ReverseInitEntity.CollectProductListBean.PcmArrayBean, BaseViewHolder> {
    public ReverseContactProductAdapter(int layoutResId, @Nullable List<ReverseInitEntity.CollectProductListBean.PcmArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReverseInitEntity.CollectProductListBean.PcmArrayBean item) {
        // Plain string concatenation is used, so a null name or color name prints as the text
        // null.
        helper.setText(R.id.tv_title, item.getProductName() + "/" + item.getProductColorName());

        TextView textView = helper.getView(R.id.tv_content);
        // Both branches format the same numberBefore value; only the label and the text color
        // differ.
        if (item.isConsume()) {
            textView.setText(String.format("已倒冲：%s", NumberUtils.formatWithDecimals(2, item.getNumberBefore())));
            textView.setTextColor(Color.parseColor("#4CCA80"));
        } else {
            textView.setText(String.format("未倒冲：%s", NumberUtils.formatWithDecimals(2, item.getNumberBefore())));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
    }
}
