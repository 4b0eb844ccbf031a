/*
 * Binds each sales-progress order to a card that shows its creation type, order details, deliverer
 * and creator rows, an optional colored action label, a nested product list and a status stamp.
 * The hosting context must be a SalesProgressActivity, because the card asks it whether the
 * customer name may be shown and which menu actions are allowed. Tapping the more icon builds a
 * menu from those permission checks and the order's sale status. The chosen entry is then handed
 * to one of two listeners that the caller registers beforehand; if a listener is not set, that
 * entry does nothing.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SalesProgressEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressActivity;
import com.project.buxiaosheng.View.pop.TextListPop;
import com.project.buxiaosheng.Widget.RoundRectDrawable;

import java.util.ArrayList;
import java.util.List;

public class SaleOrderAdapter extends BaseQuickAdapter<SalesProgressEntity, BaseViewHolder> {
    public SaleOrderAdapter(@Nullable List<SalesProgressEntity> data) {
        super(R.layout.item_order_progress, data);
    }

    /**
     * Receives the item's layout position when "编辑进度" is chosen from the more menu.
     */
    public interface IntoProgressClickListener {
        void onProgressClick(int position);
    }

    /**
     * Stays null until the caller sets it, so the edit entry does nothing until then.
     */
    private IntoProgressClickListener onIntoProgressClickListener;

    public void setOnIntoProgressClickListener(IntoProgressClickListener onIntoProgressClickListener) {
        this.onIntoProgressClickListener = onIntoProgressClickListener;
    }

    /**
     * Receives the order id and the target state: 1 when the order is marked finished, 0 when that
     * is undone.
     */
    public interface OrderFinishClickListener {
        void onFinishClick(int id,int status);
    }

    private OrderFinishClickListener onOrderFinishClickListener;

    public void setOnOrderFinishClickListener(OrderFinishClickListener onOrderFinishClickListener) {
        this.onOrderFinishClickListener = onOrderFinishClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesProgressEntity item) {

        TextView tvOrderButton = helper.getView(R.id.tv_order_button);
        ImageView ivOrderStatus = helper.getView(R.id.iv_order_status);
        View deliverLine = helper.getView(R.id.deliver_line);
        View createLine = helper.getView(R.id.create_line);
        // Maps the numeric creation type to a fixed label. Any value outside 0 to 14 matches no
        // case and sets no text.
        switch (item.getSaleOrderType()) {
            case 0:
                helper.setText(R.id.tv_order_create_type, "直接开单");
                break;
            case 1:
                helper.setText(R.id.tv_order_create_type, "电子码单");
                break;
            case 2:
                helper.setText(R.id.tv_order_create_type, "预先开单-未开单-未配货");
                break;
            case 3:
                helper.setText(R.id.tv_order_create_type, "预先开单-未开单-已配货");
                break;
            case 4:
                helper.setText(R.id.tv_order_create_type, "预先开单-已开单-未配货");
                break;
            case 5:
                helper.setText(R.id.tv_order_create_type, "预先开单-已开单-已配货");
                break;
            case 6:
                helper.setText(R.id.tv_order_create_type, "预先电子-未开单-未配货");
                break;
            case 7:
                helper.setText(R.id.tv_order_create_type, "预先电子码单-未开单-已配货");
                break;
            case 8:
                helper.setText(R.id.tv_order_create_type, "预先电子码单-已开单-未配货");
                break;
            case 9:
                helper.setText(R.id.tv_order_create_type, "预先电子码单-已开单-已配货");
                break;
            case 10:
                helper.setText(R.id.tv_order_create_type, "预先电子码单-未收款");
                break;
            case 11:
                helper.setText(R.id.tv_order_create_type, "预先电子码单-已收款");
                break;
            case 12:
                helper.setText(R.id.tv_order_create_type, "希音订单-未开单-未配货");
                break;
            case 13:
                helper.setText(R.id.tv_order_create_type, "希音订单-未开单-已配货");
                break;
            case 14:
                helper.setText(R.id.tv_order_create_type, "希音订单-已开单-已配货");
                break;
        }
        // The customer name is replaced by "-" unless the activity's canViewCustomer() allows it.
        // The shown time prefers the sale creation date and falls back to the record's creation
        // date when the former is null or empty.
        helper.setText(R.id.tv_order_no, item.getOrderNo())
                .setText(R.id.tv_customer_name, ((SalesProgressActivity) mContext).canViewCustomer() ? item.getCustomerName() : "-")
                .setText(R.id.tv_product_count, item.getProductCount())
                .setText(R.id.tv_total, item.getValueTotal())
                .setText(R.id.tv_order_number_value, item.getValueNumber())
                .setText(R.id.tv_create_name, item.getCreatedName())
                .setText(R.id.tv_responsible_name, item.getDelivererName())
                .setText(R.id.tv_create_time, !TextUtils.isEmpty(item.getSaleCreatedDate()) ? item.getSaleCreatedDate() : item.getCreatedDate());
        // The deliverer and creator rows are hidden when their name is null or empty, so the card
        // never shows a bare label.
        if (TextUtils.isEmpty(item.getDelivererName())) {
            deliverLine.setVisibility(View.GONE);
        } else {
            deliverLine.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getCreatedName())) {
            createLine.setVisibility(View.GONE);
        } else {
            createLine.setVisibility(View.VISIBLE);
        }

        // The action label appears only when the order carries a button name.
        if (!TextUtils.isEmpty(item.getSaleButtonName())) {
            tvOrderButton.setVisibility(View.VISIBLE);
            tvOrderButton.setText(item.getSaleButtonName());
        } else {
            tvOrderButton.setVisibility(View.GONE);
        }
        // When a button color is present, it drives both the text color and the rounded
        // background. Color.parseColor throws on a string it can't parse, so the value must be a
        // valid color string.
        if (!TextUtils.isEmpty(item.getSaleButtonColor())) {
            tvOrderButton.setTextColor(Color.parseColor(item.getSaleButtonColor()));
            tvOrderButton.setBackground(new RoundRectDrawable(Color.parseColor(item.getSaleButtonColor()), 20.0F, 13));
        }


        // Nested scrolling is turned off so the inner product list does not scroll on its own
        // inside the outer list. A new SaleProgressProductAdapter is bound on every convert call.
        RecyclerView rvOrderProductList = helper.getView(R.id.rv_order_product_list);
        rvOrderProductList.setNestedScrollingEnabled(false);
        SaleProgressProductAdapter productAdapter = new SaleProgressProductAdapter(item.getProductInfoList());
        productAdapter.bindToRecyclerView(rvOrderProductList);


        // A sale status of 0 picks the stamp from the order status. For example, order status 5
        // with approval status 2 shows type_yituizhi, and order status 0 shows type_dairuku only
        // when importId is above 0. Any nonzero sale status always shows type_yiwancheng.
        if (item.getSaleStatus() == 0) {
            switch (item.getOrderStatus()) {
                case -3:
                    ivOrderStatus.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.type_yipizhun);
                    break;
                case -2:
                    ivOrderStatus.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.type_qianzhang);
                    break;
                case -1:
                    ivOrderStatus.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.type_yituizhi);
                    break;
                case 5:
                    // Inside order status 5, approval 1 and 2 have their own stamps, and every
                    // other approval value falls back to type_dishenpi.
                    switch (item.getApprovalStatus()) {
                        case 1:
                            ivOrderStatus.setVisibility(View.VISIBLE);
                            ivOrderStatus.setImageResource(R.mipmap.type_yipizhun);
                            break;
                        case 2:
                            ivOrderStatus.setVisibility(View.VISIBLE);
                            ivOrderStatus.setImageResource(R.mipmap.type_yituizhi);
                            break;
                        default:
                            ivOrderStatus.setVisibility(View.VISIBLE);
                            ivOrderStatus.setImageResource(R.mipmap.type_dishenpi);
                            break;
                    }
                    break;
                case 0:
                    if (item.getImportId() > 0) {
                        ivOrderStatus.setVisibility(View.VISIBLE);
                        ivOrderStatus.setImageResource(R.mipmap.type_dairuku);
                    } else {
                        ivOrderStatus.setVisibility(View.GONE);
                    }
                    break;
                // Order statuses not listed here hide the stamp.
                default:
                    ivOrderStatus.setVisibility(View.GONE);
                    break;
            }
        } else {
            ivOrderStatus.setVisibility(View.VISIBLE);
            ivOrderStatus.setImageResource(R.mipmap.type_yiwancheng);
        }

        helper.getView(R.id.iv_more).setOnClickListener(v -> {
            //更多
            List<String> dataList = new ArrayList<>();
            // An open order (sale status 0) can offer edit and finish. Any other sale status can
            // only offer undoing the finish. Each entry is added only when the matching activity
            // permission check returns true.
            if (item.getSaleStatus() == 0) {
                if (((SalesProgressActivity) mContext).canEditProgress()) {
                    dataList.add("编辑进度");
                }
                if (((SalesProgressActivity) mContext).canFinish()) {
                    dataList.add("已完成");
                }

            } else {
                if (((SalesProgressActivity) mContext).canCancelFinish()) {
                    dataList.add("撤销已完成");
                }
            }

            // If no entry passes its check, no popup is shown at all.
            if (dataList.size() > 0) {
                TextListPop pop = new TextListPop(mContext, helper.getView(R.id.iv_more), dataList.toArray(new String[0]));
                pop.showBelow(helper.getView(R.id.iv_more));
                pop.setOnSelectListener(value -> {
                    // The selection is matched by its label text, so these case strings must stay
                    // identical to the labels added above.
                    switch (value) {
                        case "编辑进度":
                            //编辑进度
                            if (onIntoProgressClickListener != null) {
                                // getLayoutPosition is read when the entry is chosen, not when the
                                // card is bound, so the reported position follows later moves in
                                // the list.
                                onIntoProgressClickListener.onProgressClick(helper.getLayoutPosition());
                            }
                            break;
                        case "已完成":
                            if (onOrderFinishClickListener != null) {
                                // The order id is taken from the item captured when the card was
                                // bound, and 1 requests the finished state.
                                onOrderFinishClickListener.onFinishClick(item.getId(),1);
                            }
                            break;
                        case "撤销已完成":
                            if (onOrderFinishClickListener != null) {
                                // Here 0 requests that the finished state be undone for the same
                                // order id.
                                onOrderFinishClickListener.onFinishClick(item.getId(),0);
                            }
                            break;
                    }

                });
            }
        });

    }
}
