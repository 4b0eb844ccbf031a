/*
 * Lists the stock entries of one chargeback row, each showing a number, a warehouse name, a total
 * and an editable value inside a swipe layout with a delete action. Edits write the value straight
 * into the entry, and deletes remove the entry from the list the parent row shares. Both then call
 * the single OnNumChangeListener so the owner can recompute its totals. The index field remembers
 * one open swipe row, so opening or tapping another row closes it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.List;

public class FactoryChargeBackChildAdapter extends BaseQuickAdapter<FactoryChargebackEntity.ItemListBean, BaseViewHolder> {
    /**
     * Layout position of the row last swiped open or tapped, or -1 when there is none.
     */
    private int index = -1;
    private OnNumChangeListener onNumChangeListener;

    public FactoryChargeBackChildAdapter(int layoutResId, @Nullable List<FactoryChargebackEntity.ItemListBean> data) {
        super(layoutResId, data);
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryChargebackEntity.ItemListBean item) {
        // The batch-number view shows the entry's total.
        holder.setText(R.id.text_number, item.getNumber());
        holder.setText(R.id.text_storage, item.getHouseName());
        holder.setText(R.id.text_batch_number, String.valueOf(item.getTotal()));
        EditText edit_num = holder.getView(R.id.edit_num);
        edit_num.setText(item.getValue());
        // The entry is removed before the listener runs, so totals recomputed there already
        // exclude it; index is reset because positions shift after the removal.
        holder.getView(R.id.text_delete).setOnClickListener(view -> {
            mData.remove(holder.getLayoutPosition());
            ((SwipeEditeLayout) holder.itemView).close();
            if (onNumChangeListener != null) {
                onNumChangeListener.onNumChanged();
            }
            notifyDataSetChanged();
            index = -1;
        });
        // Every edit stores the text as the entry's value and calls the listener; the entry's
        // number is left untouched.
        edit_num.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(holder.getLayoutPosition()).setValue(editable.toString());
                if (onNumChangeListener != null) {
                    onNumChangeListener.onNumChanged();
                }
            }
        });
        // Only one row may stay swiped open: close the previously opened one.
        ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                if (isOpen) {
                    if (index != -1) {
                        // Treats index as a child index of the RecyclerView; if no child exists
                        // there, nothing is closed.
                        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (swipeEditeLayout != null) {
                            swipeEditeLayout.close();
                        }
                    }
                    index = holder.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                // A tap on a row's content also closes the row recorded in index, then records
                // this row.
                if (index != -1) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                }
                index = holder.getLayoutPosition();
            }
        });
    }


    /**
     * Implemented by the owner of the row to recompute totals after an entry's value changes or an
     * entry is deleted.
     */
    public interface OnNumChangeListener {
        void onNumChanged();
    }
}
