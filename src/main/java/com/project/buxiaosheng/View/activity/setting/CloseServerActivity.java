/*
 * Shows the close-service settings page and sends every tap on its bound views through one click
 * handler keyed by view id.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

/**
 * 关闭服务
 */
public class CloseServerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_freeze)
    TextView tvFreeze;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_set_login)
    TextView tvSetLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_server;
    }

    @Override
    protected void initData() {
        tvTitle.setText("关闭服务");
    }

    @OnClick({R.id.iv_back, R.id.tv_freeze, R.id.tv_close, R.id.tv_set_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_login:
                // The login-time control screen is opened through the base class's startPage, and
                // this page is not finished.
                startPage(new Intent(this, ControlLoginTimeActivity.class));
                break;
        }
    }
}
