/*
 * Shows one warehouse operation record that the caller passes in the Intent as an int "type" and a
 * serializable StoreOperationDetailEntity under "data". initData reads both and then calls
 * showDetail. showDetail fills the common fields and uses the type to choose the title, the labels
 * and values of the two data rows, and whether the extra total rows appear. Nothing is loaded over
 * the network, and the back icon exits through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.StoreOperationDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtils;

/**
 * @desc 仓库操作详情，可显示分匹、合匹、加空、减空、折损等情况页面
 */
public class StoreOperationDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_housename)
    TextView tvHousename;
    @BindView(R.id.tv_productname)
    TextView tvProductname;
    @BindView(R.id.tv_productcolor)
    TextView tvProductcolor;
    @BindView(R.id.tv_unitname)
    TextView tvUnitname;
    @BindView(R.id.tv_originalnumber)
    TextView tvOriginalnumber;
    @BindView(R.id.tv_data_one_name)
    TextView tvDataOneName;
    @BindView(R.id.tv_data_one)
    TextView tvDataOne;
    @BindView(R.id.tv_data_two_name)
    TextView tvDataTwoName;
    @BindView(R.id.tv_data_two)
    TextView tvDataTwo;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    View llRemark;
    @BindView(R.id.ll_originalTotal)
    View llOriginalTotal;
    @BindView(R.id.tv_originalTotal)
    TextView tvOriginalTotal;
    @BindView(R.id.ll_nowtotal)
    View llNowTotal;
    @BindView(R.id.tv_nowtotal)
    TextView tvNowTotal;
    @BindView(R.id.ll_operator)
    View llOperator;
    @BindView(R.id.tv_operatortotal)
    TextView tvOperatorTotal;
    @BindView(R.id.tv_operatordata)
    TextView tvOperatorData;

    /**
     * Stays -1 when the Intent has no "type"; no case matches -1, so only the common fields and
     * remark are filled and the title is left as the layout has it.
     */
    private int operationType = -1;                 //操作类型
    /**
     * Set once from the "data" extra; showDetail reads it without a null check, so callers must
     * always supply it.
     */
    private StoreOperationDetailEntity detail;

    //显示结果
    private void showDetail() {
        // The creation time is formatted by DateUtils and shown after a fixed label.
        tvTime.setText("操作时间：" + DateUtils.getInstance().formatTime(detail.getCreateTime()));
        tvHousename.setText(detail.getHouseName());
        tvProductname.setText(detail.getProductName());
        tvProductcolor.setText(detail.getProductColorName());
        tvUnitname.setText(detail.getUnitName());
        tvOriginalnumber.setText(detail.getOriginalNumber());
        // The remark row is hidden when the remark is null or empty, and shown with its text
        // otherwise.
        if (TextUtils.isEmpty(detail.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(detail.getRemark());
        }
        // The two generic data rows change meaning per type: 0 shows two split counts; 1 shows the
        // related warehouse name and numberOne as the original stock; 2, 3 and 4 show numberOne as
        // the changed amount and nowNumber as current stock.
        switch (operationType) {
            case 0:                                     //分匹
                tvTitle.setText("分匹详情");
                tvDataOneName.setText("分匹数量1");
                tvDataTwoName.setText("分匹数量2");
                tvDataOne.setText(detail.getNumberOne());
                tvDataTwo.setText(detail.getNumberTwo());
                break;
            case 1:                                     //合匹
                tvTitle.setText("合匹详情");
                tvDataOneName.setText("合匹仓库");
                tvDataTwoName.setText("原库存数");
                tvDataOne.setText(detail.getRelationHouseName());
                tvDataTwo.setText(detail.getNumberOne());
                break;
            case 2:                                     //加空
                tvTitle.setText("加空详情");
                tvDataOneName.setText("加空数量");
                tvDataTwoName.setText("现库存数");
                tvDataOne.setText(detail.getNumberOne());
                tvDataTwo.setText(detail.getNowNumber());
                // Only storageType 0 shows the original-total, current-total and operation-count
                // rows; the count row's label names the operation.
                if (detail.getStorageType() == 0) {
                    llOriginalTotal.setVisibility(View.VISIBLE);
                    llNowTotal.setVisibility(View.VISIBLE);
                    llOperator.setVisibility(View.VISIBLE);
                    tvOriginalTotal.setText(detail.getOriginalTotal());
                    tvNowTotal.setText(detail.getNowTotal());
                    tvOperatorTotal.setText("加空条数");
                    tvOperatorData.setText(detail.getTotal());
                } else {
                    llOriginalTotal.setVisibility(View.GONE);
                    llNowTotal.setVisibility(View.GONE);
                    llOperator.setVisibility(View.GONE);
                }
                break;
            case 3:                                     //减空
                tvTitle.setText("减空详情");
                tvDataOneName.setText("减空数量");
                tvDataTwoName.setText("现库存数");
                tvDataOne.setText(detail.getNumberOne());
                tvDataTwo.setText(detail.getNowNumber());
                if (detail.getStorageType() == 0) {
                    llOriginalTotal.setVisibility(View.VISIBLE);
                    llNowTotal.setVisibility(View.VISIBLE);
                    llOperator.setVisibility(View.VISIBLE);
                    tvOriginalTotal.setText(detail.getOriginalTotal());
                    tvNowTotal.setText(detail.getNowTotal());
                    tvOperatorTotal.setText("减空条数");
                    tvOperatorData.setText(detail.getTotal());
                } else {
                    llOriginalTotal.setVisibility(View.GONE);
                    llNowTotal.setVisibility(View.GONE);
                    llOperator.setVisibility(View.GONE);
                }
                break;
            case 4:                                     //折损
                tvTitle.setText("折损详情");
                tvDataOneName.setText("折损数量");
                tvDataTwoName.setText("现库存数");
                tvDataOne.setText(detail.getNumberOne());
                tvDataTwo.setText(detail.getNowNumber());
                if (detail.getStorageType() == 0) {
                    llOriginalTotal.setVisibility(View.VISIBLE);
                    llNowTotal.setVisibility(View.VISIBLE);
                    llOperator.setVisibility(View.VISIBLE);
                    tvOriginalTotal.setText(detail.getOriginalTotal());
                    tvNowTotal.setText(detail.getNowTotal());
                    tvOperatorTotal.setText("折损条数");
                    tvOperatorData.setText(detail.getTotal());
                } else {
                    llOriginalTotal.setVisibility(View.GONE);
                    llNowTotal.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_operate_detail;
    }

    @Override
    protected void initData() {
        // Read before showDetail, because the switch in showDetail depends on it.
        operationType = getIntent().getIntExtra("type", -1);
        detail = (StoreOperationDetailEntity) getIntent().getSerializableExtra("data");

        showDetail();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // Back goes through exitWithConfirm rather than calling finish directly.
        exitWithConfirm();
    }
}
