/*
 * Binds each direct-storage product row of a list and writes every edit straight back into the
 * matching entity in mData, found by the holder's current layout position. Each row has its unit,
 * color, batch, shelf, price and quantity fields. The row's storage type picks one of two input
 * modes: a single quantity and total, or lists of code entries shown in grids. The adapter's own
 * type decides whether a sub-list of cloth items is shown. Whenever quantities, settlement or
 * receivable amounts change, the row recomputes its derived numbers and posts the "update_total"
 * event so the screen can refresh its totals. Shelf text comes from two network lookups, and the
 * results fill one shelf list that all rows share. Row actions go out through three listener
 * interfaces and through AddCodeActivity, whose result goes to the fragment.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.fragment.DirectStorageFragment;
import com.project.buxiaosheng.View.pop.FactoryColorPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.StockHousePopup;
import com.project.buxiaosheng.View.pop.StorageBatchPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Each row is one DirectStorageProductEntity. The click handlers and text watchers set up in
 * convert read and change mData at holder.getLayoutPosition() rather than the captured item, so
 * they follow the row if it moves.
 */
public class DirectStorageAdapter extends BaseQuickAdapter<DirectStorageProductEntity, BaseViewHolder> {
    /**
     * Holds the shelf search results from the last successful shelf search. Every row's
     * ShelvesAdapter reads this single list, so whichever response arrives last fills the dropdown
     * for all rows.
     */
    private final List<ShelvesEntity> shelvesList = new ArrayList<>();
    private ProductClickListener productClickListener;
    /**
     * Collects the subscriptions of both network lookups so they can be disposed together.
     */
    private final io.reactivex.disposables.CompositeDisposable mDisposable = new io.reactivex.disposables.CompositeDisposable();
    private CodeAddListener codeAddListener;
    private ClothSelectListener clothSelectListener;
    /**
     * When this is 0, the cloth sub-list of every row is hidden. Any other value shows it and
     * binds a ProcessAdapter to it.
     */
    private final int type;
    /**
     * Anchor view for the popups this adapter opens (stock house, color, batch).
     */
    private final View mRootView;
    /**
     * Supplies the selected warehouse and factory ids. It also starts AddCodeActivity so that the
     * result comes back to the fragment.
     */
    private final DirectStorageFragment mFragment;

    public DirectStorageAdapter(int layoutResId, @Nullable List<DirectStorageProductEntity> data, View view, int type,DirectStorageFragment directStorageFragment) {
        super(layoutResId, data);
        this.mRootView = view;
        this.type = type;
        this.mFragment = directStorageFragment;
    }

