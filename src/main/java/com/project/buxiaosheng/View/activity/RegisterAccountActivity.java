/*
 * Shows a screen titled with the about-us text and asks for the phone-call permission during
 * setup. It handles two clicks: the back icon finishes the activity, and the phone row opens the
 * dialer with a fixed service number filled in.
 */
package com.project.buxiaosheng.View.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.PermissionRequest;

public class RegisterAccountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    protected void initData() {
        tvTitle.setText("关于我们");
        // The result of the request is not checked; ACTION_DIAL below only fills in the dialer and
        // needs no call permission.
        PermissionRequest.with(this).permission(Manifest.permission.CALL_PHONE).request();
    }

    @OnClick({R.id.iv_back, R.id.ll_phone})
    public void onViewClicked(View view) {
        // Both bound views route here, so the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_phone:
                //呼叫客服
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startPage(intent);
                break;
        }
    }
}
