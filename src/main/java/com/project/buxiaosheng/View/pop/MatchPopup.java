/*
 * Keeps the warehouse list from the caller and a separate batches list that mirrors the chosen
 * warehouse's batches. The batch adapter is built once on that list, and selectHouse clears and
 * refills it, so switching warehouses needs no new adapter. Piece choices are flags on the item
 * beans inside the caller's data, so they persist across warehouse switches. Confirm therefore
 * searches every warehouse for the flagged piece, not only the one on screen. The constructor uses
 * the recyclers found in initViews and opens the first warehouse when the list is not empty.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.View.adapter.MatchAdapter;
import com.project.buxiaosheng.View.adapter.MatchChildAdapter;
import com.project.buxiaosheng.util.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Side sheet for merging stock: the warehouses on top, the batches of the chosen warehouse below,
 * each batch opening into its pieces. One piece can be chosen; confirm reports its stockId.
 */
public class MatchPopup extends BasePopupWindow {
    private final List<MatchHouseListEntity> houses;
    /**
     * The same list object is kept for the popup's whole life. selectHouse only clears and refills
     * it.
     */
    private final List<MatchHouseProductValEntity> batches = new ArrayList<>();
    private RecyclerView houseRecycler;
    private RecyclerView batchRecycler;
    private MatchAdapter houseAdapter;
    private MatchChildAdapter batchAdapter;
    private OnItemSelectListener listener;

    public MatchPopup(Context context, List<MatchHouseListEntity> houses) {
        super(context);
        this.houses = houses;
        houseAdapter = new MatchAdapter(R.layout.item_match_house, houses);
        houseAdapter.bindToRecyclerView(houseRecycler);
        houseAdapter.setOnItemClickListener((adapter, view, position) -> selectHouse(position));
        batchAdapter = new MatchChildAdapter(R.layout.item_match_batch, batches);
        batchAdapter.bindToRecyclerView(batchRecycler);
        // The batch adapter reports a tap as two positions: the batch, and the piece inside that
        // batch.
        batchAdapter.setOnClickListener(this::selectPiece);
        // The guard is needed because selectHouse reads houses.get(position). With no warehouses,
        // the batch list simply stays empty.
        if (!houses.isEmpty()) {
            selectHouse(0);
        }
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.PopupRightSlide);
        setWidth(PhotoUtils.getScreenWidth(context) * 3 / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        houseRecycler = findView(R.id.rv_house);
        batchRecycler = findView(R.id.rv_batch);
        houseRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        batchRecycler.setLayoutManager(new LinearLayoutManager(context));
        findView(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_match;
    }

    private void selectHouse(int position) {
        for (int i = 0; i < houses.size(); i++) {
            // Exactly one warehouse is flagged as selected after each call.
            houses.get(i).setSelect(i == position);
        }
        houseAdapter.notifyDataSetChanged();
        batches.clear();
        // A warehouse whose batch list is null shows an empty batch list.
        if (houses.get(position).getList() != null) {
            batches.addAll(houses.get(position).getList());
        }
        batchAdapter.notifyDataSetChanged();
    }

    /**
     * Only one piece is chosen across all warehouses: choosing one clears every other, and
     * choosing the chosen one again clears it.
     */
    private void selectPiece(int batchPosition, int piecePosition) {
        // Both positions index into batches, which holds only the warehouse currently shown.
        MatchHouseProductValEntity.ItemListBean piece = batches.get(batchPosition).getItemList().get(piecePosition);
        // The new state is read before the clear-all loop, because that loop also resets this
        // piece. For example, a piece already selected ends up unselected.
        boolean select = !piece.isSelect();
        for (MatchHouseListEntity house : houses) {
            if (house.getList() == null) {
                continue;
            }
            for (MatchHouseProductValEntity batch : house.getList()) {
                if (batch.getItemList() == null) {
                    continue;
                }
                for (MatchHouseProductValEntity.ItemListBean item : batch.getItemList()) {
                    item.setSelect(false);
                }
            }
        }
        piece.setSelect(select);
    }

    private void onConfirmClick(View view) {
        // The first flagged piece found, in warehouse, then batch, then piece order, is reported.
        // selectPiece leaves at most one piece flagged.
        for (MatchHouseListEntity house : houses) {
            if (house.getList() == null) {
                continue;
            }
            for (MatchHouseProductValEntity batch : house.getList()) {
                if (batch.getItemList() == null) {
                    continue;
                }
                for (MatchHouseProductValEntity.ItemListBean item : batch.getItemList()) {
                    if (item.isSelect()) {
                        if (listener != null) {
                            listener.onItemSelect(item.getStockId());
                        }
                        dismiss();
                        return;
                    }
                }
            }
        }
        // With nothing flagged, the popup stays open and shows a prompt to choose a piece.
        showMessage("请选择要合匹的细码");
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int stockId);
    }
}
