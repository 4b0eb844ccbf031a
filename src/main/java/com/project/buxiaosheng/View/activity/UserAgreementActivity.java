/*
 * Shows one of two policy pages in a WebView, chosen by the int extra "type": 0 or a missing extra
 * loads the privacy page, and any other value loads the user policy page. The back icon finishes
 * the activity.
 */
package com.project.buxiaosheng.View.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;

public class UserAgreementActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initData() {
        if (getIntent().getIntExtra("type", 0) == 0) {
            tvTitle.setText("隐私政策");
            // Passing false clears only the in-memory cache; files cached on disk stay.
            webView.clearCache(false);
            webView.loadUrl("http://www.agreement-host.example/web-h5/html/agreement/agreement.html");
        }else{
            tvTitle.setText("用户政策");
            webView.clearCache(false);
            webView.loadUrl("http://www.agreement-host.example/web-h5/html/agreement/user.html");
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
