/*
 * Renders each code of a batch: an optional pin number, label and actual amounts each paired with
 * a pin number, flaw counts and the position text.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.R;

import java.util.List;
import java.util.Locale;

public class QualityInspectionDetailCodeDetailAdapter extends BaseQuickAdapter<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean, BaseViewHolder> {
    public QualityInspectionDetailCodeDetailAdapter(@Nullable List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean> data) {
        super(R.layout.item_quality_inspection_detail_code_detail, data);
    }

    /**
     * Picks the two-line pattern: with an empty pin the second line holds it bare, otherwise in
     * brackets. Label "50" with pin "A12" gives "50" over "(A12)", and with pin "" gives "50" over
     * an empty line.
     */
    private String getFormat(String pi){
        return TextUtils.isEmpty(pi) ? "%s\n%s" : "%s\n(%s)";
    }
    @Override
    protected void convert(BaseViewHolder helper, QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean item) {

        // The pin line is hidden when empty and shown otherwise, so a recycled row never shows a
        // previous code's pin.
        if (TextUtils.isEmpty(item.getPinNumber())){
            helper.getView(R.id.tv_pin_number).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_pin_number).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_pin_number, String.format(Locale.getDefault(), "匹号 %s", item.getPinNumber()));
        }

        // The label amount is paired with the original pin number and the actual amount with the
        // current one, and each chooses its own pattern.
        helper.setText(R.id.tv_label_amount, String.format(Locale.getDefault(), getFormat(item.getOriginalPinNumber()), item.getLabelValue(), item.getOriginalPinNumber()));
        helper.setText(R.id.tv_true_amount, String.format(Locale.getDefault(), getFormat(item.getPinNumber()),item.getActualValue(), item.getPinNumber()));
        helper.setText(R.id.tv_flaw_type_num, item.getFlawTypeNum());
        helper.setText(R.id.tv_flaw_position_num, item.getFlawPositionNum());
        helper.setText(R.id.tv_flaw_num, item.getFlawNum());
        helper.setText(R.id.tv_flaw_position, item.getPositionDetail());

    }


}
