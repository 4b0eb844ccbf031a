/*
 * Binds each row of a purchase-receipt list to an editable card and writes edits straight back
 * into that row's NewDocumentaryEntity in mData, which is looked up by the holder's current layout
 * position. Rows with storage type 0 edit one quantity and one count, and these are mirrored into
 * the first entry of both the item list and the edit list. Other rows show two grids built from
 * those lists, sum their values into the buy, settlement and storage numbers, and open
 * AddCodeActivity to add or change entries. The receivable amount is recomputed as settlement
 * number times price, and EventBus messages tell listeners to recompute totals. The context must
 * be a PurchaseReceiptActivity, because the unit list and activity launches go through it.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.QuantityAdjustDialog;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PurchaseReceiptAdapter extends BaseQuickAdapter<NewDocumentaryEntity, BaseViewHolder> {

    /**
     * Anchor view for the QuantityAdjustDialog opened from the storage field.
     */
    private View mRootView;
    /**
     * In approval mode the old-storage row is shown, and convert stops overwriting the buy,
     * settlement and storage numbers with the sums of the code lists.
     */
    private boolean isApproval;

    public PurchaseReceiptAdapter(int layoutResId, @Nullable List<NewDocumentaryEntity> data, View rootView,
                                  boolean isApproval) {
        super(layoutResId, data);
        this.mRootView = rootView;
        this.isApproval = isApproval;
    }

    /**
     * Recycled rows keep the watchers from earlier bindings. The previous watcher is kept in the
     * view's tag so it can be removed before the new one is attached; without this, typing in a
     * reused row would also write into the entity of the row it showed before. The tag of these
     * views is therefore reserved for this purpose.
     */
    private void replaceWatcher(TextView view, TextWatcher watcher) {
        if (view.getTag() instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) view.getTag());
        }
        view.setTag(watcher);
        view.addTextChangedListener(watcher);
    }

    /**
     * Returns the view's current text, or an empty string when it has none.
     */
    private String getText(TextView textView) {
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            return textView.getText().toString();
        } else {
            return "";
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, NewDocumentaryEntity item) {

        // Rows are read through mData and holder.getLayoutPosition() rather than the item
        // parameter. Every listener below does the same, so the row is resolved when the event
        // fires, not when it was bound.
        holder.setText(R.id.tv_product_name, mData.get(holder.getLayoutPosition()).getProductName());
        holder.setText(R.id.tv_code, mData.get(holder.getLayoutPosition()).getProductColor());
        holder.setText(R.id.tv_tv_code_unit, mData.get(holder.getLayoutPosition()).getProductUnit());
        holder.setText(R.id.tv_old_storage, mData.get(holder.getLayoutPosition()).getNumber());

        View oldStorageLayout = holder.getView(R.id.layout_old_storage);

        if (isApproval) {
            oldStorageLayout.setVisibility(View.VISIBLE);
        } else {
            oldStorageLayout.setVisibility(View.GONE);
        }


        View numInfoLayout = holder.getView(R.id.layout_num_info);
        View addAutoLayout = holder.getView(R.id.layout_add_auto);
        EditText numEdit = holder.getView(R.id.et_num);
        EditText totalNumEdit = holder.getView(R.id.et_total_num);
        EditText fabricEdit = holder.getView(R.id.et_fabric);
        EditText colorEdit = holder.getView(R.id.et_color);
        View unitLayout = holder.getView(R.id.layout_unit);
        TextView unitText = holder.getView(R.id.tv_select_unit_txt);
        EditText batchNumEdit = holder.getView(R.id.et_batch);
        EditText positionEdit = holder.getView(R.id.et_position);
        EditText priceEdit = holder.getView(R.id.et_price);
        TextView buyNumEdit = holder.getView(R.id.et_shipping_num);
        TextView storageEdit = holder.getView(R.id.et_storage);
        EditText payRollEdit = holder.getView(R.id.et_pay_roll);
        TextView receivableEdit = holder.getView(R.id.et_receivable);
        TextView hideText = holder.getView(R.id.tv_hide);
        View hideLayout = holder.getView(R.id.layout_hide);
        ImageView hideImg = holder.getView(R.id.iv_triangle);
        View hideInfoLayout = holder.getView(R.id.layout_hide_info);
        RecyclerView itemRv = holder.getView(R.id.rv);
        ImageView addItemImg = holder.getView(R.id.iv_add);
        RecyclerView editRv = holder.getView(R.id.rv_edit);
        View addCodeLayout = holder.getView(R.id.layout_add);

        fabricEdit.setText(mData.get(holder.getLayoutPosition()).getName());
        colorEdit.setText(mData.get(holder.getLayoutPosition()).getColor());
        buyNumEdit.setText(mData.get(holder.getLayoutPosition()).getBuyNum());
        storageEdit.setText(mData.get(holder.getLayoutPosition()).getHouseNum());
        payRollEdit.setText(mData.get(holder.getLayoutPosition()).getSettlementNum());
        receivableEdit.setText(mData.get(holder.getLayoutPosition()).getReceivableAmount());

        // The stored unit name is shown first. If unitId is not -1, the text of the host's unit
        // entry with a matching value replaces it; when several match, the last one wins, and when
        // none match the stored name stays.
        unitText.setText(mData.get(holder.getLayoutPosition()).getUnitName());
        if (mData.get(holder.getLayoutPosition()).getUnitId() != -1) {
            for (int i = 0; i < ((PurchaseReceiptActivity) mContext).getUnitList().size(); i++) {
                if (mData.get(holder.getLayoutPosition()).getUnitId() == ((PurchaseReceiptActivity) mContext).getUnitList().get(i).getValue()) {
                    unitText.setText(((PurchaseReceiptActivity) mContext).getUnitList().get(i).getText());
                }
            }
        }
        batchNumEdit.setText(mData.get(holder.getLayoutPosition()).getBatchNumber());
        positionEdit.setText(mData.get(holder.getLayoutPosition()).getShelves());
        priceEdit.setText(mData.get(holder.getLayoutPosition()).getPrice());

        // Only storage type 1 makes the storage field clickable. Other types clear the listener so
        // a recycled view does not keep an old one.
        if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
            storageEdit.setOnClickListener(v -> {
                if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                    // The backup list is built once per row by copying each item entry's value and
                    // total into new beans. The dialog therefore receives a separate snapshot, and
                    // later taps reuse that same backup.
                    if (mData.get(holder.getLayoutPosition()).getBackUpList() == null) {
                        List<NewDocumentaryEntity.ItemListBean> beans = new ArrayList<>();
                        for (int i = 0; i < mData.get(holder.getLayoutPosition()).getItemList().size(); i++) {
                            NewDocumentaryEntity.ItemListBean bean = new NewDocumentaryEntity.ItemListBean();
                            bean.setValue(mData.get(holder.getLayoutPosition()).getItemList().get(i).getValue());
                            bean.setTotal(mData.get(holder.getLayoutPosition()).getItemList().get(i).getTotal());
                            beans.add(bean);
                        }
                        mData.get(holder.getLayoutPosition()).setBackUpList(beans);
                    }
                    // Clearing canUpdateNum stops the next bind from replacing the buy and
                    // settlement numbers with the item-list sum.
                    mData.get(holder.getLayoutPosition()).setCanUpdateNum(false);
                    QuantityAdjustDialog dialog = new QuantityAdjustDialog(mContext, mData.get(holder.getLayoutPosition()).getEditList(),
                            mData.get(holder.getLayoutPosition()).getBackUpList());
                    dialog.showAtGravity(mRootView, Gravity.END);
                    // When the dialog completes, hideAdd hides the add button.
                    // notifyDataSetChanged rebinds every row so the storage sum and the grids
                    // reflect the adjusted edit list.
                    dialog.setOnCompleteListener(() -> {
                                mData.get(holder.getLayoutPosition()).setHideAdd(true);
                                notifyDataSetChanged();
                            }
                    );
                } else {
                    // Without an item list there is nothing to adjust, so only a short toast
                    // prompt is shown.
                    ToastUtils.showShortToast(mContext, "请输入细码信息");
                }
            });
        } else {
            storageEdit.setOnClickListener(null);
        }
