/*
 * Lists return orders. Each row shows a status icon or a cancel button, plus the drawer, customer,
 * product, total quantity, amount, time and print counts. Status and approval status together
 * choose the icon and whether cancel shows. The cancel button, price and customer also depend on
 * permissions read from the host ChargeBackListActivity, so the context must be that activity.
 * Cancel taps report the return's id through OnCancelClickListener.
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
import com.project.buxiaosheng.View.activity.sales.ChargeBackListActivity;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;
import java.util.Locale;

/**
 * 退货列表
 */
public class ChargeBackListAdapter extends BaseQuickAdapter<NeedListEntity, BaseViewHolder> {
    /**
     * Receives the return id when cancel is tapped; while null, taps do nothing.
     */
    private OnCancelClickListener onCancelClick;

    public ChargeBackListAdapter(int layoutResId, @Nullable List<NeedListEntity> data) {
        super(layoutResId, data);
    }

    public void setOnCancelClick(OnCancelClickListener onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedListEntity entity) {
        TextView drawerName = (TextView) helper.getView(R.id.tvName);
        TextView cancel = (TextView) helper.getView(R.id.tvRefused);
        TextView customerName = (TextView) helper.getView(R.id.tvCustomerName);
        TextView productName = (TextView) helper.getView(R.id.tvProductName);
        TextView number = (TextView) helper.getView(R.id.number);
        TextView price = (TextView) helper.getView(R.id.tvPrice);
        TextView time = (TextView) helper.getView(R.id.tvTime);
        ImageView status = (ImageView) helper.getView(R.id.ivImg);
        // Rows are recycled, so each known branch sets the cancel and icon visibility again;
        // unknown values leave the previous row's state.
        switch (entity.getStatus()) {
            case 0:
                status.setImageResource(R.mipmap.ic_status_refunding);
                cancel.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                break;
            case 1:
                switch (entity.getApprovalStatus()) {
                    // The cancel listener is attached even when the permission check hides the
                    // button.
                    case 0:
                        if (((ChargeBackListActivity) mContext).isCancelAllowed())
                            cancel.setVisibility(View.VISIBLE);
                        else
                            cancel.setVisibility(View.GONE);
                        cancel.setOnClickListener(v -> {
                            if (onCancelClick != null)
                                onCancelClick.onCancel(entity.getRefundyId());
                        });
                        status.setVisibility(View.GONE);
                        break;
                    case 1:
                        cancel.setVisibility(View.GONE);
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.mipmap.ic_status_refused);
                        break;
                    case 2:
                        cancel.setVisibility(View.GONE);
                        status.setVisibility(View.VISIBLE);
                        status.setImageResource(R.mipmap.ic_revors);
                        break;
                    // Approval state 3 shows cancel without the permission check.
                    case 3:
                        cancel.setVisibility(View.VISIBLE);
                        cancel.setOnClickListener(v -> {
                            if (onCancelClick != null)
                                onCancelClick.onCancel(entity.getRefundyId());
                        });
                        status.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                cancel.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.ic_status_refused_return_bills);
                break;
            case 3:
                cancel.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.mipmap.ic_revors);
                break;
            default:
                break;
        }
        // With an empty drawer name the text view is not set, so it keeps its previous text.
        // Longer names are cut to three characters, so "ABCDE" shows as "ABC".
        if (!TextUtils.isEmpty(entity.getDrawerName())) {
            String name = entity.getDrawerName();
            if (name.length() > 3) {
                drawerName.setText(name.substring(0, 3));
            } else {
                drawerName.setText(name);
            }
        }
        customerName.setText(entity.getCustomerName());
        productName.setText(entity.getProductName());
        // Quantity and amount both go through formatTwoDecimals; the amount gets a ￥ prefix.
        number.setText(String.format("总数量:%s", NumberUtils.formatTwoDecimals(entity.getNumber())));
        time.setText(DateUtils.getInstance().formatDate(entity.getCreateTime()));
        price.setText(String.format("￥%s", NumberUtils.formatTwoDecimals(entity.getCopewithPrice())));
        // Price and customer are shown only when the activity allows them.
        price.setVisibility(((ChargeBackListActivity) mContext).isPriceAllowed() ? View.VISIBLE : View.GONE);
        customerName.setVisibility(((ChargeBackListActivity) mContext).isCustomerAllowed() ? View.VISIBLE : View.GONE);
        // A print count of 0 shows 未打印; any other count is shown as is.
        helper.setText(R.id.tvPrint, String.format(Locale.getDefault(), "销售打印：%s    仓库打印：%s", entity.getPrintSaleCount() == 0 ? "未打印" : entity.getPrintSaleCount(), entity.getPrintHouseCount() == 0 ? "未打印" : entity.getPrintHouseCount()));
    }

    public interface OnCancelClickListener {
        void onCancel(long id);
    }
}
