/*
 * Confirms that printing finished; both the back arrow and the back text close every activity on
 * the stack except the home screen, so the user goes straight home instead of to the earlier sales
 * screens.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.activitymanager.ActivityStack;

/**
 * 打印成功界面
 */
public class PrintSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_success;
    }

    @Override
    protected void initData() {
        tvTitle.setText("打印完成");
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The fall-through sends both ids down the same path.
            case R.id.iv_back:
            case R.id.tv_back:
                ActivityStack.getInstance().finishAllExceptHome();
                break;
        }
    }
}
