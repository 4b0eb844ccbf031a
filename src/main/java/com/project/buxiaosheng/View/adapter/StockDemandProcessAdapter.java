/*
 * Edits the rows of a stock-demand processing form; each row has a product, a color, a quantity
 * and a nested list of cloth entries drawn by ProcessAdapter. Typed numbers and picked colors are
 * written straight into mData at the holder's current layout position, and number edits post an
 * "update_total" event so a subscriber can recompute totals. Product choice and cloth-entry clicks
 * are not handled here but forwarded to listeners set by the host, carrying the outer row position
 * and, for cloth entries, the child position. The root view given to the constructor is where
 * color popups are anchored.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.StockDemandPurchasEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class StockDemandProcessAdapter extends BaseQuickAdapter<StockDemandPurchasEntity, BaseViewHolder> {
    /**
     * Both listeners are optional: every callback checks for null, so clicks do nothing until the
     * host registers one.
     */
    private OnProductSelectListener onProductSelect;
    private OnClothProductSelectListener onClothProductSelect;

    /**
     * Holds the most recently opened color popup; each tap on the color area replaces it with a
     * new instance.
     */
    private ColorSearchPopup mPop;

    private View mRootView;

    public StockDemandProcessAdapter(int layoutResId, @Nullable List<StockDemandPurchasEntity> data, View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    public void setOnClothProductSelect(OnClothProductSelectListener onClothProductSelect) {
        this.onClothProductSelect = onClothProductSelect;
    }

    public void setOnProductSelect(OnProductSelectListener onProductSelect) {
        this.onProductSelect = onProductSelect;
    }

    /**
     * Receives the row's layout position when its product area is tapped, so the host can pick a
     * product for that row.
     */
    public interface OnProductSelectListener {
        void onProductSelected(int position);
    }

    /**
     * onClothItemSelect fires for a cloth entry's product click and onClothItemAction for its
     * color click; both carry the outer row position and the entry's index inside the nested list.
     */
    public interface OnClothProductSelectListener {
        void onClothItemSelect(int position, int childPosition);

        void onClothItemAction(int position, int childPosition);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockDemandPurchasEntity item) {
        View productlayout = holder.getView(R.id.rl_fun_product);
        TextView tvProduct = holder.getView(R.id.tv_product);
        View colorlayout = holder.getView(R.id.rl_fun_color);
        TextView tvColor = holder.getView(R.id.tv_color_name);
        EditText tvnumber = holder.getView(R.id.et_number);

        RecyclerView clothList = holder.getView(R.id.rv_cloth_list);
        View addCLoth = holder.getView(R.id.btn_add_cloth);

        tvProduct.setText(item.getProductName());
        tvColor.setText(item.getColorName());
        tvnumber.setText(item.getNumber());
        productlayout.setOnClickListener(v -> {
            if (onProductSelect != null) {
                onProductSelect.onProductSelected(holder.getLayoutPosition());
            }
        });

        // Stores the raw text as the row's number and then posts an empty-string event tagged
        // "update_total". The record is looked up by current layout position rather than taken
        // from the captured item.
        tvnumber.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setNumber(editable.toString());
                EventBus.getDefault().post("", "update_total");
            }
        });
        colorlayout.setOnClickListener(v -> {
            // The color popup searches within a product, so with an empty product field the tap
            // only shows a toast. Otherwise the popup is built for this item's productId and shown
            // at the end edge of the root view.
            if (!TextUtils.isEmpty(tvProduct.getText().toString())) {
                mPop = new ColorSearchPopup(mContext, item.getProductId());
                mPop.showAtLocation(mRootView, Gravity.END, 0, 0);
                mPop.setSelectListener(cvo -> {
                    // A null selection leaves the row unchanged. A real one updates the visible
                    // text and also the record's color id and name.
                    if (cvo != null) {
                        tvColor.setText(cvo.getName());
                        mData.get(holder.getLayoutPosition()).setProductColorId(cvo.getId());
                        mData.get(holder.getLayoutPosition()).setColorName(cvo.getName());
                    }
                });
            } else {
                ToastUtils.showShortToast(mContext, "请先输入品名");
            }
        });

        // A missing cloth list is replaced by an empty list stored on the record, so the nested
        // adapter and the add button below share that same list instance.
        if (mData.get(holder.getLayoutPosition()).getCloths() == null) {
            mData.get(holder.getLayoutPosition()).setCloths(new ArrayList<>());
        }
        clothList.setLayoutManager(new LinearLayoutManager(mContext));
        clothList.setNestedScrollingEnabled(false);
        // A new nested adapter is created and bound on every bind. It wraps the record's own cloth
        // list, so edits made through it land in that record.
        ProcessAdapter ada = new ProcessAdapter(R.layout.item_cloth_layout_process_layout, mData.get(holder.getLayoutPosition()).getCloths(), mRootView);
        ada.bindToRecyclerView(clothList);
        // Translates child clicks for the outer listener: color clicks go to onClothItemAction and
        // product clicks go to onClothItemSelect.
        ada.setOnSelectProduct(new ProcessAdapter.ProductSelectListener() {
            @Override
            public void onColorClick(int position) {
                if (onClothProductSelect != null) {
                    onClothProductSelect.onClothItemAction(holder.getLayoutPosition(), position);
                }
            }

            @Override
            public void onProductClick(int position) {
                if (onClothProductSelect != null) {
                    onClothProductSelect.onClothItemSelect(holder.getLayoutPosition(), position);
                }
            }
        });
        // Appends an empty ProcessDibuEntity to the record's list and refreshes only the nested
        // adapter, so a row with two cloth entries then shows three.
        addCLoth.setOnClickListener(v -> {
            mData.get(holder.getLayoutPosition()).getCloths().add(new ProcessDibuEntity());
            ada.notifyDataSetChanged();
        });


    }
}
