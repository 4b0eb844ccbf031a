/*
 * Binds each production schedule entity to a list row. It fills the order, factory, contact,
 * product and count fields, picks a production-stage label and drawable, colours the order number
 * and texture by schedule type, and shows or hides the action controls by the entity's status and
 * the screen's activityType. Clicks are not acted on here. They are forwarded through
 * ButtonClickListener with the entity id, and status changes also carry the row position and a
 * status code. The hosting screen must set the listener for any click to have an effect.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionScheduleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmActionPopup;

import java.util.List;

public class ProductionScheduleAdapter extends BaseQuickAdapter<ProductionScheduleEntity, BaseViewHolder> {

    /**
     * Optional receiver of row actions. Every click handler checks it for null, so rows do nothing
     * until setOnButtonClickListener is called.
     */
    private ButtonClickListener onButtonClickListener;

    /**
     * Fixed per screen at construction. On rows whose status is 0, value 1 shows btn_print and
     * value 0 shows the ll_edit menu; any other value shows neither.
     */
    private int activityType;

    public ProductionScheduleAdapter(int layoutResId, @Nullable List<ProductionScheduleEntity> data, int activityType) {
        super(layoutResId, data);
        this.activityType = activityType;
    }

    public void setOnButtonClickListener(ButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProductionScheduleEntity entity) {
        // This background is always replaced further down by the scheduleType branch, which sets
        // one of two textures.
        holder.getView(R.id.order_status).setBackgroundResource(R.drawable.texture_pink);
        View orderStatus = holder.getView(R.id.order_status);
        TextView orderNo = holder.getView(R.id.order_no);
        ImageView status = holder.getView(R.id.task_status);

        orderNo.setText(entity.getOrderNo());

        TextView proStatus = holder.getView(R.id.pro_status);
        String proStatusText = "";
        // This default is kept when productionType is outside 0 to 4, while the label stays empty.
        // For example, type 7 shows a blank badge with the stage-2 background.
        int proStatusId = R.drawable.shape_round_pro_status_2;
        switch (entity.getProductionType()) {
            case 0:
                proStatusText = "未开始";
                proStatusId = R.drawable.shape_round_pro_status_1;
                break;
            case 1:
                proStatusText = "生产中";
                proStatusId = R.drawable.shape_round_pro_status_2;
                break;
            case 2:
                proStatusText = "已完成";
                proStatusId = R.drawable.shape_round_pro_status_3;
                break;
            case 3:
                proStatusText = "已暂停";
                proStatusId = R.drawable.shape_round_pro_status_4;
                break;
            case 4:
                proStatusText = "部分暂停";
                proStatusId = R.drawable.shape_round_pro_status_5;
                break;
        }

        proStatus.setText(proStatusText);
        proStatus.setBackgroundResource(proStatusId);

        // scheduleType 0 gives the a0A0A0A colour on the pink texture; any other value gives
        // orange text on texture_no.
        if (entity.getScheduleType() == 0) {
            orderNo.setTextColor(ContextCompat.getColor(mContext, R.color.a0A0A0A));
            orderStatus.setBackgroundResource(R.drawable.texture_pink);
        } else {
            orderNo.setTextColor(Color.parseColor("#FF9933"));
            orderStatus.setBackgroundResource(R.drawable.texture_no);
        }

        holder.setText(R.id.factory_name, entity.getFactoryName());
        holder.setText(R.id.linkman, entity.getRealName());
        holder.setText(R.id.pro_name, entity.getProductName());
        // Appending "" turns the numeric counts into strings, so the CharSequence setText is used.
        holder.setText(R.id.total_pro, entity.getProductNum() + "");
        holder.setText(R.id.total_color, entity.getColorNum() + "");
        holder.setText(R.id.count, entity.getPlanned() + "");
        holder.setText(R.id.date_time, entity.getCreatedDate());

        // The print button reports through onDeleteClick with the entity id.
        holder.getView(R.id.btn_print).setOnClickListener(v -> {
            if (onButtonClickListener != null)
                onButtonClickListener.onDeleteClick(entity.getId());
        });

        holder.getView(R.id.btn_edit).setOnClickListener(v -> {
            if (onButtonClickListener != null)
                onButtonClickListener.onEditClick(entity.getId());
        });

        // The popup's second argument is true when the entity's status is not 0. Each popup choice
        // maps to a status code sent with the row: complete gives 1, void gives -1 and cancel
        // gives 2.
        holder.getView(R.id.ll_edit).setOnClickListener(v -> {
            ConfirmActionPopup confirmActionPopup =
                    new ConfirmActionPopup(mContext, entity.getStatus() != 0);

            confirmActionPopup.setActionListener(new ConfirmActionPopup.ConfirmActionListener() {
                @Override
                public void onComplete() {
                    // The position is read when the choice is made, not when the row was bound, so
                    // it follows any moves made since binding.
                    if (onButtonClickListener != null)
                        onButtonClickListener.onStatusChange(holder.getLayoutPosition(), entity.getId(), 1);
                }

                @Override
                public void onVoid() {
                    if (onButtonClickListener != null)
                        onButtonClickListener.onStatusChange(holder.getLayoutPosition(), entity.getId(), -1);
                }

                @Override
                public void onCancel() {
                    if (onButtonClickListener != null)
                        onButtonClickListener.onStatusChange(holder.getLayoutPosition(), entity.getId(), 2);
                }
            });

            confirmActionPopup.showAsDropDown(holder.getView(R.id.ll_edit));
        });

        // Status 0 rows hide the stamp icon and show buttons by activityType. Any other status
        // shows a stamp (completed for 1, deleted for anything else) and hides both controls.
        if (entity.getStatus() == 0) {
            status.setVisibility(View.GONE);
            holder.getView(R.id.btn_print).setVisibility(activityType == 1 ? View.VISIBLE : View.GONE);
            holder.getView(R.id.ll_edit).setVisibility(activityType == 0 ? View.VISIBLE : View.GONE);
        } else {
            status.setVisibility(View.VISIBLE);
            status.setImageResource(entity.getStatus() == 1 ? R.mipmap.icon_deal_completed : R.mipmap.icon_deal_deleted);
            holder.getView(R.id.btn_print).setVisibility(View.GONE);
            holder.getView(R.id.ll_edit).setVisibility(View.GONE);
        }
    }

    /**
     * Row action callbacks. The id is the entity's getId, and the position is the layout position
     * at click time.
     */
    public interface ButtonClickListener {
        void onDeleteClick(long id);

        void onEditClick(long id);

        void onStatusChange(int position, long id, int status);
    }
}
