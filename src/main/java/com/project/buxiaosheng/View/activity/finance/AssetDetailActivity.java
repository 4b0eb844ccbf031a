/*
 * Hosts an H5 fixed-asset page in a WebView. initData configures the WebView without caching,
 * exposes the activity to the page's script as "app", and builds the page address from intent
 * extras. The page can call toBack to leave. A file request from the page launches a system
 * picker, and the stored callback is answered in onActivityResult. The callback field is shared
 * between the file-chooser hook and the result handler.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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

public class AssetDetailActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView web;
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * This request code ties the picker result in onActivityResult back to the stored callback.
     */
    private final int fileChooserRequestCode = 100;

    @Override
    protected int getLayoutId() {
        disableSliding();
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initData() {
        // Caching is turned off and existing cache is cleared, so each visit loads the page fresh.
        WebSettings settings = web.getSettings();
        settings.setAppCacheEnabled(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);//允许使用javascript
        settings.setBuiltInZoomControls(true);//支持缩放
        settings.setSupportZoom(true);//支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.clearCache(true);
        // Only methods marked with @JavascriptInterface, here toBack, can be called from the page
        // through "app".
        web.addJavascriptInterface(this, "app");
        web.setWebViewClient(new WebViewClient() {});
        web.setWebChromeClient(new WebChromeClient() {
            // Returning true means the app takes over the request, and the stored callback must
            // later receive a value.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                AssetDetailActivity.this.filePathCallback = filePathCallback;
                startActivityForResult(fileChooserParams.createIntent(), fileChooserRequestCode);
                return true;
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        // secondType 0 or 1 opens fixedAssetInfo, and 4 or 5 opens qcFixedAssetInfo. Any other
        // value, including the missing-extra default of -1, opens clearFixedAssetInfo.
        switch (getIntent().getIntExtra("secondType",-1)){
            case 0:
            case 1:
                stringBuilder.append(ToastUtils.buildUrl(this, BaseUrls.getH5BaseUrl(ColorPalette.environment) + "fixedAssetInfo"));
                break;
            case 4:
            case 5:
                stringBuilder.append(ToastUtils.buildUrl(this, BaseUrls.getH5BaseUrl(ColorPalette.environment) + "qcFixedAssetInfo"));
                break;
            default:
                stringBuilder.append(ToastUtils.buildUrl(this, BaseUrls.getH5BaseUrl(ColorPalette.environment) + "clearFixedAssetInfo"));
                break;
        }
        // Each extra is appended as a query parameter, and a missing extra is sent as -1. For
        // example, secondType 4 and type 2 add "&secondType=4&type=2" after the qcFixedAssetInfo
        // address.
        stringBuilder .append(String.format(Locale.getDefault(),"&secondType=%d",getIntent().getIntExtra("secondType",-1)))
                .append(String.format(Locale.getDefault(),"&type=%d",getIntent().getIntExtra("type",-1)))
                .append(String.format(Locale.getDefault(),"&approvalStatus=%d",getIntent().getIntExtra("approvalStatus",-1)))
                .append(String.format(Locale.getDefault(),"&assetId=%d",getIntent().getIntExtra("assetId",-1)))
                .append(String.format(Locale.getDefault(),"&cleanId=%d",getIntent().getIntExtra("cleanId",-1)))
                .append(String.format(Locale.getDefault(),"&approvalId=%d",getIntent().getIntExtra("approvalId",-1)))
                .append(String.format(Locale.getDefault(),"&assetType=%d",getIntent().getIntExtra("assetType",-1)))
                .append(String.format(Locale.getDefault(),"&operatorId=%d",getIntent().getIntExtra("operatorId",-1)))
                .append("&typeInfo=true");
        web.loadUrl(stringBuilder.toString());
    }

    /**
     * The page's script calls this through the "app" interface.
     */
    @JavascriptInterface
    public void toBack() {
        exitWithConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The file callback is answered exactly once and then cleared.
        if (requestCode == fileChooserRequestCode) {
            // A result with no pending request is ignored.
            if (filePathCallback == null) {
                return;
            }
            Uri uri = null;
            // A cancelled picker or a missing intent leaves uri null.
            if (intent != null && resultCode == RESULT_OK) {
                uri = intent.getData();
            }
            if (uri != null) {
                filePathCallback.onReceiveValue(new Uri[]{uri});
            } else {
                // An empty array tells the page that picking ended without a file, instead of
                // leaving the request unanswered.
                filePathCallback.onReceiveValue(new Uri[]{});
            }
            filePathCallback = null;
        }
    }
}
