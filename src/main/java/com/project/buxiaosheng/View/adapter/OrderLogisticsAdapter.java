/*
 * Binds logistics entries to timeline rows that show either an in-transit block for item type 1 or
 * a returned-goods block for item type 2, with a divider under every row except the last. The
 * in-transit block shows the title when one is set. Without a title it builds an expected-quantity
 * line plus dates: planned start and end for production entries, expected arrival time for the
 * rest. The adapter's own type, given in the constructor, only picks the label for the factory
 * name.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.LogisticsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class OrderLogisticsAdapter extends BaseQuickAdapter<LogisticsEntity, BaseViewHolder> {
    /**
     * Public and read again in convert on each bind, so a change takes effect at the next bind.
     */
    public int type;

    public OrderLogisticsAdapter(int layoutResId, @Nullable List<LogisticsEntity> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsEntity item) {
        // 分割线
        View lineView = helper.getView(R.id.line);
        // 在途物流布局
        View inTransits_layout = helper.getView(R.id.in_transits_layout);
        // 物流标题
        TextView titleTextView = helper.getView(R.id.title_text_view);
        // 日期说明
        TextView conmentTextView = helper.getView(R.id.comment_text_view);
        // 计划完工日期
        TextView planEndTimeText = helper.getView(R.id.plan_end_text_view);
        // 备注
        TextView introText = helper.getView(R.id.intro_text_view);
        // 时间
        TextView timeTextView = helper.getView(R.id.time_text_view);
        // 回货布局
        View skipage_layout = helper.getView(R.id.skipage_layout);
        // 供货商/加工商标题
        TextView factoryTitleTextView = helper.getView(R.id.factory_title_text_view);

        // 供货商名字
        TextView supplierNameText = helper.getView(R.id.supplier_name_text_view);
        // 仓库名
        TextView houseTitleTextView = helper.getView(R.id.house_goods_name_text_view);
        // 仓库回货数量
        TextView houseGoodsNumberTextView = helper.getView(R.id.house_goods_number_text_view);
        // 仓库回货总数量
        TextView houseGoodsTotalTextView = helper.getView(R.id.house_goods_total_text_view);
        // 应收
        TextView receTextView = helper.getView(R.id.receivable_text_view);
        // 创建时间
        TextView createTimeTextView = helper.getView(R.id.creat_text_view);
        // 回货备注
        TextView skipageIntroTextView = helper.getView(R.id.skipage_intro_text_view);
        // 箭头图标
        ImageView navigateImage = helper.getView(R.id.navigate_img);
        // Item types other than 1 and 2 show neither layout.
        inTransits_layout.setVisibility(View.GONE);
        skipage_layout.setVisibility(View.GONE);
        if (item.getType() == 1) {
            inTransits_layout.setVisibility(View.VISIBLE);
            // A row with a title hides the date comment and the remark. A finished entry also gets
            // the logistics icon and blue title and time text.
            if (!TextUtils.isEmpty(item.getTitle())) {
                titleTextView.setText(item.getTitle());
                conmentTextView.setVisibility(View.GONE);
                introText.setVisibility(View.GONE);
                if (item.isFinish()) {
                    navigateImage.setImageResource(R.mipmap.dabalogistics_icon);
                    titleTextView.setTextColor(Color.parseColor("#3d9bfa"));
                    timeTextView.setTextColor(Color.parseColor("#3d9bfa"));
                }
            } else {
                if (item.isProduction()) {
                    // 生产订单
                    titleTextView.setText(String.format("预计到货数量：%s", item.getNumber()));
                    // substring(0, 10) keeps the first ten characters of the planned start and end
                    // times, so both must be non-null and at least ten characters long or these
                    // calls throw.
                    conmentTextView.setText(String.format("计划开工日期：%s", item.getPlanStartTime().substring(0, 10)));
                    planEndTimeText.setVisibility(View.VISIBLE);
                    planEndTimeText.setText(String.format("计划完工日期：%s", item.getPlanEndTime().substring(0, 10)));
                    introText.setText(item.getRemark());
                    // A non-zero createTime is formatted by DateUtils. Only when it is 0 does the
                    // ready-made createdDate string show, and an empty createdDate leaves the time
                    // text unchanged.
                    if (item.getCreateTime() != 0) {
                        timeTextView.setText(String.format("%s", DateUtils.getInstance().formatTime(item.getCreateTime())));
                    } else {
                        if (!TextUtils.isEmpty(item.getCreatedDate())) {
                            timeTextView.setText(String.format("%s", item.getCreatedDate()));
                        }
                    }
                } else {
                    titleTextView.setText(String.format("预计到货数量：%s", item.getNumber()));
                    // Entries that are not production orders show the expected arrival time
                    // instead of planned dates, and this path does not change planEndTimeText's
                    // visibility.
                    conmentTextView.setText(String.format("预计到货日期：%s", DateUtils.getInstance().formatTime(item.getArrivalTime())));
                    introText.setText(item.getRemark());
                    if (item.getCreateTime() != 0) {
                        timeTextView.setText(String.format("%s", DateUtils.getInstance().formatTime(item.getCreateTime())));
                    } else {
                        if (!TextUtils.isEmpty(item.getCreatedDate())) {
                            timeTextView.setText(String.format("%s", item.getCreatedDate()));
                        }
                    }
                }
            }
        } else if (item.getType() == 2) {
            skipage_layout.setVisibility(View.VISIBLE);
            // Adapter type 0 labels the factory as a supplier (供货商), and any other value labels it
            // as a processor (加工商).
            if (type == 0) {
                factoryTitleTextView.setText("供货商：");
            } else {
                factoryTitleTextView.setText("加工商：");
            }
            supplierNameText.setText(item.getFactoryName());
            houseTitleTextView.setText(item.getHouseName());
            houseGoodsNumberTextView.setText(NumberUtils.formatTwoDecimals(item.getHouseNumber()));
            // The house total is shown through String.valueOf, without the two-decimal formatting
            // used for the house number and receivable amount.
            houseGoodsTotalTextView.setText(String.valueOf(item.getHouseTotal()));
            receTextView.setText(NumberUtils.formatTwoDecimals(item.getReceivableAmount()));
            skipageIntroTextView.setText(item.getRemark());
            // Returned-goods rows prefer createdDate and fall back to a formatted non-zero
            // createTime, the reverse of the order used for in-transit rows.
            if (!TextUtils.isEmpty(item.getCreatedDate())) {
                createTimeTextView.setText(String.format("%s", item.getCreatedDate()));
            } else if (item.getCreateTime() != 0) {
                createTimeTextView.setText(String.format("%s", DateUtils.getInstance().formatTime(item.getCreateTime())));
            }
        }
        // Compares the layout position with the last index of mData: in a list of five rows, only
        // the row at position 4 hides its divider.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
