/*
 * Renders one warehouse activity record per row: its order number, operator, creation time and a
 * type tag chosen from the record's type code. Types 0 and 1 get the shape_type_bg background with
 * #ff6565 text. Every other handled type gets shape_type_bg0 with #25cce5. Types 1 and 3 refine
 * the label further by issueType and collectType. Every handled branch leaves the quantity and
 * count lines hidden.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.HouseDynamicListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;
import java.util.Locale;

public class WarehouseDynamicAdapter extends BaseQuickAdapter<HouseDynamicListEntity, BaseViewHolder> {

    public WarehouseDynamicAdapter(int layoutResId, @Nullable List<HouseDynamicListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDynamicListEntity item) {
        // The readable order string is preferred, and the raw order number is used only when that
        // string is null or empty.
        if (!TextUtils.isEmpty(item.getOrderNoStr())) {
            helper.setText(R.id.tv_order_no, item.getOrderNoStr());
        } else helper.setText(R.id.tv_order_no, item.getOrderNo());
        //Type: 0销售出库 1加工出库 2退单入库 3采购入库 4加工入库
        TextView tvType = helper.getView(R.id.tv_type);

        // The operator name and the time are set for every record, whatever its type.
        helper.setText(R.id.tv_operator_person, item.getOperatorName());
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tvNumberDetail = helper.getView(R.id.tv_number_detail);
        // createTime is turned into display text by the shared DateUtils instance, which decides
        // the format.
        helper.setText(R.id.tv_time, DateUtils.getInstance().formatTime(item.getCreateTime()));
        // Each handled branch sets the tag's background, text and colour together, because rows
        // are recycled and an earlier record's tag would otherwise remain. Codes without a case
        // here, such as 12, skip every tvType update.
        switch (item.getType()) {
            case 0://0销售出库
                // Sales outbound uses the outbound style and shows no quantity lines.
                tvType.setBackgroundResource(R.drawable.shape_type_bg);
                tvType.setText("销售出库");
                tvType.setTextColor(Color.parseColor("#ff6565"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 1://1加工出库
                tvType.setBackgroundResource(R.drawable.shape_type_bg);

                // issueType splits processing outbound: 0 is direct stock-in with processing
                // outbound, 1 is production receipt with material issue, and 2 is backflush
                // outbound. Any other value falls back to the generic processing-outbound label.
                switch (item.getIssueType()){
                    case 0:
                        tvType.setText("直接入库-加工出库");
                        break;
                    case 1:
                        tvType.setText("生产收货-投料出库");
                        break;
                    case 2:
                        tvType.setText("倒冲出库");
                        break;
                        default:
                            tvType.setText("加工出库");
                }

                tvType.setTextColor(Color.parseColor("#ff6565"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 2://2退单入库
                // For return inbound, the quantity and count text is filled in below, but both
                // views stay GONE after this bind, so the text is ready without being shown.
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("退单入库");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                tvNumber.setText(String.format("总数量：%s", NumberUtils.formatTwoDecimals(item.getNumber())));
                // %d with Locale.getDefault() formats the total as a plain integer, so a total of
                // 3 shows as "总条数：3". The quantity goes through NumberUtils.formatTwoDecimals
                // first.
                tvNumberDetail.setText(String.format(Locale.getDefault(), "总条数：%d", item.getTotal()));
                break;
            case 3://3采购入库
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);

                // collectType splits purchase inbound: 0 is direct stock-in purchase, 1 is weaving
                // and dyeing production purchase, 2 is weaving and dyeing material purchase, 3 is
                // repair-receipt purchase, and 4 is the PC production purchase. There is no
                // default case, so any other value sets no label text.
                switch (item.getCollectType()){
                    case 0:
                        tvType.setText("直接入库-采购");
                        break;
                    case 1:
                        tvType.setText("织染生产采购");
                        break;
                    case 2:
                        tvType.setText("织染物料采购");
                        break;
                    case 3:
                        tvType.setText("返修收货采购");
                        break;
                    case 4:
                        tvType.setText("PC织染生产采购");
                        break;
                }

                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                // As for returns, the quantity and count text is prepared but the views stay
                // hidden.
                tvNumber.setText(String.format("总数量：%s", NumberUtils.formatTwoDecimals(item.getNumber())));
                tvNumberDetail.setText(String.format(Locale.getDefault(), "总条数：%d", item.getTotal()));
                break;
            case 4://4加工入库
                // Processing inbound follows the same pattern as returns: inbound style, text
                // prepared, lines hidden.
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("加工入库");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                tvNumber.setText(String.format("总数量：%s", NumberUtils.formatTwoDecimals(item.getNumber())));
                tvNumberDetail.setText(String.format(Locale.getDefault(), "总条数：%d", item.getTotal()));
                break;
            case 5://5 分匹
                // Types 5 to 11, 13 and 14 share the inbound style and hidden quantity lines, and
                // differ only in the label text.
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("分匹");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 6: //6 合匹
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("合匹");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 7://7 折损
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("折损");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 8://8 仓库互转
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("仓库互转");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 9: //9 加空
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("加空");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 10://10 减空
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("减空");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 11://11 厂商退货
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("厂商退货");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 13: //13 配货加空
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("配货加空");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
            case 14: //14 配货减空
                tvType.setBackgroundResource(R.drawable.shape_type_bg0);
                tvType.setText("配货减空");
                tvType.setTextColor(Color.parseColor("#25cce5"));
                tvNumber.setVisibility(View.GONE);
                tvNumberDetail.setVisibility(View.GONE);
                break;
        }
    }
}
