/*
 * Binds refund lines in a charge-back list to their row views and writes edits straight back into
 * the row objects in mData, where the hosting ChargeBackActivity can read them. A row either takes
 * hand-entered quantities (storage type 0) or shows a grid of coded items edited through
 * AddCodeActivity and a label pop-up (storage type 1); both paths set the row's house, label and
 * settlement numbers. Settlement quantity times unit price fills the settlement amount text, whose
 * watcher stores the refund amount and posts "update_total", while quantity edits post
 * "update_documentary_num" and "update_documentary_total" on EventBus. Shelf names are fetched
 * from the server for the chosen warehouse and offered through an AutoCompleteTextView backed by
 * one list that all rows share. The adapter casts its context to ChargeBackActivity, so it only
 * works inside that activity.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.ChargeBackActivity;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.RefundProductPop;
import com.project.buxiaosheng.View.pop.SettlementDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Every handler reads its row as mData.get(holder.getLayoutPosition() - 1). The minus one assumes
 * exactly one view sits before the data rows, such as a header. Without it, every edit would land
 * on the next row, and the last row would throw IndexOutOfBoundsException. Calls that notify the
 * RecyclerView pass the layout position unchanged, because those positions include that leading
 * view.
 */
public class RefundProductAdapter extends BaseQuickAdapter<RefundProductList, BaseViewHolder> {
    /**
     * Anchor view for the colour and label pop-ups, which open at its END edge.
     */
    private View mRootView;
    /**
     * In approval mode the add-code button is hidden and tapping the colour area does nothing.
     * Other fields are still bound as usual.
     */
    private boolean isApproval = false;
    private ProductSelectListener onProductSelect;
    /**
     * Single list behind every row's shelf suggestions. The most recent server reply replaces its
     * contents, so an item position picked in any row indexes whatever was loaded last.
     */
    private List<ShelvesEntity> shelvesList = new ArrayList<>();
    /**
     * Tracks rows whose label pop-up has been confirmed. Membership is by object reference, not
     * equals(), so a row stays tracked while its fields change, and two rows with equal contents
     * are tracked separately.
     */
    private final Set<RefundProductList> labelConfirmed = Collections.newSetFromMap(new IdentityHashMap<RefundProductList, Boolean>());

    /**
     * rootView is used only as the pop-up anchor. isApproval is fixed for the adapter's lifetime.
     */
    public RefundProductAdapter(int layoutResId, @Nullable List<RefundProductList> data, View rootView, boolean isApproval) {
        super(layoutResId, data);
        this.mRootView = rootView;
        this.isApproval = isApproval;
    }

    /**
     * Optional. When it is null, the select button does nothing.
     */
    public void setOnProductSelect(ProductSelectListener onProductSelect) {
        this.onProductSelect = onProductSelect;
    }

