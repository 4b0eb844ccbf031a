/*
 * Binds each pending outbound line, showing its product, colour, required quantity and the stock
 * lots chosen to ship it. Each row builds a nested adapter over a copy of the row's out-list.
 * Choosing lots opens a stock popup, merges the result into the row's out-list by stock id, and
 * then rebinds the row. Deleting a lot, picking lots and toggling the check box all post an
 * "update_total" event on EventBus, so a listener elsewhere can recompute totals. The shown totals
 * are summed as number strings from the chosen lots each time the row is bound.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NotOutDetailEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.StockHousePopup;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OutBoundAdapter extends BaseQuickAdapter<NotOutDetailEntity.ItemListBean, BaseViewHolder> {
    /**
     * The view the stock popup is anchored to, shown at the END edge.
     */
    private View mRootView;
    /**
     * Replaced by a new popup on every add-stock click, so it only refers to the most recent one.
     */
    private StockHousePopup mPop;

    public OutBoundAdapter(int layoutResId, @Nullable List<NotOutDetailEntity.ItemListBean> data, View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NotOutDetailEntity.ItemListBean item) {
        // Starts as a new list filled from the row's out-list, or stays empty when the out-list is
        // null. The nested adapter and the popup callback both use this same list.
        final List<OutStorageSelectEntity> list = new ArrayList<>();
        if (item.getOutList() != null) {
            list.addAll(item.getOutList());
        }
        // Only the last row passes 10 rather than 0 as the third argument to setMargin.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            ToastUtils.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            ToastUtils.setMargin(mContext, helper.itemView, 0, 2);
        }
        CheckBox check = helper.getView(R.id.check_box);
        TextView productName = helper.getView(R.id.befor_jiaohuo_product_name);
        TextView total = helper.getView(R.id.befor_jiaohuo_total);
        TextView productColorName = helper.getView(R.id.befor_jiaohuo_product_color_name);

        LinearLayout expandLayout = helper.getView(R.id.ll_expand_wait);
        TextView expandText = helper.getView(R.id.befor_jiaohuo_expand_txt);
        ImageView expandImg = helper.getView(R.id.befor_jiaohuo_expand_img);

        TextView noStockTime = helper.getView(R.id.befor_jiaohuo_out_warehouse_time);

        //展开收起
        LinearLayout llWaitDelivery = helper.getView(R.id.ll_wait_delivery);
        ImageView addStockBtn = helper.getView(R.id.stock_item_add_stock_btn);

        RecyclerView warehouseStorageList = helper.getView(R.id.delivery_delivered_list_view);

        TextView totalStockView = helper.getView(R.id.delivery_delivered_total_stock);
        TextView delivery_delivered_total = helper.getView(R.id.delivery_delivered_total);


        // The nested adapter receives the storage type, rate type and rate value, plus the total
        // TextView it can update directly.
        final OutStorageChildAdapter adapter = new OutStorageChildAdapter(R.layout.item_outbound_child_layout,
                list, item.getStorageType(), delivery_delivered_total, item.getRateType(), item.getRateValue());
        // The delete removes the entry from the row's own out-list, not from the local copy. The
        // full rebind that follows then rebuilds the copy from the out-list.
        adapter.setOnDelete(position -> {
            item.getOutList().remove(position);
            adapter.notifyDataSetChanged();
            OutBoundAdapter.this.notifyDataSetChanged();
            EventBus.getDefault().post("", "update_total");
        });
        addStockBtn.setOnClickListener(view -> {
            // The row is read from mData at its current layout position. A product id or colour id
            // of 0 counts as not yet chosen, and the popup is not opened.
            if (mData.get(helper.getLayoutPosition()).getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择产品");
                return;
            }

            if (mData.get(helper.getLayoutPosition()).getProductColorId() == 0) {
                ToastUtils.showShortToast(mContext, "请选择颜色");
                return;
            }
            // Joins the stock ids already picked, so ids 5 and 8 build "5,8," and the trailing
            // comma is cut to give "5,8". With no picks the string stays empty.
            String oldIds = "";
            StringBuilder sb = new StringBuilder("");
            if (item.getOutList() != null && item.getOutList().size() > 0) {
                for (int i = 0; i < item.getOutList().size(); i++) {
                    sb.append(item.getOutList().get(i).getStockId());
                    sb.append(",");
                }
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                oldIds = sb.toString();
            }
            mPop = new StockHousePopup(mContext, item.getProductId(), item.getProductColorId(), oldIds, 0L);
            mPop.showAtGravity(mRootView, Gravity.END);

            // A null result changes nothing. Otherwise the local list is first reloaded from the
            // row's current out-list, so the merge starts from what is already stored.
            mPop.setOnComfirmListener(outStockSelectEntities -> {
                if (outStockSelectEntities != null) {
                    if (mData.get(helper.getLayoutPosition()).getOutList() != null) {
                        list.clear();
                        list.addAll(mData.get(helper.getLayoutPosition()).getOutList());
                    }

                    // With nothing picked yet, every selected stock becomes a new entry. Number
                    // and label number are both set from the stock value, while need total, need
                    // id, price and ids come from the outbound line.
                    if (list.size() == 0) {
                        for (int i = 0; i < outStockSelectEntities.size(); i++) {
                            OutStorageSelectEntity outStorageSelectEntity = new OutStorageSelectEntity();
                            outStorageSelectEntity.setStockId(outStockSelectEntities.get(i).getStockId());
                            outStorageSelectEntity.setTotal(outStockSelectEntities.get(i).getTotal());
                            outStorageSelectEntity.setStock(outStockSelectEntities.get(i).getValue());
                            outStorageSelectEntity.setNeedTotal(item.getNumber());
                            outStorageSelectEntity.setNeedId(item.getNeedId());
                            outStorageSelectEntity.setHouseId(outStockSelectEntities.get(i).getHouseId());
                            outStorageSelectEntity.setPrice(item.getPrice());
                            outStorageSelectEntity.setProductColorId(item.getProductColorId());
                            outStorageSelectEntity.setProductId(item.getProductId());
                            outStorageSelectEntity.setHouseName(outStockSelectEntities.get(i).getHouseName());
                            outStorageSelectEntity.setBatchNumber(outStockSelectEntities.get(i).getBatchNum());
                            outStorageSelectEntity.setNumber(String.valueOf(outStockSelectEntities.get(i).getValue()));
                            outStorageSelectEntity.setLabelNumber(String.valueOf(outStockSelectEntities.get(i).getValue()));
                            outStorageSelectEntity.setUnitName(outStockSelectEntities.get(i).getUnitName());
                            outStorageSelectEntity.setUnitBefore(outStockSelectEntities.get(i).getUnitName());

                            list.add(outStorageSelectEntity);
                        }
                    } else {
                        // 当出库单添加多种库存的时候走这个循环
                        for (int i = 0; i < outStockSelectEntities.size(); i++) {
                            boolean is_add = true;
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getStockId() == outStockSelectEntities.get(i).getStockId()) {
                                    is_add = false;
                                } else {
                                    if (j == list.size() - 1 && is_add) {
                                        OutStorageSelectEntity outStorageSelectEntity = new OutStorageSelectEntity();
                                        outStorageSelectEntity.setStockId(outStockSelectEntities.get(i).getStockId());
                                        outStorageSelectEntity.setTotal(outStockSelectEntities.get(i).getTotal());
                                        outStorageSelectEntity.setStock(outStockSelectEntities.get(i).getValue());
                                        outStorageSelectEntity.setNeedTotal(item.getNumber());
                                        outStorageSelectEntity.setNeedId(item.getNeedId());
                                        outStorageSelectEntity.setHouseId(outStockSelectEntities.get(i).getHouseId());
                                        outStorageSelectEntity.setPrice(item.getPrice());
                                        outStorageSelectEntity.setProductColorId(item.getProductColorId());
                                        outStorageSelectEntity.setProductId(item.getProductId());
                                        outStorageSelectEntity.setHouseName(outStockSelectEntities.get(i).getHouseName());
                                        outStorageSelectEntity.setBatchNumber(outStockSelectEntities.get(i).getBatchNum());
                                        outStorageSelectEntity.setNumber(String.valueOf(outStockSelectEntities.get(i).getValue()));
                                        outStorageSelectEntity.setLabelNumber(String.valueOf(outStockSelectEntities.get(i).getValue()));
                                        outStorageSelectEntity.setUnitName(outStockSelectEntities.get(i).getUnitName());
                                        outStorageSelectEntity.setUnitBefore(outStockSelectEntities.get(i).getUnitName());

                                        list.add(outStorageSelectEntity);
                                    }
                                }
                            }
                        }
                    }
                    // After this line the row's out-list is the same object the nested adapter
                    // shows, so later deletes act on both.
                    mData.get(helper.getLayoutPosition()).setOutList(list);
                    EventBus.getDefault().post("", "update_total");
                    OutBoundAdapter.this.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            });
        });

        // The stock and label numbers of the chosen lots are summed as strings, so lots of 3 and
        // 4.5 total 7.5. The quantity is then shown with one decimal, and no lots give "0".
        String total_stock = "0";
        String total_quantity = "0";
        for (int i = 0; i < list.size(); i++) {
            total_stock = NumberUtils.addPlain(total_stock, list.get(i).getStock());
            total_quantity = NumberUtils.addPlain(total_quantity, list.get(i).getLabelNumber());
        }

        totalStockView.setText(String.valueOf("总库存数:" + total_stock));
        delivery_delivered_total.setText(NumberUtils.formatWithDecimals(1, total_quantity));

        // The layout manager is set before binding so the nested list can lay out its rows.
        warehouseStorageList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(warehouseStorageList);

        // The toggle reads the label text rather than any item field, so "展开" switches to "收起" and
        // shows the wait-delivery panel, and the reverse hides it.
        expandLayout.setOnClickListener(view -> {
            if (expandText.getText().toString().equals("展开")) {
                expandText.setText("收起");
                expandImg.setImageResource(R.mipmap.icon_put);
                llWaitDelivery.setVisibility(View.VISIBLE);
            } else {
                expandText.setText("展开");
                expandImg.setImageResource(R.mipmap.right_icon);
                llWaitDelivery.setVisibility(View.GONE);
            }
        });
        check.setChecked(item.isSelect());
        // Flips the row's select flag, then posts the event so the totals are recomputed. The
        // CheckBox changes its own checked state without a rebind.
        check.setOnClickListener(view -> {

            mData.get(helper.getLayoutPosition()).setSelect(!mData.get(helper.getLayoutPosition()).isSelect());
            EventBus.getDefault().post("", "update_total");
        });

        productName.setText("品名：" + item.getProductName());
        total.setText("需求量：" + item.getNumber());
        productColorName.setText("颜色：" + item.getProductColorName());

        if (NumberUtils.toDouble(item.getStock()) > 0) {
            expandLayout.setVisibility(View.VISIBLE);
            noStockTime.setVisibility(View.GONE);
        } else {
            expandLayout.setVisibility(View.GONE);
            noStockTime.setVisibility(View.VISIBLE);
            llWaitDelivery.setVisibility(View.GONE);
        }
    }
}
