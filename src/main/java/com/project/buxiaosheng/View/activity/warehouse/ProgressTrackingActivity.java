/*
 * BaseActivity subclass whose getLayoutId returns 0 and whose initData does nothing.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import com.project.buxiaosheng.Base.BaseActivity;

public class ProgressTrackingActivity extends BaseActivity {




    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
