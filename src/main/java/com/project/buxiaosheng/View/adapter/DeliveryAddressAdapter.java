/*
 * Binds delivery addresses into swipeable rows showing the address, the name with phone, and a
 * default tag, with delete and edit actions revealed by sliding a row. Taps are forwarded to three
 * optional listeners set by the host: delete and edit pass the address id, and a content tap
 * passes the row position. The shared index field remembers the last row whose slide state
 * changed, so that row is closed when another one slides.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DeliveryAddressEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class DeliveryAddressAdapter extends BaseQuickAdapter<DeliveryAddressEntity,BaseViewHolder>{

    private DeleteClickListener onDeleteClickListener;
    private EditClickListener onEditClickListener;
    private ItemClickListener onItemClickListener;
    /**
     * -1 means no row has slid yet; otherwise it holds a layout position, which is later looked up
     * as a child index of the RecyclerView.
     */
    private int index = -1;

    /**
     * Every row inflates item_delivery_address, and the data list may be null.
     */
    public DeliveryAddressAdapter(@Nullable List<DeliveryAddressEntity> data) {
        super(R.layout.item_delivery_address, data);
    }

    public void setOnDeleteClickListener(DeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnEditClickListener(EditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, DeliveryAddressEntity item) {

        holder.setText(R.id.item_address_tv_value,item.getAddress())
                .setText(R.id.item_address_tv_name,String.format("%s %s",item.getName(),item.getPhone()));

        // BaseViewHolder.setGone shows the view when its flag is true, so the default tag appears
        // only when defaultType is 1.
        holder.setGone(R.id.item_address_tv_default,item.getDefaultType() == 1);

        // Nothing happens unless a delete listener is set; when it is, the id is passed on first
        // and then the row's swipe menu is closed.
        holder.getView(R.id.item_address_ll_delete).setOnClickListener(v -> {
            if(onDeleteClickListener != null){
                onDeleteClickListener.onDeleteClick(item.getId());
                // This cast requires the root of item_delivery_address to be a SwipeEditeLayout.
                SwipeEditeLayout layout = (SwipeEditeLayout) holder.itemView;
                layout.close();
            }
        });

        holder.getView(R.id.item_address_ll_edit).setOnClickListener(v -> {
            if(onEditClickListener != null){
                onEditClickListener.onEditClick(item.getId());
            }
        });

        ((SwipeEditeLayout)holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // close the item that was slid open before
                if(index != -1 && getRecyclerView().getChildAt(index) != null
                        && getRecyclerView().getChildAt(index) instanceof SwipeEditeLayout){
                    ((SwipeEditeLayout)getRecyclerView().getChildAt(index)).close();
                }
                // Records this row as the one to close when the next row slides.
                index = holder.getLayoutPosition();
            }

            @Override
            public void onContentClick() {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });



    }

    public interface DeleteClickListener{
        void onDeleteClick(int id);
    }


    public interface EditClickListener{
        void onEditClick(int id);
    }

    public interface ItemClickListener{
        void onItemClick(int index);
    }

}
