/*
 * Binds a list of billing orders and keeps each order's totals in step with edits; each order row
 * holds its own list of products, shown through a nested CustomerBillingChilderAdapter. convert
 * wires the nested adapter's callbacks (price history, delete, duplicate colour check, product
 * selection, text change, count edit) and the row's own buttons. Most of these paths end in
 * update, which re-sums the order's item entries into out number, settle number, item total and
 * receivable money. Row 0 can pick historical prices and edit label counts, and row 1 can edit
 * settle counts but never shows the add button. Changes are posted under EventBus tags, and
 * mContext is cast to CustomerBillingActivity throughout.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.pop.ItemListPop;
import com.project.buxiaosheng.View.pop.BatchQuantityPopup;
import com.project.buxiaosheng.View.pop.PriceHistoryPopup;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CustomerBillingAdapter extends BaseQuickAdapter<DirectBillingOrderEntity, BaseViewHolder> {
    /**
     * View the price, item-list and batch popups are anchored to when shown.
     */
    private View mRootView;
    /**
     * Shared by the label-count and settle-count popups; it holds whichever was opened last, so
     * its listeners dismiss that instance.
     */
    private BatchQuantityPopup mPop;
    /**
     * Optional callback, fired only when a product is deleted from the first order row.
     */
    private DraftDeleteListener onDraftDeleteItem;
    private ItemListPop mModifyPop;

    public void setOnDraftDeleteItem(DraftDeleteListener onDraftDeleteItem) {
        this.onDraftDeleteItem = onDraftDeleteItem;
    }

    public CustomerBillingAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity> data, View rootView) {
        super(layoutResId, data);

        this.mRootView = rootView;
    }

    /**
     * Runs on every bind, so the nested adapter and all listeners are rebuilt each time the outer
     * list is refreshed.
     */
    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity item) {

        RecyclerView recyclerView = helper.getView(R.id.viewId_recyclerView);
        TextView totalCount = helper.getView(R.id.viewId_totalCount);
        TextView outCount = helper.getView(R.id.viewId_outCount);
        TextView modify = helper.getView(R.id.viewId_modify);
        TextView batchSet = helper.getView(R.id.viewId_batchSet);
        TextView totalMoney = helper.getView(R.id.viewId_totalMoney);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayout addOrder = helper.getView(R.id.viewId_addOrder);
        // The first order has no add-order section; every later row shows it with a delete button.
        if (helper.getLayoutPosition() == 0) {
            addOrder.setVisibility(View.GONE);
        } else {
            addOrder.setVisibility(View.VISIBLE);
            // removes the second order
            helper.getView(R.id.viewId_deleteOrder).setOnClickListener(v -> {
                // Always removes the entry at index 1, whichever non-first row was clicked, then
                // tells listeners on "update_direct_billing_btn" to refresh.
                mData.remove(1);
                notifyDataSetChanged();
                EventBus.getDefault().post("", "update_direct_billing_btn");
            });
        }
        View add = helper.getView(R.id.viewId_add);
        // In xiyin mode no row gets an add button; otherwise only row 1 hides it.
        if (((CustomerBillingActivity) mContext).isXiyin()) {
            add.setVisibility(View.GONE);
        } else {
            if (helper.getLayoutPosition() == 1) {
                add.setVisibility(View.GONE);
            } else {
                add.setVisibility(View.VISIBLE);
            }
        }
        // The lambdas below call getLayoutPosition() when they fire rather than when bound, so
        // they act on the row's current position; the empty list guarantees they never see a null
        // product list.
        if(mData.get(helper.getLayoutPosition()).getProductList()==null){
            mData.get(helper.getLayoutPosition()).setProductList(new ArrayList<>());
        }
        CustomerBillingChilderAdapter adapter = new CustomerBillingChilderAdapter(R.layout.item_customer_billing_bottom, mData.get(helper.getLayoutPosition()).getProductList(), mData.get(helper.getLayoutPosition()).getType(), mRootView);
        adapter.setOnShowHistoryPrice(position -> {
            // Historical prices are offered only for the first order, and only once the product
            // row has a product chosen (id 0 means none yet).
            if (helper.getLayoutPosition() == 0) {
                if (item.getProductList().get(position).getProductId() == 0) {
                    ToastUtils.showShortToast(mContext, "请选择产品");
                    return;
                }
                PriceHistoryPopup pop = new PriceHistoryPopup(mContext, item.getProductList().get(position).getProductName(),
                        item.getProductList().get(position).getProductId(),
                        item.getProductList().get(position).getProductColorId(),
                        ((CustomerBillingActivity) mContext).getCustomerId2(),
                        item.getSingleType());
                // A picked price is written into the product row and totals are recomputed without
                // overwriting the out number.
                pop.setOnPriceClickListener(money -> {
                    item.getProductList().get(position).setPrice(money);
                    update(item.getType(), item, totalMoney, true, false);
                    pop.dismiss();
                });
                pop.showAtGravity(mRootView, Gravity.BOTTOM);

            }

        });
        adapter.setOnDeleteClick(pos -> deleteProductItem(helper, adapter, item, totalMoney, pos));
        // Rejects a colour id that another product row in the same order already uses; the row
        // being edited is skipped so it doesn't clash with itself.
        adapter.setValideDataListener((colororId, position) -> {
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getProductList().size(); i++) {
                if (mData.get(helper.getLayoutPosition()).getProductList().get(i).getProductColorId() == colororId && i != position) {
                    ToastUtils.showShortToast(mContext, "该品名颜色已存在，请检查");
                    return false;
                }
            }
            return true;
        });
        adapter.setOnSelectProductFinish(() -> update(item.getType(), item, totalMoney, true, true));
        adapter.bindToRecyclerView(recyclerView);
        // The child position is passed as update's type argument, so the label-number step follows
        // that value rather than the order's type.
        adapter.setOnTextChange(position -> {
            update(position, mData.get(helper.getLayoutPosition()), totalMoney, false, false);
            EventBus.getDefault().post("", "update_unit_price");
        });
        // A new row copies storage type, product, rate, price and units from the last row, but not
        // its item entries, so its quantities start empty; an empty order gets a blank row.
        add.setOnClickListener(v -> {
            if (mData.get(helper.getLayoutPosition()).getProductList().size() == 0) {
                mData.get(helper.getLayoutPosition()).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            } else {
                DirectBillingOrderEntity.ProductListBean itemListBean = new DirectBillingOrderEntity.ProductListBean();
                itemListBean.setStroageType(mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1).getStroageType());
                itemListBean.setProductId(mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1).getProductId());
                itemListBean.setProductName(mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1).getProductName());
                itemListBean.setRateType(mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1).getRateType());
                itemListBean.setRateValue(mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1).getRateValue());
                itemListBean.setPrice(mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1).getPrice());
                itemListBean.setUnitName(mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1).getUnitName());
                itemListBean.setUnitBefore(mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1).getUnitBefore());
                mData.get(helper.getLayoutPosition()).getProductList().add(itemListBean);
            }

            adapter.notifyItemInserted(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
        });

        // Opens the item list of the tapped product; confirming recomputes totals but keeps the
        // out number, while restoring asks the activity to reset that product's values and
        // recomputes the out number as well.
        adapter.setOnCountClick(choosePosition -> {
            mModifyPop = new ItemListPop(mContext, item.getProductList().get(choosePosition).getItemList());

            mModifyPop.showAtGravity(mRootView, Gravity.END);
            mModifyPop.setOnConfirmListener(newValue -> {
                update(item.getType(), mData.get(helper.getLayoutPosition()), totalMoney, true, false);
                notifyDataSetChanged();
            });
            mModifyPop.setOnRestoreListener(() -> {
                ((CustomerBillingActivity) mContext).restoreItemValues(helper.getLayoutPosition(), choosePosition);
                notifyDataSetChanged();
                update(item.getType(), mData.get(helper.getLayoutPosition()), totalMoney, true, true);
                mModifyPop.dismiss();
            });
        });
        // Shown values come straight from the entity fields, which update keeps current.
        outCount.setText(NumberUtils.formatWithDecimals(1, item.getOutNumber()));
        totalCount.setText(String.valueOf(item.getTotal()));
        modify.setText(NumberUtils.formatWithDecimals(1, item.getLabelNumber()));
        batchSet.setText(NumberUtils.formatWithDecimals(1, item.getSettleNumber()));
        totalMoney.setText(NumberUtils.formatWithDecimals(1, item.getReceivablePrice()));
        // Label count can only be bulk-edited on the first order.
        if (helper.getLayoutPosition() == 0) {

            modify.setOnClickListener(view -> {
                mPop = new BatchQuantityPopup(mContext, "修改标签数量", item.getProductList());

                mPop.showAtGravity(mRootView, Gravity.END);
                mPop.setResultListener(newValue -> {
                    update(item.getType(), item, totalMoney, true, false);
                    adapter.notifyDataSetChanged();
                });

                // Restore passes -1 instead of a product index, then recomputes totals including
                // the out number.
                mPop.setAfterValueListener(() -> {
                    ((CustomerBillingActivity) mContext).restoreItemValues(helper.getLayoutPosition(), -1);

                    notifyDataSetChanged();
                    update(item.getType(), mData.get(helper.getLayoutPosition()), totalMoney, true, true);
                    mPop.dismiss();
                });


            });
        }

        // Settle count can only be bulk-edited on the second order; the popup flow matches the
        // label-count one above.
        if (helper.getLayoutPosition() == 1) {


            batchSet.setOnClickListener(v -> {
                mPop = new BatchQuantityPopup(mContext, "修改结算数量", item.getProductList());
                mPop.showAtGravity(mRootView, Gravity.END);
                mPop.setResultListener(newValue -> {
                    update(item.getType(), item, totalMoney, true, false);
                    adapter.notifyDataSetChanged();

                });
                mPop.setAfterValueListener(() -> {
                    ((CustomerBillingActivity) mContext).restoreItemValues(helper.getLayoutPosition(), -1);

                    notifyDataSetChanged();
                    update(item.getType(), mData.get(helper.getLayoutPosition()), totalMoney, true, true);
                    mPop.dismiss();
                });
            });
        }
    }

    /**
     * Removes the product, refreshes both adapters and recomputes totals with the out number; the
     * draft listener is notified only for the first order.
     */
    public void deleteProductItem(BaseViewHolder helper, CustomerBillingChilderAdapter adapter, DirectBillingOrderEntity item, TextView totalMoney, int pos) {
        mData.get(helper.getLayoutPosition()).getProductList().remove(pos);
        notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        update(item.getType(), item, totalMoney, true, true);
        if (helper.getLayoutPosition() == 0) {
            if (onDraftDeleteItem != null) {
                onDraftDeleteItem.onDraftDeleted();
            }
        }
    }

    /**
     * 更新合计数量和合计金额
     */
    public void update(int type, DirectBillingOrderEntity entity, TextView totalMoney, boolean isNotify, boolean isOutNum) {
        // A null order leaves the totals and the text view untouched.
        if (entity == null) {
            return;
        }
        // Sums start as the string "0" because NumberUtils works on decimal strings.
        String mOutNumSum = "0";
        String mVoucherNum = "0";
        String mCountMoney = "0";
        int mItemCount = 0;
        // Example, if NumberUtils adds and multiplies as named: a product priced 10 with entries
        // showing 2.5 and 3 has a row quantity of 5.5, adding 55 to the money and 5.5 to the
        // settle number.
        for (int i = 0; i < entity.getProductList().size(); i++) {
            String rowQuantity = "";
            for (int j = 0; j < entity.getProductList().get(i).getItemList().size(); j++) {

                mOutNumSum = NumberUtils.addPlain(mOutNumSum, entity.getProductList().get(i).getItemList().get(j).getValue());
                mVoucherNum = NumberUtils.addPlain(mVoucherNum, NumberUtils.formatWithDecimals(1, entity.getProductList().get(i).getItemList().get(j).getShowNumber()));
                mItemCount += entity.getProductList().get(i).getItemList().get(j).getTotal();
                rowQuantity = NumberUtils.addPlain(rowQuantity, NumberUtils.formatWithDecimals(1, entity.getProductList().get(i).getItemList().get(j).getShowNumber()));

            }
            // Products with no positive price add quantity but no money.
            if (NumberUtils.toDouble(entity.getProductList().get(i).getPrice()) > 0) {
                mCountMoney = NumberUtils.addPlain(mCountMoney, NumberUtils.multiply(rowQuantity, entity.getProductList().get(i).getPrice(), 2));
            }
        }
        // The out number is overwritten only when asked, so paths that pass false keep the current
        // out number.
        if (isOutNum) {
            entity.setOutNumber(mOutNumSum);
        }
        entity.setTotal(mItemCount);
        entity.setSettleNumber(mVoucherNum);
        entity.setReceivablePrice(NumberUtils.formatWithDecimals(1, mCountMoney));
        // For type 1 the label number stays separate; any other type makes it equal to the settle
        // number.
        if (type != 1) {
            entity.setLabelNumber(mVoucherNum);
        }
        // Tells listeners on "update_arrear" that the receivable total changed.
        EventBus.getDefault().post("", "update_arrear");
        totalMoney.setText(NumberUtils.formatWithDecimals(1, entity.getReceivablePrice()));
        // Refreshing the whole outer list rebinds every row and rebuilds its nested adapter.
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host to react when a product is removed from the first order.
     */
    public interface DraftDeleteListener {
        void onDraftDeleted();
    }

}
