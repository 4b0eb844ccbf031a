/*
 * Binds the rows of a direct-billing order, where each row holds a nested product list driven by
 * DirectBillingChilderAdapter over that row's own product entities. Child edits and popups (price
 * history, item list, batch quantity) change the entities in place and then call update, which
 * recomputes the row's out number, piece total, settle and label numbers and receivable price,
 * refreshes the pay text and posts update_arrear on EventBus. Row 0 and row 1 are wired
 * differently: only row 0 offers price history and label-quantity edits, and only row 1 offers
 * settle-quantity edits. Several callbacks cast mContext, so the host must be a
 * DirectBillingActivity.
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
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.pop.BatchQuantityPopup;
import com.project.buxiaosheng.View.pop.ItemListPop;
import com.project.buxiaosheng.View.pop.PriceHistoryPopup;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DirectBillingAdapter extends BaseQuickAdapter<DirectBillingOrderEntity, BaseViewHolder> {

    /**
     * Both fields hold the popup most recently opened from any row, and each new click replaces
     * it.
     */
    private BatchQuantityPopup mPop;
    private ItemListPop mModifyPop;
    /**
     * Root view that every popup is anchored to.
     */
    private View mRootView;
    private DraftDeleteListener onDraftDeleteItem;
    private ProductDeleteListener onProductDelete;

    public DirectBillingAdapter(int layoutResId,@Nullable List<DirectBillingOrderEntity> data,View view) {
        super(layoutResId, data);
        mRootView = view;
    }

    public void setOnDraftDeleteItem(DraftDeleteListener onDraftDeleteItem) {
        this.onDraftDeleteItem = onDraftDeleteItem;
    }

    public void setOnProductDelete(ProductDeleteListener onProductDelete) {
        this.onProductDelete = onProductDelete;
    }

    /**
     * Sums every item of every product into the out value, the show-number quantity and the piece
     * total, and accumulates the receivable price per product. isMustNotify decides whether the
     * out number is overwritten, and isNotify decides whether all rows are rebound. A null item or
     * null product list leaves the item unchanged.
     */
    public void update(int type,DirectBillingOrderEntity item,TextView tv_need_pay,boolean isNotify,boolean isMustNotify){
        if (item == null || item.getProductList() == null)
            return;
        String sendValue = "0";
        String unitValue = "0";
        String priceValue = "0";
        int total = 0;
        for (int i = 0;i < item.getProductList().size();i++){
            // quantity of the current product only, used for its price
            String productUnitValue = "";
            // A product with no item list adds nothing to any total.
            if (item.getProductList().get(i).getItemList() == null) {
                continue;
            }else{
                // productUnitValue is reset for each product, so a product's price is multiplied
                // only by its own quantity.
                for (int j = 0;j < item.getProductList().get(i).getItemList().size();j++){
                    sendValue = NumberUtils.addPlain(sendValue,item.getProductList().get(i).getItemList().get(j).getValue());
                    unitValue = NumberUtils.addPlain(unitValue,NumberUtils.formatWithDecimals(1,item.getProductList().get(i).getItemList().get(j).getShowNumber()));
                    total += item.getProductList().get(i).getItemList().get(j).getTotal();
                    productUnitValue = NumberUtils.addPlain(productUnitValue,NumberUtils.formatWithDecimals(1,item.getProductList().get(i).getItemList().get(j).getShowNumber()));
                }
                // Only products priced above zero add to the price. For example, product A with
                // quantities 2 and 3 at price 4 adds 20, and product B at price 0 adds nothing.
                if (NumberUtils.toDouble(item.getProductList().get(i).getPrice()) > 0)
                priceValue = NumberUtils.addPlain(priceValue,NumberUtils.multiply(productUnitValue, item.getProductList().get(i).getPrice(),2));
            }
        }

        // Price edits pass false here, so a price change keeps the existing out number.
        if (isMustNotify)
        item.setOutNumber(sendValue);
        item.setTotal(total);
        item.setSettleNumber(NumberUtils.formatWithDecimals(1, unitValue));
        item.setReceivablePrice(NumberUtils.formatWithDecimals(1, priceValue));
        // For type 1 the label number is not replaced by the recomputed quantity.
        if (type != 1) {
            item.setLabelNumber(NumberUtils.formatWithDecimals(1, unitValue));
        }

        EventBus.getDefault().post("" , "update_arrear");

        // Writing the pay text directly means it changes even when isNotify is false and no rebind
        // happens.
        tv_need_pay.setText(NumberUtils.formatWithDecimals(1, item.getReceivablePrice()));
        if (isNotify)
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity item) {
        RecyclerView rv_product = helper.getView(R.id.item_direct_billing_planning_rv_product);
        TextView tv_num = helper.getView(R.id.item_direct_billing_planning_tv_value);
        TextView tv_total = helper.getView(R.id.item_direct_billing_planning_tv_total);
        TextView tv_unit = helper.getView(R.id.item_direct_billing_planning_tv_unit);
        TextView tv_unit_value = helper.getView(R.id.item_direct_billing_planning_tv_unit_value);
        TextView tv_need_pay = helper.getView(R.id.item_direct_billing_tv_need_pay);
        // A new layout manager and child adapter are created on every bind.
        rv_product.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayout ll_delete = helper.getView(R.id.item_direct_billing_planning_ll_delete);

        // The first row never shows a delete control. On later rows, the click removes the entry
        // at index 1 of mData, rebinds, and posts update_direct_billing_btn.
        if(helper.getLayoutPosition() == 0){
            ll_delete.setVisibility(View.GONE);
        }else{
            ll_delete.setVisibility(View.VISIBLE);
            helper.getView(R.id.item_direct_billing_planning_iv_delete).setOnClickListener(v ->
            {
                mData.remove(1);
                notifyDataSetChanged();
                EventBus.getDefault().post("" , "update_direct_billing_btn");
            });
        }

        View v_line = helper.getView(R.id.item_direct_billing_v_line); //间隔线
        // The divider is hidden only on row 1.
        if (helper.getLayoutPosition() == 1) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }

        // Guarantees a non-null list, so the child adapter and the add button can append to it.
        if(mData.get(helper.getLayoutPosition()).getProductList() == null){
            mData.get(helper.getLayoutPosition()).setProductList(new ArrayList<>());
        }
        // The child adapter works on the row's own list, so its edits write straight into the
        // entity that update later reads.
        DirectBillingChilderAdapter repairAdapter = new DirectBillingChilderAdapter(R.layout.item_sales_orders_update,
                mData.get(helper.getLayoutPosition()).getProductList(), mData.get(helper.getLayoutPosition()).getType(), mRootView);
        repairAdapter.setOnShowHistoryPrice(position -> {

            // A productId of 0 means no product has been chosen yet, so a toast is shown and no
            // popup opens.
            if (helper.getLayoutPosition() == 0){

                if (item.getProductList().get(position).getProductId() == 0){
                    ToastUtils.showShortToast(mContext , "请选择产品");
                    return;
                }

                // The customer id is read by casting mContext, which fails unless the host is a
                // DirectBillingActivity.
                PriceHistoryPopup priceHistoryPopup =
                        new PriceHistoryPopup(mContext, item.getProductList().get(position).getProductName(),
                                item.getProductList().get(position).getProductId(), item.getProductList().get(position).getProductColorId(),
                                ((DirectBillingActivity) mContext).getCustomerId(), item.getSingleType());
                priceHistoryPopup.setOnPriceClickListener(price -> {

                    item.getProductList().get(position).setPrice(price);
                    // A picked price triggers a full rebind but leaves the out number untouched.
                    update(item.getType(), item, tv_need_pay, true ,false);

                    priceHistoryPopup.dismiss();
                });
                priceHistoryPopup.showAtGravity(mRootView, Gravity.BOTTOM);
            }

        });
        repairAdapter.setOnDeleteClick(position -> deleteProduct(helper, repairAdapter, item, tv_need_pay, position));
        // Returns false and shows a toast when a product at another index of the same row already
        // has this productColorId; re-checking the product's own position is allowed.
        repairAdapter.setValideDataListener((productColorId, pos) -> {

            for (int i = 0;i < mData.get(helper.getLayoutPosition()).getProductList().size();i++){
                if (mData.get(helper.getLayoutPosition()).getProductList().get(i).getProductColorId() == productColorId && i != pos){
                    ToastUtils.showShortToast(mContext , "该品名颜色已存在，请检查");
                    return false;
                }
            }

            return true;
        });

        repairAdapter.setOnSelectProductFinish(() -> {
            // Finishing a product selection recomputes every total, including the out number.
            update(item.getType(), item, tv_need_pay, true ,true);
        });
        repairAdapter.bindToRecyclerView(rv_product);
        repairAdapter.setOnTextChange(type -> {
            // Typed changes recompute without a rebind, using the type reported by the child, and
            // then post update_unit_price.
            update(type, mData.get(helper.getLayoutPosition()), tv_need_pay,false ,false);
            EventBus.getDefault().post("" , "update_unit_price");
        });
        helper.getView(R.id.item_direct_billing_planning_tv_add).setOnClickListener(v -> {
            // The first product starts empty. Each later one copies product, storage, rate, price
            // and unit fields from the last product, but not its item list or color, and its unit
            // name is taken from the last product's unitBefore.
            if (mData.get(helper.getLayoutPosition()).getProductList().size() == 0) {
                mData.get(helper.getLayoutPosition()).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            } else {
                DirectBillingOrderEntity.ProductListBean bean = new DirectBillingOrderEntity.ProductListBean();
                DirectBillingOrderEntity.ProductListBean last = mData.get(helper.getLayoutPosition()).getProductList().
                        get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
                bean.setStroageType(last.getStroageType());
                bean.setProductId(last.getProductId());
                bean.setProductName(last.getProductName());
                bean.setRateType(last.getRateType());
                bean.setRateValue(last.getRateValue());
                bean.setPrice(last.getPrice());
                bean.setUnitName(last.getUnitBefore());
                bean.setUnitBefore(last.getUnitBefore());

                mData.get(helper.getLayoutPosition()).getProductList().add(bean);
            }
            // The new product is always appended, so its index is size minus one.
            repairAdapter.notifyItemInserted(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
        });
        repairAdapter.setOnCountClick(position -> {
            // Confirming in the item-list popup recomputes the row with the out number kept.
            // Restoring asks the activity to sync this product first, then recomputes including
            // the out number.
            mModifyPop = new ItemListPop(mContext, item.getProductList().get(position).getItemList());
            mModifyPop.showAtGravity(mRootView, Gravity.END);
            mModifyPop.setOnConfirmListener(value -> {
                update(item.getType(), mData.get(helper.getLayoutPosition()), tv_need_pay, true ,false);
                notifyDataSetChanged();
            });
            mModifyPop.setOnRestoreListener(() -> {
                ((DirectBillingActivity) mContext).syncProductValues(helper.getLayoutPosition(), position);
                notifyDataSetChanged();
                update(item.getType(), mData.get(helper.getLayoutPosition()), tv_need_pay, true ,true);
                mModifyPop.dismiss();
            });
        });
        tv_num.setText(NumberUtils.formatWithDecimals(1, item.getOutNumber()));
        tv_total.setText(String.valueOf(item.getTotal()));
        tv_unit.setText(NumberUtils.formatWithDecimals(1, item.getLabelNumber()));
        tv_unit_value.setText(NumberUtils.formatWithDecimals(1, item.getSettleNumber()));
        tv_need_pay.setText(NumberUtils.formatWithDecimals(1, item.getReceivablePrice()));

        // On row 0, tapping the label quantity opens a batch popup over the row's products. A
        // result recomputes the totals, and the after-value callback syncs all products (index -1)
        // through the activity before a full recompute.
        if (helper.getLayoutPosition() == 0) {
            tv_unit.setOnClickListener(v -> {
                mPop = new BatchQuantityPopup(mContext, "修改标签数量", item.getProductList());
                mPop.showAtGravity(mRootView, Gravity.END);
                mPop.setResultListener(value -> {
                    update(item.getType(), item, tv_need_pay, true ,false);
                    repairAdapter.notifyDataSetChanged();
                });
                mPop.setAfterValueListener(() -> {
                    ((DirectBillingActivity) mContext).syncProductValues(helper.getLayoutPosition(), -1);
                    notifyDataSetChanged();
                    update(item.getType(), mData.get(helper.getLayoutPosition()), tv_need_pay, true ,true);
                    mPop.dismiss();
                });
            });
        }

        // Row 1 repeats the row 0 flow, but on the settle quantity.
        if (helper.getLayoutPosition() == 1) {
            tv_unit_value.setOnClickListener(v -> {
                mPop = new BatchQuantityPopup(mContext, "修改结算数量", item.getProductList());
                mPop.showAtGravity(mRootView, Gravity.END);
                mPop.setResultListener(value -> {
                    update(item.getType(), item, tv_need_pay, true ,false);
                    repairAdapter.notifyDataSetChanged();
                });
                mPop.setAfterValueListener(() -> {
                    ((DirectBillingActivity) mContext).syncProductValues(helper.getLayoutPosition(), -1);
                    notifyDataSetChanged();
                    update(item.getType(), mData.get(helper.getLayoutPosition()), tv_need_pay, true ,true);
                    mPop.dismiss();
                });
            });
        }
    }

    /**
     * Removes the product at position from this row, then tells the listener, rebinds both
     * adapters and recomputes the totals including the out number. Deleting from row 0 also fires
     * the draft-delete callback.
     */
    public void deleteProduct(BaseViewHolder helper, DirectBillingChilderAdapter adapter, DirectBillingOrderEntity item, TextView tv_need_pay, int position) {
        // The product is removed before the listener runs, so the reported child index no longer
        // exists in the list.
        mData.get(helper.getLayoutPosition()).getProductList().remove(position);
        if (onProductDelete != null){
            onProductDelete.onProductDelete(helper.getLayoutPosition() , position);
        }
        notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        update(item.getType(), item, tv_need_pay ,true ,true);
        if (helper.getLayoutPosition() == 0) {
            if (onDraftDeleteItem != null) {
                onDraftDeleteItem.onDraftDelete();
            }
        }
    }

    public interface ProductDeleteListener{
        void onProductDelete(int dataPosition , int childDataPosition);
    }

    public interface DraftDeleteListener{
        void onDraftDelete();
    }
}
