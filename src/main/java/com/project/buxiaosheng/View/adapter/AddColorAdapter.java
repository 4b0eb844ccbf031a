/*
 * Edits a list of product colours, one swipeable row per colour with a name field whose edits are
 * written back into the backing list. index holds the layout position of the last opened row,
 * which is closed when another row opens or any row's content is tapped. Deleting a row removes it
 * from the data, resets index, redraws every row and notifies the optional listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.DeleteEditTextView;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class AddColorAdapter extends BaseQuickAdapter<ProductColorListEntity, BaseViewHolder> {
    /**
     * Layout position of the last row that opened; -1 before any opens and after each delete.
     */
    private int index = -1;
    private OnItemDeleteClickListener onItemDeleteClick;

    public AddColorAdapter(int layoutResId, @Nullable List<ProductColorListEntity> data) {
        super(layoutResId, data);
    }

    public void setOnItemDeleteClick(OnItemDeleteClickListener onItemDeleteClick) {
        this.onItemDeleteClick = onItemDeleteClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductColorListEntity item) {
        // Titles are numbered from 1, so position 0 shows 颜色1.
        helper.setText(R.id.tv_title, "颜色" + (helper.getLayoutPosition() + 1));

        DeleteEditTextView edit = helper.getView(R.id.edit_1);
        edit.setText(item.getName());
        // The position is read at change time, so the name goes to the item the row currently
        // shows.
        edit.setOnTextChange(text -> mData.get(helper.getLayoutPosition()).setName(text));

        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean open) {
                // Only an opening slide records the row; a close leaves index unchanged.
                if (open) {
                    if (index != -1) {
                        SwipeEditeLayout mLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (mLayout != null) {
                            mLayout.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                // Closes the recorded open row but, unlike an opening slide, does not move index.
                if (index != -1) {
                    SwipeEditeLayout mLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (mLayout != null) {
                        mLayout.close();
                    }
                }
            }
        });

        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            // index is reset first because positions shift after the removal. The full refresh
            // rebinds every row so titles renumber: deleting 颜色2 of three turns the old 颜色3 into
            // 颜色2.
            index = -1;
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
            if(onItemDeleteClick != null) {
                onItemDeleteClick.onItemDelete();
            }
        });
    }

    public interface OnItemDeleteClickListener {
        void onItemDelete();
    }
}
