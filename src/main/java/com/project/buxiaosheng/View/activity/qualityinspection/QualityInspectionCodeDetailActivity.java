/*
 * Shows the detail of one inspected value passed as a JSON string extra named "entity". The extra
 * is parsed into a ValueJsonBean, whose counts, position detail and label or actual values with
 * pin numbers fill the text views, and whose flaws fill a list. If the extra is empty or fails to
 * parse, the texts are left as laid out and the list stays empty, but the adapter is still
 * attached.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QualityInspectionDetailEntity;
import com.project.buxiaosheng.View.adapter.QualityInspectionCodeDetailAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class QualityInspectionCodeDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label_num)
    TextView tvLabelNum;
    @BindView(R.id.tv_actual_num)
    TextView tvActualNum;
    @BindView(R.id.tv_flaws_type_num)
    TextView tvFlawsTypeNum;
    @BindView(R.id.tv_flaws_position_num)
    TextView tvFlawsPositionNum;
    @BindView(R.id.tv_flaws_num)
    TextView tvFlawsNum;
    @BindView(R.id.tv_flaws_detail)
    TextView tvFlawsDetail;
    @BindView(R.id.rv_flaws)
    RecyclerView rvFlaws;
    /**
     * Filled in initData before the adapter is built, and handed to the adapter as its data.
     */
    private List<QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.FlawJsonBean> flaws = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_details_code;
    }

    /**
     * Puts the pin in parentheses on a second line only when it is non-empty; for example, value
     * "30" with pin "5" gives "30\n(5)".
     */
    private String pickPinFormat(String pinNumber) {
        return TextUtils.isEmpty(pinNumber) ? "%s\n%s" : "%s\n(%s)";
    }

    @Override
    protected void initData() {
        tvTitle.setText("质检细码详情");
        // Both the empty check and the parse read the same extra, so a missing extra skips the
        // whole fill.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("entity"))) {
            QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean value = JsonUtils.parseObject(getIntent().getStringExtra("entity"), QualityInspectionDetailEntity.ColorJsonBean.BatchJsonBean.ValueJsonBean.class);
            if (value != null) {
                flaws.addAll(value.getFlawJson());
                tvFlawsDetail.setText(value.getPositionDetail());
                tvFlawsNum.setText(value.getFlawNum());
                tvFlawsPositionNum.setText(value.getFlawPositionNum());
                tvFlawsTypeNum.setText(value.getFlawTypeNum());
                // Label and original pin, then actual value and current pin, each get a format
                // chosen by its own pin.
                tvLabelNum.setText(String.format(pickPinFormat(value.getOriginalPinNumber()), value.getLabelValue(), value.getOriginalPinNumber()));
                tvActualNum.setText(String.format(pickPinFormat(value.getPinNumber()), value.getActualValue(), value.getPinNumber()));
            }
        }
        // The list then does not join nested scrolling with a scrolling parent.
        rvFlaws.setNestedScrollingEnabled(false);
        QualityInspectionCodeDetailAdapter qualityInspectionCodeDetailAdapter = new QualityInspectionCodeDetailAdapter(flaws);
        // Binding after the list is filled means the first layout already shows every flaw.
        qualityInspectionCodeDetailAdapter.bindToRecyclerView(rvFlaws);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
