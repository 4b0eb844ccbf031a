/*
 * Shows a financing detail web page inside a WebView and lets that page's script call back into
 * the activity. initData configures the WebView, exposes the activity to script under the name
 * app, then builds the page URL from the H5 base address plus the id and trimAmount intent extras
 * and loads it. Script can call toBack to leave the screen through the base activity's exit
 * confirmation.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.BaseUrls;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.Locale;

/**
 * 融资详情 页面
 */
public class FinancingDetailActivity extends BaseActivity {
 
    @BindView(R.id.web)
    WebView web;

    private final int fileChooserRequestCode = 100;
    private ValueCallback<Uri[]> fileChooserCallback;

    @Override
    protected void initData() {
        WebSettings settings = web.getSettings();
        settings.setAppCacheEnabled(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page script reaches the @JavascriptInterface methods of this activity, here only toBack,
        // through a global object named app.
        web.addJavascriptInterface(this, "app");
        // An empty WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        web.setWebViewClient(new WebViewClient() {
        });
        String financingH5Url = BaseUrls.getH5BaseUrl(ColorPalette.environment) + "investmentInfo";
        String h5Url = ToastUtils.buildUrl(this, financingH5Url);
        // A missing id extra is sent as -1, and a missing trimAmount string is formatted by %s as
        // the text null, e.g. "&id=-1&trimAmount=null"; both pieces start with & and are joined
        // straight onto the buildUrl result.
        String id = String.format(Locale.getDefault(), "&id=%d", getIntent().getIntExtra("id", -1));
        String trimAmount = String.format(Locale.getDefault(), "&trimAmount=%s",getIntent().getStringExtra("trimAmount"));
        String loadUrl =h5Url + id+ trimAmount ;
        web.loadUrl(loadUrl);
       
    }

     
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode==fileChooserRequestCode){
            if(fileChooserCallback==null){
                return;
            }
            Uri result=intent!=null&&resultCode==RESULT_OK?intent.getData():null;
            if (result != null) {
                fileChooserCallback.onReceiveValue(new Uri[]{result});
            } else {
                fileChooserCallback.onReceiveValue(new Uri[]{});
            }
            fileChooserCallback=null;
        }
        
        
    }


    @JavascriptInterface
    public void toBack() {
        exitWithConfirm();
    }

     
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
