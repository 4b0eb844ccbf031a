/*
 * Shows the billing order as a list of cards, each wrapping a nested product list, and keeps each
 * card's label count, settle count and receivable amount in step with edits. Binding a card builds
 * a fresh child adapter and wires its price edits and count taps back into update. update re-sums
 * the card's product, batch and item data into the card and asks the activity to refresh arrears.
 * Quantity changes are written into the products, and some of them post an "update_billing_data"
 * event carrying the card position and, for count taps, the product position. Only the first card
 * can edit label counts and only the second can edit settle counts.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.EventBillingObject;
import com.project.buxiaosheng.Entity.ListOutProcuctInfoEntity;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.BillingActivity;
import com.project.buxiaosheng.View.pop.ModifyNumPop;
import com.project.buxiaosheng.View.pop.OutProductPopup;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 开单
 */
public class BillingAdapter extends BaseQuickAdapter<ListOutProcuctInfoEntity, BaseViewHolder> {
    /**
     * Last quantity popup opened from a product count tap; a new one replaces it on every tap.
     */
    private ModifyNumPop mModifyPop;
    private OnItemDeleteListener onItemDeleteListener;
    /**
     * View the popups are shown against, at its end edge.
     */
    private View mRootView;
    /**
     * Owning screen; it supplies the arrears refresh, copying of a card's items to the order, and
     * the print product lists read at index 0 and 1.
     */
    private BillingActivity mActivity;
    /**
     * Last label or settle count popup opened; a new one replaces it on every tap.
     */
    private OutProductPopup mPop;

