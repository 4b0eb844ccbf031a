/*
 * Hosts the financing page in a WebView. It uses the same settings as the asset page: JavaScript
 * and DOM storage on, the page fitted to the screen width, and the cache bypassed. The activity is
 * exposed to page scripts as "app" so they can call toBack. The back key walks back through the
 * WebView history before it closes the screen.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.BaseUrls;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.util.ToastUtils;

/**
 * 融资管理 H5 页面
 */
public class FinancingActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView web;

    @Override
    protected void initData() {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The cache is bypassed, so the page is fetched again every time this screen opens.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts can reach only the @JavascriptInterface methods of this activity, which
        // here means just toBack.
        web.addJavascriptInterface(this, "app");
        web.setWebViewClient(new WebViewClient() {
        });
        // Only the path segment differs from the asset page: "financing" is appended to the
        // environment's H5 base URL.
        web.loadUrl(ToastUtils.buildUrl(this, BaseUrls.getH5BaseUrl(ColorPalette.environment) + "financing"));
    }

    @Override
    public void onBackPressed() {
        // The WebView history is used up first, and only then does back close the activity.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This is called from page script on a WebView thread, not on the main thread.
     */
    @JavascriptInterface
    public void toBack() {
        exitWithConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