    /**
     * Asks the warehouse repository for the house code of a product and color. On a 200 response
     * it puts the returned text into the given shelf field. That setText fires the shelf field's
     * watcher, which clears the shelf id and starts a shelf search with the new text. Any other
     * response code shows the server message as a toast.
     */
    public void getShelves(long productId, long colorId, AutoCompleteTextView textView) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productColorId", colorId);
        // The raw product and color ids go through RequestParamsBuilder, which builds the final
        // request map from the context.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(mContext, params);
        // The network call runs on the io scheduler and its callback runs on the main thread,
        // because it touches the text view. Request errors go to ErrorConsumer instead of
        // onSuccess.
        mDisposable.add(new WarehouseRepository()
                .getProductHouseCode(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<String>>(mContext) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        if (response.getCode() == 200) {
                            textView.setText(response.getData());
                        } else {
                            ToastUtils.showShortToast(DirectStorageAdapter.this.mContext, response.getMessage());
                        }
                    }
                }, new ErrorConsumer(mContext))
        );
    }

    /**
     * Receives cloth choose and cloth remove events, addressed by row position and cloth position.
     */
    public void setOnClothSelect(ClothSelectListener listener) {
        this.clothSelectListener = listener;
    }

    /**
     * Receives the row position when the code-add icon of a code-list row is tapped.
     */
    public void setOnCodeAdd(CodeAddListener listener) {
        this.codeAddListener = listener;
    }

    /**
     * Receives the row position when the product name is tapped.
     */
    public void setOnProductClick(ProductClickListener listener) {
        this.productClickListener = listener;
    }

    /**
     * Runs each time a row is bound or rebound. Views are recycled, so each bind sets every view
     * from the entity again. The quantity, total and shelf fields swap their watchers through
     * replaceWatcher. The other watchers and click listeners are set without removing earlier
     * ones.
     */
    @Override
    protected void convert(BaseViewHolder holder, DirectStorageProductEntity item) {
        TextView productTv = holder.getView(R.id.product_tv);
        TextView colorTv = holder.getView(R.id.color_tv);
        TextView unitNameTv = holder.getView(R.id.unit_name_tv);
        TextView itemSizeTv = holder.getView(R.id.item_size_tv);
        ImageView codeAddIv = holder.getView(R.id.code_add_iv);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        TextView unitTv = holder.getView(R.id.unit_tv);
        EditText batchNumberEt = holder.getView(R.id.batch_number_et);
        AutoCompleteTextView shelvesAct = holder.getView(R.id.shelves_ac);
        EditText priceEt = holder.getView(R.id.price_et);
        priceEt.setText(item.getPrice());
        TextView buyNumTv = holder.getView(R.id.buy_tv);
        TextView houseNumTv = holder.getView(R.id.house_tv);
        EditText settlementEt = holder.getView(R.id.total_price_et);
        TextView receivableTv = holder.getView(R.id.receivable_tv);
        ImageView expandIv = holder.getView(R.id.expand_iv);
        View expandView = holder.getView(R.id.expand_view);
        LinearLayout extralLayout = holder.getView(R.id.hide_info_layout);
        LinearLayout layout1 = holder.getView(R.id.layout_1);
        LinearLayout layout2 = holder.getView(R.id.layout_2);
        EditText quantityEt = holder.getView(R.id.quantity_et);
        EditText totalEt = holder.getView(R.id.total_et);
        LinearLayout clothLayout = holder.getView(R.id.cloth_layout);
        RecyclerView clothRv = holder.getView(R.id.cloth_rv);
        ImageView addClothIv = holder.getView(R.id.add_iv);
        RecyclerView itemRecycler = holder.getView(R.id.item_recycler);
        TextView itemSizeTv1 = holder.getView(R.id.item_size_tv1);
        TextView expand_tv = holder.getView(R.id.expand_tv);
        LinearLayout layout = holder.getView(R.id.layout);
        clothRv.setLayoutManager(new LinearLayoutManager(mContext));

        // Deletes this row. If it is the last remaining row, a toast says at least one row must
        // stay. Removal is skipped when the holder's position is no longer inside the list, for
        // example after an earlier removal. Then all rows are rebound.
        holder.getView(R.id.product).setOnClickListener(v -> {
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少需要保留一条");
                return;
            }
            if (holder.getLayoutPosition() < mData.size()) {
                mData.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
        clothRv.setNestedScrollingEnabled(false);
        if (type == 0) {
            clothLayout.setVisibility(View.GONE);
        } else {
            clothLayout.setVisibility(View.VISIBLE);
            // Makes sure the entity has a cloth list before handing it to ProcessAdapter. The
            // adapter and the entity then share the same list, so the adds at the add icon show up
            // directly.
            if (mData.get(holder.getLayoutPosition()).getCloths() == null) {
                mData.get(holder.getLayoutPosition()).setCloths(new ArrayList<>());
            }
            // A fresh ProcessAdapter is built on every bind of a row that shows cloths. The
            // listeners below are set on this new instance.
            ProcessAdapter clothAdapter = new ProcessAdapter(R.layout.layout_storage_cloth, mData.get(holder.getLayoutPosition()).getCloths(), mRootView);
            clothAdapter.bindToRecyclerView(clothRv);
            // When a cloth asks for codes, the stock ids already chosen across all of this row's
            // cloths are joined into a comma list. The list is passed to StockHousePopup together
            // with that cloth's product and color.
            clothAdapter.setOnAddCodeListener(position -> {
                StringBuilder ids = new StringBuilder();
                if (mData.get(holder.getLayoutPosition()).getCloths() != null && mData.get(holder.getLayoutPosition()).getCloths().size() > 0) {
                    for (int i = 0; i < mData.get(holder.getLayoutPosition()).getCloths().size(); i++) {
                        if (mData.get(holder.getLayoutPosition()).getCloths().get(i).getItemList() != null && mData.get(holder.getLayoutPosition()).getCloths().get(i).getItemList().size() > 0) {
                            for (int j = 0; j < mData.get(holder.getLayoutPosition()).getCloths().get(i).getItemList().size(); j++) {
                                ids.append(mData.get(holder.getLayoutPosition()).getCloths().get(i).getItemList().get(j).getStockId()).append(",");
                            }
                        }
                    }
                }
                // Drops the trailing comma. For example, ids 5 and 7 build "5,7," and become
                // "5,7". With no ids the string stays empty.
                String stockIds = ids.length() > 0 ? ids.deleteCharAt(ids.length() - 1).toString() : "";
                StockHousePopup stockHousePopup = new StockHousePopup(mContext, mData.get(holder.getLayoutPosition()).getCloths().get(position).getProductId(), mData.get(holder.getLayoutPosition()).getCloths().get(position).getProductColorId(), stockIds, 0L);
                stockHousePopup.showAtGravity(mRootView, Gravity.END);
                // The popup reports the chosen stock entries. A null result leaves the cloth
                // unchanged.
                stockHousePopup.setOnComfirmListener(list -> {
                    if (list != null) {
                        // Starts from a copy of the cloth's current entries, so earlier choices
                        // are kept. The merged copy then replaces the cloth's list.
                        List<OutStorageSelectEntity> lists = new ArrayList<>();
                        if (mData.get(holder.getLayoutPosition()).getCloths().get(position).getItemList() != null) {
                            lists.addAll(mData.get(holder.getLayoutPosition()).getCloths().get(position).getItemList());
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (lists.size() > 0) {
                                // only stock entries not already in the list are appended
                                boolean newType = true;
                                for (int k = 0; k < lists.size(); k++) {
                                    if (list.get(i).getStockId() == lists.get(k).getStockId()) {
                                        newType = false;
                                    } else {
                                        if (k == lists.size() - 1) {
                                            if (newType) {
                                                OutStorageSelectEntity outStorageSelectEntity = new OutStorageSelectEntity();
                                                outStorageSelectEntity.setStockId(list.get(i).getStockId());
                                                outStorageSelectEntity.setTotal(list.get(i).getTotal());
                                                outStorageSelectEntity.setStock(list.get(i).getValue());
                                                outStorageSelectEntity.setHouseId(list.get(i).getHouseId());
                                                outStorageSelectEntity.setProductColorId(mData.get(holder.getLayoutPosition()).getCloths().get(position).getProductColorId());
                                                outStorageSelectEntity.setProductId(mData.get(holder.getLayoutPosition()).getCloths().get(position).getProductId());
                                                outStorageSelectEntity.setHouseName(list.get(i).getHouseName());
                                                outStorageSelectEntity.setBatchNumber(list.get(i).getBatchNum());
                                                // The chosen value is stored twice: as a number
                                                // through setStock, and as text through setNumber.
                                                outStorageSelectEntity.setNumber(String.valueOf(list.get(i).getValue()));
                                                lists.add(outStorageSelectEntity);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // When the cloth has no entries yet, every chosen stock entry is
                                // appended without a duplicate check.
                                OutStorageSelectEntity outStorageSelectEntity = new OutStorageSelectEntity();
                                outStorageSelectEntity.setStockId(list.get(i).getStockId());
                                outStorageSelectEntity.setTotal(list.get(i).getTotal());
                                outStorageSelectEntity.setStock(list.get(i).getValue());
                                outStorageSelectEntity.setHouseId(list.get(i).getHouseId());
                                outStorageSelectEntity.setProductColorId(mData.get(holder.getLayoutPosition()).getCloths().get(position).getProductColorId());
                                outStorageSelectEntity.setProductId(mData.get(holder.getLayoutPosition()).getCloths().get(position).getProductId());
                                outStorageSelectEntity.setHouseName(list.get(i).getHouseName());
                                outStorageSelectEntity.setBatchNumber(list.get(i).getBatchNum());
                                outStorageSelectEntity.setNumber(String.valueOf(list.get(i).getValue()));
                                lists.add(outStorageSelectEntity);
                            }
                        }
                        // Stores the merged list, redraws the cloth list, and tells the screen to
                        // recompute totals.
                        mData.get(holder.getLayoutPosition()).getCloths().get(position).setItemList(lists);
                        clothAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post("", "update_total");
                    }
                });
            });
            // ProcessAdapter's color click is forwarded as onClothChoose, and its product click as
            // onClothRemove. Both carry this row's position and the cloth's position.
            clothAdapter.setOnSelectProduct(new ProcessAdapter.ProductSelectListener() {
                @Override
                public void onColorClick(int position) {
                    if (clothSelectListener != null) {
                        clothSelectListener.onClothChoose(holder.getLayoutPosition(), position);
                    }
                }

                @Override
                public void onProductClick(int position) {
                    if (clothSelectListener != null) {
                        clothSelectListener.onClothRemove(holder.getLayoutPosition(), position);
                    }
                }
            });
            // Appends an empty cloth entry to the shared list and redraws the cloth list.
            addClothIv.setOnClickListener(v -> {
                mData.get(holder.getLayoutPosition()).getCloths().add(new ProcessDibuEntity());
                clothAdapter.notifyDataSetChanged();
            });
        }
        productTv.setText(item.getProduct());
        colorTv.setText(item.getProductColor());
        unitNameTv.setText(item.getUnitName());
        unitTv.setText(item.getUnit());
        batchNumberEt.setText(item.getBatchNumber());
        // Drops the shelf field's previous watcher before the saved shelf text is set. Otherwise
        // filling the field would clear the shelf id and start a search.
        replaceWatcher(shelvesAct, null);
        shelvesAct.setText(item.getShelves());
        // A new dropdown adapter is attached on every bind, but it always reads the shared
        // shelvesList.
        shelvesAct.setAdapter(new ShelvesAdapter());
        unitTv.setOnClickListener(v -> {
            // The unit options come from the hosting DirectStorageActivity, so this adapter's
            // context must be that activity or the cast fails.
            OptionListDialog optionListDialog = new OptionListDialog(mContext, ((DirectStorageActivity) mContext).getUnitList());
            optionListDialog.setOnOptionSelectedListener(option -> {
                // A selected option sets both the unit text and its id on the entity. If no option
                // is returned, a toast asks the user to choose a settlement unit.
                if (option != null) {
                    mData.get(holder.getLayoutPosition()).setUnit(option.getText());
                    mData.get(holder.getLayoutPosition()).setUnitId(option.getValue());
                    unitTv.setText(option.getText());
                } else {
                    ToastUtils.showShortToast(mContext, "请选择结算单位");
                }
            });
            optionListDialog.buildAndShow();
        });
        // Gives the entity empty item and backup lists the first time it is bound. Later code in
        // this method can then call getItemList without a null check.
        if (mData.get(holder.getLayoutPosition()).getItemList() == null) {
            List<DirectStorageProductEntity.ItemListBean> itemList = new ArrayList<>();
            List<DirectStorageProductEntity.ItemListBean> backupList = new ArrayList<>();
            mData.get(holder.getLayoutPosition()).setItemList(itemList);
            mData.get(holder.getLayoutPosition()).setBackupList(backupList);
        }
        // The expanded state lives on the entity, so recycled views show the right state when
        // rebound.
        if (mData.get(holder.getLayoutPosition()).isExpend()) {
            extralLayout.setVisibility(View.VISIBLE);
            expandIv.setImageResource(R.mipmap.img_arrow_top);
        } else {
            extralLayout.setVisibility(View.GONE);
            expandIv.setImageResource(R.mipmap.img_arrow_bottom);
        }
        // Storage type 0 shows the single quantity/total layout and type 1 shows the code-list
        // layout. For type 1, the extra layout also follows the expanded flag. Any other type
        // hides both layouts.
        if (mData.get(holder.getLayoutPosition()).getStorageType() == 0) {
            layout2.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
        } else if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
            layout1.setVisibility(View.VISIBLE);
            if (mData.get(holder.getLayoutPosition()).isExpend()) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
            layout2.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }
        // Flips the entity's expanded flag and updates the arrow, the label and the hidden section
        // to match. The extra layout is only toggled for storage type 1.
        expandView.setOnClickListener(v -> {
            mData.get(holder.getLayoutPosition()).setExpend(!mData.get(holder.getLayoutPosition()).isExpend());
            if (mData.get(holder.getLayoutPosition()).isExpend()) {
                extralLayout.setVisibility(View.VISIBLE);
                expandIv.setImageResource(R.mipmap.img_arrow_top);
                expand_tv.setText("隐藏信息");
                if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
                    layout.setVisibility(View.VISIBLE);
                }
            } else {
                extralLayout.setVisibility(View.GONE);
                expandIv.setImageResource(R.mipmap.img_arrow_bottom);
                expand_tv.setText("扩展信息");
                if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
                    layout.setVisibility(View.GONE);
                }
            }
        });
        productTv.setOnClickListener(v -> {
            if (productClickListener != null) {
                productClickListener.onClick(holder.getLayoutPosition());
            }
        });
        // A color can only be picked after a product is chosen. The popup lists colors for this
        // product and the fragment's current factory.
        colorTv.setOnClickListener(v -> {
            if (item.getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择产品");
                return;
            }
            FactoryColorPopup popup = new FactoryColorPopup(mContext, (int) item.getProductId(), mFragment.getFactoryId());
            // After a color is picked, the shelf field is filled from the product's house code for
            // that product and color.
            popup.setSelectListener(colorListBean -> {
                if (colorListBean != null) {
                    colorTv.setText(colorListBean.getName());
                    mData.get(holder.getLayoutPosition()).setProductColor(colorListBean.getName());
                    mData.get(holder.getLayoutPosition()).setProductColorId(colorListBean.getId());
                    getShelves(item.getProductId(), mData.get(holder.getLayoutPosition()).getProductColorId(), shelvesAct);
                }
            });
            popup.showAtLocation(mRootView, Gravity.END, 0, 0);
        });
        // Storage type 0: the first entry of the item list holds the quantity as value and the
        // piece count as total.
        if (mData.get(holder.getLayoutPosition()).getStorageType() == 0) {
            // Removes the old quantity and total watchers before filling in the saved values.
            // Setting the text then does not write back into the entity or post an update.
            replaceWatcher(quantityEt, null);
            replaceWatcher(totalEt, null);
            // Only the first item entry is shown. An empty list clears both fields. A null list
            // leaves whatever text the recycled view already had.
            if (item.getItemList() != null) {
                if (item.getItemList().size() > 0) {
                    quantityEt.setText(String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue()));
                    totalEt.setText(String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().get(0).getTotal()));
                } else {
                    quantityEt.setText("");
                    totalEt.setText("");
                }
            }
            // SimpleTextWatcher is built with the argument 1, and its own afterTextChanged runs
            // first through super. replaceWatcher stores the new watcher so the next bind can
            // remove it.
            quantityEt.addTextChangedListener(replaceWatcher(quantityEt, new SimpleTextWatcher(1) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Settlement editing is enabled again here before the check below. So in this
                    // mode the settlement always follows the quantity.
                    mData.get(holder.getLayoutPosition()).setCanModifySettle(true);
                    // Non-empty text goes into the first item's value. If the list is null or
                    // empty, a new one-entry list is created. Empty text stores "0" the same way,
                    // so the first entry always exists after this block.
                    if (s.length() > 0) {
                        if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().size() == 0) {
                                List<DirectStorageProductEntity.ItemListBean> itemList1 = new ArrayList<>();
                                DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                                itemListBean.setValue(s.toString());
                                itemList1.add(itemListBean);
                                mData.get(holder.getLayoutPosition()).setItemList(itemList1);
                            } else {
                                mData.get(holder.getLayoutPosition()).getItemList().get(0).setValue(s.toString());
                            }
                        } else {
                            List<DirectStorageProductEntity.ItemListBean> itemList1 = new ArrayList<>();
                            DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                            itemListBean.setValue(s.toString());
                            itemList1.add(itemListBean);
                            mData.get(holder.getLayoutPosition()).setItemList(itemList1);
                        }
                    } else {
                        if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().size() == 0) {
                                List<DirectStorageProductEntity.ItemListBean> itemList1 = new ArrayList<>();
                                DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                                itemListBean.setValue("0");
                                itemList1.add(itemListBean);
                                mData.get(holder.getLayoutPosition()).setItemList(itemList1);
                            } else {
                                mData.get(holder.getLayoutPosition()).getItemList().get(0).setValue("0");
                            }
                        } else {
                            List<DirectStorageProductEntity.ItemListBean> itemList1 = new ArrayList<>();
                            DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                            itemListBean.setValue("0");
                            itemList1.add(itemListBean);
                            mData.get(holder.getLayoutPosition()).setItemList(itemList1);
                        }
                    }
                    // Buy and house quantities both mirror the quantity. For example, typing 12
                    // sets buy, house and settlement to 12, and each is shown with one decimal
                    // place.
                    mData.get(holder.getLayoutPosition()).setBuyNum(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue());
                    mData.get(holder.getLayoutPosition()).setHouseNum(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue());
                    buyNumTv.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getBuyNum()));
                    houseNumTv.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getHouseNum()));
                    if (mData.get(holder.getLayoutPosition()).isCanModifySettle()) {
                        mData.get(holder.getLayoutPosition()).setSettlementNum(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue());
                        settlementEt.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getSettlementNum()));
                    }
                    EventBus.getDefault().post("", "update_total");
                    // Receivable is price times settlement, computed with NumberUtils.multiply and
                    // the argument 1. Setting receivableTv then fires its own watcher, which
                    // stores the amount again and posts another update.
                    mData.get(holder.getLayoutPosition()).setReceivableAmount(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(
                            holder.getLayoutPosition()).getSettlementNum(), 1));
                    receivableTv.setText(mData.get(holder.getLayoutPosition()).getReceivableAmount());
                }
            }));
            // The total text is read with Integer.parseInt, so it must be a whole number. Empty
            // text stores a total of 0. Like the quantity, it goes into the first item entry,
            // which is created if missing.
            totalEt.addTextChangedListener(replaceWatcher(totalEt, new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().size() == 0) {
                                List<DirectStorageProductEntity.ItemListBean> itemList1 = new ArrayList<>();
                                DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                                itemListBean.setTotal(Integer.parseInt(s.toString()));
                                itemList1.add(itemListBean);
                                mData.get(holder.getLayoutPosition()).setItemList(itemList1);
                            } else {
                                mData.get(holder.getLayoutPosition()).getItemList().get(0).setTotal(Integer.parseInt(s.toString()));
                            }
                        } else {
                            List<DirectStorageProductEntity.ItemListBean> itemList1 = new ArrayList<>();
                            DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                            itemListBean.setTotal(Integer.parseInt(s.toString()));
                            itemList1.add(itemListBean);
                            mData.get(holder.getLayoutPosition()).setItemList(itemList1);
                        }
                    } else {
                        if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().size() == 0) {
                                List<DirectStorageProductEntity.ItemListBean> itemList1 = new ArrayList<>();
                                DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                                itemListBean.setTotal(0);
                                itemList1.add(itemListBean);
                                mData.get(holder.getLayoutPosition()).setItemList(itemList1);
                            } else {
                                mData.get(holder.getLayoutPosition()).getItemList().get(0).setTotal(0);
                            }
                        } else {
                            List<DirectStorageProductEntity.ItemListBean> itemList1 = new ArrayList<>();
                            DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                            itemListBean.setTotal(0);
                            itemList1.add(itemListBean);
                            mData.get(holder.getLayoutPosition()).setItemList(itemList1);
                        }
                    }
                    EventBus.getDefault().post("", "update_total");
                }
            }));
        } else if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
            codeAddIv.setOnClickListener(v -> {
                if (codeAddListener != null) {
                    codeAddListener.onAdd(holder.getLayoutPosition());
                }
            });
            // Both code grids show eight entries per line.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 8));
            itemRecycler.setLayoutManager(new GridLayoutManager(mContext, 8));
            // The upper grid shows editList and the lower grid shows itemList. Only the lower grid
            // reacts to clicks and long clicks.
            DirectStorageItemAdapter itemAdapter = new DirectStorageItemAdapter(R.layout.layout_item_storage_item, mData.get(holder.getLayoutPosition()).getEditList());
            DirectStorageItemAdapter itemAdapter1 = new DirectStorageItemAdapter(R.layout.layout_item_storage_item, mData.get(holder.getLayoutPosition()).getItemList());
            itemAdapter1.bindToRecyclerView(itemRecycler);
            // Long press asks for confirmation, then removes the entry at the same index from both
            // editList and itemList. This relies on the two lists holding matching entries at each
            // index. The row is then rebound and a toast shows the deleted value.
            itemAdapter1.setOnItemLongClickListener((adapter, view, position) -> {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setTitleText("是否删除此条细码？");
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.setConfirmListener(() -> {
                    String num = mData.get(holder.getLayoutPosition()).getEditList().get(position).getValue();
                    mData.get(holder.getLayoutPosition()).getEditList().remove(position);
                    mData.get(holder.getLayoutPosition()).getItemList().remove(position);
                    itemAdapter.notifyDataSetChanged();
                    itemAdapter1.notifyDataSetChanged();
                    notifyItemChanged(holder.getLayoutPosition());
                    ToastUtils.showShortToast(mContext, "已删除细码：" + num);
                });
                confirmDialog.show();
                return true;
            });
            itemAdapter.bindToRecyclerView(recyclerView);
            // Tapping a code opens AddCodeActivity through the fragment with request code 2. The
            // extras say which row and entry to edit, with the current value and pin number, so
            // the result arrives in the fragment.
            itemAdapter1.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", holder.getLayoutPosition());
                intent.putExtra("size", 1);
                intent.putExtra("position", position);
                intent.putExtra("num", mData.get(holder.getLayoutPosition()).getItemList().get(position).getValue());
                intent.putExtra("pinNumber", mData.get(holder.getLayoutPosition()).getItemList().get(position).getPinNumber());
                mFragment.startActivityForResult(intent, 2);
            });
            // sumNum starts as an empty string and each entry value is folded in with
            // NumberUtils.addPlain. It stays empty when the list is null or empty.
            String sumNum = "";
            if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                if (mData.get(holder.getLayoutPosition()).getItemList().size() > 0) {
                    for (int i = 0; i < mData.get(holder.getLayoutPosition()).getItemList().size(); i++) {
                        sumNum = NumberUtils.addPlain(sumNum, mData.get(holder.getLayoutPosition()).getItemList().get(i).getValue());
                    }
                    // Settlement follows the code sum only while canModifySettle is true.
                    // Confirming the batch popup turns it off, so a settlement set there is not
                    // overwritten on rebind.
                    if (mData.get(holder.getLayoutPosition()).isCanModifySettle()) {
                        mData.get(holder.getLayoutPosition()).setSettlementNum(NumberUtils.formatWithDecimals(1, String.valueOf(sumNum)));
                        settlementEt.setText(mData.get(holder.getLayoutPosition()).getSettlementNum());
                    }
                    // Receivable is recomputed from the stored settlement and price on every bind,
                    // even when settlement was left unchanged.
                    String payNum = NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder.getLayoutPosition()).getPrice(), 1);
                    mData.get(holder.getLayoutPosition()).setReceivableAmount(payNum);
                    receivableTv.setText(payNum);
                } else {
                    // With no codes, settlement and receivable show 0. The entity is not changed
                    // here; the fields' own watchers update it when the text changes.
                    settlementEt.setText("0");
                    receivableTv.setText("0");
                }
            }
            // Header text shows how many entries editList has and the sum of their values, each
            // rounded to one decimal before adding. A null list shows 0 and 0.
            if (item.getEditList() != null) {
                String sum = "";
                for (int i = 0; i < mData.get(holder.getLayoutPosition()).getEditList().size(); i++) {
                    sum = NumberUtils.addPlain(sum, NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getEditList().get(i).getValue()));
                }
                itemSizeTv.setText(String.format(Locale.getDefault(), "(总条数:%d,总数量:%s)", mData.get(holder.getLayoutPosition()).getEditList().size(), sum));
            } else {
                itemSizeTv.setText(String.format(Locale.getDefault(), "(总条数:%d,总数量:%s)", 0, 0));
            }
            // The same count-and-sum header, computed for itemList.
            if (item.getItemList() != null) {
                String sum = "";
                for (int i = 0; i < mData.get(holder.getLayoutPosition()).getItemList().size(); i++) {
                    sum = NumberUtils.addPlain(sum, NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getItemList().get(i).getValue()));
                }
                itemSizeTv1.setText(String.format(Locale.getDefault(), "(总条数:%d,总数量:%s)", mData.get(holder.getLayoutPosition()).getItemList().size(), sum));
            } else {
                itemSizeTv1.setText(String.format(Locale.getDefault(), "(总条数:%d,总数量:%s)", 0, 0));
            }
            // Buy quantity follows the code sum only until the batch popup is opened, which clears
            // canUpdate. House quantity always follows it.
            if (mData.get(holder.getLayoutPosition()).isCanUpdate()) {
                mData.get(holder.getLayoutPosition()).setBuyNum(sumNum);
            }
            mData.get(holder.getLayoutPosition()).setHouseNum(sumNum);
            buyNumTv.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getBuyNum()));
            houseNumTv.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition()).getHouseNum()));
            // Posted on every bind of a code-list row, so totals are recomputed whenever such a
            // row is redrawn.
            EventBus.getDefault().post("", "update_total");
        }
        // Saves the price, using an empty string when the field is blank. receivableTv is only
        // refreshed when the item list has entries. That setText fires receivableTv's watcher,
        // which stores the amount and posts "update_total".
        priceEt.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mData.get(holder.getLayoutPosition()).setPrice(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition()).setPrice("");
                }
                if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                    if (mData.get(holder.getLayoutPosition()).getItemList().size() > 0) {
                        receivableTv.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder.getLayoutPosition()).getPrice(),
                                1));
                    }
                }
            }
        });
        // Copies the displayed buy quantity, already formatted to one decimal, back into the
        // entity. Programmatic updates to this view also pass through here.
        buyNumTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setBuyNum(s.toString());
            }
        });
        // Copies the displayed house quantity back into the entity.
        houseNumTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setHouseNum(s.toString());
            }
        });
        // A manual settlement edit is stored and the receivable becomes settlement times price.
        // That setText then fires receivableTv's watcher.
        settlementEt.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setSettlementNum(s.toString());
                mData.get(holder.getLayoutPosition()).setReceivableAmount(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder
                        .getLayoutPosition()).getPrice(), 1));
                receivableTv.setText(mData.get(holder.getLayoutPosition()).getReceivableAmount());
            }
        });
        // Opens the batch editor for the house quantity. The first time, the current values and
        // totals are copied into a backup list, which is only built when none exists yet.
        // canUpdate is cleared so buy quantity stops following the code sum. The popup gets both
        // the live list and the backup.
        houseNumTv.setOnClickListener(v -> {
            if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                if (mData.get(holder.getLayoutPosition()).getBackupList() == null) {
                    List<DirectStorageProductEntity.ItemListBean> items = new ArrayList<>();
                    for (int i = 0; i < mData.get(holder.getLayoutPosition()).getItemList().size(); i++) {
                        DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                        itemListBean.setValue(mData.get(holder.getLayoutPosition()).getItemList().get(i).getValue());
                        itemListBean.setTotal(mData.get(holder.getLayoutPosition()).getItemList().get(i).getTotal());
                        items.add(itemListBean);
                    }
                    mData.get(holder.getLayoutPosition()).setBackupList(items);
                }
                mData.get(holder.getLayoutPosition()).setCanUpdate(false);
                StorageBatchPopup popup = new StorageBatchPopup(mContext, mData.get(holder.getLayoutPosition()).getItemList(), mData.get(holder.getLayoutPosition()).getBackupList());
                popup.showAtGravity(mRootView, Gravity.END);
                // Confirming the popup stops settlement from following the sum. All rows are then
                // rebound to show the edited entries.
                popup.setConfirmListener(() -> {
                    mData.get(holder.getLayoutPosition()).setCanModifySettle(false);
                    notifyDataSetChanged();
                });
            } else {
                // A null item list means there are no codes to edit yet, and a toast asks for code
                // information.
                ToastUtils.showShortToast(mContext, "请输入细码信息");
            }
        });
        batchNumberEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setBatchNumber(s.toString());
            }
        });
        // Any shelf text change clears the chosen shelf id and stores the typed name. It then
        // searches shelves with that text in the fragment's current warehouse.
        shelvesAct.addTextChangedListener(replaceWatcher(shelvesAct, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setShelvesId(0);
                mData.get(holder.getLayoutPosition()).setShelves(s.toString());
                getShelves(s.toString(), shelvesAct);
            }
        }));
        // The shelf field stays non-editable until it is tapped with a warehouse selected. Until
        // then it only shows the warning toast.
        shelvesAct.setFocusable(false);
        shelvesAct.setOnClickListener(v -> {
            if (mFragment.getHouseId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择入库仓");
                shelvesAct.setFocusable(false);
            } else {
                shelvesAct.setFocusable(true);
                shelvesAct.setFocusableInTouchMode(true);
                shelvesAct.requestFocus();
            }
        });
        // AutoCompleteTextView replaces the text with the chosen name before calling this
        // listener. So the watcher has already cleared the id, and the id is set again here. The
        // index refers to the shared shelvesList, which must still match the dropdown.
        shelvesAct.setOnItemClickListener((parent, view, position, id) -> {
            mData.get(holder.getLayoutPosition()).setShelvesId(shelvesList.get(position).getShelvesId());
            mData.get(holder.getLayoutPosition()).setShelves(shelvesList.get(position).getShelvesName());
        });
        // The final step of every receivable update. It stores the shown amount on the entity and
        // asks the screen to recompute totals.
        receivableTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setReceivableAmount(s.toString());
                EventBus.getDefault().post("", "update_total");
            }
        });
    }

    /**
     * Searches shelves by name in the fragment's selected warehouse, and does nothing while no
     * warehouse is chosen. On a 200 response the shared shelvesList is replaced with the results
     * and the field's dropdown adapter is refreshed. Other response codes leave the list
     * unchanged.
     */
    private void getShelves(String shelves, AutoCompleteTextView autoCompleteTextView) {
        if (mFragment.getHouseId() == 0) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchName", shelves);
        map.put("houseId", mFragment.getHouseId());
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(mContext, map);
        mDisposable.add(new HouseApiImpl()
                .getShelvesList(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ShelvesEntity>>>(mContext) {
                    @Override
                    public void onSuccess(ApiResponse<List<ShelvesEntity>> response) {
                        if (response.getCode() == 200) {
                            if (shelvesList.size() > 0) {
                                shelvesList.clear();
                            }
                            shelvesList.addAll(response.getData());
                            // The field must already have a ShelvesAdapter attached, as convert
                            // does, or this cast fails.
                            ShelvesAdapter adapter = (ShelvesAdapter) autoCompleteTextView.getAdapter();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorConsumer(mContext)));
    }

    /**
     * Keeps at most one managed watcher per view. It is stored as a tag keyed by the view's own
     * id. Any watcher saved there earlier is removed, and the new one (or null) is saved. The new
     * watcher is returned so the caller can attach it in the same statement. Passing null only
     * removes the old watcher.
     */
    private TextWatcher replaceWatcher(TextView view, @Nullable TextWatcher watcher) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setTag(view.getId(), watcher);
        return watcher;
    }

    /**
     * Dropdown source for the shelf field, backed directly by the shared shelvesList. It is
     * refreshed by the network callback.
     */
    private class ShelvesAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return shelvesList.size();
        }

        /**
         * Returns the shelf name, so a chosen suggestion puts that name into the field.
         */
        @Override
        public Object getItem(int position) {
            return shelvesList.get(position).getShelvesName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the platform's simple one-line list layout. The text view is cached in the tag, so
         * recycled rows skip findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShelvesViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new ShelvesViewHolder();
                viewHolder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShelvesViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(shelvesList.get(position).getShelvesName());
            return convertView;
        }

        /**
         * A new filter is returned on each call. Its results are the whole shared list, whatever
         * the typed text.
         */
        @Override
        public Filter getFilter() {
            return new ShelvesFilter();
        }

        // the server already filters by search name, so every loaded shelf is shown
        private class ShelvesFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = shelvesList;
                results.count = shelvesList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        /**
         * Caches the single text view of a recycled dropdown row.
         */
        class ShelvesViewHolder {
            public TextView textView;
        }
    }

    /**
     * Implemented by the screen to add codes to the row at the given position.
     */
    public interface CodeAddListener {
        void onAdd(int position);
    }

    /**
     * Both methods get the product row position first and the cloth position second. onClothChoose
     * comes from a cloth color click and onClothRemove from a cloth product click.
     */
    public interface ClothSelectListener {
        void onClothRemove(int splPosition, int clothPosition);

        void onClothChoose(int splPosition, int clothPosition);
    }

    /**
     * Implemented by the screen to pick a product for the row at the given position.
     */
    public interface ProductClickListener {
        void onClick(int position);
    }
}
