/*
 * Shows each base-cloth entry as a card with its product, its color, a nested list of selected
 * stock items, and the summed stock and quantity. Each bind builds a fresh ProcessClothAdapter
 * over a copy of the entry's item list. It passes the card's total TextView so the child can
 * rewrite it as quantities change. Product, color and add-code clicks go to the listeners with the
 * card's layout position. Card and nested deletions change the shared data directly and rebind
 * every card with notifyDataSetChanged; nested deletions also post "update_total".
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ProcessAdapter extends BaseQuickAdapter<ProcessDibuEntity, BaseViewHolder> {

    /**
     * Both listeners are optional: each click handler checks for null, so an unset listener makes
     * the click do nothing.
     */
    private AddCodeListener onAddCodeListener;
    private ProductSelectListener onSelectProduct;
    private View mRootView;

    public ProcessAdapter(@LayoutRes int layoutResId, @Nullable List<ProcessDibuEntity> data, View rootView) {
        super(layoutResId, data);
        mRootView = rootView;
    }

    public void setOnAddCodeListener(AddCodeListener onAddCodeListener) {
        this.onAddCodeListener = onAddCodeListener;
    }

    public void setOnSelectProduct(ProductSelectListener onSelectProduct) {
        this.onSelectProduct = onSelectProduct;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProcessDibuEntity item) {
        ImageView imgAddCode = holder.getView(R.id.img_add);
        View imgDelete = holder.getView(R.id.img_delete);
        // Titles number cards from 1 by layout position, so deleting a card renumbers the ones
        // after it on the full rebind.
        holder.setText(R.id.pro_name, "添加底布" + (holder.getLayoutPosition() + 1));
        RecyclerView recyclerView = holder.getView(R.id.item_recyclerview);
        TextView tvPro = holder.getView(R.id.tv_code);
        TextView tvColor = holder.getView(R.id.tv_color);
        TextView tvTotal = holder.getView(R.id.tv_total_number);
        TextView tvNum = holder.getView(R.id.tv_num);
        // A new list filled from the entry's items, so a null item list gives the child an empty
        // list instead of null.
        List<OutStorageSelectEntity> data = new ArrayList<>();
        if (item.getItemList() != null) data.addAll(item.getItemList());
        recyclerView.setNestedScrollingEnabled(false);
        // The storage type decides whether the child lets the piece count be edited. tvTotal lets
        // the child rewrite this card's quantity total.
        ProcessClothAdapter clothAdapter = new ProcessClothAdapter(R.layout.item_process_cloth, data, item.getStorageType(), tvTotal);
        clothAdapter.bindToRecyclerView(recyclerView);
        clothAdapter.setOnDelete(pos -> {
            // The child's position indexes the copied list, which keeps the entry's order, so the
            // same item is removed from the entry. The rebind then rebuilds the child from the
            // shorter list.
            item.getItemList().remove(pos);
            notifyDataSetChanged();
            EventBus.getDefault().post("", "update_total");
        });
        //添加条码
        imgAddCode.setOnClickListener(view -> {
            // Reads the entry from mData by current position rather than the captured item, so a
            // product or color chosen after this bind is seen. Zero means none is chosen yet.
            if (mData.get(holder.getLayoutPosition()).getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择产品");
                return;
            }
            if (mData.get(holder.getLayoutPosition()).getProductColorId() == 0) {
                ToastUtils.showShortToast(mContext, "请选择颜色");
                return;
            }
            if (onAddCodeListener != null)
                onAddCodeListener.onAddCode(holder.getLayoutPosition());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        imgDelete.setOnClickListener(v -> {
            // Removes the card at its current position; the full rebind then refreshes titles and
            // listeners for the shifted cards.
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });
        //选择产品
        StringBuilder total = new StringBuilder("0"), numTotal = new StringBuilder("0");
        tvPro.setText(item.getProductName());
        tvPro.setOnClickListener(v -> {
            if (onSelectProduct != null)
                onSelectProduct.onProductClick(holder.getLayoutPosition());
        });
        tvColor.setText(item.getProductColor());
        tvColor.setOnClickListener(v -> {
            if (onSelectProduct != null)
                onSelectProduct.onColorClick(holder.getLayoutPosition());
        });
        List<OutStorageSelectEntity> list = mData.get(holder.getLayoutPosition()).getItemList();
        if (list != null) {
            //获取总库存和总数量
            for (int i = 0; i < mData.get(holder.getLayoutPosition()).getItemList().size(); i++) {
                // Each pass replaces the builder with one holding the running sum: stock feeds the
                // stock label and number feeds the quantity total.
                total = new StringBuilder(NumberUtils.addPlain(total.toString(),
                        mData.get(holder.getLayoutPosition()).getItemList().get(i).getStock()));
                numTotal = new StringBuilder(NumberUtils.addPlain(numTotal.toString(),
                        mData.get(holder.getLayoutPosition()).getItemList().get(i).getNumber()));
            }
        }
        tvNum.setText(String.valueOf("总库存数:" + total));
        tvTotal.setText(numTotal);
    }

    /**
     * Reports the card's layout position so the host can add codes to that entry.
     */
    public interface AddCodeListener {
        void onAddCode(int pos);
    }

    /**
     * Product and color clicks, each reported with the card's layout position.
     */
    public interface ProductSelectListener {
        void onProductClick(int pos);

        void onColorClick(int pos);
    }
}
