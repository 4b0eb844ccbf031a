/*
 * Binds factory and product name pairs into swipeable rows and keeps at most one row remembered as
 * open, so opening or tapping another row first closes the remembered one. The index field is
 * shared by the slide listeners of every bound row, which read and overwrite it. Delete and edit
 * taps pass the entity id to listeners set by the host screen; a listener left null makes that tap
 * do nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductFactoryListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;

import java.util.List;

public class FactoryNameListAdapter extends BaseQuickAdapter<ProductFactoryListEntity, BaseViewHolder> {

  private OnItemDeleteClickListener onItemDeleteClickListener;
  /**
   * Layout position of the last row that changed open state or was tapped; -1 means no row has
   * been recorded yet.
   */
  private int                       index;
  private OnEditClickListener       onEditClickListener;

  public void setOnEditClickListener(
    OnEditClickListener onEditClickListener) {
    this.onEditClickListener = onEditClickListener;
  }

  public FactoryNameListAdapter(@Nullable List<ProductFactoryListEntity> data) {
    super(R.layout.adapter_slide_view, data);
    index = -1;
  }

  public void setOnItemDeleteClickListener(
    OnItemDeleteClickListener onItemDeleteClickListener) {
    this.onItemDeleteClickListener = onItemDeleteClickListener;
  }

  @Override
  protected void convert(BaseViewHolder holder, ProductFactoryListEntity item) {

    ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
      @Override
      public void onOpenStateChanged(boolean open) {
        // close the previously opened item before remembering this one
        if (index != -1) {
          // findViewByPosition returns null when that position is scrolled off screen or not laid
          // out, so the null check skips closing it.
          SwipeEditeLayout childAt = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);

          if (childAt != null) {
            childAt.close();
          }
        }

        // Recorded whether the row opened or closed, so the next row to change state will try to
        // close this one.
        index = holder.getLayoutPosition();
      }

      @Override
      public void onContentClick() {
        if (index != -1) {
          SwipeEditeLayout childAt = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);

          if (childAt != null) {
            childAt.close();
          }
        }
        // A content tap also becomes the remembered row before the edit callback fires with this
        // item's id.
        index = holder.getLayoutPosition();

        if (onEditClickListener != null) {
          onEditClickListener.onEditClick(item.getId());
        }
      }

    });

    // The delete button passes the id, not the position, so the host must locate the entry itself.
    holder.getView(R.id.tv_delete).setOnClickListener(view -> {
      if (onItemDeleteClickListener != null) {
        onItemDeleteClickListener.onItemDelete(item.getId());
      }
    });

    holder.setText(R.id.tv_factory_name, item.getFactoryName())
          .setText(R.id.tv_product, item.getProductName());
  }

  public interface OnItemDeleteClickListener {

    void onItemDelete(int id);
  }

  public interface OnEditClickListener {

    void onEditClick(int id);
  }
}