//        设置整单编辑
        if (mData.get(holder.getLayoutPosition()).getStorageType() == 0) {
//            编辑
            addAutoLayout.setVisibility(View.VISIBLE);
            numInfoLayout.setVisibility(View.GONE);
            // For whole-order editing, the fields show the first item entry's value and total.
            // Both update events are posted so listeners recompute totals from the loaded values.
            if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                numEdit.setText(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue());
                totalNumEdit.setText(String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().get(0).getTotal()));
                EventBus.getDefault().post("", "update_documentary_num");
                EventBus.getDefault().post("", "update_documentary_total");
            }

            // Keeps both lists present on the entity and writes the typed value into the first
            // entry of each, creating that entry if a list is empty. The same value then becomes
            // the buy, storage and settlement number.
            replaceWatcher(numEdit, new SimpleTextWatcher(1) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    List<NewDocumentaryEntity.ItemListBean> beanList;
                    if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                        beanList = mData.get(holder.getLayoutPosition()).getItemList();
                    } else {
                        beanList = new ArrayList<>();
                    }
                    mData.get(holder.getLayoutPosition()).setItemList(beanList);

                    List<NewDocumentaryEntity.ItemListBean> editList;
                    if (mData.get(holder.getLayoutPosition()).getEditList() != null) {
                        editList = mData.get(holder.getLayoutPosition()).getEditList();
                    } else {
                        editList = new ArrayList<>();
                    }
                    mData.get(holder.getLayoutPosition()).setEditList(editList);
                    if (beanList.size() > 0) {
                        beanList.get(0).setValue(s.toString());
                    } else {
                        NewDocumentaryEntity.ItemListBean bean = new NewDocumentaryEntity.ItemListBean();
                        bean.setValue(s.toString());
                        beanList.add(bean);
                    }
                    if (editList.size() > 0) {
                        editList.get(0).setValue(s.toString());
                    } else {
                        NewDocumentaryEntity.ItemListBean bean = new NewDocumentaryEntity.ItemListBean();
                        bean.setValue(s.toString());
                        editList.add(bean);
                    }
                    mData.get(holder.getLayoutPosition()).setBuyNum(beanList.get(0).getValue());
                    mData.get(holder.getLayoutPosition()).setHouseNum(beanList.get(0).getValue());
                    mData.get(holder.getLayoutPosition()).setSettlementNum(beanList.get(0).getValue());
                    // Setting these texts also fires their own watchers, which store the same
                    // values again. The settlement watcher also recomputes the receivable amount.
                    buyNumEdit.setText(mData.get(holder.getLayoutPosition()).getBuyNum());
                    storageEdit.setText(mData.get(holder.getLayoutPosition()).getHouseNum());
                    payRollEdit.setText(mData.get(holder.getLayoutPosition()).getSettlementNum());
                    // Receivable equals settlement times price. For example, typing 12.5 with a
                    // price of 4 gives the product 50, formatted by NumberUtils.multiply; the
                    // receivable watcher then posts update_total.
                    receivableEdit.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder.getLayoutPosition()).getPrice(), 1));
                    EventBus.getDefault().post("", "update_documentary_num");
                }
            });

            // Mirrors the integer count into the total of the first entry of both lists, creating
            // the lists or the entry when missing, as the quantity watcher does.
            replaceWatcher(totalNumEdit, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    List<NewDocumentaryEntity.ItemListBean> beanList;
                    if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                        beanList = mData.get(holder.getLayoutPosition()).getItemList();
                    } else {
                        beanList = new ArrayList<>();
                        mData.get(holder.getLayoutPosition()).setItemList(beanList);
                    }

                    List<NewDocumentaryEntity.ItemListBean> editList;
                    if (mData.get(holder.getLayoutPosition()).getEditList() != null) {
                        editList = mData.get(holder.getLayoutPosition()).getEditList();
                    } else {
                        editList = new ArrayList<>();
                        mData.get(holder.getLayoutPosition()).setEditList(editList);
                    }
                    // Empty input counts as 0; for example, "3" stores 3 in both first entries.
                    int total = TextUtils.isEmpty(totalNumEdit.getText()) ? 0 : Integer.parseInt(totalNumEdit.getText().toString());
                    if (beanList.size() > 0) {
                        beanList.get(0).setTotal(total);
                    } else {
                        NewDocumentaryEntity.ItemListBean bean = new NewDocumentaryEntity.ItemListBean();
                        bean.setTotal(total);
                        beanList.add(bean);
                    }
                    if (editList.size() > 0) {
                        editList.get(0).setTotal(total);
                    } else {
                        NewDocumentaryEntity.ItemListBean bean = new NewDocumentaryEntity.ItemListBean();
                        bean.setTotal(total);
                        editList.add(bean);
                    }
                    EventBus.getDefault().post("", "update_documentary_total");
                }
            });
        } else {
//            正常设置
            numInfoLayout.setVisibility(View.VISIBLE);
            addAutoLayout.setVisibility(View.GONE);
//            显示列表
            if (mData.get(holder.getLayoutPosition()).isHideAdd()) {
                addItemImg.setVisibility(View.GONE);
            } else {
                addItemImg.setVisibility(View.VISIBLE);
            }
            // Both grids use five columns. Each new PurchaseItemAdapter is given the entity's own
            // list, so the grids show the current item and edit entries.
            itemRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            editRv.setLayoutManager(new GridLayoutManager(mContext, 5));
            BaseQuickAdapter itemAdapter = new PurchaseItemAdapter(R.layout.adapter_edit_item, mData.get(holder.getLayoutPosition()).getItemList());
            BaseQuickAdapter editAdapter = new PurchaseItemAdapter(R.layout.adapter_edit_item, mData.get(holder.getLayoutPosition()).getEditList());
            editAdapter.bindToRecyclerView(editRv);
            itemAdapter.bindToRecyclerView(itemRv);
            // The item-list values are summed as strings after each one is passed through
            // formatWithDecimals with 1. For example, values "10" and "5.5" give a total of 15.5,
            // shown together with an entry count of 2.
            if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                String totalNum = "0";
                for (int i = 0; i < mData.get(holder.getLayoutPosition()).getItemList().size(); i++) {
                    totalNum = NumberUtils.addPlain(totalNum, NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getItemList().get(i).getValue()));
                }
                holder.setText(R.id.tv_total, "(总条数:" + mData.get(holder.getLayoutPosition()).getItemList().size() + ",总数量:" + totalNum + ")");
                // Outside approval, the sum replaces the buy and settlement numbers when the buy
                // number is still zero, or when the add button set canUpdateNum. The flag is then
                // cleared so manual edits survive later rebinds.
                if (!isApproval && (NumberUtils.toDouble(mData.get(holder.getLayoutPosition()).getBuyNum()) == 0 || mData.get(holder.getLayoutPosition()).isCanUpdateNum())) {
                    mData.get(holder.getLayoutPosition()).setBuyNum(totalNum);
                    mData.get(holder.getLayoutPosition()).setSettlementNum(totalNum);
                    mData.get(holder.getLayoutPosition()).setCanUpdateNum(false);
                }
            } else {
                holder.setText(R.id.tv_total, "(总条数:0,总数量:0)");
            }

            // The edit-list sum becomes the storage number on every bind outside approval, so the
            // storage field always follows the edit grid.
            if (mData.get(holder.getLayoutPosition()).getEditList() != null) {
                String totalNum = "0";
                for (int i = 0; i < mData.get(holder.getLayoutPosition()).getEditList().size(); i++) {
                    totalNum = NumberUtils.addPlain(totalNum, NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getEditList().get(i).getValue()));
                }
                holder.setText(R.id.tv_total_title, "(总条数:" + mData.get(holder.getLayoutPosition()).getEditList().size() + ",总数量:" + totalNum + ")");
                if (!isApproval) {
                    mData.get(holder.getLayoutPosition()).setHouseNum(totalNum);
                }
            } else {
                holder.setText(R.id.tv_total_title, "(总条数:0,总数量:0)");
            }
            // The fields are refreshed after the sums may have changed the entity. Posting both
            // events lets listeners recompute the document totals.
            buyNumEdit.setText(mData.get(holder.getLayoutPosition()).getBuyNum());
            storageEdit.setText(mData.get(holder.getLayoutPosition()).getHouseNum());
            payRollEdit.setText(mData.get(holder.getLayoutPosition()).getSettlementNum());
            receivableEdit.setText(mData.get(holder.getLayoutPosition()).getReceivableAmount());
            EventBus.getDefault().post("", "update_documentary_num");
            EventBus.getDefault().post("", "update_documentary_total");
            // Setting canUpdateNum lets the next bind copy the new item sum into the buy and
            // settlement numbers. AddCodeActivity is started through the host with request code 1,
            // the row index and a size of 10.
            addItemImg.setOnClickListener(v -> {
                mData.get(holder.getLayoutPosition()).setCanUpdateNum(true);
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", holder.getLayoutPosition());
                intent.putExtra("size", 10);
                ((PurchaseReceiptActivity) mContext).startActivityForResult(intent, 1);
            });
            // Tapping an edit-grid entry opens AddCodeActivity with request code 2 and a size of
            // 1. It passes the entry's position, value and pinNumber so that single entry can be
            // edited.
            editAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", holder.getLayoutPosition());
                intent.putExtra("size", 1);
                intent.putExtra("position", position);
                intent.putExtra("num", mData.get(holder.getLayoutPosition()).getEditList().get(position).getValue());
                intent.putExtra("pinNumber", mData.get(holder.getLayoutPosition()).getEditList().get(position).getPinNumber());
                ((PurchaseReceiptActivity) mContext).startActivityForResult(intent, 2);
            });

        }

