/*
 * Shows stock batches as expandable rows, each holding a three-column grid of piece values driven
 * by a nested HouseValAdapter. The constructor marks each piece whose stock id appears as a whole
 * number in the ids string as selected and disabled. The same ids string goes to every nested
 * adapter, which disables those pieces again on each bind. A tap on a piece toggles its selection
 * only while the piece is enabled, and a tap on a batch header flips the batch's expanded flag and
 * rebinds the row.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;
import java.util.regex.Pattern;

public class HouseExchangeAdapter extends BaseQuickAdapter<HouseValEntity, BaseViewHolder> {
    /**
     * Text listing stock ids that are already taken, with non-digit characters separating them; it
     * is shared with every nested adapter.
     */
    private String ids;

    public HouseExchangeAdapter(int layoutResId, @Nullable List<HouseValEntity> data, String ids) {
        super(layoutResId, data);
        this.ids = ids;

        // With null data the marking is skipped; otherwise each batch's item list must be
        // non-null.
        if (null != data) {
            //已在ids中的细码标记为已选中且不可点击
            for (int j = 0; j < data.size(); j++) {
                for (int i = 0; i < data.get(j).getItemList().size(); i++) {
                    // Only the whole id matches, so id 12 does not match when ids holds 112 or 123;
                    // ids must not be null when data is.
                    if (Pattern.compile("(?<!\\d)" + Pattern.quote(String.valueOf(data.get(j).getItemList().get(i).getStockId())) + "(?!\\d)").matcher(ids).find()) {
                        data.get(j).getItemList().get(i).setSelect(true);
                        data.get(j).getItemList().get(i).setEnable(false);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseValEntity item) {
        View llDetail = helper.getView(R.id.llDetail);
        View rlHeader = helper.getView(R.id.rlHeader);
        ImageView ivShow = helper.getView(R.id.ivShow);
        RecyclerView rlvVal = helper.getView(R.id.rlvVal);

        helper.setText(R.id.tvBinId, String.valueOf(item.getBatchNumber()));
        // The count reads as the piece total, then "条/", then the number formatted by
        // formatWithDecimals with argument 1, then the unit name.
        helper.setText(R.id.tvCount, item.getTotal() + "条/" + NumberUtils.formatWithDecimals(1, item.getNumber()) + item.getUnitName());

        // A new nested adapter is built on every bind. Type 0 makes it show each piece's numeric
        // value instead of the virtual-piece label.
        HouseValAdapter adapter = new HouseValAdapter(R.layout.item_val, item.getItemList(), ids, 0);
        rlvVal.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter.setOnValueClick(position -> {
            // The loop finds the index equal to the tapped position, flips selection only if that
            // piece is enabled, and refreshes just that grid cell.
            for (int i = 0; i < item.getItemList().size(); i++) {
                if (position == i) {
                    if (item.getItemList().get(i).isEnable()) {
                        item.getItemList().get(i).setSelect(!item.getItemList().get(i).isSelect());
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        adapter.bindToRecyclerView(rlvVal);

        if (item.isExpend()) {
            llDetail.setVisibility(View.VISIBLE);
            ivShow.setImageResource(R.mipmap.ic_pack_up);
        } else {
            llDetail.setVisibility(View.GONE);
            ivShow.setImageResource(R.mipmap.ic_arrow_right);
        }

        rlvVal.setLayoutManager(new GridLayoutManager(mContext, 3));

        rlHeader.setOnClickListener(v -> {
            // The flag is flipped on the item at the row's current layout position, and
            // notifyItemChanged rebinds the row so the detail visibility and arrow icon follow the
            // new state.
            mData.get(helper.getLayoutPosition()).setExpend(!item.isExpend());
            notifyItemChanged(helper.getLayoutPosition());
        });
    }
}
