/*
 * Shows a list of order entries, each with its own nested product list driven by an
 * ElectronicOrderChilderAdapter, and keeps each entry's totals in step with its products. convert
 * binds one row, builds its child adapter over the entry's shared product list, and wires the
 * child callbacks and popups back into update. update recomputes the measure, settlement, piece
 * and receivable totals, writes them into the entity and posts an "update_arrear" event. Row 0 is
 * the draft entry, which is not deletable and is the only one offering price history and label
 * editing. Row 1 is the direct-billing entry, which can be deleted and edits settlement
 * quantities.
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
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.pop.BatchQuantityPopup;
import com.project.buxiaosheng.View.pop.ItemListPop;
import com.project.buxiaosheng.View.pop.PriceHistoryPopup;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Rows are DirectBillingOrderEntity objects kept in mData; layout position selects the behaviour,
 * with 0 for the draft and 1 for direct billing.
 */
public class ElectronicOrderAdapter extends BaseQuickAdapter<DirectBillingOrderEntity , BaseViewHolder> {

    // 删除直接开票条目的回调接口
    public interface DeleteItemListener {
        void onItemDeleted();
    }
    // 删除首个订单条目中产品的回调接口
    public interface DraftDeleteListener {
        void onDraftItemDeleted();
    }

    /**
     * View that every popup opened by this adapter is anchored to.
     */
    private View mRootView;
    /**
     * Latest batch-quantity popup, held in a field so its restore callback can dismiss it.
     */
    private BatchQuantityPopup mPop;

    /**
     * Latest item-count popup, kept so its restore callback can dismiss it.
     */
    private ItemListPop mModifyPop;

    private DeleteItemListener deleteItemListener;

    private DraftDeleteListener onDraftDeleteItem;

    public void setDeleteItemListener(DeleteItemListener deleteItemListener) {
        this.deleteItemListener = deleteItemListener;
    }

    public void setOnDraftDeleteItem(DraftDeleteListener producListener) {
        this.onDraftDeleteItem = producListener;
    }

