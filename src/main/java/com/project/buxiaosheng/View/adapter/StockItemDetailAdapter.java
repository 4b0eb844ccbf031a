/*
 * Shows warehouse batches as expandable rows, each with a three-column grid of stock values
 * handled by HouseValAdapter. On bind, values whose stock id appears in ids are marked selected,
 * the batch summary is filled in, and the inner grid is rebuilt. Taps on enabled values go to the
 * registered listener and post an "update_select_num" event. Tapping the header flips the row's
 * expand flag and rebinds that row.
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

import org.simple.eventbus.EventBus;

public class StockItemDetailAdapter extends BaseQuickAdapter<HouseValEntity, BaseViewHolder> {

    /**
     * Receives value taps as the batch row position plus the value index inside that row. When it
     * is unset, taps only post the event.
     */
    private OnItemSelectClickListener onItemSelectClick;

    public void setOnItemSelectClick(OnItemSelectClickListener onItemSelectClick) {
        this.onItemSelectClick = onItemSelectClick;
    }

    /**
     * Ids of stock already chosen, compared as whole numbers by containsId. An empty string skips
     * the select-flag pass and leaves each value's flag as it was.
     */
    private String ids;
    /**
     * Stays -1 when the three-argument constructor is used. It is only forwarded to
     * HouseValAdapter.
     */
    private int type = -1;

    public StockItemDetailAdapter(int layoutResId, @Nullable List<HouseValEntity> data, String ids) {
        super(layoutResId, data);
        this.ids = ids;
    }

    public StockItemDetailAdapter(int layoutResId, @Nullable List<HouseValEntity> data, String ids, int type) {
        super(layoutResId, data);
        this.ids = ids;
        this.type = type;
    }

    /**
     * Reads the row through getData() at the holder's layout position. The flags it sets on the
     * values are what the inner grid draws.
     */
    @Override
    protected void convert(BaseViewHolder helper, HouseValEntity item) {

        View topLayout = helper.getView(R.id.ll_item_top);
        View openLayout = helper.getView(R.id.ll_expand);
        ImageView openImg = helper.getView(R.id.iv_expand);
        RecyclerView valueRv = helper.getView(R.id.rv_item_value);

        // Marks each value as selected when its stock id text occurs in ids as a whole number, so
        // an id of 1 does not match "12".
        if (!ids.isEmpty()) {
            //回显处理
            for (int i = 0; i < getData().get(helper.getLayoutPosition()).getItemList().size(); i++) {

                if (containsId(ids, String.valueOf(getData().get(helper.getLayoutPosition()).getItemList().get(i).getStockId()))) {

                    getData().get(helper.getLayoutPosition()).getItemList().get(i).setSelect(true);

                }else {

                    getData().get(helper.getLayoutPosition()).getItemList().get(i).setSelect(false);
                }

            }
        }

        helper.setText(R.id.tv_batch_number, getData().get(helper.getLayoutPosition()).getBatchNumber());
        // For example, total 12, number 35.25 and unit "kg" give "12条/" plus the one-decimal form
        // of 35.25 from NumberUtils.formatWithDecimals, followed by "kg".
        helper.setText(R.id.tv_batch_info,
                getData().get(helper.getLayoutPosition()).getTotal()+"条/"+NumberUtils.formatWithDecimals(1,getData().get(helper.getLayoutPosition()).getNumber())+getData().get(helper.getLayoutPosition()).getUnitName());

        // The inner grid shares the row's value list, so select flags set above and state the
        // listener changes are what it draws.
        HouseValAdapter valAdapter = new HouseValAdapter(R.layout.item_house_val,getData().get(helper.getLayoutPosition()).getItemList(),ids,type);
        valueRv.setLayoutManager(new GridLayoutManager(mContext,3));
        // The loop only runs the body when i equals the tapped position, so it amounts to handling
        // the tapped value once.
        valAdapter.setOnValueClick(position -> {
            for (int i = 0; i < getData().get(helper.getLayoutPosition()).getItemList().size(); i++) {

                if (position == i) {

                    // Values not enabled ignore taps entirely: no listener call, no refresh and no
                    // event.
                    if (getData().get(helper.getLayoutPosition()).getItemList().get(position).isEnable()) {

                        if (onItemSelectClick != null) {
                            onItemSelectClick.onItemSelect(helper.getLayoutPosition(),position);
                            // Only the tapped cell of the inner grid is refreshed, and only when a
                            // listener exists to change its state.
                            valAdapter.notifyItemChanged(position);
                        }

                        // Posted for every enabled tap, even without a listener, so subscribers on
                        // "update_select_num" can recount the selection.
                        EventBus.getDefault().post("","update_select_num");
                    }
                }
            }
        });
        valAdapter.bindToRecyclerView(valueRv);

        // The expand flag decides whether the value area shows and which icon the header uses. It
        // persists across rebinds because it lives on the entity.
        if (item.isExpend()) {
            openLayout.setVisibility(View.VISIBLE);
            openImg.setImageResource(R.mipmap.ic_info_collapse);
        }else {
            openLayout.setVisibility(View.GONE);
            openImg.setImageResource(R.mipmap.ic_info_expand);
        }
        valueRv.setLayoutManager(new GridLayoutManager(mContext,3));
        //展开/收起布局
        topLayout.setOnClickListener(v -> {

            // The flag is flipped on the data. notifyItemChanged then rebinds the row, which
            // applies the visibility and icon above.
            getData().get(helper.getLayoutPosition()).setExpend(!item.isExpend());

            notifyItemChanged(helper.getLayoutPosition());

        });

    }

    /**
     * Matches id only when it is bounded by a non-digit or the string edge. For ids "3,12,7", id
     * "12" matches, but id "1" does not, because "2" follows it. Pattern.quote keeps any regex
     * characters in id literal.
     */
    private static boolean containsId(String ids, String id) {
        return Pattern.compile("(^|\\D)" + Pattern.quote(id) + "(\\D|$)").matcher(ids).find();
    }

    /**
     * materialPosition is the batch row's layout position and storePosition is the index of the
     * tapped value within that row.
     */
    public interface OnItemSelectClickListener {

        void onItemSelect(int materialPosition, int storePosition);

    }
}
