/*
 * Binds one color line of a processed stock-in product: color, unit, total, price (masked as "-"
 * unless the amount permission is 1), and the optional factory color and batch number. Each row
 * then nests two more lists. Its values go into a five-column grid through OutStockXimaAdapter.
 * When the color has bottom entries, those go into a vertical list through InStorageBottomAdapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.YesHandleProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * @Description: 已经处理的入库单颜色列表
 */
public class InStorageProcessItemAdapter extends BaseQuickAdapter<YesHandleProductEntity.ColorListBean, BaseViewHolder> {
    public InStorageProcessItemAdapter(int layoutResId, @Nullable List<YesHandleProductEntity.ColorListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesHandleProductEntity.ColorListBean item) {
        helper.setText(R.id.color_name_tv, item.getProductColorName());
        helper.setText(R.id.gauge_name_tv, item.getUnitName());
        helper.setText(R.id.buy_number_tv, item.getTotal() + "");

        //有金额权限时显示具体金额，否则显示 “-”
        if (UserManager.getInstance().getAmountPermission(mContext) == 1) {
            helper.setText(R.id.plan_number_tv, NumberUtils.formatTwoDecimals(item.getPrice()));
        } else {
            helper.setText(R.id.plan_number_tv, "-");
        }

        if (!TextUtils.isEmpty(item.getFactoryColorName())) {
            helper.setText(R.id.factory_color_tv, "[" + item.getFactoryColorName() + "]");
        } else {
            // With no factory color the label is set to GONE rather than left empty, so it takes
            // no space in the line.
            helper.getView(R.id.factory_color_tv).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getBatchNumber())) {
            helper.setText(R.id.batch_number_tv, "(" + item.getBatchNumber() + ")");
        } else {
            // Same rule for the batch number: it is shown in parentheses when present and removed
            // from the layout when empty.
            helper.getView(R.id.batch_number_tv).setVisibility(View.GONE);
        }

        // The bottom block's container and its inner RecyclerView are looked up separately, so
        // visibility is toggled on the container while the adapter is bound to the inner list.
        RecyclerView xAxisRecyclerView = helper.getView(R.id.x_axis_recycler_view);
        View bottomLineLl = helper.getView(R.id.bottom_line_ll);
        RecyclerView bottomLineRecyclerView = helper.getView(R.id.bottom_line_recycler_view);

        // Five columns means the value list wraps every five entries; for example, twelve values
        // fill three rows of 5, 5 and 2.
        xAxisRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        OutStockXimaAdapter outStockXimaAdapter = new OutStockXimaAdapter(R.layout.item_minus_add_gridview,
                mData.get(helper.getLayoutPosition()).getValList());
        outStockXimaAdapter.bindToRecyclerView(xAxisRecyclerView);

        //存在底部列表数据时显示
        if (mData.get(helper.getLayoutPosition()).getBottomList() != null &&
                mData.get(helper.getLayoutPosition()).getBottomList().size() != 0) {
            bottomLineLl.setVisibility(View.VISIBLE);
            bottomLineRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            InStorageBottomAdapter bottomAdapter = new InStorageBottomAdapter(R.layout.item_in_storage_list_bottom_layout,
                    item.getBottomList());
            bottomAdapter.bindToRecyclerView(bottomLineRecyclerView);
        } else {
            // A null or empty bottom list hides the whole container, so no empty list area is left
            // in the row.
            bottomLineLl.setVisibility(View.GONE);
        }
    }
}
