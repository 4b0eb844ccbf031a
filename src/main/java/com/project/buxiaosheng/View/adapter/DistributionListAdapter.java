/*
 * Renders the distribution list. Each DistributionEntity row shows either a more-actions icon or
 * an order-status label, chosen by the status passed at construction. It also shows a colored
 * marker and an order-type label, chosen by whether an order number exists, followed by the
 * order's summary fields and a nested product list. User actions from the popup menu and from the
 * import button all go out through one OnButtonClickListener, told apart by an integer type code.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.TextListPop;

import java.util.List;

public class DistributionListAdapter extends BaseQuickAdapter<DistributionEntity, BaseViewHolder> {

    /**
     * List-wide mode fixed at construction: 1 shows the more icon and hides the status label, and
     * any other value does the reverse.
     */
    private int status;
    /**
     * When true, every row shows the import button; when false, it is hidden on all rows.
     */
    private boolean isImport;
    /**
     * Optional; every call site checks it for null, so menu picks and import taps do nothing until
     * it is set.
     */
    private DistributionListAdapter.OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(DistributionListAdapter.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public DistributionListAdapter(int layoutResId, @Nullable List<DistributionEntity> data, int status, boolean isImport) {
        super(layoutResId, data);
        this.status = status;
        this.isImport = isImport;
    }

    /**
     * type is 1 for the edit menu entry, 2 for the revoke entry, 3 for share and 4 for the import
     * button; only 3 and 4 pass the order number, while 1 and 2 pass an empty string.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int position, long id, String orderNo, int type);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionEntity item) {
        ImageView imageView = holder.getView(R.id.iv_more);
        TextView tvStatus = holder.getView(R.id.tv_status);
        View viewType = holder.getView(R.id.view_type);
        TextView tvOrderType = holder.getView(R.id.tv_order_type);
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        if (status == 1) {
            imageView.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // Only orderStatus -1 and 1 set a label text, color and background here; other values
            // leave the label as it is.
            if (item.getOrderStatus() == -1) {
                tvStatus.setText("已撤销");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFFF4444));
                tvStatus.setBackgroundResource(R.drawable.bg_fr_ffecec_30);
            } else if (item.getOrderStatus() == 1) {
                tvStatus.setText("已完成");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2D82FF));
                tvStatus.setBackgroundResource(R.drawable.bg_fr_ebf2ff_30);
            }
        }
        // A non-empty order number picks the first marker color and maps orderType 0 and 1 to
        // their labels, with any other value falling to the third label, so orderType 2 reads
        // 直接开单. An empty or null number gets the second color and the no-linked-number label.
        if (!TextUtils.isEmpty(item.getOrderNo())) {
            viewType.setBackgroundColor(Color.parseColor("#FF2D82FF"));
            tvOrderType.setText(item.getOrderType() == 0 ? "订单开单" : item.getOrderType() == 1 ? "预先开单" : "直接开单");
        } else {
            viewType.setBackgroundColor(Color.parseColor("#FFFA5151"));
            tvOrderType.setText("无关联单号");
        }
        holder.setText(R.id.tv_order_no, item.getOrderNo())
                .setText(R.id.tv_client_name, item.getCustomerName())
                .setText(R.id.tv_house_num, String.valueOf(item.getHouseNum()))
                .setText(R.id.tv_product_num, String.valueOf(item.getProductNum()))
                .setText(R.id.tv_total, String.valueOf(item.getTotal()))
                .setText(R.id.tv_entry_bill_number, item.getNumber())
                .setText(R.id.tv_drawer_name, item.getDrawerName())
                .setText(R.id.tv_let_person, item.getAssignName())
                .setText(R.id.tv_let_time, item.getCreatedDate());
        // 内部list
        DistributionListChildAdapter adapter = new DistributionListChildAdapter(R.layout.item_rv_distribution_child, item.getProductAssignDetailList());
        // A new child adapter per bind keeps the nested product list tied to the item currently
        // bound to this holder.
        adapter.bindToRecyclerView(recyclerView);
        imageView.setOnClickListener(view -> {
            // The menu is anchored at the more icon, and the switch below matches the chosen text
            // against these exact labels, so renaming one here without its matching case silently
            // drops that action.
            TextListPop pop = new TextListPop(mContext, holder.getView(R.id.iv_more), "编辑", "撤销本项", "分享");
            pop.setOnSelectListener(text -> {
                switch (text) {
                    case "编辑":
                        if (onButtonClickListener != null) {
                            // getLayoutPosition is read at click time, so the reported position is
                            // the row's current one rather than the one it had when bound.
                            onButtonClickListener.onButtonClick(holder.getLayoutPosition(), item.getId(), "", 1);
                        }
                        break;
                    case "撤销本项":
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onButtonClick(holder.getLayoutPosition(), item.getId(), "", 2);
                        }
                        break;
                    case "分享":
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onButtonClick(holder.getLayoutPosition(), item.getId(), item.getOrderNo(), 3);
                        }
                        break;
                }
            });
            pop.showAtAnchor();
        });
        holder.getView(R.id.btn_import).setVisibility(isImport ? View.VISIBLE : View.GONE);
        // The listener is attached whether or not the button is visible; while the button is gone
        // it cannot be tapped.
        holder.getView(R.id.btn_import).setOnClickListener(view -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonClick(holder.getLayoutPosition(), item.getId(), item.getOrderNo(), 4);
            }
        });
    }
}
