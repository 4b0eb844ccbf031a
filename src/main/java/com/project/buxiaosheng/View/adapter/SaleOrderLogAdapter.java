/*
 * Binds each entry of an order's sale log: time, remark, creator, deliverer, a status label or
 * stamp, an optional image strip, and a more menu for notifying the customer. The status is shown
 * as a stamp for the special ids -1 and -2, and otherwise as a label in the log's own button
 * color. The host context must be a SalesProgressDetailActivity, whose permission checks decide
 * which notify entries appear. A chosen entry reaches the caller through NoticeCustomerListener
 * with the row position and a channel code.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleOrderInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressDetailActivity;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.Widget.RoundRectDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaleOrderLogAdapter extends BaseQuickAdapter<SaleOrderInfoEntity.OrderSaleLogListBean, BaseViewHolder> {
    public SaleOrderLogAdapter(@Nullable List<SaleOrderInfoEntity.OrderSaleLogListBean> data) {
        super(R.layout.item_order_progress_info, data);
    }

    /**
     * type is the channel code: 0, 1 or 2, in the order the three notify entries are added below.
     */
    public interface NoticeCustomerListener {
        void onNoticeClick(int position, int type);
    }

    private NoticeCustomerListener noticeCustomer;

    public void setNoticeCustomer(NoticeCustomerListener noticeCustomer) {
        this.noticeCustomer = noticeCustomer;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleOrderInfoEntity.OrderSaleLogListBean item) {

        View deliverLine = helper.getView(R.id.deliver_line);
        View picLine = helper.getView(R.id.pic_line);
        View noteLine = helper.getView(R.id.note_line);
        ImageView ivMore = helper.getView(R.id.iv_more);
        helper.setText(R.id.tv_create_time, item.getCreatedDate())
                .setText(R.id.tv_remark, item.getRemark())
                .setText(R.id.tv_status_create_name, item.getCreatedName())
                .setText(R.id.tv_responsible_name, item.getDelivererName());

        TextView tvStatusName = helper.getView(R.id.tv_status_name);
        ImageView ivStatus = helper.getView(R.id.iv_order_status);
        // Button id -1 shows the type_yiwancheng stamp and id -2 shows type_zuofei; any other id
        // shows the text label instead. Each branch sets the visibility of both views, so a
        // recycled row never shows both.
        if (item.getSaleButtonId() == -1) {
            tvStatusName.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.type_yiwancheng);
            //已完成
        } else if (item.getSaleButtonId() == -2) {
            tvStatusName.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.type_zuofei);
        } else {
            tvStatusName.setVisibility(View.VISIBLE);
            ivStatus.setVisibility(View.GONE);
            // Color.parseColor throws on a color string it can't parse, so non-special entries
            // need a valid button color.
            tvStatusName.setBackground(new RoundRectDrawable(Color.parseColor(item.getButtonColor()), 20.0F, 13));
            tvStatusName.setText(item.getButtonName());
            tvStatusName.setTextColor(Color.parseColor(item.getButtonColor()));
        }

        // The images come as one comma-separated string. For example, "a.jpg,b.jpg" becomes a
        // two-item list, and a null or empty string hides the image row.
        if (TextUtils.isEmpty(item.getImgs())) {
            picLine.setVisibility(View.GONE);
        } else {
            picLine.setVisibility(View.VISIBLE);
            RecyclerView rvImages = helper.getView(R.id.rv_img_list);
            rvImages.setNestedScrollingEnabled(false);
            // The array-backed list from Arrays.asList is copied into an ArrayList because the
            // extra below casts it to ArrayList.
            List<String> imgList = new ArrayList<>(Arrays.asList(item.getImgs().split(",")));
            ShowImageAdapter adapter = new ShowImageAdapter(imgList);
            adapter.bindToRecyclerView(rvImages);
            // Tapping any thumbnail opens PhotoActivity with the whole list under "urls". The
            // tapped position is not passed.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                mContext.startActivity(new Intent(mContext, PhotoActivity.class)
                        .putExtra("urls", (ArrayList<String>) imgList));
            });
        }

        if (TextUtils.isEmpty(item.getDelivererName())) {
            deliverLine.setVisibility(View.GONE);
        } else {
            deliverLine.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getRemark())) {
            noteLine.setVisibility(View.GONE);
        } else {
            noteLine.setVisibility(View.VISIBLE);
        }

        ivMore.setOnClickListener(view->{
                List<String> dataList = new ArrayList<>();
                // Each notify entry is added only if its permission check passes. Its label takes
                // the "已" form when the matching push status equals 1, showing that this channel
                // was already used.
                if (((SalesProgressDetailActivity) mContext).getInformCustomerPerm()) {
                    dataList.add(1 == item.getPushStatus() ? "已微信通知" : "微信通知");
                }
                if (((SalesProgressDetailActivity) mContext).getPhoneInformPerm()) {
                    dataList.add(1 == item.getCallPushStatus() ? "已电话通知" : "电话通知");
                }
                if (((SalesProgressDetailActivity) mContext).getMessageInformPerm()) {
                    dataList.add(1 == item.getSmsPushStatus() ? "已短信通知" : "短信通知");
                }

                StringListPop pop = new StringListPop(mContext, dataList.toArray(new String[0]));
                pop.setOnClickListener(value -> {
                    // Both the plain and the "已" label of a channel map to the same code, so a
                    // notice can be sent again after it was already sent.
                    switch (value) {
                        case "微信通知":
                        case "已微信通知":
                            if (noticeCustomer != null) {
                                // The position is read when the entry is chosen, so it matches the
                                // row's place in the list at that moment.
                                noticeCustomer.onNoticeClick(helper.getLayoutPosition(), 0);
                            }
                            break;
                        case "电话通知":
                        case "已电话通知":
                            if (noticeCustomer != null) {
                                noticeCustomer.onNoticeClick(helper.getLayoutPosition(), 1);
                            }
                            break;
                        case "短信通知":
                        case "已短信通知":
                            if (noticeCustomer != null) {
                                noticeCustomer.onNoticeClick(helper.getLayoutPosition(), 2);
                            }
                            break;
                    }
                });
                pop.showBelowEnd(ivMore);
           });
    }
}