    /**
     * Runs on every bind. It reloads the row's values into the views and attaches the listeners
     * that write edits back into the same RefundProductList object.
     */
    @Override
    protected void convert(BaseViewHolder holder, RefundProductList item) {
        View btnSelect = holder.getView(R.id.btn_select);
        TextView tvProductName = holder.getView(R.id.tv_product_name);
        View ll_color = holder.getView(R.id.ll_color);
        TextView tvColor = holder.getView(R.id.tv_color);
        TextView tvUnitName = holder.getView(R.id.tv_unit_name);
        View layoutHand = holder.getView(R.id.layout_hand);
        View layoutCode = holder.getView(R.id.layout_code);
        EditText etValue = holder.getView(R.id.et_value);
        EditText etTotal = holder.getView(R.id.et_total);
        TextView tvItem = holder.getView(R.id.tv_item);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        RecyclerView recyclerView = holder.getView(R.id.recycler_View);
        EditText etBatchNumber = holder.getView(R.id.et_batch_number);
        AutoCompleteTextView etShelves = holder.getView(R.id.et_shelves);
        EditText etPrice = holder.getView(R.id.et_price);
        TextView tvHouseNumber = holder.getView(R.id.tv_house_number);
        TextView tvLabelNum = holder.getView(R.id.tv_label_number);
        TextView tvSalesNumber = holder.getView(R.id.tv_sales_number);
        TextView tvSettleAmount = holder.getView(R.id.tv_settle_amount);
        View btnExpend = holder.getView(R.id.btn_expend);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        View layoutDetail = holder.getView(R.id.layout_detail);
        View btnDel = holder.getView(R.id.btn_del_product);
        EditText etMargin = holder.getView(R.id.et_margin);

        // Stores the margin field as the row's cost price, keeping an empty field as "" rather
        // than "0". The SimpleTextWatcher superclass runs its own afterTextChanged first.
        etMargin.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    mData.get(holder.getLayoutPosition() - 1).setCostPrice(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition() - 1).setCostPrice("");
                }
            }
        });
        // Set after the watcher is attached, so filling the field also runs the watcher, which
        // writes the same cost price back.
        etMargin.setText(mData.get(holder.getLayoutPosition() - 1).getCostPrice());


        // A list must keep at least one row. A removal shifts the positions of later rows, so the
        // whole list is refreshed, not just one item.
        btnDel.setOnClickListener(v -> {
            if (mData.size() != 1) {
                mData.remove(mData.get(holder.getLayoutPosition() - 1));
                notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(mContext, "至少保留一条数据");
            }
        });


        // The expanded state lives on the row object, so the detail section keeps its state when
        // the view is recycled or rebound.
        if (mData.get(holder.getLayoutPosition() - 1).isExpend()) {
            layoutDetail.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.arrow_up);
        } else {
            layoutDetail.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.arrow_down);
        }

        //产品名称
        tvProductName.setText(mData.get(holder.getLayoutPosition() - 1).getProductName());
        //色号
        tvColor.setText(mData.get(holder.getLayoutPosition() - 1).getProductColor());
        //单位
        tvUnitName.setText(mData.get(holder.getLayoutPosition() - 1).getUnitName());
        //批号
        etBatchNumber.setText(mData.get(holder.getLayoutPosition() - 1).getBatchNumber());
        //货架
        etShelves.setText(mData.get(holder.getLayoutPosition() - 1).getShelves());
        //单价
        etPrice.setText(mData.get(holder.getLayoutPosition() - 1).getPrice());
        //入库总数
        tvHouseNumber.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition() - 1).getHouseNum()));
        //监控总数
        tvLabelNum.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition() - 1).getLabelNum()));
        //结算总数
        tvSalesNumber.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition() - 1).getSettlementNum()));
        //结算金额
        tvSettleAmount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
        //展开
        btnExpend.setOnClickListener(v -> {
            // The toggle decides from the current visibility, not the stored flag, and then
            // updates the flag so the next bind matches.
            if (layoutDetail.getVisibility() == View.VISIBLE) {
                layoutDetail.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.arrow_down);
                mData.get(holder.getLayoutPosition() - 1).setExpend(false);
            } else {
                layoutDetail.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.arrow_up);
                mData.get(holder.getLayoutPosition() - 1).setExpend(true);
            }
        });

        // Passes the index into mData (layout position minus one), not the adapter position.
        btnSelect.setOnClickListener(v -> {
            if (onProductSelect != null) {
                onProductSelect.onSelect(holder.getLayoutPosition() - 1);
            }
        });

        // A productId of -1 means no product has been chosen yet, so there are no colours to
        // search.
        ll_color.setOnClickListener(v -> {
            if (!isApproval) {
                if (mData.get(holder.getLayoutPosition() - 1).getProductId() == -1) {
                    ToastUtils.showShortToast(mContext, "请先添加产品");
                } else {
                    ColorSearchPopup popup = new ColorSearchPopup(mContext, mData.get(holder.getLayoutPosition() - 1).getProductId());
                    popup.setSelectListener(entity -> {
                        if (entity != null) {
                            tvColor.setText(entity.getName());
                            mData.get(holder.getLayoutPosition() - 1).setProductColor(entity.getName());
                            mData.get(holder.getLayoutPosition() - 1).setProductColorId(entity.getId());
                            // Rebinds only this row, using the layout position because notify
                            // calls count the leading view.
                            notifyItemChanged(holder.getLayoutPosition());
                        }
                    });
                    popup.showAtLocation(mRootView, Gravity.END, 0, 0);
                }
            }
        });


        // Storage type 0 shows the hand-entry layout, where the first entry of the item list holds
        // the typed value and total. Type 1 shows the coded-item grid.
        if (mData.get(holder.getLayoutPosition() - 1).getStorageType() == 0) {
            layoutHand.setVisibility(View.VISIBLE);
            layoutCode.setVisibility(View.GONE);
            // Only the first item is shown. With a missing or empty list the fields keep whatever
            // text the recycled view already had.
            if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null && mData.get(holder.getLayoutPosition() - 1).getItemList().size() > 0) {
                etValue.setText(String.valueOf(mData.get(holder.getLayoutPosition() - 1).getItemList().get(0).getValue()));
                etTotal.setText(String.valueOf(mData.get(holder.getLayoutPosition() - 1).getItemList().get(0).getTotal()));
            }
            // Typing a value writes it to the first item as both value and label number, creating
            // the list or the item if absent. It then copies it into house, label and settlement
            // numbers. For example, typing "12.5" with price "3" sets all three numbers to 12.5
            // and the settlement amount to 37.5.
            etValue.addTextChangedListener(new SimpleTextWatcher(1) {
                @Override
                public void afterTextChanged(Editable s) {
                    if (etValue.getText().toString().length() > 0) {
                        List<RefundProductList.ItemListBean> list;
                        // The list is attached to the row before it is filled, so later readers
                        // see the same instance.
                        if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                            list = mData.get(holder.getLayoutPosition() - 1).getItemList();
                        } else {
                            list = new ArrayList<>();
                            mData.get(holder.getLayoutPosition() - 1).setItemList(list);
                        }
                        if (list.size() > 0) {
                            RefundProductList.ItemListBean entity = list.get(0);
                            entity.setValue(etValue.getText().toString());
                            entity.setLabelNumber(etValue.getText().toString());
                        } else {
                            RefundProductList.ItemListBean entity = new RefundProductList.ItemListBean();
                            entity.setValue(etValue.getText().toString());
                            entity.setLabelNumber(etValue.getText().toString());
                            list.add(entity);
                        }
                        //设置监控数和结算数
                        mData.get(holder.getLayoutPosition() - 1).setHouseNum(list.get(0).getValue());
                        mData.get(holder.getLayoutPosition() - 1).setLabelNum(list.get(0).getValue());
                        mData.get(holder.getLayoutPosition() - 1).setSettlementNum(list.get(0).getLabelNumber());
                        // Setting the settlement number text also fires its watcher below, which
                        // stores it again and recomputes the amount.
                        tvHouseNumber.setText(mData.get(holder.getLayoutPosition() - 1).getHouseNum());
                        tvLabelNum.setText(mData.get(holder.getLayoutPosition() - 1).getLabelNum());
                        tvSalesNumber.setText(mData.get(holder.getLayoutPosition() - 1).getSettlementNum());
                        tvSettleAmount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
                        // Subscribers are matched on the tag. The empty payload only serves as a
                        // signal.
                        EventBus.getDefault().post("", "update_documentary_num");
                    } else {//输入框值为空时
                        List<RefundProductList.ItemListBean> list;
                        if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                            list = mData.get(holder.getLayoutPosition() - 1).getItemList();
                        } else {
                            list = new ArrayList<>();
                            mData.get(holder.getLayoutPosition() - 1).setItemList(list);
                        }
                        if (list.size() > 0) {
                            list.get(0).setValue("0");
                            list.get(0).setLabelNumber("0");
                        } else {
                            // A newly created item here gets only its value set to "0"; its label
                            // number is left unset.
                            RefundProductList.ItemListBean entity = new RefundProductList.ItemListBean();
                            entity.setValue("0");
                            list.add(entity);
                        }
                        //设置监控数和结算数
                        mData.get(holder.getLayoutPosition() - 1).setHouseNum(list.get(0).getValue());
                        mData.get(holder.getLayoutPosition() - 1).setLabelNum(list.get(0).getValue());
                        mData.get(holder.getLayoutPosition() - 1).setSettlementNum(list.get(0).getLabelNumber());
                        mData.get(holder.getLayoutPosition() - 1).setSettlementNumBefore(list.get(0).getLabelNumber());
                        tvHouseNumber.setText(mData.get(holder.getLayoutPosition() - 1).getHouseNum());
                        tvLabelNum.setText(mData.get(holder.getLayoutPosition() - 1).getLabelNum());
                        tvSalesNumber.setText(mData.get(holder.getLayoutPosition() - 1).getSettlementNum());
                        tvSettleAmount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
                        EventBus.getDefault().post("", "update_documentary_num");
                    }
                }
            });
            // Text is parsed with Integer.parseInt, so the field must hold a whole number, for
            // example "12" stores total 12. Clearing the field leaves the stored total unchanged
            // and posts nothing.
            etTotal.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (etTotal.getText().toString().length() > 0) {
                        List<RefundProductList.ItemListBean> list;
                        if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                            list = mData.get(holder.getLayoutPosition() - 1).getItemList();
                        } else {
                            list = new ArrayList<>();
                            mData.get(holder.getLayoutPosition() - 1).setItemList(list);
                        }
                        if (list.size() > 0) {
                            list.get(0).setTotal(Integer.parseInt(etTotal.getText().toString()));
                        } else {
                            RefundProductList.ItemListBean entity = new RefundProductList.ItemListBean();
                            entity.setTotal(Integer.parseInt(etTotal.getText().toString()));
                            list.add(entity);
                        }
                        EventBus.getDefault().post("", "update_documentary_total");
                    }
                }
            });
        } else if (mData.get(holder.getLayoutPosition() - 1).getStorageType() == 1) {
            // Code-entry rows show a grid of items filled through AddCodeActivity. Their
            // quantities are changed through the label pop-up rather than typed into the row.
            layoutCode.setVisibility(View.VISIBLE);
            layoutHand.setVisibility(View.GONE);

            if (isApproval) {
                ivAdd.setVisibility(View.GONE);
            } else {
                // The button is only hidden for a row once its label pop-up has been confirmed,
                // and nothing here shows it again for that row.
                ivAdd.setVisibility(labelConfirmed.contains(mData.get(holder.getLayoutPosition() - 1)) ? View.GONE : View.VISIBLE);
            }

            // Opens AddCodeActivity for a batch entry, with request code 1, passing the row's data
            // index and a size of 10. The result returns to ChargeBackActivity's onActivityResult.
            // canUpdate is set on the row before leaving.
            ivAdd.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                mData.get(holder.getLayoutPosition() - 1).setCanUpdate(true);
                intent.putExtra("index", holder.getLayoutPosition() - 1);
                intent.putExtra("size", 10);
                ((ChargeBackActivity) mContext).startActivityForResult(intent, 1);
            });
            // A fresh four-column grid and item adapter are built on every bind. The adapter is
            // handed the row's own item list, so it shows the same objects the row holds.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

            RefundItemAdapter itemAdapter = new RefundItemAdapter(R.layout.item_add_num_2, mData.get(holder.getLayoutPosition() - 1).getItemList());
            itemAdapter.setHasStableIds(true);
            itemAdapter.bindToRecyclerView(recyclerView);

            // A null item list is shown as a count of zero.
            if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                tvItem.setText(String.format(Locale.getDefault(), "(总条数:%d)", mData.get(holder.getLayoutPosition() - 1).getItemList().size()));
            } else {
                tvItem.setText("(总条数:0)");
            }

            // Refreshes the totals from the row. Posting both events on every bind makes listeners
            // recompute whenever a code row is rebound, for example after notifyDataSetChanged.
            tvHouseNumber.setText(mData.get(holder.getLayoutPosition() - 1).getHouseNum());
            tvLabelNum.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition() - 1).getLabelNum()));
            tvSalesNumber.setText(NumberUtils.formatWithDecimals(1, mData.get(holder.getLayoutPosition() - 1).getSettlementNum()));
            EventBus.getDefault().post("", "update_documentary_num");
            EventBus.getDefault().post("", "update_documentary_total");

            // Editing one grid entry uses request code 2 and size 1. It also passes the entry's
            // position, current value and pinNumber so the activity can prefill and update that
            // single item.
            itemAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", holder.getLayoutPosition() - 1);
                intent.putExtra("size", 1);
                intent.putExtra("position", position);
                intent.putExtra("num", mData.get(holder.getLayoutPosition() - 1).getItemList().get(position).getValue());
                intent.putExtra("pinNumber", mData.get(holder.getLayoutPosition() - 1).getItemList().get(position).getPinNumber());
                ((ChargeBackActivity) mContext).startActivityForResult(intent, 2);
            });

            // Opens the label editor for the row, or shows a toast when there are no coded items
            // yet.
            tvLabelNum.setOnClickListener(v -> {
                if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                    // The backup copy of value, total and label number is taken only the first
                    // time. Later openings give the pop-up the original figures, not ones already
                    // edited.
                    if (mData.get(holder.getLayoutPosition() - 1).getBackUpList() == null) {
                        List<RefundProductList.ItemListBean> list = new ArrayList<>();
                        for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                            RefundProductList.ItemListBean entity = new RefundProductList.ItemListBean();
                            entity.setValue(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getValue());
                            entity.setTotal(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getTotal());
                            entity.setLabelNumber(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                            list.add(entity);
                        }
                        mData.get(holder.getLayoutPosition() - 1).setBackUpList(list);
                    }
                    // The pop-up gets a deep copy made by a JSON round trip, so its edits stay off
                    // the row until confirmed.
                    RefundProductPop addNumPop = new RefundProductPop(mContext, JsonUtils.parseList(JsonUtils.toJson(mData.get(holder.getLayoutPosition() - 1).getItemList()), RefundProductList.ItemListBean.class), mData.get(holder.getLayoutPosition() - 1).getBackUpList());
                    addNumPop.showAtGravity(mRootView, Gravity.END);
                    // On confirm, the row's item list is replaced, and label and value are summed
                    // across items. For example, items with labels 10 and 20.5 and values 11 and
                    // 21 give label and settlement numbers "30.5" and a house number "32.0".
                    // settlementNumBefore and unitBefore are reset, because the settlement now
                    // starts from the row's own unit.
                    addNumPop.setOnConfirmListener(items -> {
                        mData.get(holder.getLayoutPosition() - 1).setItemList(items);
                        String totalLabel = "0";
                        String totalHouse = "0";
                        for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                            totalLabel = NumberUtils.addPlain(totalLabel, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                            totalHouse = NumberUtils.addPlain(totalHouse, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getValue());
                        }
                        mData.get(holder.getLayoutPosition() - 1).setLabelNum(NumberUtils.formatWithDecimals(1, totalLabel));
                        mData.get(holder.getLayoutPosition() - 1).setHouseNum(NumberUtils.formatWithDecimals(1, totalHouse));
                        mData.get(holder.getLayoutPosition() - 1).setSettlementNum(NumberUtils.formatWithDecimals(1, totalLabel));
                        mData.get(holder.getLayoutPosition() - 1).setSettlementNumBefore(NumberUtils.formatWithDecimals(1, totalLabel));
                        mData.get(holder.getLayoutPosition() - 1).setUnitBefore(mData.get(holder.getLayoutPosition() - 1).getUnitName());
                        // Recorded so that later binds keep the add button hidden for this row.
                        labelConfirmed.add(mData.get(holder.getLayoutPosition() - 1));
                        ivAdd.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    });
                } else {
                    ToastUtils.showShortToast(mContext, "请输入细码信息");
                }
            });
        }
        // Only non-empty text is stored, so clearing the field leaves the previous batch number on
        // the row.
        etBatchNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (etBatchNumber.getText().toString().length() > 0) {
                    mData.get(holder.getLayoutPosition() - 1).setBatchNumber(s.toString());
                }
            }
        });

        // A new suggestion adapter is set on every bind, but it reads the shared shelvesList, so
        // getShelves can refresh whichever adapter the field currently has.
        etShelves.setAdapter(new ShelvesAdapter());
        // The field is made non-focusable again on every bind. Typing only becomes possible after
        // a click while a warehouse is selected, that is, while getHouseId() is not 0.
        etShelves.setFocusable(false);
        etShelves.setOnClickListener(v -> {
            if (((ChargeBackActivity) mContext).getHouseId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择入库仓");
                etShelves.setFocusable(false);
            } else {
                etShelves.setFocusable(true);
                etShelves.setFocusableInTouchMode(true);
                etShelves.requestFocus();
            }
        });
        // Typed text that differs from the stored shelf clears shelvesId to 0, because it no
        // longer names a chosen shelf. The text is then stored as the shelf name and a server
        // lookup starts.
        etShelves.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Skips the reset and the request when the text already matches, for example when
                // the bind fills the field from the row or a suggestion's name is already stored.
                if (s.toString().equals(mData.get(holder.getLayoutPosition() - 1).getShelves())) {
                    return;
                }
                mData.get(holder.getLayoutPosition() - 1).setShelvesId(0);
                mData.get(holder.getLayoutPosition() - 1).setShelves(s.toString());
                getShelves(etShelves.getText().toString(), etShelves);
            }
        });
        // AutoCompleteTextView replaces the text before calling this listener. The watcher above
        // therefore runs first and clears the id, and this listener then sets the chosen shelf's
        // name and id by position in shelvesList.
        etShelves.setOnItemClickListener((parent, view, position, id) -> {
            mData.get(holder.getLayoutPosition() - 1).setShelves(shelvesList.get(position).getShelvesName());
            mData.get(holder.getLayoutPosition() - 1).setShelvesId(shelvesList.get(position).getShelvesId());
        });

        // An empty price is stored as "0". For example, settlement "20" and price "1.5" give an
        // amount of 30.
        etPrice.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mData.get(holder.getLayoutPosition() - 1).setPrice(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition() - 1).setPrice("0");
                }
                tvSettleAmount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
            }
        });

        // Any change to the settlement text, typed or set by code, becomes the row's settlement
        // number, with empty treated as "0". The amount is recomputed, which in turn fires the
        // amount watcher.
        tvSalesNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition() - 1).setSettlementNum(TextUtils.isEmpty(s) ? "0" : s.toString());
                tvSettleAmount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
            }
        });


        // The settlement dialog only opens when the shown quantity parses to more than zero.
        tvSalesNumber.setOnClickListener(v -> {
            if (NumberUtils.toDouble(tvSalesNumber.getText().toString()) > 0) {
                // The dialog gets the row's item list itself, together with the unit the current
                // label numbers are in (unitBefore) and the row's own unit.
                SettlementDialog settlementDialog = new SettlementDialog(mContext, mData.get(holder.getLayoutPosition() - 1).getItemList(), mData.get(holder.getLayoutPosition() - 1).getUnitBefore(),
                        mData.get(holder.getLayoutPosition() - 1).getUnitName()).setQuantityText(tvSalesNumber.getText().toString());
                settlementDialog.show();
                // Reset only points unitBefore back at the row's unit. It does not touch label
                // numbers already converted.
                settlementDialog.setOnResetClickListener(() -> mData.get(holder.getLayoutPosition() - 1).setUnitBefore(mData.get(holder.getLayoutPosition() - 1).getUnitName()));
                // The units offered depend on the current unit and rateType. With rateType 0 the
                // choice is between "米" and "码", and with other rate types between either of those
                // and "公斤". From "公斤", rateType 1 offers "米" and rateType 2 offers "码"; any other
                // rateType, or an unlisted current unit, yields an empty option list.
                settlementDialog.setOnChangeClickListener(() -> {
                    List<OptionItem> list = new ArrayList<>();
                    switch (mData.get(holder.getLayoutPosition() - 1).getUnitBefore()) {
                        case "米":
                            if (mData.get(holder.getLayoutPosition() - 1).getRateType() == 0) {//码与米换算
                                list.add(new OptionItem("码"));
                            } else {
                                list.add(new OptionItem("公斤"));
                            }
                            break;
                        case "码":
                            if (mData.get(holder.getLayoutPosition() - 1).getRateType() == 0) {//码与米换算
                                list.add(new OptionItem("米"));
                            } else {
                                list.add(new OptionItem("公斤"));
                            }
                            break;
                        case "公斤":
                            if (mData.get(holder.getLayoutPosition() - 1).getRateType() == 1) {
                                list.add(new OptionItem("米"));
                            } else if (mData.get(holder.getLayoutPosition() - 1).getRateType() == 2) {
                                list.add(new OptionItem("码"));
                            }
                            break;
                    }
                    OptionListDialog dialog = new OptionListDialog(mContext, list);
                    dialog.buildAndShow();
                    // Converts every item's label number in place and shows their sum as the
                    // settlement quantity. Each change starts from the current label numbers, not
                    // the originals, so two changes in a row apply both factors.
                    dialog.setOnOptionSelectedListener(option -> {
                        mData.get(holder.getLayoutPosition() - 1).setUnitBefore(option.getText());
                        switch (mData.get(holder.getLayoutPosition() - 1).getRateType()) {
                            // rateType 0 uses two fixed factors: 0.9144 when "米" is chosen and
                            // 1.0936 otherwise.
                            case 0:
                                if (option.getText().equals("米")) {
                                    String num = "";
                                    for (int j = 0; j < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); j++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).setLabelNumber(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber(), "0.9144", 1));
                                        num = NumberUtils.addPlain(num, mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber());
                                    }
                                    tvSalesNumber.setText(num);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(num);
                                } else {
                                    String num = "";
                                    for (int j = 0; j < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); j++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).setLabelNumber(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber(), "1.0936", 1));
                                        num = NumberUtils.addPlain(num, mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber());
                                    }
                                    tvSalesNumber.setText(num);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(num);
                                }
                                break;
                            // rateType 1 and 2 use the row's rateValue: dividing when "公斤" is
                            // chosen and multiplying otherwise. For example, labels 10 and 6 with
                            // rateValue 2 become 5 and 3 in "公斤", for a quantity of 8.
                            case 1:
                                if (option.getText().equals("公斤")) {
                                    String num = "";
                                    for (int j = 0; j < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); j++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).setLabelNumber(NumberUtils.divide(mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber(), mData.get(holder.getLayoutPosition() - 1).getRateValue(), 1));
                                        num = NumberUtils.addPlain(num, mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber());
                                    }
                                    tvSalesNumber.setText(num);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(num);
                                } else {
                                    String num = "";
                                    for (int j = 0; j < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); j++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).setLabelNumber(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber(), mData.get(holder.getLayoutPosition() - 1).getRateValue(), 1));
                                        num = NumberUtils.addPlain(num, mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber());
                                    }
                                    tvSalesNumber.setText(num);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(num);
                                }
                                break;
                            case 2:
                                if (option.getText().equals("公斤")) {
                                    String num = "";
                                    for (int j = 0; j < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); j++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).setLabelNumber(NumberUtils.divide(mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber(), mData.get(holder.getLayoutPosition() - 1).getRateValue(), 1));
                                        num = NumberUtils.addPlain(num, mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber());
                                    }
                                    tvSalesNumber.setText(num);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(num);
                                } else {
                                    String num = "";
                                    for (int j = 0; j < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); j++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).setLabelNumber(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber(), mData.get(holder.getLayoutPosition() - 1).getRateValue(), 1));
                                        num = NumberUtils.addPlain(num, mData.get(holder.getLayoutPosition() - 1).getItemList().get(j).getLabelNumber());
                                    }
                                    tvSalesNumber.setText(num);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(num);
                                }
                                break;
                        }
                    });
                });
                // An empty entry restores the settlement quantity to the plain sum of the item
                // label numbers, starting from "0". Otherwise the typed quantity is used as given.
                settlementDialog.setOnModifyClickListener(s -> {
                    if (TextUtils.isEmpty(s)) {
                        String num = "0";
                        for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                            num = NumberUtils.addPlain(num, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                        }
                        tvSalesNumber.setText(num);
                        s = num;
                    }
                    tvSalesNumber.setText(s);
                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(s);
                });
            }
        });
        // The settlement amount text is where the refund amount is stored, empty meaning "0".
        // Price and settlement edits all reach it through this watcher, which then posts
        // "update_total".
        tvSettleAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mData.get(holder.getLayoutPosition() - 1).setRefundAmount(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition() - 1).setRefundAmount("0");
                }
                EventBus.getDefault().post("", "update_total");
            }
        });
    }

    /**
     * Fetches shelves whose names match the typed text in the warehouse chosen on
     * ChargeBackActivity, then refreshes the suggestion list of the given field. With no warehouse
     * (id 0) it returns without a request.
     */
    private void getShelves(String shelvesName, AutoCompleteTextView textView) {
        if (((ChargeBackActivity) mContext).getHouseId() == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", ((ChargeBackActivity) mContext).getHouseId());
        map.put("searchName", shelvesName);
        // The request map is passed through RequestParamsBuilder, and the returned map is what
        // gets sent.
        map = RequestParamsBuilder.getInstance().buildParams(mContext, map);
        // The request runs on the IO scheduler and the reply is handled on the main thread, where
        // the shared list and the adapter may be touched.
        new HouseApiImpl().getShelvesList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ShelvesEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<ShelvesEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        // The reply replaces the shared list rather than appending to it, so
                        // suggestions always reflect the latest search only.
                        if (shelvesList.size() > 0) {
                            shelvesList.clear();
                        }
                        shelvesList.addAll(listApiResponse.getData());
                        ((ShelvesAdapter) textView.getAdapter()).notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Suggestion adapter for the shelf field, reading straight from the outer shelvesList. getItem
     * returns the shelf name, which is what the view places in the field when a suggestion is
     * picked.
     */
    private class ShelvesAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return shelvesList.size();
        }

        @Override
        public Object getItem(int position) {
            return shelvesList.get(position).getShelvesName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView with a view holder stored in its tag, so each recycled row is only
         * inflated once.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, null, false);
                ShelvesViewHolder viewHolder = new ShelvesViewHolder();
                viewHolder.textView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            }
            ShelvesViewHolder vh = (ShelvesViewHolder) convertView.getTag();
            vh.textView.setText(shelvesList.get(position).getShelvesName());
            return convertView;
        }

        /**
         * A new filter is returned on each call. It never narrows the list, since matching comes
         * from the server request.
         */
        @Override
        public Filter getFilter() {
            return new ShelvesFilter();
        }

        class ShelvesViewHolder {
            public TextView textView;
        }

        // Returns the already loaded shelves unchanged; filtering happens on the server
        private class ShelvesFilter extends Filter {

            /**
             * Ignores the constraint and reports the current list and its size. The count lets the
             * view decide whether to show the drop-down.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = shelvesList;
                filterResults.count = shelvesList.size();
                return filterResults;
            }

            /**
             * Nothing is published here. The adapter is refreshed by getShelves once new data
             * arrives.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }

    }

    /**
     * Receives the data index of the row whose select button was tapped, that is, the layout
     * position minus one.
     */
    public interface ProductSelectListener {
        void onSelect(int position);
    }
}
