/*
 * Binds order entries to rows whose cancel button and status icon depend on the list mode passed
 * to the constructor. The customer, product, total quantity, price, time and print counts are
 * filled the same way in every mode. The cancel button reports an id to the listener set through
 * setOnCancelClick: item.getId() in modes 0 and 3, and getRefundyId() in mode 2 when status is 1
 * and approval status is 0. Mode 2 also takes the price from getCopewithPrice instead of getPrice.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends BaseQuickAdapter<NeedListEntity, BaseViewHolder> {
    /**
     * List mode, fixed at construction. Modes 0 to 3 each have a branch in convert; any other
     * value skips the switch and leaves the button and icon as they were inflated or last bound.
     */
    private int type;

    public OrderListAdapter(int layoutResId, @Nullable List<NeedListEntity> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * Optional; while it is null, taps on the cancel button do nothing.
     */
    private OnCancelClickListener onCancelClick;

    public void setOnCancelClick(OnCancelClickListener onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedListEntity item) {
        TextView nameTextView = helper.getView(R.id.name_text_view);
        TextView opeartionText = helper.getView(R.id.operation_text_view);
        // 客户
        TextView customerTextView = helper.getView(R.id.customer_text_view);
        // 货名
        TextView descTextView = helper.getView(R.id.desc_text_view);
        // 总数量
        TextView totalTextView = helper.getView(R.id.total_text_view);
        // 价格
        TextView priceTextView = helper.getView(R.id.price_text_view);
        // 时间
        TextView timeTextView = helper.getView(R.id.time_text_view);
        // 状态图标
        ImageView statusImg = helper.getView(R.id.iv_status);

        // 按列表类型显示操作按钮和状态图标
        switch (type) {
            // Mode 0 shows cancel only while both buy status and order status are 0, reading the
            // row from mData at the layout position; this branch never changes the status icon.
            case 0:
                opeartionText.setVisibility(View.VISIBLE);
                helper.getView(R.id.status_text_view).setVisibility(View.GONE);
                if (type == 0
                        && mData.get(helper.getLayoutPosition()).getBuyStatus() == 0
                        && mData.get(helper.getLayoutPosition()).getOrderStatus() == 0) {
                    opeartionText.setVisibility(View.VISIBLE);
                } else {
                    opeartionText.setVisibility(View.GONE);
                }
                opeartionText.setOnClickListener(v -> {
                    if (onCancelClick != null) {
                        onCancelClick.onCancel(item.getId());
                    }
                });
                break;
            // Mode 1 hides the status text, the cancel button and the status icon, so its rows
            // only display data.
            case 1:
                helper.getView(R.id.status_text_view).setVisibility(View.GONE);
                opeartionText.setVisibility(View.GONE);
                statusImg.setVisibility(View.GONE);
                break;
            // Mode 2 picks by status: 0 shows the pending-review icon, 1 goes on to the approval
            // status, 2 shows the passed icon and 3 the return icon; any other status leaves the
            // button and icon as they were.
            case 2:
                helper.getView(R.id.status_text_view).setVisibility(View.GONE);
                switch (item.getStatus()) {
                    case 0:
                        opeartionText.setVisibility(View.GONE);
                        statusImg.setImageResource(R.mipmap.pend_review_icon);
                        statusImg.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // Within status 1, approval 0 shows cancel bound to the refund id, while
                        // approvals 1, 2 and 3 show the agree, return and refuse icons with cancel
                        // hidden.
                        switch (item.getApprovalStatus()) {
                            case 0:
                                opeartionText.setVisibility(View.VISIBLE);
                                statusImg.setVisibility(View.GONE);
                                // The listener is replaced on every such bind, so a recycled row
                                // reports the refund id of the item it now shows.
                                opeartionText.setOnClickListener(v -> {
                                    if (onCancelClick != null) {
                                        onCancelClick.onCancel(item.getRefundyId());
                                    }
                                });
                                break;
                            case 1:
                                opeartionText.setVisibility(View.GONE);
                                statusImg.setImageResource(R.mipmap.agree_icon);
                                statusImg.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                opeartionText.setVisibility(View.GONE);
                                statusImg.setImageResource(R.mipmap.resouce_return);
                                statusImg.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                opeartionText.setVisibility(View.GONE);
                                statusImg.setImageResource(R.mipmap.refuse_icon);
                                statusImg.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2:
                        opeartionText.setVisibility(View.GONE);
                        statusImg.setImageResource(R.mipmap.ic_status_passed);
                        statusImg.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        opeartionText.setVisibility(View.GONE);
                        statusImg.setVisibility(View.VISIBLE);
                        statusImg.setImageResource(R.mipmap.resouce_return);
                        break;
                    default:
                        break;
                }
                break;
            // Mode 3: cancel is shown only when the approval status falls outside 1 to 4; statuses
            // 1 and 3 show the agree and refuse icons.
            case 3:
                opeartionText.setVisibility(View.VISIBLE);
                helper.getView(R.id.status_text_view).setVisibility(View.GONE);

                switch (item.getApprovalStatus()) {
                    case 1:
                        statusImg.setVisibility(View.VISIBLE);
                        opeartionText.setVisibility(View.GONE);
                        statusImg.setImageResource(R.mipmap.agree_icon);
                        break;
                    case 2:
                        statusImg.setVisibility(View.VISIBLE);
                        opeartionText.setVisibility(View.GONE);
                        // In this mode approval 2 shows the pending-review icon, whereas in mode 2
                        // approval 2 shows the return icon.
                        statusImg.setImageResource(R.mipmap.pend_review_icon);
                        break;
                    case 3:
                        statusImg.setVisibility(View.VISIBLE);
                        opeartionText.setVisibility(View.GONE);
                        statusImg.setImageResource(R.mipmap.refuse_icon);
                        break;
                    case 4:
                        statusImg.setVisibility(View.VISIBLE);
                        statusImg.setImageResource(R.mipmap.resouce_return);
                        opeartionText.setVisibility(View.GONE);
                        break;
                    default:
                        // Any other approval status, such as 0, hides the icon and keeps cancel
                        // visible as set at the start of this branch.
                        statusImg.setVisibility(View.GONE);
                        break;
                }
                // The listener is set even when statuses 1 to 4 have hidden the button, and it
                // always reports the order id.
                opeartionText.setOnClickListener(v -> {
                    if (onCancelClick != null) {
                        onCancelClick.onCancel(item.getId());
                    }
                });
                break;
        }
        // An empty drawer name leaves the name view unchanged. Longer names are cut to three
        // characters, so a four-character name shows its first three.
        if (!TextUtils.isEmpty(item.getDrawerName())) {
            String drawerName = item.getDrawerName();
            if (drawerName.length() > 3) {
                drawerName = drawerName.substring(0, 3);
                nameTextView.setText(drawerName);
            } else {
                nameTextView.setText(drawerName);
            }
        }

        customerTextView.setText(item.getCustomerName());
        descTextView.setText(item.getProductName());

        // The total, like the price below, is formatted to two decimals by NumberUtils.
        totalTextView.setText(String.format("总数量:%s", NumberUtils.formatTwoDecimals(item.getNumber())));
        timeTextView.setText(DateUtils.getInstance().formatTime(item.getCreateTime()));
        // Mode 2 shows the copewith price, and all other modes show the regular price.
        if (type != 2) {
            priceTextView.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(item.getPrice())));
        } else {
            priceTextView.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(item.getCopewithPrice())));
        }

        // A print count of 0 reads as 未打印 and any other count shows as its number; counts of 0 and
        // 2 give 销售打印：未打印 and 仓库打印：2.
        helper.setText(R.id.print_text_view, String.format(Locale.getDefault(), "销售打印：%s    仓库打印：%s",
                (item.getPrintSaleCount() == 0) ? "未打印" : item.getPrintSaleCount(),
                (item.getPrintHouseCount() == 0) ? "未打印" : item.getPrintHouseCount()));
    }

    /**
     * Receives the order id or, on the mode 2 refund path, the refund id of the row whose cancel
     * was tapped.
     */
    public interface OnCancelClickListener {
        void onCancel(long id);
    }
}
