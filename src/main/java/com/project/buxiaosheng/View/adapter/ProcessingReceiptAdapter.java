/*
 * Binds each receipt row of NewDocumentaryEntity into a card whose form fields write back into
 * that row's entity in mData as the user types or picks. The row's storage type picks the layout:
 * type 0 edits one value and total held in the first element of the item list, while any other
 * type shows grids of the item and edit lists, filled from AddCodeActivity results, and derives
 * the buy, settlement and house numbers from their sums. Binds and edits post the EventBus tags
 * update_documentary_num, update_documentary_total and update_total. The context must be a
 * ProcessingReceiptActivity, which supplies the unit list and starts AddCodeActivity for results
 * with request codes 1 and 2.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcessingReceiptActivity;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.QuantityAdjustDialog;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ProcessingReceiptAdapter extends BaseQuickAdapter<NewDocumentaryEntity, BaseViewHolder> {

    /**
     * View the quantity adjust dialog is shown against, at the END gravity.
     */
    private View mRootView;
    /**
     * When true, the approval message shows, and binds stop writing summed totals into the buy,
     * settlement and house numbers.
     */
    private boolean isApproval;
    public ProcessingReceiptAdapter(int layoutResId, @Nullable List<NewDocumentaryEntity> data, View view, boolean isApproval) {
        super(layoutResId, data);
        mRootView = view;
        this.isApproval = isApproval;
    }

    /**
     * Puts the watcher on the field in place of the one an earlier bind left in its tag, so a
     * rebound field runs only its last bind's watcher.
     */
    private void replaceWatcher(TextView view, SimpleTextWatcher watcher) {
        if (view.getTag() instanceof SimpleTextWatcher) {
            view.removeTextChangedListener((SimpleTextWatcher) view.getTag());
        }
        view.setTag(watcher);
        view.addTextChangedListener(watcher);
    }

    /**
     * Runs on every bind, recycled holders included, so each visibility, text and listener is set
     * again for the row shown. Listeners look up the entity through helper.getLayoutPosition()
     * when they fire, so they act on the row the holder shows at that moment.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewDocumentaryEntity item) {
        helper.setText(R.id.tv_shoesNumber, item.getProductName());
        helper.setText(R.id.tv_color, item.getProductColor());
        helper.setText(R.id.tv_unit, item.getProductUnit());
        helper.setText(R.id.tv_total, item.getNumber());

        View approvalMsg = helper.getView(R.id.approvalMsg);

        View llBottomCloth = helper.getView(R.id.llBottomCloth);
        RecyclerView bottomClothList = helper.getView(R.id.bottomClothList);
        // The section shows only for a row with a bottom list.
        if (mData.get(helper.getLayoutPosition()).getBottomList() == null || mData.get(helper.getLayoutPosition()).getBottomList().size() == 0) {
            llBottomCloth.setVisibility(View.GONE);
        } else {
            llBottomCloth.setVisibility(View.VISIBLE);
        }
        // A new layout manager and bottom-cloth adapter are made on every bind, so the nested list
        // shows this row's bottom list and never a recycled row's.
        bottomClothList.setLayoutManager(new LinearLayoutManager(mContext));
        ProcessBottomClothAdapter bottomClothAdapter = new ProcessBottomClothAdapter(R.layout.item_process_bottom_cloth, mData.get(helper.getLayoutPosition()).getBottomList());
        bottomClothAdapter.bindToRecyclerView(bottomClothList);
        bottomClothAdapter.notifyDataSetChanged();


        if (isApproval) {
            approvalMsg.setVisibility(View.VISIBLE);
        }else {
            approvalMsg.setVisibility(View.GONE);
        }


        View purchaseStorage = helper.getView(R.id.purchaseStorage);
        View purchaseStorageStorageNum = helper.getView(R.id.purchaseStorageNum);
        EditText valueEdit = helper.getView(R.id.et_value);
        EditText totalEdit = helper.getView(R.id.et_total);
        EditText name = helper.getView(R.id.et_name);
        EditText color = helper.getView(R.id.et_color);
        View unitLayout = helper.getView(R.id.layout_unit);
        TextView unit = helper.getView(R.id.tv_unit_name);
        EditText batchNumber = helper.getView(R.id.et_batch_number);
        EditText shelves = helper.getView(R.id.et_shelves);
        EditText price = helper.getView(R.id.et_price);
        TextView buyNum = helper.getView(R.id.et_buy_num);
        TextView houseNum = helper.getView(R.id.et_house_num);
        EditText settlementNum = helper.getView(R.id.et_settlement_num);
        TextView receivableAmount = helper.getView(R.id.et_receivable_amount);


        View titleLayout = helper.getView(R.id.layout_title);
        View contentLayout = helper.getView(R.id.layout_content);
        ImageView expand = helper.getView(R.id.iv_expand);

        RecyclerView purchaseItem = helper.getView(R.id.purchase_items);
        ImageView add = helper.getView(R.id.add);
        RecyclerView purchaseEdit = helper.getView(R.id.purchase_edit);
        View storageExtra = helper.getView(R.id.layout_storage_extra);
        // The expanded flag lives on the entity, so a rebind restores it; the extra storage block
        // follows it only for storage type 1.
        if (item.isExpend()) {
            contentLayout.setVisibility(View.VISIBLE);
            expand.setImageResource(R.drawable.icon_arrow_up);
            if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                storageExtra.setVisibility(View.VISIBLE);
            }
        } else {
            contentLayout.setVisibility(View.GONE);
            expand.setImageResource(R.drawable.icon_arrow_down);
            if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                storageExtra.setVisibility(View.GONE);
            }
        }

        // The toggle reads the content's current visibility, not the entity flag, then stores the
        // new state so the next bind at the check above shows the same.
        titleLayout.setOnClickListener(v -> {
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
                expand.setImageResource(R.drawable.icon_arrow_down);
                if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                    storageExtra.setVisibility(View.GONE);
                }
                mData.get(helper.getLayoutPosition()).setExpend(false);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                expand.setImageResource(R.drawable.icon_arrow_up);
                if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                    storageExtra.setVisibility(View.VISIBLE);
                }
                mData.get(helper.getLayoutPosition()).setExpend(true);
            }
        });

        name.setText(item.getName());
        color.setText(item.getColor());
        unit.setText(item.getUnitName());
        houseNum.setText(item.getHouseNum());
        buyNum.setText(item.getBuyNum());
        settlementNum.setText(item.getSettlementNum());

        // A unit id of -1 keeps the unit name set above; otherwise the name is looked up by value
        // in the activity's unit list, the last match winning and no match leaving the unit name.
        if (item.getUnitId() != -1) {
            for (int i = 0; i < ((ProcessingReceiptActivity) mContext).getUnitList().size(); i++) {
                if (item.getUnitId() == ((ProcessingReceiptActivity) mContext).getUnitList().get(i).getValue()) {
                    unit.setText(((ProcessingReceiptActivity) mContext).getUnitList().get(i).getText());
                }
            }
        }

        batchNumber.setText(item.getBatchNumber());
        shelves.setText(item.getShelves());
        price.setText(item.getPrice());
        receivableAmount.setText(item.getReceivableAmount());

        if (item.getStorageType() == 1) {
            // For storage type 1, tapping the house number opens the quantity adjust dialog over
            // the edit list and a backup list.
            houseNum.setOnClickListener(v -> {
                if (item.getItemList() != null) {
                    // The backup copies only value and total of each item and is built only while
                    // null, so it keeps the first snapshot across later taps.
                    if (item.getBackUpList() == null) {
                        List<NewDocumentaryEntity.ItemListBean> backUpList = new ArrayList<>();
                        for (int i = 0; i < item.getItemList().size(); i++) {
                            NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                            itemListBean.setValue(item.getItemList().get(i).getValue());
                            itemListBean.setTotal(item.getItemList().get(i).getTotal());
                            backUpList.add(itemListBean);
                        }
                        mData.get(helper.getLayoutPosition()).setBackUpList(backUpList);
                    }
                    // With canUpdateNum cleared, a later bind overwrites buy and settlement
                    // numbers from the sum only while the buy number counts as zero.
                    mData.get(helper.getLayoutPosition()).setCanUpdateNum(false);
                    QuantityAdjustDialog dialog = new QuantityAdjustDialog(mContext, item.getEditList(), item.getBackUpList());
                    dialog.showAtGravity(mRootView, Gravity.END);
                    // After the dialog completes, the add button stays hidden for this row and all
                    // rows rebind, so the sums and header counts are recomputed.
                    dialog.setOnCompleteListener(() -> {
                        mData.get(helper.getLayoutPosition()).setHideAdd(true);
                        notifyDataSetChanged();
                    });
                } else {
                    ToastUtils.showShortToast(mContext, "请输入细码信息");
                }
            });
        } else {
            // Clears a listener a recycled holder may carry from a type 1 row.
            houseNum.setOnClickListener(null);
        }
        // The value and total watchers of the previous bind hold that bind's item; they are removed
        // before the texts are set, so a recycled field writes only into the row it now shows.
        if (valueEdit.getTag() instanceof SimpleTextWatcher) {
            valueEdit.removeTextChangedListener((SimpleTextWatcher) valueEdit.getTag());
        }
        if (totalEdit.getTag() instanceof SimpleTextWatcher) {
            totalEdit.removeTextChangedListener((SimpleTextWatcher) totalEdit.getTag());
        }
        //对入库类型的控制
        if (item.getStorageType() == 0) {
            purchaseStorageStorageNum.setVisibility(View.VISIBLE);
            purchaseStorage.setVisibility(View.GONE);
            storageExtra.setVisibility(View.GONE);
            if (item.getItemList() != null) {
                // Only the first element is used; a non-null item list must hold at least one
                // element here.
                valueEdit.setText(item.getItemList().get(0).getValue());
                String total = String.valueOf(item.getItemList().get(0).getTotal());
                totalEdit.setText(total);

                // These posts go out on every bind of a type 0 row that has an item list.
                EventBus.getDefault().post("", "update_documentary_num");
                EventBus.getDefault().post("", "update_documentary_total");
            }
            // Each field keeps only this bind's watcher, in its tag.
            SimpleTextWatcher valueWatcher, totalWatcher;
            // Added after the texts above are set, so the bind's own setText does not fire it. The
            // value goes into the first item, creating the list or element when missing, and is
            // copied into the buy, house and settlement numbers.
            valueEdit.addTextChangedListener(valueWatcher = new SimpleTextWatcher(1) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    List<NewDocumentaryEntity.ItemListBean> itemList;
                    if (item.getItemList() != null) {
                        itemList = item.getItemList();
                    } else {
                        itemList = new ArrayList<>();
                        mData.get(helper.getLayoutPosition()).setItemList(itemList);
                    }
                    if (itemList.size() > 0) {
                        itemList.get(0).setValue(s.toString());
                    } else {
                        NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                        itemListBean.setValue(s.toString());
                        itemList.add(itemListBean);
                    }
                    mData.get(helper.getLayoutPosition()).setBuyNum(itemList.get(0).getValue());
                    mData.get(helper.getLayoutPosition()).setHouseNum(itemList.get(0).getValue());
                    mData.get(helper.getLayoutPosition()).setSettlementNum(itemList.get(0).getValue());
                    // Setting these fields fires their watchers installed further down, which
                    // store the same strings back; the settlement one also recomputes the
                    // receivable amount, and the receivable one stores it and posts update_total.
                    buyNum.setText(item.getBuyNum());
                    houseNum.setText(item.getHouseNum());
                    settlementNum.setText(item.getSettlementNum());
                    // Receivable amount is the settlement number times the price, both as stored
                    // on the entity.
                    receivableAmount.setText(NumberUtils.multiply(item.getSettlementNum(), item.getPrice(), 1));


                    EventBus.getDefault().post("", "update_documentary_num");
                }
            });
            valueEdit.setTag(valueWatcher);
            // Unlike the value watcher, this one is built without an argument and does not call
            // super, and it writes only the first item's total.
            totalEdit.addTextChangedListener(totalWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    List<NewDocumentaryEntity.ItemListBean> itemList;
                    if (item.getItemList() != null) {
                        itemList = item.getItemList();
                    } else {
                        itemList = new ArrayList<>();
                        mData.get(helper.getLayoutPosition()).setItemList(itemList);
                    }
                    // An empty field, for example after the text is cleared, counts as 0, and a
                    // number with a fraction as its whole part.
                    int total = (int) NumberUtils.toDouble(totalEdit.getText().toString());
                    if (itemList.size() > 0) {
                        itemList.get(0).setTotal(total);
                    } else {
                        NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                        itemListBean.setTotal(total);
                        itemList.add(itemListBean);
                    }
                    EventBus.getDefault().post("", "update_documentary_total");
                }
            });
            totalEdit.setTag(totalWatcher);
        } else {
            purchaseStorage.setVisibility(View.VISIBLE);
            purchaseStorageStorageNum.setVisibility(View.GONE);
            // hideAdd is set when the quantity adjust dialog completes.
            if (mData.get(helper.getLayoutPosition()).isHideAdd()) {
                add.setVisibility(View.GONE);
            } else {
                add.setVisibility(View.VISIBLE);
            }


            // Both grids use five columns and get new adapters each bind; the upper grid shows the
            // item list and the lower one the edit list.
            purchaseItem.setLayoutManager(new GridLayoutManager(mContext, 5));
            purchaseEdit.setLayoutManager(new GridLayoutManager(mContext, 5));
            PurchaseItemAdapter purchaseItemAdapter = new PurchaseItemAdapter(R.layout.item_purchase_layout, item.getItemList());
            PurchaseItemAdapter purchaseEditAdapter = new PurchaseItemAdapter(R.layout.item_purchase_layout, mData.get(helper.getLayoutPosition()).getEditList());
            purchaseEditAdapter.bindToRecyclerView(purchaseEdit);
            purchaseItemAdapter.bindToRecyclerView(purchaseItem);

            //设置顶部标题总条数和总数量
            if (item.getItemList() != null) {
                // The total is a string that starts at "0"; each value goes through
                // formatWithDecimals(1, …) and is added with addPlain. The count shown is the list
                // size, so three items show 3.
                String total = "0";
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
                    total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, mData.get(helper.getLayoutPosition()).getItemList().get(i).getValue()));
                }
                helper.setText(R.id.total_storage_num, "(" + "总条数:" + mData.get(helper.getLayoutPosition()).getItemList().size() + ",总数量:" + total + ")");
                if (!isApproval) {
                    // Buy and settlement numbers take the sum when the buy number counts as zero
                    // or when the add button set canUpdateNum; clearing the flag keeps later user
                    // edits from being overwritten on rebinds.
                    if (NumberUtils.toDouble(mData.get(helper.getLayoutPosition()).getBuyNum()) == 0 || mData.get(helper.getLayoutPosition()).isCanUpdateNum()) {
                        mData.get(helper.getLayoutPosition()).setBuyNum(total);
                        mData.get(helper.getLayoutPosition()).setSettlementNum(total);
                        mData.get(helper.getLayoutPosition()).setCanUpdateNum(false);
                    }
                }
            } else {
                helper.setText(R.id.total_storage_num, "(" + "总条数:0" + ",总数量:0" + ")");
            }

            // Outside approval the house number always follows the edit list sum, so any typed
            // house number is replaced on the next bind.
            if (mData.get(helper.getLayoutPosition()).getEditList() != null) {
                String total = "0";
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getEditList().size(); i++) {
                    total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, mData.get(helper.getLayoutPosition()).getEditList().get(i).getValue()));
                }
                helper.setText(R.id.total_storage_on_num, "(" + "总条数:" + mData.get(helper.getLayoutPosition()).getEditList().size() + ",总数量:" + total + ")");
                if (!isApproval) {
                    mData.get(helper.getLayoutPosition()).setHouseNum(total);
                }
            } else {
                helper.setText(R.id.total_storage_on_num, "(" + "总条数:0" + ",总数量:0" + ")");
            }

            // These texts come from the entity after the sums above, so the fields show the
            // updated numbers.
            buyNum.setText(mData.get(helper.getLayoutPosition()).getBuyNum());
            houseNum.setText(mData.get(helper.getLayoutPosition()).getHouseNum());
            settlementNum.setText(mData.get(helper.getLayoutPosition()).getSettlementNum());
            receivableAmount.setText(item.getReceivableAmount());


            // These posts go out on every bind of a non-type-0 row, whether or not its lists
            // exist.
            EventBus.getDefault().post("", "update_documentary_num");
            EventBus.getDefault().post("", "update_documentary_total");

            add.setOnClickListener(v -> {
                // Lets the result of this request reset buy and settlement numbers from the new
                // item list sum on the next bind.
                mData.get(helper.getLayoutPosition()).setCanUpdateNum(true);
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                // Request code 1 opens AddCodeActivity for this row with a size of 10.
                intent.putExtra("index", helper.getLayoutPosition());// 表示第几个商品
                intent.putExtra("size", 10);
                ((ProcessingReceiptActivity) mContext).startActivityForResult(intent, 1);

            });

            // Tapping an edit-grid cell opens AddCodeActivity with request code 2, a size of 1,
            // the cell position and that cell's value and pin number.
            purchaseEditAdapter.setOnItemClickListener((adapter, view1, position) -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", helper.getLayoutPosition());// 表示第几个商品
                intent.putExtra("size", 1);
                intent.putExtra("position", position);
                intent.putExtra("num", mData.get(helper.getLayoutPosition()).getEditList().get(position).getValue());
                intent.putExtra("pinNumber", mData.get(helper.getLayoutPosition()).getEditList().get(position).getPinNumber());
                ((ProcessingReceiptActivity) mContext).startActivityForResult(intent, 2);
            });
        }

        // These watchers use replaceWatcher and write through getLayoutPosition, so a recycled
        // field keeps one watcher and updates the row it now shows.
        replaceWatcher(name, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setName(s.toString());
            }
        });
        replaceWatcher(color, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setColor(s.toString());
            }
        });
        // The unit picker lists the activity's unit list; a null choice changes nothing, and a
        // choice sets both the shown name and the entity's unit id.
        unitLayout.setOnClickListener(v -> {
            OptionListDialog optionListDialog = new OptionListDialog(mContext, ((ProcessingReceiptActivity) mContext).getUnitList());
            optionListDialog.buildAndShow();
            optionListDialog.setOnOptionSelectedListener(o -> {
                if (o != null) {
                    unit.setText(o.getText());
                    mData.get(helper.getLayoutPosition()).setUnitId(o.getValue());
                }
            });
        });
        replaceWatcher(batchNumber, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setBatchNumber(s.toString());
            }
        });
        replaceWatcher(shelves, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setShelves(s.toString());
            }
        });
        // A price change stores the new price and recomputes the receivable amount from the stored
        // settlement number.
        replaceWatcher(price, new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                receivableAmount.setText(NumberUtils.multiply(mData.get(helper.getLayoutPosition()).getSettlementNum(), mData.get(helper.getLayoutPosition()).getPrice(), 1));
            }
        });
        replaceWatcher(buyNum, new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setBuyNum(s.toString());
            }
        });
        // Typed house numbers are stored, but for non-type-0 rows outside approval the next bind
        // replaces them with the edit list sum.
        replaceWatcher(houseNum, new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setHouseNum(s.toString());

            }
        });
        // A settlement change recomputes the receivable amount from the stored price, the same
        // product the price watcher computes.
        replaceWatcher(settlementNum, new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setSettlementNum(s.toString());
                receivableAmount.setText(NumberUtils.multiply(mData.get(helper.getLayoutPosition()).getSettlementNum(), mData.get(helper.getLayoutPosition()).getPrice(), 1));
            }
        });
        // Fires on typing and also when the value, price or settlement watchers set the amount, so
        // each recomputation posts update_total.
        replaceWatcher(receivableAmount, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setReceivableAmount(s.toString());
                EventBus.getDefault().post("", "update_total");

            }
        });

    }
}