//        设置隐藏显示
        if (mData.get(holder.getLayoutPosition()).isExpend()) {
            // The expanded state comes from the entity, so a recycled view shows the row as it was
            // last left.
            hideInfoLayout.setVisibility(View.VISIBLE);
            hideImg.setImageResource(R.drawable.triangle_top);
        } else {
            hideInfoLayout.setVisibility(View.GONE);
            hideImg.setImageResource(R.drawable.triangle_bottom);
        }
        // The toggle decides from the panel's current visibility and records the result in expend
        // so rebinding keeps it. The add-code layout follows the panel only for storage type 1.
        hideLayout.setOnClickListener(v -> {
            if (hideInfoLayout.getVisibility() == View.VISIBLE) {
                hideInfoLayout.setVisibility(View.GONE);
                hideImg.setImageResource(R.drawable.triangle_bottom);
                hideText.setText("扩展信息");
                if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
                    addCodeLayout.setVisibility(View.GONE);
                }
                mData.get(holder.getLayoutPosition()).setExpend(false);
            } else {
                hideInfoLayout.setVisibility(View.VISIBLE);
                hideImg.setImageResource(R.drawable.triangle_top);
                hideText.setText("隐藏信息");
                if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
                    addCodeLayout.setVisibility(View.VISIBLE);
                }
                mData.get(holder.getLayoutPosition()).setExpend(true);
            }
        });

        // The plain text fields below only mirror their text into the entity.
        replaceWatcher(fabricEdit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setName(getText(fabricEdit));
            }
        });

        replaceWatcher(colorEdit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setColor(getText(colorEdit));
            }
        });

        // A fresh option dialog is built from the host's unit list on each tap. A null selection
        // leaves the unit unchanged; otherwise both the unit id and the unit name are stored.
        unitLayout.setOnClickListener(v -> {
            OptionListDialog dialog = new OptionListDialog(mContext, ((PurchaseReceiptActivity) mContext).getUnitList());
            dialog.buildAndShow();
            dialog.setOnOptionSelectedListener(option -> {
                if (option != null) {
                    unitText.setText(option.getText());
                    mData.get(holder.getLayoutPosition()).setUnitId(option.getValue());
                    mData.get(holder.getLayoutPosition()).setUnitName(option.getText());
                }
            });
        });

        replaceWatcher(batchNumEdit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setBatchNumber(getText(batchNumEdit));
            }
        });

        replaceWatcher(positionEdit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setShelves(getText(positionEdit));
            }
        });

        // A price change recomputes the receivable as settlement times price, and the receivable
        // watcher then posts update_total.
        replaceWatcher(priceEdit, new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setPrice(s.toString());
                receivableEdit.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder.getLayoutPosition()).getPrice(), 1));
            }
        });

        // Stores whatever text the buy field holds, including values set by the quantity watcher
        // and by binding.
        replaceWatcher(buyNumEdit, new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setBuyNum(s.toString());
            }
        });
        // The before and on callbacks do nothing, and the after callback only stores the text as
        // the storage number without calling the superclass.
        replaceWatcher(storageEdit, new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setHouseNum(s.toString());
            }
        });

        // A settlement change stores the number and recomputes the receivable from it and the
        // current price.
        replaceWatcher(payRollEdit, new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setSettlementNum(s.toString());
                receivableEdit.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder.getLayoutPosition()).getPrice(), 1));
            }
        });

        // Every path that sets the receivable text ends here: the quantity, price and settlement
        // watchers as well as binding. The amount is stored, and update_total is posted so the
        // document total is recomputed.
        replaceWatcher(receivableEdit, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setReceivableAmount(s.toString());
                EventBus.getDefault().post("", "update_total");
            }
        });

    }
}
