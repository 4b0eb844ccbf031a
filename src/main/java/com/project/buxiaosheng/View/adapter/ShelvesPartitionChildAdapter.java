/*
 * Shows one partition's shelves as swipeable rows, each with an editable name and a delete action.
 * It keeps one row open at a time like its parent adapter and tracks that row in index. Unlike the
 * parent, each item view here is itself the SwipeEditeLayout. A shelf with id 0 is removed from
 * the list here; any other id is reported to onShelvesDeleteListener, which the parent adapter
 * forwards.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.List;

public class ShelvesPartitionChildAdapter extends BaseQuickAdapter<ShelvesListEntity.ShelvesItemsBean, BaseViewHolder> {

    /**
     * Layout position of the row last opened or tapped, or -1 when no row is tracked.
     */
    private int index = -1;

    private OnShelvesItemDeleteListener onShelvesDeleteListener;

    public interface OnShelvesItemDeleteListener {
        void onShelvesItemDelete(int id);
    }

    public void setOnShelvesDeleteListener(OnShelvesItemDeleteListener onShelvesDeleteListener) {
        this.onShelvesDeleteListener = onShelvesDeleteListener;
    }

    public ShelvesPartitionChildAdapter(@Nullable List<ShelvesListEntity.ShelvesItemsBean> data) {
        super(R.layout.adapter_item_shelves_partition_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShelvesListEntity.ShelvesItemsBean bean) {

        EditText name_edit = holder.getView(R.id.shelf_name_edit);
        name_edit.setText(bean.getName());
        // The watcher is attached after setText, so only user edits reach it, and they are written
        // to the bean at the row's current position.
        name_edit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setName(s.toString());
            }
        });

        View delete_img = holder.getView(R.id.delete_img);
        delete_img.setOnClickListener(view -> {
            if (mData.size() > 0) {
                // A shelf with id 0 is removed from mData and the list is redrawn. For any other
                // id with no listener set, the click changes nothing except index.
                if (bean.getId() == 0) {
                    mData.remove(holder.getLayoutPosition());
                    notifyDataSetChanged();
                } else {
                    if (onShelvesDeleteListener != null) {
                        onShelvesDeleteListener.onShelvesItemDelete(bean.getId());
                        ((SwipeEditeLayout) holder.itemView).close();
                        index = -1;
                    }
                }
                index = -1;

            }
        });

        // The item view must itself be a SwipeEditeLayout, as this cast and the one in the delete
        // handler assume.
        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) holder.itemView;
        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                if (index != -1) {
                    // Looked up by layout position; null once the row is off screen.
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                }
                index = holder.getLayoutPosition();
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                }
                index = holder.getLayoutPosition();
            }
        });
    }
}
