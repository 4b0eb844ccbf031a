/*
 * Binds the rows of a factory refund list: the drawer's name, factory, product, formatted total
 * quantity and receivable amount, creation date, and a status stamp. Status and approval status
 * together choose which stamp appears and whether the cancel control is shown. A tap on cancel
 * forwards the refund id to the listener the screen sets.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryRefundListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class FactoryChargeBackListAdapter extends BaseQuickAdapter<FactoryRefundListEntity, BaseViewHolder> {
    public FactoryChargeBackListAdapter(int layoutResId, @Nullable List<FactoryRefundListEntity> data) {
        super(layoutResId, data);
    }

    private OnCancelClickListener onCancelClickListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, FactoryRefundListEntity item) {

        TextView text_name = holder.getView(R.id.text_name);

        // Names longer than 3 characters show only the first 3, so "ABCDE" shows as "ABC"; a null
        // or empty name leaves the view's text as it was.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String drawerName = item.getDrawerName();
            if (drawerName.length() > 3) {
                text_name.setText(drawerName.substring(0, 3));
            } else {
                text_name.setText(drawerName);
            }
        }
        // img_delete is the cancel control, a TextView.
        TextView img_delete = holder.getView(R.id.text_cancel);

        holder.setText(R.id.text_factory_name, item.getFactoryName());
        holder.setText(R.id.text_product_name, item.getProductName());
        // Quantity and money both pass through formatTwoDecimals; the money is prefixed with a
        // yuan sign.
        holder.setText(R.id.text_quantity, "总出库量：" + NumberUtils.formatTwoDecimals(item.getNumber()));
        holder.setText(R.id.text_money, "￥" + NumberUtils.formatTwoDecimals(item.getReceivablePrice()));
        holder.setText(R.id.text_date, DateUtils.getInstance().formatDate(item.getCreateTime()));
        ImageView img_status = holder.getView(R.id.img_status);
        // Status 0 shows the ready stamp, 2 the cancel stamp and 3 the close stamp, with cancel
        // hidden in each; status 1 defers to the approval status, and any other value hides both.
        switch (item.getStatus()) {
            case 0:
                img_status.setVisibility(View.VISIBLE);
                img_delete.setVisibility(View.GONE);
                img_status.setImageResource(R.mipmap.icon_approval_ready);
                break;
            case 1:
                img_status.setVisibility(View.GONE);
                // Approval 0 is the only case that makes cancel visible, and it shows no stamp; 1,
                // 2 and 3 show the adopt, close and reject stamps; any other value only hides the
                // stamp.
                switch (item.getApprovalStatus()) {
                    case 0:
                        img_delete.setVisibility(View.VISIBLE);
                        img_status.setVisibility(View.GONE);
                        break;
                    case 1:
                        img_delete.setVisibility(View.GONE);
                        img_status.setVisibility(View.VISIBLE);
                        img_status.setImageResource(R.mipmap.icon_approval_adopt);
                        break;
                    case 2:
                        img_delete.setVisibility(View.GONE);
                        img_status.setVisibility(View.VISIBLE);
                        img_status.setImageResource(R.mipmap.icon_approval_close);
                        break;
                    case 3:
                        img_delete.setVisibility(View.GONE);
                        img_status.setVisibility(View.VISIBLE);
                        img_status.setImageResource(R.mipmap.icon_approval_reject);
                        break;
                }
                break;
            case 2:
                img_status.setVisibility(View.VISIBLE);
                img_delete.setVisibility(View.GONE);
                img_status.setImageResource(R.mipmap.icon_approval_cancel);
                break;
            case 3:
                img_delete.setVisibility(View.GONE);
                img_status.setVisibility(View.VISIBLE);
                img_status.setImageResource(R.mipmap.icon_approval_close);
                break;
            default:
                img_status.setVisibility(View.GONE);
                img_delete.setVisibility(View.GONE);
                break;
        }
        // The refund id is narrowed to int before it reaches the listener; the tap does nothing
        // while no listener is set.
        img_delete.setOnClickListener(v -> {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancelClick((int) item.getRefundyId());
            }
        });
    }

    /**
     * Set by the list screen through setOnCancelClickListener to act on the tapped refund's id.
     */
    public interface OnCancelClickListener {
        void onCancelClick(int id);
    }
}
