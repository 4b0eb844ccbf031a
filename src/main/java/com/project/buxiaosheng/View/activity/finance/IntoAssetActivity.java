/*
 * Hosts the fixed-asset web pages in a WebView, choosing the page from the secondType intent
 * extra, and bridges the page to native screens. initData configures the WebView, picks the page
 * and itemType, builds the query string and loads it; the chrome client opens an image picker for
 * the page's file input. onActivityResult routes request code 100 either to the pending image
 * callback or, after AddVendorActivity returns, to a script call that refreshes suppliers. Back
 * presses walk the page history before leaving the activity.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddVendorActivity;
import com.project.buxiaosheng.api.BaseUrls;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.util.ToastUtils;

public class IntoAssetActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;

    /**
     * Set by the secondType switch; only a non-empty value is sent as the itemType query
     * parameter.
     */
    private String itemType;
    /**
     * Used both by the image chooser and by toAddSupplierAsset, so onActivityResult tells them
     * apart by whether a chooser callback is pending.
     */
    private final int fileChooserRequestCode = 100;
    private ValueCallback<Uri[]> fileChooserCallback;

    public IntoAssetActivity() {
        itemType = "";
    }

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
        web.addJavascriptInterface(this, "app");
        web.setWebViewClient(new WebViewClient() {
        });


        // 根据 secondType 选择要打开的 H5 页面
        String pageName = "";
        int secondType = getIntent().getIntExtra("secondType", -1);
        // Mapping: 0 and 1 open buyFixedAsset, 2, 3, 6 and 7 open clearFixedAsset with itemType
        // edit, 4 and 5 open buyqcAsset; any other value, such as -1 for a missing extra, leaves
        // pageName empty and itemType at its constructor value.
        switch (secondType) {
            case 0:
            case 1: {
                itemType = "";
                pageName = "buyFixedAsset";
                    break;
            }
            case 2:
            case 3:
            case 6:
            case 7: {
                pageName = "clearFixedAsset";
                itemType = "edit";
                    break;
            }
            case 4:
            case 5: {
                itemType = "";
                pageName = "buyqcAsset";
                    break;
            }
        }

        String financingH5Url = String.format("%s%s", BaseUrls.getH5BaseUrl(ColorPalette.environment), pageName);
        String h5Url = ToastUtils.buildUrl(this, financingH5Url);
        // Each parameter is appended after & with -1 for a missing int extra; e.g. secondType 3
        // with no cleanId gives ...&cleanId=-1&secondType=3...&itemType=edit, while secondType 0
        // ends at approvalId.
        StringBuilder builder = new StringBuilder();
        builder.append(h5Url);
        builder.append("&type=");
        builder.append(getIntent().getIntExtra("type", -1));
        builder.append("&cleanId=");
        builder.append(getIntent().getIntExtra("cleanId", -1));
        builder.append("&secondType=");
        builder.append(getIntent().getIntExtra("secondType", -1));
        builder.append("&assetType=");
        builder.append(getIntent().getIntExtra("assetType", -1));
        builder.append("&operatorId=");
        builder.append(getIntent().getIntExtra("operatorId", -1));
        builder.append("&approvalId=");
        builder.append(getIntent().getIntExtra("approvalId", -1));
        if (!TextUtils.isEmpty(itemType)) {
            builder.append("&itemType=");
            builder.append(itemType);
        }
        String loadUrl = builder.toString();
        web.loadUrl(loadUrl);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The callback is kept so onActivityResult can answer it; returning true tells the
                // WebView this activity will do so.
                fileChooserCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                startActivityForResult(chooserIntent, fileChooserRequestCode);
                return true;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == fileChooserRequestCode && fileChooserCallback != null) {
            // A cancel or empty result still answers with an empty array, and the callback is then
            // dropped so it is answered only once.
            Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
            if (result != null) {
                fileChooserCallback.onReceiveValue(new Uri[]{result});
            } else {
                fileChooserCallback.onReceiveValue(new Uri[]{});
            }
            fileChooserCallback = null;
        } else if (requestCode == fileChooserRequestCode && resultCode == RESULT_OK) {
            // With no chooser pending, request code 100 is the supplier screen, which answers
            // RESULT_OK once a supplier is added.
            // Tells the page to reload its supplier list after one was added.
            web.evaluateJavascript("javascript:toRefreshSupplier()", value -> {
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The WebView's own history is consumed first, so Back steps through pages the H5 app
        // navigated to before the activity's usual back handling runs.
        if(web.canGoBack()){
          web.goBack();
        }else{
            super.onBackPressed();
        }
    }
    /**
     * Called by page script; it opens the supplier form and expects RESULT_OK back.
     */
    @JavascriptInterface
    public void toAddSupplierAsset() {
        Intent intent=new Intent(this, AddVendorActivity.class);
        startPageForResult(intent,fileChooserRequestCode);
    }

    /**
     * Called by page script through the app object; delegates to the base activity's
     * exitWithConfirm.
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
