/*
 * Edits the rows of a stock conversion form whose layout depends on each entity's storageType.
 * Type 0 shows number and count inputs bound to the first stock item, type 1 shows a nested code
 * list with a summary line, and any other value hides both. Taps on the product name and on codes
 * are forwarded to host listeners with the row position and, for codes, the child position.
 * detachWatcher and attachWatcher keep each EditText's watcher in a tag, so a recycled view drops
 * the watcher of its previous record before new text is set.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.List;

public class StockExchangeAdapter extends BaseQuickAdapter<AddStockConvertEntity, BaseViewHolder> {

    private OnProductClickListener onProductClickListener;
    private OnCodeClickListener onCodeClickListener;

    public StockExchangeAdapter(int layoutResId, @Nullable List<AddStockConvertEntity> data) {
        super(layoutResId, data);
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public interface OnProductClickListener {
        void onProductClicked(int position);
    }

    public interface OnCodeClickListener {
        void onCodeClicked(int position, int childPosition);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddStockConvertEntity item) {
        holder.setText(R.id.tv_product_name, item.getProduct());
        holder.setText(R.id.tv_product_color, item.getProductColor());
        EditText etNumber = holder.getView(R.id.et_number);
        EditText etTotal = holder.getView(R.id.et_total);
        // Removing the old watchers first stops the setText calls below from firing a watcher that
        // still writes into the record this recycled view showed before.
        detachWatcher(etNumber);
        detachWatcher(etTotal);
        RecyclerView recyclerView = holder.getView(R.id.rv_code_list);
        // Only 0 and 1 show an input area; every other storageType hides both areas.
        switch (item.getStorageType()) {
            case 0:
                holder.getView(R.id.rl_number_input).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_product_number).setVisibility(View.GONE);
                break;
            case 1:
                holder.getView(R.id.rl_number_input).setVisibility(View.GONE);
                holder.getView(R.id.rl_product_number).setVisibility(View.VISIBLE);
                // The running total starts as the string "0", and each item's number string is
                // added to it with NumberUtils.addPlain. With three stock items, the tips line
                // shows a count of 3 and their combined number.
                String total = "0";
                for (int i = 0; i < item.getStockItems().size(); i++) {
                    total = NumberUtils.addPlain(total, item.getStockItems().get(i).getNumber());
                }
                holder.setText(R.id.tv_tips, "细码 (条数 " + item.getStockItems().size() + " 数量 " + total + ")");
                break;
            default:
                holder.getView(R.id.rl_number_input).setVisibility(View.GONE);
                holder.getView(R.id.rl_product_number).setVisibility(View.GONE);
                break;
        }
        holder.getView(R.id.tv_product_name).setOnClickListener(v -> {
            if (onProductClickListener != null) {
                onProductClickListener.onProductClicked(holder.getLayoutPosition());
            }
        });
        // Type 1 binds a new child adapter over the item's own stockItems list. A tap reports the
        // outer position together with the code's index in that list.
        if (item.getStorageType() == 1) {
            StockExchangeChildAdapter adapter = new StockExchangeChildAdapter(R.layout.item_code_layout, item.getStockItems());
            adapter.bindToRecyclerView(recyclerView);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (onCodeClickListener != null) {
                    onCodeClickListener.onCodeClicked(holder.getLayoutPosition(), position);
                }
            });
        } else {
            // Other types edit only the first stock item. With a null or empty list, the fields
            // keep their current text and no watcher is attached.
            if (item.getStockItems() != null && item.getStockItems().size() > 0) {
                etNumber.setText(item.getStockItems().get(0).getNumber());
                etTotal.setText(String.valueOf(item.getStockItems().get(0).getTotal()));
                attachWatcher(etNumber, new SimpleTextWatcher(1) {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        item.getStockItems().get(0).setNumber(editable.toString());
                    }
                });
                attachWatcher(etTotal, new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        // a cleared field cannot be parsed
                        if (editable.length() > 0) {
                            item.getStockItems().get(0).setTotal(Integer.parseInt(editable.toString()));
                        }
                    }
                });
            }
        }
        holder.getView(R.id.tv_operate).setOnClickListener(v -> {
            // Deleting is refused while only one row remains, so the form keeps at least one row;
            // otherwise the row is removed and every row is rebound.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少保留一条");
            } else {
                mData.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
        EditText etRemark = holder.getView(R.id.et_remark);
        detachWatcher(etRemark);
        etRemark.setText(item.getRemark());
        attachWatcher(etRemark, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setRemark(editable.toString());
            }
        });
    }

    /**
     * The watcher is stored in a tag keyed by the EditText's own id, so each field has one slot. A
     * tag value that is not a TextWatcher is ignored, and the slot is cleared in either case.
     */
    private static void detachWatcher(EditText et) {
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.setTag(et.getId(), null);
    }

    /**
     * Adds the watcher and records it in the same tag slot that detachWatcher reads, so a later
     * detach can remove exactly this watcher.
     */
    private static void attachWatcher(EditText et, TextWatcher watcher) {
        et.addTextChangedListener(watcher);
        et.setTag(et.getId(), watcher);
    }
}
