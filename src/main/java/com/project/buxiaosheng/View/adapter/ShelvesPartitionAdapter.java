/*
 * Edits partitions; each row has an editable name, a swipeable delete action and a nested list of
 * shelves drawn by ShelvesPartitionChildAdapter. Name edits are written straight back into mData,
 * and the add button appends a blank shelf to the partition's list. Only one row's swipe menu is
 * meant to be open at a time, so the row held in index is closed before another takes its place. A
 * partition with id 0 is deleted here; other ids go to onPartitionDeleteListener, and shelf
 * deletions from the child list are forwarded to onShelvesDeleteListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class ShelvesPartitionAdapter extends BaseQuickAdapter<ShelvesListEntity, BaseViewHolder> {

    /**
     * Layout position of the row whose swipe menu was last opened or tapped, or -1 when no row is
     * tracked.
     */
    private int index = -1;

    private OnPartitionDeleteListener onPartitionDeleteListener;

    private OnShelvesDeleteListener onShelvesDeleteListener;

    public interface OnPartitionDeleteListener {
        void onPartitionDelete(int id);
    }

    public void setOnPartitionDeleteListener(OnPartitionDeleteListener onPartitionDeleteListener) {
        this.onPartitionDeleteListener = onPartitionDeleteListener;
    }

    public interface OnShelvesDeleteListener {
        void onShelvesDelete(int id);
    }

    public void setOnShelvesDeleteListener(OnShelvesDeleteListener onShelvesDeleteListener) {
        this.onShelvesDeleteListener = onShelvesDeleteListener;
    }

    public ShelvesPartitionAdapter(@Nullable List<ShelvesListEntity> data) {
        super(R.layout.adapter_item_shelves_partition, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShelvesListEntity entity) {
        EditText name_edit = holder.getView(R.id.name_edit);
        SwipeEditeLayout swipeEditeLayout = holder.getView(R.id.swipe_lay);
        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // Closes the previously open row before this one becomes the open row. index is
                // looked up as a layout position of the RecyclerView.
                if (index != -1) {
                    RecyclerView.ViewHolder openHolder = getRecyclerView().findViewHolderForLayoutPosition(index);
                    // The row's item view must be a LinearLayout whose first child is the
                    // SwipeEditeLayout, or these casts fail.
                    LinearLayout layout = openHolder == null ? null : (LinearLayout) openHolder.itemView;
                    SwipeEditeLayout swipeEditeLayout = layout == null ? null : (SwipeEditeLayout) layout.getChildAt(0);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                }
                index = holder.getLayoutPosition();
            }

            @Override
            public void onContentClick() {
                // A content tap closes whichever row was open and then records this row, so index
                // is never left at -1 after a tap.
                if (index != -1) {
                    RecyclerView.ViewHolder openHolder = getRecyclerView().findViewHolderForLayoutPosition(index);
                    LinearLayout layout = openHolder == null ? null : (LinearLayout) openHolder.itemView;
                    // As in onOpenStateChanged, the row may no longer be on screen.
                    SwipeEditeLayout swipeEditeLayout = layout == null ? null : (SwipeEditeLayout) layout.getChildAt(0);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                    index = -1;
                }
                index = holder.getLayoutPosition();
            }
        });
        name_edit.setText(entity.getName());
        // The watcher is attached after setText, so filling the field from the entity does not go
        // through it. Later edits are written to the bean at the row's current position.
        name_edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setName(s.toString());
            }
        });
        RecyclerView shelves_rec = holder.getView(R.id.shelves_rec);
        shelves_rec.setNestedScrollingEnabled(false);
        // A null shelf list is replaced by an empty list on the entity itself, so the child
        // adapter and the add button below share that same list object.
        if (entity.getShelvesList() == null) {
            entity.setShelvesList(new ArrayList<>());
        }
        ShelvesPartitionChildAdapter childAdapter = new ShelvesPartitionChildAdapter(entity.getShelvesList());
        childAdapter.bindToRecyclerView(shelves_rec);
        childAdapter.setOnShelvesDeleteListener(id -> {
            if (onShelvesDeleteListener != null) {
                onShelvesDeleteListener.onShelvesDelete(id);
            }
        });
        View add = holder.getView(R.id.add);
        add.setOnClickListener(view -> {
            // A blank ShelvesItemsBean is appended to the shared list, and refreshing the child
            // adapter shows an empty shelf row to fill in.
            entity.getShelvesList().add(new ShelvesListEntity.ShelvesItemsBean());
            childAdapter.notifyDataSetChanged();
        });
        View delete_img = holder.getView(R.id.delete_img);
        delete_img.setOnClickListener(view -> {
            if (mData.size() > 0) {
                // A partition with id 0 is removed here, but only when it has no shelves; if it
                // has shelves, a confirm-only dialog is shown and nothing is removed. Any other id
                // goes to the listener, and mData is not changed here.
                if (entity.getId() == 0) {
                    if (mData.get(holder.getLayoutPosition()).getShelvesList() != null && mData.get(holder.getLayoutPosition()).getShelvesList().size() > 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                        confirmDialog.hideCancelButton();
                        confirmDialog.setConfirmText("好，我知道了");
                        confirmDialog.setConfirmTextColor(ContextCompat.getColor(mContext, R.color.red));
                        confirmDialog.setConfirmListener(confirmDialog::dismiss);
                        confirmDialog.setTitleText("仓库分区中存在货架信息，请清理后再删除分区！");
                        confirmDialog.show();
                    } else {
                        mData.remove(holder.getLayoutPosition());
                        notifyDataSetChanged();
                    }
                } else {
                    if (onPartitionDeleteListener != null) {
                        onPartitionDeleteListener.onPartitionDelete(entity.getId());
                    }
                }
                // Whichever branch ran, the swipe menu closes and no row is tracked as open.
                swipeEditeLayout.close();
                index = -1;
            }
        });
    }
}
