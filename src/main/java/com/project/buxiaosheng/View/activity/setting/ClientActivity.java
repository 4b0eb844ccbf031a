/*
 * Hosts a ClientFilterFragment under a titled page with a back button, and finishes with the
 * chosen label as its result.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.fragment.ClientFilterFragment;

/**
 * 客户标签筛选：选定的标签名以 "labelName" 返回给打开本页的界面
 */
public class ClientActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("客户标签");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // replace() removes anything already in fl_content before the filter fragment is added.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, new ClientFilterFragment())
                .commit();
    }

    /**
     * Ends the page with RESULT_OK; the label is passed through unchanged, even when it is null or
     * empty.
     */
    public void updateData(String labelName) {
        setResult(RESULT_OK, new Intent().putExtra("labelName", labelName));
        finish();
    }
}
