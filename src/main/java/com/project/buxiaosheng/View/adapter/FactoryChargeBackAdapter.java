/*
 * Binds each factory chargeback row: product, color, a nested list of stock entries picked from a
 * warehouse popup, and price and settlement edit boxes. convert reads the entity at the holder's
 * layout position and recomputes quantity and amount totals from its stock entries. It then writes
 * the derived settlement, out number and refund amount back into that entity, so binding a row
 * also updates its data. The product and color popups reset the row's entries and money fields,
 * then rebind every row. Price and total changes are announced on the EventBus under
 * "update_price" and "update_total", and the canUpdate flag decides whether the settlement follows
 * the stock total or keeps a value the user typed.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.View.pop.StockHousePopup;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FactoryChargeBackAdapter extends BaseQuickAdapter<FactoryChargebackEntity, BaseViewHolder> {

    /**
     * Anchor for every popup this adapter opens; they are shown at its end edge.
     */
    private View mRootView;
    /**
     * When true, the add-stock button is hidden and taps on product and color are ignored; the
     * delete row and the two price boxes are bound the same either way.
     */
    private boolean isApproval;

    public FactoryChargeBackAdapter(int layoutResId, @Nullable List<FactoryChargebackEntity> data, View rootView, boolean isApproval) {
        super(layoutResId, data);
        this.mRootView = rootView;
        this.isApproval = isApproval;
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryChargebackEntity item) {

        ImageView img_delete = holder.getView(R.id.img_delete);
        View lay_expand_info = holder.getView(R.id.lay_expand_info);
        TextView text_product_name = holder.getView(R.id.text_product_name);
        TextView text_color = holder.getView(R.id.text_color);
        TextView text_tips = holder.getView(R.id.text_tips);
        TextView text_num = holder.getView(R.id.text_num);
        TextView text_amount = holder.getView(R.id.text_amount);
        TextView text_gross_refund = holder.getView(R.id.text_gross_refund);
        EditText edit_price_input = holder.getView(R.id.edit_price_input);
        EditText edit_price_output = holder.getView(R.id.edit_price_output);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        ImageView img_add = holder.getView(R.id.img_add);
        TextView text_amount_refund = holder.getView(R.id.text_amount_refund);
        TextView text_info = holder.getView(R.id.text_info);
        LinearLayout lay_delete = holder.getView(R.id.lay_delete);
        LinearLayout lay_expand = holder.getView(R.id.lay_expand);

        // Refuses to drop the last remaining row and shows a toast instead; otherwise removes by
        // the holder's current layout position rather than the bound item, then rebinds all rows.
        lay_delete.setOnClickListener(v -> {
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少保留一条");
            } else {
                mData.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
        text_product_name.setText(item.getProductName());
        edit_price_input.setText(item.getPrice());
        text_color.setText(item.getProductColorName());
        text_tips.setText(item.getUnitName());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // The child adapter is built over the entity's own list, so a null list is replaced first;
        // stock added here and edits or removals in the child rows then change the entity
        // directly.
        if (item.getItemList() == null) {
            mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
        }
        FactoryChargeBackChildAdapter adapter = new FactoryChargeBackChildAdapter(R.layout.item_factory_chageback_new_child, mData.get(holder.getLayoutPosition()).getItemList());
        adapter.bindToRecyclerView(recyclerView);
        // The listener receives this adapter, the row's entity, its total views and its holder,
        // the same arguments that refreshTotals takes.
        ChargeBackNumChangeListener changeListener = new ChargeBackNumChangeListener(this, item, text_num, text_amount, text_gross_refund, edit_price_output, holder);
        adapter.setOnNumChangeListener(changeListener);

        img_add.setVisibility(isApproval ? View.GONE : View.VISIBLE);
        img_add.setOnClickListener(view -> {
            // Stock can only be picked once both a product and a color are set; each missing one
            // shows a toast and stops the click.
            if (mData.get(holder.getLayoutPosition()).getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择产品");
                return;
            }
            if (mData.get(holder.getLayoutPosition()).getProductColorId() == 0) {
                ToastUtils.showShortToast(mContext, "请选择颜色");
                return;
            }
            // Collects the stock ids already in the row into a comma-separated string, passed to
            // the popup together with the product and color ids.
            StringBuilder s = new StringBuilder("");
            if (mData.get(holder.getLayoutPosition()).getItemList() != null && mData.get(holder.getLayoutPosition()).getItemList().size() > 0) {
                for (int a = 0; a < mData.get(holder.getLayoutPosition()).getItemList().size(); a++) {
                    s.append(mData.get(holder.getLayoutPosition()).getItemList().get(a).getStockId()).append(",");
                }
                s.substring(0, s.length() - 1);
            }
            StockHousePopup stockHousePopup = new StockHousePopup(mContext, mData.get(holder.getLayoutPosition()).getProductId(), mData.get(holder.getLayoutPosition()).getProductColorId(), s.toString(), 0L);
            stockHousePopup.setOnComfirmListener(stockSelectEntities -> {
                // A null or empty selection changes nothing. Otherwise any picked stock whose
                // stockId already appears in the row is skipped, so picking the same stock twice
                // keeps a single entry with its first quantity.
                if (stockSelectEntities != null && stockSelectEntities.size() > 0) {
                    for (int i = 0; i < stockSelectEntities.size(); i++) {
                        boolean isRepeat = false;
                        for (int j = 0; j < mData.get(holder.getLayoutPosition()).getItemList().size(); j++) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().get(j).getStockId() == stockSelectEntities.get(i).getStockId()) {
                                isRepeat = true;
                            }
                        }
                        if (!isRepeat) {
                            // Number and value both start from the picked quantity; the child
                            // row's edit box later changes only value, so number keeps the
                            // quantity originally picked.
                            FactoryChargebackEntity.ItemListBean itemListBean = new FactoryChargebackEntity.ItemListBean();
                            itemListBean.setValue(stockSelectEntities.get(i).getValue());
                            itemListBean.setNumber(stockSelectEntities.get(i).getValue());
                            itemListBean.setHouseName(stockSelectEntities.get(i).getHouseName());
                            itemListBean.setStockId(stockSelectEntities.get(i).getStockId());
                            itemListBean.setTotal(stockSelectEntities.get(i).getTotal());
                            itemListBean.setBatchNumber(stockSelectEntities.get(i).getBatchNum());
                            itemListBean.setHouseId(stockSelectEntities.get(i).getHouseId());

                            mData.get(holder.getLayoutPosition()).getItemList().add(itemListBean);
                        }
                    }
                    // Setting canUpdate makes the following convert reset the settlement to the
                    // new stock total; the child adapter and this adapter are both refreshed
                    // before "update_total" is posted.
                    mData.get(holder.getLayoutPosition()).setCanUpdate(true);
                    adapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                    EventBus.getDefault().post("", "update_total");
                }
            });
            stockHousePopup.showAtGravity(mRootView, GravityCompat.END);
        });
        // With no entries every total shows 0, and the entity's settlement, out number and refund
        // amount are zeroed to match.
        if (item.getItemList() == null || item.getItemList().size() <= 0) {
            text_num.setText(String.valueOf(0));
            text_amount.setText(String.valueOf(0));
            text_gross_refund.setText(String.valueOf(0));
            edit_price_output.setText(String.valueOf(0));
            mData.get(holder.getLayoutPosition()).setSettlementNum("0");
            mData.get(holder.getLayoutPosition()).setOutNumber("0");
            mData.get(holder.getLayoutPosition()).setRefundAmount("0");
        } else {
            // Counts sum the entries' number and totals sum their value; for example, entries with
            // number 3 and 2 and value 2.5 and 4 sum to 5 and 6.5, and 6.5 fills both the amount
            // and the gross refund.
            String number = "0";
            String total = "0";
            for (int i = 0; i < item.getItemList().size(); i++) {
                number = NumberUtils.addPlain(number, item.getItemList().get(i).getNumber());
                total = NumberUtils.addPlain(total, item.getItemList().get(i).getValue());
            }
            text_num.setText(number);
            text_amount.setText(total);
            text_gross_refund.setText(total);
            // While canUpdate is set the settlement follows the value total; once the user has
            // typed a settlement, the stored one is shown instead.
            if (item.isCanUpdate()) {
                edit_price_output.setText(total);
                mData.get(holder.getLayoutPosition()).setSettlementNum(total);
            } else {
                edit_price_output.setText(item.getSettlementNum());
            }
            // Out number stores the value total, not the count. The refund amount is price times
            // settlement through NumberUtils.multiply with 2 as its last argument, so a price of 2
            // and a settlement of 6.5 give 13.
            mData.get(holder.getLayoutPosition()).setOutNumber(total);
            mData.get(holder.getLayoutPosition()).setRefundAmount(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 2));
        }
        // The expanded state lives only in the panel's visibility, not in the entity; each tap
        // flips the panel, its label and the arrow icon together.
        lay_expand.setOnClickListener(v -> {
            if (lay_expand_info.getVisibility() == View.VISIBLE) {
                lay_expand_info.setVisibility(View.GONE);
                text_info.setText("扩展信息");
                img_delete.setImageResource(R.mipmap.icon_down);
            } else {
                lay_expand_info.setVisibility(View.VISIBLE);
                text_info.setText("隐藏信息");
                img_delete.setImageResource(R.mipmap.icon_up);
            }
        });
        text_product_name.setOnClickListener(v -> {
            if (!isApproval) {
                SelectProductPopup selectProductPopup = new SelectProductPopup(mContext);
                // Picking a product clears the color, the stock entries, the price, out number,
                // refund and settlement, sets canUpdate and rebinds, so no entry from another
                // product survives.
                selectProductPopup.setOnProductSelectListener(entity -> {
                    mData.get(holder.getLayoutPosition()).setProductId(entity.getId());
                    mData.get(holder.getLayoutPosition()).setProductName(entity.getName());
                    mData.get(holder.getLayoutPosition()).setUnitName(entity.getUnitName());
                    mData.get(holder.getLayoutPosition()).setProductColorId(0);
                    mData.get(holder.getLayoutPosition()).setProductColorName("");
                    if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                        mData.get(holder.getLayoutPosition()).getItemList().clear();
                    } else {
                        mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                    }
                    mData.get(holder.getLayoutPosition()).setOutNumber("0");
                    mData.get(holder.getLayoutPosition()).setPrice("0");
                    mData.get(holder.getLayoutPosition()).setRefundAmount("0");
                    mData.get(holder.getLayoutPosition()).setSettlementNum("0");
                    mData.get(holder.getLayoutPosition()).setCanUpdate(true);
                    notifyDataSetChanged();
                });
                selectProductPopup.showAtGravity(mRootView, GravityCompat.END);
            }
        });
        text_color.setOnClickListener(v -> {
            if (!isApproval) {
                // A color needs a product first. Picking one clears the entries and money fields
                // as a product change does but leaves canUpdate as it was; with the entries gone,
                // the next convert zeroes the settlement anyway.
                if (item.getProductId() == 0) {
                    ToastUtils.showShortToast(mContext, "请先选择品名");
                    return;
                }
                ColorSearchPopup popup = new ColorSearchPopup(mContext, item.getProductId());
                popup.setSelectListener(entity -> {
                    mData.get(holder.getLayoutPosition()).setProductColorId(entity.getId());
                    mData.get(holder.getLayoutPosition()).setProductColorName(entity.getName());
                    if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                        mData.get(holder.getLayoutPosition()).getItemList().clear();
                    } else {
                        mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                    }
                    mData.get(holder.getLayoutPosition()).setOutNumber("0");
                    mData.get(holder.getLayoutPosition()).setPrice("0");
                    mData.get(holder.getLayoutPosition()).setRefundAmount("0");
                    mData.get(holder.getLayoutPosition()).setSettlementNum("0");
                    notifyDataSetChanged();
                });
                popup.showAtLocation(mRootView, GravityCompat.END, 0, 0);
            }
        });
        // These watchers replace the ones from the previous bind, and setText earlier in convert
        // fires them. Each fire writes the entity and posts "update_price".
        Object oldInputWatcher = edit_price_input.getTag(R.id.edit_price_input);
        if (oldInputWatcher instanceof SimpleTextWatcher) {
            edit_price_input.removeTextChangedListener((SimpleTextWatcher) oldInputWatcher);
        }
        // Stores the typed price, posts "update_price", then recomputes the refund from the new
        // price and the current settlement and shows it.
        SimpleTextWatcher inputWatcher = new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setPrice(editable.toString());
                EventBus.getDefault().post("", "update_price");
                mData.get(holder.getLayoutPosition()).setRefundAmount(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 2));
                text_amount_refund.setText(mData.get(holder.getLayoutPosition()).getRefundAmount());
            }
        };
        edit_price_input.addTextChangedListener(inputWatcher);
        // The watcher is kept as a view tag keyed by the view's own id, so the next bind of this
        // holder can find it and remove it.
        edit_price_input.setTag(R.id.edit_price_input, inputWatcher);
        Object oldOutputWatcher = edit_price_output.getTag(R.id.edit_price_output);
        if (oldOutputWatcher instanceof SimpleTextWatcher) {
            edit_price_output.removeTextChangedListener((SimpleTextWatcher) oldOutputWatcher);
        }
        // Besides storing the settlement and recomputing the refund, this clears canUpdate so
        // later binds keep the typed value. The value total replaces it again only when stock is
        // added, a product is picked or refreshTotals runs.
        SimpleTextWatcher outputWatcher = new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setSettlementNum(editable.toString());
                EventBus.getDefault().post("", "update_price");
                mData.get(holder.getLayoutPosition()).setRefundAmount(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 2));
                mData.get(holder.getLayoutPosition()).setCanUpdate(false);
                text_amount_refund.setText(mData.get(holder.getLayoutPosition()).getRefundAmount());
            }
        };
        edit_price_output.addTextChangedListener(outputWatcher);
        edit_price_output.setTag(R.id.edit_price_output, outputWatcher);
    }

    // Recomputes the row's totals from its stock entries after a child quantity changed.
    public void refreshTotals(FactoryChargebackEntity item, TextView text_num, TextView text_amount, TextView text_gross_refund, EditText edit_price_output, BaseViewHolder holder) {
        // Sums the same way convert does, but always overwrites the settlement with the value
        // total; it expects a non-null entry list, which convert guarantees for the bound entity.
        String number = "0";
        String total = "0";
        for (int i = 0; i < item.getItemList().size(); i++) {
            total = NumberUtils.addPlain(total, item.getItemList().get(i).getValue());
            number = NumberUtils.addPlain(number, item.getItemList().get(i).getNumber());
        }
        text_num.setText(number);
        text_amount.setText(total);
        text_gross_refund.setText(total);
        // This setText fires the output watcher attached in convert, which stores the text as the
        // settlement, posts "update_price" and clears canUpdate.
        edit_price_output.setText(total);
        mData.get(holder.getLayoutPosition()).setOutNumber(total);
        mData.get(holder.getLayoutPosition()).setSettlementNum(total);
        mData.get(holder.getLayoutPosition()).setRefundAmount(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 2));
        // Must follow the setText above, because the output watcher it fires clears canUpdate;
        // restoring it here lets the settlement keep following the stock total.
        mData.get(holder.getLayoutPosition()).setCanUpdate(true);
        EventBus.getDefault().post("", "update_total");
    }
}