    /**
     * rootView must stay attached while rows are shown, because the popups are shown against it.
     */
    public ElectronicOrderAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity> data , View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    /**
     * 统一更新数据并刷新界面
     * @param type 业务类型，为 1 时不更新标签数量
     * @param entity 对应的订单实体
     * @param receivableText 应收金额 TextView
     * @param refresh 是否需要刷新界面
     * @param refreshUnitImg 是否同时更新总计量
     */
    public void update(int type , DirectBillingOrderEntity entity, TextView receivableText, boolean refresh , boolean refreshUnitImg) {
        // Returns without side effects when there is nothing to total, so no event is posted and
        // no text is changed.
        if (entity == null || entity.getProductList() == null) return;

        String measureNumber = "0";     // 计量数量
        String settlementNumber = "0";  // 结算数量
        String receivablePrice = "0";   // 应收金额
        int total = 0;  // 总件数

        // Sums run over every item of every product, and all values are passed around as number
        // strings through NumberUtils.
        for (int i = 0; i < entity.getProductList().size(); i++) {
            String productSettlementNumber = "";  // 当前产品的结算数量

            // 更新 计量数量& 结算数量
            for (int j = 0; j < entity.getProductList().get(i).getItemList().size(); j++) {
                // Measure number adds up the raw item values, while settlement uses each item's
                // show number after formatWithDecimals(1, …).
                measureNumber = NumberUtils.addPlain(measureNumber, entity.getProductList().get(i).getItemList().get(j).getValue());
                settlementNumber = NumberUtils.addPlain(settlementNumber,
                        NumberUtils.formatWithDecimals(1,entity.getProductList().get(i).getItemList().get(j).getShowNumber() ));

                total += entity.getProductList().get(i).getItemList().get(j).getTotal();
                // The per-product settlement sum is what gets priced, so a product with no price
                // adds to the settlement total but not to the receivable amount.
                productSettlementNumber = NumberUtils.addPlain(productSettlementNumber,
                        NumberUtils.formatWithDecimals(1, entity.getProductList().get(i).getItemList().get(j).getShowNumber()));
            }

            // 更新 应收金额(结算数量 * 单价)
            if (NumberUtils.toDouble(entity.getProductList().get(i).getPrice()) > 0) {
                // Example: a product priced at 10 whose items show 2 and 3 contributes 5 × 10 = 50
                // to the receivable amount.
                receivablePrice = NumberUtils.addPlain(receivablePrice,
                        NumberUtils.multiply(productSettlementNumber ,entity.getProductList().get(i).getPrice(), 1));
            }
        }

        // The out number is overwritten only when the caller asks for it, which is the case after
        // product selection, removal or restore, but not after a price or count edit.
        if (refreshUnitImg) {
            entity.setOutNumber(measureNumber);
        }

        // Piece total, settlement and receivable amount are written on every call, so the entity
        // always matches its current product list.
        entity.setTotal(total);
        entity.setSettleNumber(settlementNumber);
        entity.setReceivablePrice(NumberUtils.formatWithDecimals(1, receivablePrice)   );

        // 更新标签数量
        if (type != 1) {
            // For type 1 the label number is left as it is, so a label number edited separately is
            // not replaced by the settlement sum.
            entity.setLabelNumber(settlementNumber);
        }

        // 通知应收金额界面更新
        EventBus.getDefault().post("" , "update_arrear");

        // Only the receivable TextView passed in is set directly; the other totals reach the
        // screen when the row rebinds, which is why callers pass refresh true when those must
        // change.
        receivableText.setText(NumberUtils.formatWithDecimals(1, entity.getReceivablePrice()));
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * 删除指定索引的产品
     * @param holder 条目 ViewHolder
     * @param adapter 子条目适配器
     * @param entity 对应的订单实体
     * @param receivableText 应收金额 TextView
     * @param productIndex 产品索引
     */
    public void removeProduct(BaseViewHolder holder , ElectronicOrderChilderAdapter adapter , DirectBillingOrderEntity entity, TextView receivableText , int productIndex) {
        // Public entry point used by DeleteClickListener.
        removeProductAndRefresh(holder , adapter ,entity , receivableText , productIndex);
    }

    /**
     * 删除产品并刷新界面与金额
     */
    private void removeProductAndRefresh(BaseViewHolder holder , ElectronicOrderChilderAdapter adapter , DirectBillingOrderEntity entity, TextView receivableText , int productIndex) {
        // 删除指定索引的产品
        mData.get(holder.getLayoutPosition()).getProductList().remove(productIndex);

        // 刷新整个界面
        notifyDataSetChanged();
        // The child adapter is notified too, because its list is the same product list that was
        // just shortened.
        adapter.notifyDataSetChanged();

        // 刷新应收金额
        update(entity.getType() , entity, receivableText, true , true);
        // The draft listener fires only when the product came from row 0, after the totals are
        // already recomputed.
        if (holder.getLayoutPosition() == 0 && onDraftDeleteItem != null) {
            onDraftDeleteItem.onDraftItemDeleted();
        }
    }


    /**
     * Runs on every bind, so the layout manager, child adapter and all listeners are rebuilt each
     * time and capture this row's item and views.
     */
    @Override
    protected void convert(BaseViewHolder helper,  DirectBillingOrderEntity item) {

        RecyclerView rv = helper.getView(R.id.rv);
        TextView tvNumber = helper.getView(R.id.tv_label_number);
        TextView tvMeasureNumber = helper.getView(R.id.tv_out_number);
        // tvNumber is looked up by tv_label_number and shows the piece total, while tvLabelNumber
        // is looked up by tv_total and shows the label number.
        TextView tvLabelNumber = helper.getView(R.id.tv_total);
        TextView tvSettlementNumber = helper.getView(R.id.tv_settlement_number);
        TextView tvReceivablePrice = helper.getView(R.id.tv_receivable_price);


        rv.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayout llDelete = helper.getView(R.id.ll_delete);
        // The draft row cannot be deleted; any other row shows a delete button.
        if (helper.getLayoutPosition() == 0) {
            llDelete.setVisibility(View.GONE);
        } else {
            llDelete.setVisibility(View.VISIBLE);
            // 删除 直接开票 条目的监听
            helper.getView(R.id.btn_delete).setOnClickListener(v -> {
                // Removes the entry at index 1, the row after the draft, then posts an event so
                // the screen can refresh its direct-billing button.
                mData.remove(1);
                notifyDataSetChanged();

                EventBus.getDefault().post("" , "update_direct_billing_btn");
                // 通知直接开票条目已删除
                if (deleteItemListener != null) {
                    deleteItemListener.onItemDeleted();
                }
            });
        }


        View dividerLine = helper.getView(R.id.divider_line);
        // The divider also serves as the add-product button, and it is hidden on row 1.
        if(helper.getLayoutPosition() == 1) {
            dividerLine.setVisibility(View.GONE);
        }else {
            dividerLine.setVisibility(View.VISIBLE);
        }

        // A null list is replaced with an empty one here because the child adapter and the add
        // handler work on this same list object.
        if (mData.get(helper.getLayoutPosition()).getProductList() == null) {
            mData.get(helper.getLayoutPosition()).setProductList(new ArrayList<>());
        }

        // Passing the entity's own list means every add, remove or edit made by the child adapter
        // changes the entity directly.
        ElectronicOrderChilderAdapter cAdapter = new ElectronicOrderChilderAdapter(R.layout.item_electronic_order , mData.get(helper.getLayoutPosition()).getProductList() ,
                mData.get(helper.getLayoutPosition()).getType() , mRootView);
        cAdapter.setOnShowHistoryPrice(index -> {
            // Price history is offered only for the draft row, and only once a product is chosen,
            // meaning its product id is not 0.
            if (helper.getLayoutPosition() != 0) {
                return;
            }

            // 未选择产品
            if (item.getProductList().get(index).getProductId() == 0) {
                ToastUtils.showShortToast(mContext , "请选择产品");
                return;
            }

            // Casts mContext to ElectronicOrderActivity to read the customer id, so this adapter
            // needs that activity as its context.
            PriceHistoryPopup pop = new PriceHistoryPopup(mContext , item.getProductList().get(index).getProductName()
                    , item.getProductList().get(index).getProductId() , item.getProductList().get(index).getProductColorId() ,
                    ((ElectronicOrderActivity)mContext).getCustomerId4() , item.getSingleType());
            // A picked price is stored on the product, and the totals are recomputed and rebound
            // without touching the out number.
            pop.setOnPriceClickListener(price -> {
                // 将选择的单价设置到实体中
                item.getProductList().get(index).setPrice(price);
                // 更新产品内容
                update(item.getType() , item, tvReceivablePrice, true , false);

                pop.dismiss();
            });
            pop.showAtGravity(mRootView, Gravity.BOTTOM);
        });
        cAdapter.setOnDeleteClick(new DeleteClickListener(this , helper , cAdapter , item , tvReceivablePrice));
        // Rejects a color id already used by another product in this row; comparing against the
        // same position is skipped so a row can keep its own color.
        cAdapter.setValideDataListener((colorId, position) -> {
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getProductList().size(); i++) {
                if (mData.get(helper.getLayoutPosition()).getProductList().get(i).getProductColorId() == colorId && i != position) {
                    ToastUtils.showShortToast(mContext , "该品名颜色已存在，请检查");
                    return false;
                }
            }
            return true;
        });
        cAdapter.setOnSelectProductFinish(() -> {
            // 产品选择完成，需要更新界面数据
            update(item.getType() , item, tvReceivablePrice, true , true);
        });
        cAdapter.bindToRecyclerView(rv);
        // Text edits recompute totals with refresh false, which updates the receivable text and
        // entity without rebinding the list, then post "update_unit_price".
        cAdapter.setOnTextChange(type1 -> {
            update(type1 ,mData.get(helper.getLayoutPosition()) , tvReceivablePrice, false , false);

            // 通知修改了单价
            EventBus.getDefault().post("", "update_unit_price");
        });
        dividerLine.setOnClickListener(v -> {
            // An empty list gets a blank product; otherwise the new product copies the last one's
            // storage type, product, rate, price and unit fields but not its color or items.
            if (mData.get(helper.getLayoutPosition()).getProductList().size() == 0) {
                mData.get(helper.getLayoutPosition()).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            } else {
                DirectBillingOrderEntity.ProductListBean product = new DirectBillingOrderEntity.ProductListBean();
                DirectBillingOrderEntity.ProductListBean random = mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
                product.setStroageType(random.getStroageType());
                product.setProductId(random.getProductId());
                product.setProductName(random.getProductName());
                product.setRateType(random.getRateType());
                product.setRateValue(random.getRateValue());
                product.setPrice(random.getPrice());
                product.setUnitName(random.getUnitName());
                product.setUnitBefore(random.getUnitBefore());
                mData.get(helper.getLayoutPosition()).getProductList().add(product);
            }
            // Only the inserted position is announced, so existing child rows keep their views.
            cAdapter.notifyItemInserted(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
        });

        // Opens an editor over the chosen product's item list; confirming recomputes totals from
        // the edited items.
        cAdapter.setOnCountClick(index -> {
            // 弹出修改数量窗口
            mModifyPop = new ItemListPop(mContext , item.getProductList().get(index).getItemList());
            mModifyPop.showAtGravity(mRootView, Gravity.END);
            mModifyPop.setOnConfirmListener(baseBean -> {
                // 更新结算数量、应收金额与总件数
                update(item.getType() , mData.get(helper.getLayoutPosition()), tvReceivablePrice, true , false);
                notifyDataSetChanged();
            });
            // Restore asks the activity to reload this row and product from its backup, then
            // recomputes every total, including the out number.
            mModifyPop.setOnRestoreListener(() -> {
                // 恢复数据
                ((ElectronicOrderActivity) mContext).restoreFromBackup( helper.getLayoutPosition(), index);
                notifyDataSetChanged();

                // 界面更新数据
                update(item.getType(), mData.get(helper.getLayoutPosition()), tvReceivablePrice, true, true);

                mModifyPop.dismiss();
            });
        });

        // 总计量
        tvMeasureNumber.setText(NumberUtils.formatWithDecimals(1, item.getOutNumber()));
        // 总件数
        tvNumber.setText(String.valueOf(item.getTotal()));

        // 标签数量
        tvLabelNumber.setText(NumberUtils.formatWithDecimals(1, item.getLabelNumber()));
        // 结算数量
        tvSettlementNumber.setText(NumberUtils.formatWithDecimals(1, item.getSettleNumber()));
        // 应收金额
        tvReceivablePrice.setText(NumberUtils.formatWithDecimals(1, item.getReceivablePrice()));

        // Label number editing is wired only on the draft row.
        if (helper.getLayoutPosition() == 0) {


            // 修改标签数量的弹出窗口
            tvLabelNumber.setOnClickListener(v -> {
                //弹出窗口
                mPop = new BatchQuantityPopup(mContext ,"修改标签数量"  , item.getProductList());
                mPop.showAtGravity(mRootView, Gravity.END);
                // The popup edits the product list in place, so the totals are recomputed and the
                // child list redrawn.
                mPop.setResultListener(baseBean -> {
                   update(item.getType() , item, tvReceivablePrice, true , false);
                    cAdapter.notifyDataSetChanged();
                });

                // Restore passes -1 instead of a product index, then recomputes all totals for the
                // row.
                mPop.setAfterValueListener(() -> {
                    ((ElectronicOrderActivity) mContext).restoreFromBackup(helper.getLayoutPosition(), -1);
                    notifyDataSetChanged();

                    // 界面更新数据
                    update(item.getType(), mData.get(helper.getLayoutPosition()), tvReceivablePrice, true, true);

                    mPop.dismiss();
                });
            });
        }

        // Settlement quantity editing is wired only on row 1, with the same update and restore
        // flow as the label popup.
        if (helper.getLayoutPosition() == 1) {


            // 修改结算数量的弹出窗口
            tvSettlementNumber.setOnClickListener(v -> {
                //弹出窗口
                mPop = new BatchQuantityPopup(mContext ,"修改结算数量"  , item.getProductList());
                mPop.showAtGravity(mRootView, Gravity.END);
                mPop.setResultListener(baseBean -> {
                    update(item.getType() , item, tvReceivablePrice, true , false);
                    cAdapter.notifyDataSetChanged();
                });
                // Restore reloads the row from the activity's backup with index -1, rebinds,
                // recomputes and closes the popup.
                mPop.setAfterValueListener(() -> {
                    ((ElectronicOrderActivity) mContext).restoreFromBackup(helper.getLayoutPosition(), -1);
                    notifyDataSetChanged();

                    // 界面更新数据
                    update(item.getType(), mData.get(helper.getLayoutPosition()), tvReceivablePrice, true, true);

                    mPop.dismiss();
                });
            });
        }
    }

}
