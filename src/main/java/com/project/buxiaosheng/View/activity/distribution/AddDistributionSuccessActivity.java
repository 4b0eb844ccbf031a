/*
 * Confirms a submitted distribution order, with a fixed title and the order number taken from the
 * orderNo extra. Tapping detail opens DistributionDetailsActivity for the order and closes this
 * screen, so going back from the details does not return here. Both back controls only close this
 * screen. The id extra arrives as text and is turned into an int before it is passed on.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

/**
 * 配货单提交成功
 */
public class AddDistributionSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_distribution_success;
    }

    @Override
    protected void initData() {
        tvTitle.setText("提交成功");
        // A missing orderNo extra shows as 订单号：null, since format prints a null argument as that
        // text.
        tvOrderNo.setText(String.format("订单号：%s", getIntent().getStringExtra("orderNo")));
    }

    @OnClick({R.id.iv_back, R.id.tv_detail, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                // The id comes as the text of the server's answer, e.g. "12" or "12.0".
                startPage(new Intent(this, DistributionDetailsActivity.class)
                        .putExtra("id", (int) NumberUtils.toDouble(getIntent().getStringExtra("id"))));
                finish();
                break;
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