    public BillingAdapter(int layoutResId, @Nullable List<ListOutProcuctInfoEntity> data, View rootView, BillingActivity activity) {
        super(layoutResId, data);
        mRootView = rootView;
        mActivity = activity;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Re-sums one card from its products. The label counts of every item add into one total, and
     * each batch's own sum times its product's price adds into the amount, skipping products whose
     * price is empty. For one product priced 10 with a batch of items labelled 2 and 3, the batch
     * sum is 5, the total is 5 and the amount is 5 × 10 = 50. The total becomes the settle count,
     * and also the label count unless type is 1. The amount, passed through formatWithDecimals
     * with 1, becomes the receivable price.
     */
    public void update(int type, ListOutProcuctInfoEntity entity, TextView receivablePrice, boolean notify) {
        String labelNumber = "0";
        String settleNumber = "0";
        for (int i = 0; i < entity.getProductList().size(); i++) {
            for (int j = 0; j < entity.getProductList().get(i).getBatchNumberList().size(); j++) {
                // Per-batch sum, restarted for each batch so each batch is priced on its own items
                // only.
                String number = "";
                for (int k = 0; k < entity.getProductList().get(i).getBatchNumberList().get(j).getItemList().size(); k++) {
                    labelNumber = NumberUtils.addPlain(labelNumber, entity.getProductList().get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());
                    number = NumberUtils.addPlain(number, entity.getProductList().get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());
                    // With type 1, each item's value is overwritten with its label count.
                    if (type == 1) {
                        entity.getProductList().get(i).getBatchNumberList().get(j).getItemList().get(k).setValue(entity.getProductList().get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());
                    }
                }
                if (!TextUtils.isEmpty(entity.getProductList().get(i).getPrice())) {
                    // The price comes from the product, so all batches of one product share it.
                    settleNumber = NumberUtils.addPlain(settleNumber, NumberUtils.multiply(number, entity.getProductList().get(i).getPrice(), 1));

                }
            }
        }
        // The settle count takes the label total, not the priced amount.
        entity.setSettleNumber(labelNumber);
        entity.setReceivablePrice(NumberUtils.formatWithDecimals(1, settleNumber));
        if (type != 1) {
            entity.setLabelNumber(labelNumber);
        }
        // Runs after the entity holds the new receivable price, so the activity's arrears use it.
        mActivity.updateArrears();
        receivablePrice.setText(entity.getReceivablePrice());
        // Callers pass false while a price is being typed, so the list is not rebound under the
        // edit; the receivable text above is set directly instead.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Binds one card. Its row position decides its behaviour: row 0 has no delete button and can
     * edit label counts, row 1 can edit settle counts, and every row after 0 can be deleted.
     */
    @Override
    protected void convert(BaseViewHolder helper, ListOutProcuctInfoEntity entity) {
        helper.getView(R.id.img_payMenu).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.orderTrackingOutbound);
        TextView total = (TextView) helper.getView(R.id.totalNumber);
        TextView outProductNumber = (TextView) helper.getView(R.id.outProductNumber);
        TextView labelNumber = (TextView) helper.getView(R.id.labelNumber);
        TextView settleNumber = (TextView) helper.getView(R.id.settleNumber);
        TextView receivablePrice = (TextView) helper.getView(R.id.receivablePrice);
        View delete = helper.getView(R.id.deleteView);
        if (helper.getLayoutPosition() == 0) {
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
            // The position is read at click time, so it stays right after rows above are removed.
            delete.setOnClickListener(v -> {
                if (onItemDeleteListener != null)
                    onItemDeleteListener.onItemDelete(helper.getLayoutPosition());
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new child adapter is made on each bind and stored on the entity, which is how the
        // popup callbacks below reach it through mData.get(0) or mData.get(1).
        entity.setAdapter(new BillingChilderAdapter(R.layout.item_order_tracking_outbound, mData.get(helper.getLayoutPosition()).getProductList(), entity.getType()));
        entity.getAdapter().bindToRecyclerView(recyclerView);
        // The value passed in is the child adapter's type, not a position; it becomes update's
        // type.
        entity.getAdapter().setOnTextChange(position -> {
            update(position, mData.get(helper.getLayoutPosition()), receivablePrice, false);
        });
        entity.getAdapter().setOnCountClick(position -> {
            // The popup edits the tapped product's batch list.
            mModifyPop = new ModifyNumPop(mContext, entity.getProductList().get(position).getBatchNumberList());
            mModifyPop.showAtGravity(mRootView, Gravity.END);
            // Confirm stores the new number on the product, re-sums the card and posts which card
            // and product changed.
            mModifyPop.setOnConfirmListener(number -> {
                entity.getProductList().get(position).setNumber(number);
                update(entity.getType(), entity, receivablePrice, true);
                EventBillingObject billingObject = new EventBillingObject();
                billingObject.setChildPosition(position);
                billingObject.setParentPosition(helper.getLayoutPosition());
                EventBus.getDefault().post(billingObject, "update_billing_data");
            });
            // On change, the activity copies this card's items to the order before the card is
            // re-summed and the whole list is rebound.
            mModifyPop.setOnChangeListener(() -> {
                mActivity.copyItemsToOrder(helper.getLayoutPosition());
                update(entity.getType(), entity, receivablePrice, true);
                notifyDataSetChanged();
            });
        });
        outProductNumber.setText(entity.getOutNumber());
        total.setText(String.valueOf(entity.getTotal()));
        labelNumber.setText(NumberUtils.formatWithDecimals(1, entity.getLabelNumber()));
        settleNumber.setText(NumberUtils.formatWithDecimals(1, entity.getSettleNumber()));
        receivablePrice.setText(entity.getReceivablePrice());
        //修改标签数逻辑
        if (helper.getLayoutPosition() == 0) {
            labelNumber.setOnClickListener(v -> {
                // Gets this card's products and the activity's print product list at index 0.
                mPop = new OutProductPopup(mContext, "修改标签数量", entity.getProductList(), mActivity.getPrintProductList().get(0).getProductList());
                mPop.showAtGravity(mRootView, Gravity.END);
                // Submit re-sums the card, rebinds row 0's product list and posts the event with
                // the card position only.
                mPop.setSubmitListener(list -> {
                    update(entity.getType(), entity, receivablePrice, true);
                    mData.get(0).getAdapter().notifyDataSetChanged();
                    EventBillingObject billingObject = new EventBillingObject();
                    billingObject.setParentPosition(helper.getLayoutPosition());
                    EventBus.getDefault().post(billingObject, "update_billing_data");
                });
                mPop.setConfirmListener(() -> {
                    mActivity.copyItemsToOrder(helper.getLayoutPosition());
                    update(entity.getType(), entity, receivablePrice, true);
                    mData.get(0).getAdapter().notifyDataSetChanged();
                });
            });
        }
        //修改结算数逻辑
        if (helper.getLayoutPosition() == 1) {
            settleNumber.setOnClickListener(v -> {
                mPop = new OutProductPopup(mContext, "修改结算数量", entity.getProductList(), mActivity.getPrintProductList().get(1).getProductList());
                mPop.showAtGravity(mRootView, Gravity.END);
                // Unlike the label popup, submitting here posts no event.
                mPop.setSubmitListener(list -> {
                    update(entity.getType(), entity, receivablePrice, true);
                    mData.get(1).getAdapter().notifyDataSetChanged();
                });
                mPop.setConfirmListener(() -> {
                    mActivity.copyItemsToOrder(helper.getLayoutPosition());
                    update(entity.getType(), entity, receivablePrice, true);
                    mData.get(1).getAdapter().notifyDataSetChanged();
                });
            });
        }
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
