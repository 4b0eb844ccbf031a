/*
 * Entry screen for order following: it sets its title, and a tap on an icon either leaves through
 * exitWithConfirm or opens ProcurementProcessActivity.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;

/**
 * 跟单
 */
public class DocumentaryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initData() {
        tvTitle.setText("跟单");
    }

    @OnClick({R.id.iv_back, R.id.iv_procurement})
    public void onViewClicked(View view) {
        // Both ids are wired to this handler in the binding class, so these two cases cover every
        // click that reaches it.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_procurement://采购跟单
                startPage(new Intent(this, ProcurementProcessActivity.class));
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_documentary;
    }
}
