/*
 * Edits a rework receipt as a list of product rows, each with a product, a color and a nested list
 * of batch detail rows run by a ReworkReceiptBatchAdapter. Clicks in the nested rows are passed up
 * through four listeners with both the product row position and the batch row position, so a host
 * can open pickers and then call notifyChildAdapter to refresh one batch row. Product and color
 * are chosen in popups, and changing either empties that row's batch details.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReworkReceiptAdapter extends BaseQuickAdapter<ReworkReceiptEntity, BaseViewHolder> {

    private OnReworkProductClickListener onReworkProductClick;
    private OnBatchClickListener onBatchClickListener;
    private OnReceiptInfoClickListener onReceiptInfoClick;
    private OnCostClickListener onCostClickListener;

    public ReworkReceiptAdapter(int layoutResId, @Nullable List<ReworkReceiptEntity> data) {
        super(layoutResId, data);
    }


    /**
     * Refreshes one batch row inside one product row. getViewByPosition finds the product row's
     * inner list; when that row has no view, or its list has no adapter yet, nothing is notified.
     */
    public void notifyChildAdapter(int parentPosition, int childPosition) {
        RecyclerView recyclerView = (RecyclerView) getViewByPosition(parentPosition, R.id.list);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(childPosition);
        }
    }

    public void setOnBatchClickListener(OnBatchClickListener onBatchClickListener) {
        this.onBatchClickListener = onBatchClickListener;
    }

    public void setOnCostClickListener(OnCostClickListener onCostClickListener) {
        this.onCostClickListener = onCostClickListener;
    }

    public void setOnReceiptInfoClick(OnReceiptInfoClickListener onReceiptInfoClick) {
        this.onReceiptInfoClick = onReceiptInfoClick;
    }

    public void setOnReworkProductClick(OnReworkProductClickListener onReworkProductClick) {
        this.onReworkProductClick = onReworkProductClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkReceiptEntity item) {
        TextView nameView = holder.getView(R.id.name);
        nameView.setText(item.getProductName());
        TextView colorView = holder.getView(R.id.color);
        colorView.setText(item.getProductColorName());

        RecyclerView childRecycler = holder.getView(R.id.list);
        childRecycler.setNestedScrollingEnabled(false);

        ImageView deleteView = holder.getView(R.id.delete);
        ImageView addView = holder.getView(R.id.add);

        ReworkReceiptBatchAdapter childAdapter;
        // A null detail list is replaced with an empty one so the child adapter, the add button
        // and the clear calls below always have a list to work on.
        if (item.getDetailList() == null) {
            item.setDetailList(new ArrayList<>());
        }
        // The child adapter is built once per row view. Later binds reuse it and give it the
        // bound item's detail list.
        if (childRecycler.getAdapter() == null) {
            childAdapter = new ReworkReceiptBatchAdapter(R.layout.item_rework_receipt_batch, item.getDetailList());
            childAdapter.bindToRecyclerView(childRecycler);
            // The lambdas capture this holder, which owns the child adapter for as long as the row
            // view lives, so holder.getLayoutPosition() gives the product row currently shown even
            // after reuse; a missing listener makes the click do nothing.
            childAdapter.setOnReworkProductClick(position -> {
                if (onReworkProductClick != null) {
                    onReworkProductClick.onReworkProductClick(holder.getLayoutPosition(), position);
                }
            });
            childAdapter.setOnBatchClickListener(position -> {
                if (onBatchClickListener != null) {
                    onBatchClickListener.onBatchClick(holder.getLayoutPosition(), position);
                }
            });
            childAdapter.setOnReceiptInfoClick(position -> {
                if (onReceiptInfoClick != null) {
                    onReceiptInfoClick.onReceiptInfoClick(holder.getLayoutPosition(), position);
                }
            });
            childAdapter.setOnCostClickListener(position -> {
                if (onCostClickListener != null) {
                    onCostClickListener.onCostClick(holder.getLayoutPosition(), position);
                }
            });
        } else {
            childAdapter = (ReworkReceiptBatchAdapter) childRecycler.getAdapter();
            childAdapter.setNewData(item.getDetailList());
        }
        // Appends an empty batch detail to the product row at the holder's current position and
        // notifies the insertion at the old size; with two details, the new one is inserted at
        // index 2.
        addView.setOnClickListener(v -> {
            int oldSize = mData.get(holder.getLayoutPosition()).getDetailList().size();
            mData.get(holder.getLayoutPosition()).getDetailList().add(new ReworkReceiptEntity.DetailListBean());
            int newSize = mData.get(holder.getLayoutPosition()).getDetailList().size();
            childAdapter.notifyItemInserted(oldSize);
            childAdapter.notifyItemRangeChanged(oldSize, newSize + 1);
        });
        deleteView.setOnClickListener(v -> {
            // The last remaining product row cannot be deleted; a toast is shown instead.
            if (mData.size() == 1) {
                ToastUtils.showShortToast(mContext, "最少保留一个产品");
                return;
            }
            mData.remove(holder.getLayoutPosition());
            notifyItemRemoved(holder.getLayoutPosition());
            // Rows after the removed one are rebound so their positions stay current; deleting row
            // 1 of three leaves two rows and refreshes a range starting at 1 with a count of 1.
            notifyItemRangeChanged(holder.getLayoutPosition(), mData.size() - holder.getLayoutPosition());
        });
        nameView.setOnClickListener(v -> {
            // Picking a product resets the color to id 0 with an empty name and clears the batch
            // details, since those belonged to the previous product.
            SelectProductPopup popup = new SelectProductPopup(mContext);
            popup.showAtLocation(nameView, Gravity.END, 0, 0);
            popup.setOnProductSelectListener(b -> {
                nameView.setText(b.getName());
                item.setProductName(b.getName());
                item.setProductId(b.getId());
                item.setProductColorId(0L);
                item.setProductColorName("");
                item.setUnitName(b.getUnitName());
                colorView.setText("");
                item.getDetailList().clear();
                childAdapter.notifyDataSetChanged();
            });
        });
        colorView.setOnClickListener(v -> {
            // The color popup is given this row's product id, so it searches colors of the product
            // chosen here; picking a color also clears the batch details.
            ColorSearchPopup popup = new ColorSearchPopup(mContext, item.getProductId());
            popup.showAtLocation(colorView, Gravity.END, 0, 0);
            popup.setSelectListener(b -> {
                colorView.setText(b.getName());
                mData.get(holder.getLayoutPosition()).setProductColorId(b.getId());
                mData.get(holder.getLayoutPosition()).setProductColorName(b.getName());
                item.getDetailList().clear();
                childAdapter.notifyDataSetChanged();
            });
        });
    }


    /**
     * Parent position is the product row and child position is the batch row within it; the other
     * three listeners pass the same pair.
     */
    public interface OnBatchClickListener {
        void onBatchClick(int parentPosition, int childPosition);
    }

    public interface OnReworkProductClickListener {
        void onReworkProductClick(int parentPosition, int childPosition);
    }

    public interface OnReceiptInfoClickListener {
        void onReceiptInfoClick(int parentPosition, int childPosition);
    }

    public interface OnCostClickListener {
        void onCostClick(int parentPosition, int childPosition);
    }
}
