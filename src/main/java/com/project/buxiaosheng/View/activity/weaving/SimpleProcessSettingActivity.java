/*
 * Shows the procedure settings screen and sets its title. Six click targets are routed to
 * onViewClicked, and the switch there has a case only for reBack, which leaves through
 * exitWithConfirm. Taps on the other five targets run no code, and none of the bound input fields
 * are filled or read.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

public class SimpleProcessSettingActivity extends BaseActivity
{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTag)
    ImageView ivTag;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvFactory)
    TextView tvFactory;
    @BindView(R.id.etAttrition)
    EditText etAttrition;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etUnitPrice)
    EditText etUnitPrice;
    @BindView(R.id.etOtherPrice)
    EditText etOtherPrice;
    @BindView(R.id.tvOtherPrice)
    TextView tvOtherPrice;
    @BindView(R.id.tvSalesUnit)
    TextView tvSalesUnit;
    @BindView(R.id.tvSalesType)
    TextView tvSalesType;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_simple_process_setting;
    }

    @Override
    protected void initData()
    {
        // Sets only the title; the input fields keep whatever the layout gives them.
        tvTitle.setText("核价规划表-工序设定");
    }


    @OnClick({R.id.reBack, R.id.tvSubmit, R.id.tvFactory, R.id.tvProduct, R.id.tvSalesType, R.id.rlOption})
    public void onViewClicked(View view)
    {
        // A click on any id without a case here runs nothing.
        switch (view.getId())
        {
            case R.id.reBack:
                exitWithConfirm();
                break;
        }
    }
}
