/*
 * Lists unmerged production plan entries. Each row shows the first product's name, colour, number
 * and unit, a plan indicator, and a swipe-revealed delete action. The index field records the row
 * last opened or tapped, so opening another row first closes the recorded one, and at most one row
 * stays swiped open. Delete requests and indicator taps go to the two listener interfaces with the
 * layout position.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionStockPlanNotMergeListAdapter extends BaseQuickAdapter<ProductionPlanEntity, BaseViewHolder> {

    /**
     * When unset, the delete button does nothing, and it does not close the row either.
     */
    private ItemDeleteListener onItemDeleteListener;

    private PlanBtnClickListener onPlanBtnClickListener;

    /**
     * Layout position of the row last swiped open or whose content was last tapped, or -1 when
     * none. All rows' handlers share it.
     */
    private int index = -1;

    public ProductionStockPlanNotMergeListAdapter(int layoutResId, @Nullable List<ProductionPlanEntity> data) {
        super(layoutResId, data);
    }

    public void setOnItemDeleteListener(ItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setOnPlanBtnClickListener(PlanBtnClickListener onPlanBtnClickListener) {
        this.onPlanBtnClickListener = onPlanBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductionPlanEntity entity) {
        // get(0) requires every entity to hold at least one ProJson entry; only that first entry
        // is displayed.
        holder.setText(R.id.tv_content, entity.getProJson().get(0).getProductName());
        holder.setText(R.id.tv_color_name, entity.getProJson().get(0).getProductColorName());
        holder.setText(R.id.tv_number, NumberUtils.formatWithDecimals(1, entity.getProJson().get(0).getNumber()));
        holder.setText(R.id.tv_unit_name, entity.getProJson().get(0).getUnit());

        ImageView select = holder.getView(R.id.iv_select);

        // The indicator turns turquoise only when the plan has at least one materiel entry. A null
        // plan, a null list or an empty list gives gray.
        if (entity.getPlanJson() != null && entity.getPlanJson().getMaterielJson() != null && entity.getPlanJson().getMaterielJson().size() > 0) {
            select.setImageResource(R.mipmap.shape_radio_turquoise);
            select.setOnClickListener(v -> {
                if (onPlanBtnClickListener != null) {
                    onPlanBtnClickListener.onPlanBtnClick(holder.getLayoutPosition());
                }
            });
        } else {
            select.setImageResource(R.mipmap.shape_radio_gray);
        }

        // This listener is set whichever branch ran, so gray indicators also report
        // onPlanBtnClick.
        select.setOnClickListener(v -> {
            if (onPlanBtnClickListener != null) {
                onPlanBtnClickListener.onPlanBtnClick(holder.getLayoutPosition());
            }
        });

        SwipeEditeLayout swipeEditeLayout = holder.getView(R.id.swipe_ly);

        swipeEditeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean open) {
                if (open) {
                    // The row recorded earlier is closed before this one is recorded. For example,
                    // with row 2 open (index 2), opening row 5 closes row 2 and sets index to 5.
                    if (index != -1) {
                        // findViewByPosition maps the adapter position to its view, which is null
                        // when that row is no longer laid out.
                        LinearLayout mLinearLayout = (LinearLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);
                        // The cast expects the row's SwipeEditeLayout to be child 0 of its root
                        // LinearLayout.
                        SwipeEditeLayout content = mLinearLayout == null ? null : (SwipeEditeLayout) mLinearLayout.getChildAt(0);
                        if (content != null)
                            content.close();
                    }
                    index = holder.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                // A content tap closes the recorded row and records the tapped one, even if the
                // tapped row was never opened. For example, with index 5, tapping row 3 closes row
                // 5 and sets index to 3.
                if (index != -1) {
                    LinearLayout mLinearLayout = (LinearLayout) getRecyclerView().getLayoutManager().findViewByPosition(index);
                    SwipeEditeLayout content = mLinearLayout == null ? null : (SwipeEditeLayout) mLinearLayout.getChildAt(0);
                    if (content != null)
                        content.close();
                }
                index = holder.getLayoutPosition();
            }
        });

        holder.getView(R.id.tv_delete).setOnClickListener(v -> {
            if (onItemDeleteListener != null) {
                // index is cleared before the callback because removing the item shifts later
                // positions. A stored index would then point at a different row.
                index = -1;
                swipeEditeLayout.close();
                onItemDeleteListener.onItemDelete(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Receives the layout position of the row whose delete button was pressed.
     */
    public interface ItemDeleteListener {
        void onItemDelete(int position);
    }

    /**
     * Receives the layout position of the row whose plan indicator was tapped.
     */
    public interface PlanBtnClickListener {
        void onPlanBtnClick(int position);
    }
}
